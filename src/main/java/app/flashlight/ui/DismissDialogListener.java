/*
 * Cancels the dialog on click, which also runs the dialog's cancel listener; the constructor
 * argument is not kept.
 */
package app.flashlight.ui;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(ShortcutLongClickListener listener) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

/*
 * Handles NO in the remove dialog by cancelling it, so the dialog's cancel listener then runs.
 */
package app.flashlight.ui;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {
    public CancelDeleteListener(CallLongClickListener callLongClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog,int which) {
        dialog.cancel();
    }
}

/*
 * Click handler that dismisses the dialog passed to its constructor.
 */
package app.lighting.listeners;

import android.app.Dialog;
import android.view.View;

import com.privevex.lighting.CornerActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(CornerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

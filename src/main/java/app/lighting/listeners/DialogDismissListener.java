/*
 * Dismisses the dialog passed to the constructor when clicked. It keeps only that dialog
 * reference.
 */
package app.lighting.listeners;

import android.app.Dialog;
import android.view.View;

import com.privevex.lighting.EdgeActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(EdgeActivity activity, Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

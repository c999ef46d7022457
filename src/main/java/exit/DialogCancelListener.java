package exit;

import android.app.Dialog;
import android.view.View;

import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Cancel in the exit dialog: closes the dialog and stays on the exit screen.
 */
public class DialogCancelListener implements View.OnClickListener {
    public BackActivity activity;
    public Dialog dialog;

    public DialogCancelListener(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

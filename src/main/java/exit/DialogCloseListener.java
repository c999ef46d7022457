package exit;

import android.app.Dialog;
import android.view.View;

import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Close in the exit dialog: closes the dialog and finishes the exit screen.
 */
public class DialogCloseListener implements View.OnClickListener {
    public BackActivity activity;
    public Dialog dialog;

    public DialogCloseListener(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}

package app.flashlight.ui;

import android.content.DialogInterface;
import android.view.View;

public class DeleteDialogCancelListener implements DialogInterface.OnCancelListener {
    public final CallLongClickListener listener;

    public DeleteDialogCancelListener(CallLongClickListener callLongClickListener) {
        listener = callLongClickListener;
    }

    /**
     * Runs for YES, NO and back alike, since each cancels the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Re-apply the full-screen system UI flags.
        listener.fragment.getHostActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

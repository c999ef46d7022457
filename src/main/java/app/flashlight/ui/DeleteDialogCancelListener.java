package app.flashlight.ui;

import android.content.DialogInterface;

public class DeleteDialogCancelListener implements DialogInterface.OnCancelListener {
    public final CallLongClickListener listener;

    public DeleteDialogCancelListener(CallLongClickListener callLongClickListener) {
        listener = callLongClickListener;
    }

    /**
     * Runs for YES, NO and back alike, since each cancels the dialog. 4102 is IMMERSIVE_STICKY |
     * FULLSCREEN | HIDE_NAVIGATION.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Re-apply the full-screen system UI flags.
        listener.fragment.getHostActivity().getWindow().getDecorView().setSystemUiVisibility(4102);
    }
}

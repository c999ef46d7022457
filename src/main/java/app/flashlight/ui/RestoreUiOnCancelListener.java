/*
 * When the remove-shortcut dialog is cancelled, puts the activity back into sticky immersive full
 * screen with navigation and status bars hidden. YES and NO both cancel the dialog, so this runs
 * after either.
 */
package app.flashlight.ui;

import android.content.DialogInterface;
import android.view.View;

public class RestoreUiOnCancelListener implements DialogInterface.OnCancelListener {

    public final ShortcutLongClickListener parent;

    public RestoreUiOnCancelListener(ShortcutLongClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        parent.fragment.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

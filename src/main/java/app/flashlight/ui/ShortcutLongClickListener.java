/*
 * A long press on a favorite opens a confirm dialog: YES removes that favorite and NO only closes
 * it. However the dialog is cancelled, immersive full screen is restored.
 */
package app.flashlight.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

public class ShortcutLongClickListener implements AdapterView.OnItemLongClickListener {

    public final FavoriteAppsFragment fragment;

    public ShortcutLongClickListener(FavoriteAppsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.fragment.getActivity());
        dialogBuilder.setTitle("Confirm Remove !");
        dialogBuilder.setMessage("Are you sure to Remove shortcut??");
        // The position is bound into the YES handler when the dialog is built.
        dialogBuilder.setPositiveButton("YES", new RemoveFavoriteListener(this, position));
        dialogBuilder.setNegativeButton("NO", new DismissDialogListener(this));
        dialogBuilder.setOnCancelListener(new RestoreUiOnCancelListener(this));
        dialogBuilder.show();
        // Returning true marks the long press as consumed.
        return true;
    }
}

/*
 * On a long press in the favourite-calls grid, asks for confirmation before removing that
 * shortcut, with YES, NO and cancel each handled by a separate listener built from this one.
 */
package app.flashlight.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

public class CallLongClickListener implements AdapterView.OnItemLongClickListener {
    public final FavoriteCallsFragment fragment;

    public CallLongClickListener(FavoriteCallsFragment favoriteCallsFragment) {
        fragment = favoriteCallsFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getHostActivity());
        dialogBuilder.setTitle("Confirm Remove !");
        dialogBuilder.setMessage("Are you sure to Remove shortcut??");
        // The position is captured now, but the number to delete is looked up only when YES is
        // tapped.
        dialogBuilder.setPositiveButton("YES", new DeleteConfirmListener(this, position));
        dialogBuilder.setNegativeButton("NO", new CancelDeleteListener(this));
        dialogBuilder.setOnCancelListener(new DeleteDialogCancelListener(this));
        dialogBuilder.show();
        // Returning true consumes the long press, so the item click that dials does not also fire.
        return true;
    }
}

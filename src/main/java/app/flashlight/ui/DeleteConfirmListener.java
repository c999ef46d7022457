/*
 * Removes the favourite call at the stored grid position once YES is tapped, then reloads the
 * list.
 */
package app.flashlight.ui;

import android.content.DialogInterface;

import com.privevex.lighting.service.SideView_Service;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CallLongClickListener listener;
    public final int position;

    public DeleteConfirmListener(CallLongClickListener callLongClickListener, int adapterPosition) {
        listener = callLongClickListener;
        position = adapterPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The number is read from the current list at click time; the bound argument deletes every
        // favcall row with that number, and reloadFavorites then refreshes the list and the grid.
        String number = listener.fragment.favoriteCalls.get(position).number;
        SideView_Service.connection.getWritableDatabase().execSQL("delete from favcall where number = ?", new Object[] { number });
        listener.fragment.reloadFavorites();
    }
}

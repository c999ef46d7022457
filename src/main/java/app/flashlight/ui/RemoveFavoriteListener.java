/*
 * The YES button of the remove-shortcut dialog: it deletes the favorite at the saved position from
 * favapp by package name, then reloads the favorites.
 */
package app.flashlight.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;

import com.privevex.lighting.service.SideView_Service;

public class RemoveFavoriteListener implements DialogInterface.OnClickListener {

    public final ShortcutLongClickListener parent;
    public final int position;

    public RemoveFavoriteListener(ShortcutLongClickListener listener, int position) {

        this.parent = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Cancelling first also fires the dialog's cancel listener, before the delete runs.
        dialog.cancel();
        SQLiteOpenHelper db = SideView_Service.connection;
        // position was fixed when the dialog opened and must still index the same entry of
        // favoriteApps.
        String packageName = parent.fragment.favoriteApps.get(position).packageName;
        db.getWritableDatabase().execSQL("delete from favapp where packagename = ?", new Object[] {packageName});
        parent.fragment.reloadFavorites();
    }
}

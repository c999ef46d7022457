/*
 * Shows favourite apps in a grid and lets more be added from a picker dialog. On creation it
 * collects the installed apps that have a launch intent, opens the shared database connection,
 * binds an adapter over favoriteApps and loads the stored rows. reloadFavorites reads the favapp
 * table, keeps only entries whose package is still launchable, toggles the empty image and
 * refreshes the grid. Every view size is scaled from the screen width against a 1080px design.
 */
package app.flashlight.ui;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privevex.lighting.R;
import com.privevex.lighting.service.SideView_Service;

import adapters.AppListAdapter;
import base.BaseFragment;
import model.AppEntry;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAppsFragment extends BaseFragment
{
  /**
   * Raw rows from the favapp table, rebuilt on each reload.
   */
  public ArrayList<AppEntry> favorites = new ArrayList<>();
  public ImageView addButton;
  public GridView appGrid;
  public ImageView backButton;
  public RelativeLayout contentLayout;
  public ImageView emptyView;
  /**
   * What the main grid shows: the launchable apps whose package matches a stored entry, in
   * stored-row order.
   */
  public List<ApplicationInfo> favoriteApps;
  public AppListAdapter adapter;

  public List<ApplicationInfo> installedApps;
  /**
   * Installed apps that have a launch intent; only these can appear as favourites or be offered in
   * the picker.
   */
  public List<ApplicationInfo> launchableApps;
  public PackageManager packageManager;
  public TextView titleText;
  public Typeface typeface;
  /**
   * Display width in pixels, set in onCreateView before any sizing runs.
   */
  public int screenWidth;

  public void reloadFavorites()
  {
    // Both lists are cleared first; favoriteApps is refilled in place because the grid's adapter
    // was built over that list object.
    favorites.clear();
    favoriteApps.clear();
    try
    {
      Cursor cursor = SideView_Service.connection.getWritableDatabase().rawQuery("SELECT * FROM `favapp`", null);
      // An empty table skips the loop and leaves favorites empty.
      if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {
        do
        {
          favorites.add(new AppEntry(cursor.getString(0), cursor.getString(1)));
        } while (cursor.moveToNext());
      }
      cursor.close();
    }
    catch (Exception e)
    {
      e.toString();
    }
    for (AppEntry entry : favorites)
    {
      // A package stored twice is added twice, and a package that is no longer launchable is left
      // out.
      for (ApplicationInfo app : launchableApps)
      {
        if (app.packageName.equals(entry.packageName)) {
          favoriteApps.add(app);
        }
      }
    }
    // This checks shown apps, so the empty view also shows when every stored package is skipped.
    if (favoriteApps.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
    // Without this call the grid keeps showing its previous contents.
    adapter.notifyDataSetChanged();
  }

  public void showAppPicker()
  {
    Dialog dialog = new Dialog(getHostActivity());
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // It must be requested before setContentView, or the call throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // After the layout is set, its box is sized from the screen width: 865 by 747px at 1080px
    // wide, 576 by 498px at 720px.
    dialog.setContentView(R.layout.dlg_apppicker);
    ((LinearLayout)dialog.findViewById(R.id.box)).setLayoutParams(new LinearLayout.LayoutParams(865 * screenWidth / 1080, 747 * screenWidth / 1080));
    GridView grid = dialog.findViewById(R.id.grid);
    try
    {
      ((TextView)dialog.findViewById(R.id.title)).setTypeface(typeface);
    }
    catch (Exception e)
    {
      e.toString();
    }
    // The picker lists every launchable app, including ones already in favourites.
    grid.setAdapter(new AppListAdapter(getHostActivity(), launchableApps, false));
    grid.setOnItemClickListener(new AddFavoriteListener(this, dialog));
    dialog.setOnCancelListener(new ShowUiOnCancelListener(this));
    dialog.show();
  }

  // Sizes are scaled from a 1080px-wide design.
  public void layoutViews()
  {
    contentLayout.setPadding(45 * screenWidth / 1080, 100 * screenWidth / 1080, 50 * screenWidth / 1080, 75 * screenWidth / 1080);
    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(1058 * screenWidth / 1080, 1461 * screenWidth / 1080);
    containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    contentLayout.setLayoutParams(containerParams);
    RelativeLayout.LayoutParams addButtonParams = new RelativeLayout.LayoutParams(172 * screenWidth / 1080, 172 * screenWidth / 1080);
    addButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    addButtonParams.addRule(RelativeLayout.ABOVE, R.id.bg_main_container);
    // A negative bottom margin together with the ABOVE rule makes the button overlap the
    // container's top edge; at 720px width the button is 114px square and overlaps by 73px.
    addButtonParams.setMargins(0, 0, 0, -(110 * screenWidth / 1080));
    addButton.setLayoutParams(addButtonParams);
    RelativeLayout.LayoutParams emptyViewParams = new RelativeLayout.LayoutParams(777 * screenWidth / 1080, 963 * screenWidth / 1080);
    emptyViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    emptyView.setLayoutParams(emptyViewParams);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.frag_fav_apps, container, false);
    screenWidth = getHostResources().getDisplayMetrics().widthPixels;

    titleText = view.findViewById(R.id.title);
    addButton = view.findViewById(R.id.app_icon);
    appGrid = view.findViewById(R.id.grid);
    backButton = view.findViewById(R.id.back);
    contentLayout = view.findViewById(R.id.bg_main_container);
    emptyView = view.findViewById(R.id.image);
    addButton.setOnClickListener(new OpenAppPickerListener(this));
    installedApps = new ArrayList<>();
    launchableApps = new ArrayList<>();
    favoriteApps = new ArrayList<>();
    installedApps.clear();
    launchableApps.clear();
    packageManager = getHostActivity().getPackageManager();
    // The empty list created above is replaced here by the package manager's result.
    installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
    for (ApplicationInfo app : installedApps) {
      // Apps with no launcher entry return a null launch intent and are skipped.
      if (packageManager.getLaunchIntentForPackage(app.packageName) != null) {
        launchableApps.add(app);
      }
    }

    try {
      // The connection is opened before reloadFavorites queries it.
      SideView_Service.connection.open();
      adapter = new AppListAdapter(getHostActivity(), favoriteApps, true);
      appGrid.setAdapter(adapter);
      appGrid.setOnItemLongClickListener(new ShortcutLongClickListener(this));
      appGrid.setOnItemClickListener(new AppLaunchListener(this));
      backButton.setOnClickListener(new BackPressListener(this));
      // Runs only after the adapter, emptyView and launchableApps are ready, since reloadFavorites
      // uses all three.
      reloadFavorites();
      layoutViews();
      // showAppPicker applies this same typeface to the picker title.
      typeface = Typeface.createFromAsset(getHostActivity().getAssets(), "arial.ttf");
      try {
        titleText.setTypeface(typeface);
      } catch (Exception e) {
        e.toString();
      }

      return view;
    } catch (Exception e) {
      throw e;
    }
  }
}

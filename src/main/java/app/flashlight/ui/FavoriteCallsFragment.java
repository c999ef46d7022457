package app.flashlight.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privevex.lighting.R;
import com.privevex.lighting.service.SideView_Service;

import adapters.CallListAdapter;
import base.BaseFragment;
import androidx.core.content.PermissionChecker;
import model.FavoriteCall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Grid of favourite contacts kept in the favcall table. Adding a contact goes through a permission
 * check and then the system contact picker.
 */
public class FavoriteCallsFragment extends BaseFragment
{
  public ImageView addButton;
  public String[] contactPermissions = new String[] { Manifest.permission.READ_CONTACTS };
  public String contactId;
  public Uri contactUri;
  /**
   * Static, so it is shared by all instances. It is set in pickContact and cleared on any activity
   * result or view creation.
   */
  public static boolean pickingContact;
  public RelativeLayout contentLayout;
  public Typeface typeface;
  public GridView callGrid;
  public ImageView emptyView;
  public ImageView backButton;
  public CallListAdapter adapter;
  public ArrayList<FavoriteCall> favoriteCalls = new ArrayList<>();
  /**
   * Must match the check in onActivityResult. The permission request uses 100 instead.
   */
  public int pickRequestCode = 145;

  public TextView titleText;
  public int screenWidth;

  /**
   * Cleared in place because the adapter holds this list. A failed query leaves it empty and shows
   * the empty view.
   */
  public void reloadFavorites()
  {
    favoriteCalls.clear();
    try
    {
      Cursor localCursor = SideView_Service.connection.getWritableDatabase().rawQuery("SELECT * FROM `favcall`", null);
      if ((localCursor.getCount() > 0) && (localCursor.moveToFirst())) {
        do
        {
          favoriteCalls.add(new FavoriteCall(localCursor.getString(0), localCursor.getString(1), localCursor.getString(2), localCursor.getString(3)));
        } while (localCursor.moveToNext());
      }
      localCursor.close();
    }
    catch (Exception localException)
    {
      localException.toString();
    }
    if (favoriteCalls.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Cleared for every result, including a cancelled pick.
    pickingContact = false;
    if ((requestCode == pickRequestCode) && (resultCode == Activity.RESULT_OK))
    {
      Log.e("", "Response: " + data.toString());
      contactUri = data.getData();
      Cursor localCursor1 = getHostActivity().getContentResolver().query(contactUri, null, null, null, null);
      String str1;
      if (localCursor1.moveToFirst()) {
        str1 = localCursor1.getString(localCursor1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
      } else {
        str1 = null;
      }
      localCursor1.close();
      // The picked Contacts URI is queried twice: once for the name and once for its _id.
      Cursor localCursor2 = getHostActivity().getContentResolver().query(contactUri, new String[] { ContactsContract.Contacts._ID }, null, null, null);
      if (localCursor2.moveToFirst()){
        contactId = localCursor2.getString(localCursor2.getColumnIndex(ContactsContract.Contacts._ID));
      }
      localCursor2.close();
      Log.d("", "Contact ID: " + contactId);
      // data1 is Phone.NUMBER and data2 = 2 is TYPE_MOBILE, so only the first mobile number
      // returned is taken. A contact with none gets null and "Invalid Contact".
      Cursor localCursor3 = getHostActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, "contact_id = ? AND data2 = 2", new String[] { contactId }, null);

      String str2;
      if (localCursor3.moveToFirst()) {
        str2 = localCursor3.getString(localCursor3.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
      } else {
        str2 = null;
      }
      localCursor3.close();
      Bitmap photo = null;
      try {
      // A contact without a photo gives a null stream and leaves the image string empty.
      InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(getHostActivity().getContentResolver(),
              ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactId)));
      if (inputStream != null) {
        photo = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
      }
      }catch (IOException e) {
        e.printStackTrace();
      }
      String string = "";
      if(photo != null){
        // Fit the photo into a 150px box and store it as Base64 PNG.
        int width = photo.getWidth();
        int height = photo.getHeight();
        int newWidth= 150;
        int newHeight= 150;
        // The longer side becomes 150 and the other is truncated. For example, 300x200 becomes
        // 150x100, and 200x400 becomes 75x150.
        if(width>=height) {
          newHeight = 150*height/width;
          if(newHeight>150){
            newWidth = newWidth*150/newHeight;
            newHeight = 150;
          }
        }else {
          newWidth = 150*width/height;
          if(newWidth>150){
            newHeight = newHeight*150/newWidth;
            newWidth = 150;
          }
        }
        photo = Bitmap.createScaledBitmap(photo,newWidth,newHeight,true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] array = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the stored string.
        string = Base64.encodeToString(array, Base64.DEFAULT);
      }
      boolean duplicate = false;
      // Exact string match against the list as last loaded, so "555 1234" and "5551234" count as
      // different numbers.
      for (FavoriteCall call : favoriteCalls) {
        if (call.number.equals(str2)) {
          duplicate = true;
        }
      }
      // Name and number are both required. A duplicate is only reported once both are present.
      if((str1 == null) || (str2 == null)){
        Toast.makeText(getHostActivity(), "Invalid Contact", Toast.LENGTH_SHORT).show();
      }
      else if(!duplicate){
        SideView_Service.connection.getWritableDatabase().execSQL("insert into favcall(name,number,image) values(?,?,?)", new Object[] { str1, str2, string });
      }else {
        Toast.makeText(getHostActivity(), "Already Available", Toast.LENGTH_SHORT).show();
      }
      // Runs on every outcome so the grid matches the table.
      reloadFavorites();
    }
  }

  public void checkContactPermission()
  {
    // Runtime permission exists only from API 23. Older devices hold it from install.
    if ((Build.VERSION.SDK_INT >= 23) && (PermissionChecker.checkSelfPermission(getHostActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
      askPermissions(contactPermissions, 100);
    } else {
      pickContact();
    }
  }

  /**
   * Sets the static flag before leaving for the picker, and onActivityResult clears it.
   */
  public void pickContact()
  {
    pickingContact = true;
    launchIntentForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), pickRequestCode);
  }

  // Sizes are scaled from a 1080px-wide design.
  public void layoutViews()
  {
    // Same 1080px scaling as the apps screen. At 720px width this padding is 30, 66, 33 and 50.
    contentLayout.setPadding(45 * screenWidth / 1080, 100 * screenWidth / 1080, 50 * screenWidth / 1080, 75 * screenWidth / 1080);
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(1058 * screenWidth / 1080, 1461 * screenWidth / 1080);
    localLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
    contentLayout.setLayoutParams(localLayoutParams1);
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(172 * screenWidth / 1080, 172 * screenWidth / 1080);
    localLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
    localLayoutParams2.addRule(RelativeLayout.ABOVE, R.id.bg_main_container);
    // The 172px button sits above the container and overlaps it by 110 on a 1080px screen.
    localLayoutParams2.setMargins(0, 0, 0, -(110 * screenWidth / 1080));
    addButton.setLayoutParams(localLayoutParams2);
    RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(777 * screenWidth / 1080, 963 * screenWidth / 1080);
    localLayoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
    emptyView.setLayoutParams(localLayoutParams3);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.frag_fav_calls, container, false);
    screenWidth = getHostResources().getDisplayMetrics().widthPixels;
    // Reset on every new view, so a flag left from an earlier pick does not persist.
    pickingContact = false;
    titleText = view.findViewById(R.id.title);
    backButton = view.findViewById(R.id.back);
    addButton = view.findViewById(R.id.add);
    contentLayout = view.findViewById(R.id.bg_main_container);
    emptyView = view.findViewById(R.id.empty_calls);
    backButton.setOnClickListener(new CallsBackButtonListener(this));
    addButton.setOnClickListener(new CallsReloadListener(this));
    try
    {
      SideView_Service.connection.open();
      callGrid = view.findViewById(R.id.grid);
      // The adapter is set before reloadFavorites, which calls notifyDataSetChanged on it.
      adapter = new CallListAdapter(getHostActivity(), favoriteCalls);
      callGrid.setAdapter(adapter);
      reloadFavorites();
      callGrid.setOnItemLongClickListener(new CallLongClickListener(this));
      callGrid.setOnItemClickListener(new CallItemClickListener(this));
      typeface = Typeface.createFromAsset(getHostActivity().getAssets(), "arial.ttf");
      try {
        titleText.setTypeface(typeface);
      } catch (Exception localException) {
        localException.toString();
      }
      layoutViews();
    }
    catch (Exception localException)
    {
      throw localException;
    }
    return view;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // requestCode and grantResults are ignored. The permission is checked again directly, and a
    // grant goes straight to the picker.
    if (PermissionChecker.checkSelfPermission(getHostActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
      Toast.makeText(getHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
    } else {
      pickContact();
    }
  }
}

/*
 * Keeps favourite phone contacts in a grid backed by the favcall table. The add button checks the
 * contacts permission, then launches the system contact picker. onActivityResult reads the picked
 * contact's name, id, a phone number and photo, shrinks the photo into a 150px box stored as
 * Base64 PNG, and inserts a row unless the number is already listed. A long press removes an entry
 * and a tap opens the dialer; reloadFavorites rereads the table into favoriteCalls, which the
 * grid's adapter is built over.
 */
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

public class FavoriteCallsFragment extends BaseFragment
{
  public ImageView addButton;
  /**
   * Passed to askPermissions when READ_CONTACTS has not been granted.
   */
  public String[] contactPermissions = new String[] { Manifest.permission.READ_CONTACTS };
  /**
   * Set from the picked contact's _ID and reused for the phone number and photo lookups.
   */
  public String contactId;
  public Uri contactUri;
  /**
   * Static, so a single flag is shared by every instance: true from pickContact until a result
   * arrives or a new view is created.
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
   * Identifies the contact picker result in onActivityResult; results with other request codes are
   * not processed.
   */
  public int pickRequestCode = 145;

  public TextView titleText;
  public int screenWidth;

  public void reloadFavorites()
  {
    // Cleared and refilled in place because the adapter and the delete listener read this same
    // list.
    favoriteCalls.clear();
    try
    {
      Cursor cursor = SideView_Service.connection.getWritableDatabase().rawQuery("SELECT * FROM `favcall`", null);
      if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {
        do
        {
          // The first four columns of each row build a FavoriteCall.
          favoriteCalls.add(new FavoriteCall(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        } while (cursor.moveToNext());
      }
      cursor.close();
    }
    catch (Exception e)
    {
      e.toString();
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
    // Reset for every result, including cancelled picks and other request codes.
    pickingContact = false;
    if ((requestCode == pickRequestCode) && (resultCode == Activity.RESULT_OK))
    {
      Log.e("", "Response: " + data.toString());
      contactUri = data.getData();
      // This query uses the picked contact URI with no projection and takes DISPLAY_NAME from the
      // first row; no row leaves name null.
      Cursor nameCursor = getHostActivity().getContentResolver().query(contactUri, null, null, null, null);
      String name;
      if (nameCursor.moveToFirst()) {
        name = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
      } else {
        name = null;
      }
      nameCursor.close();
      Cursor idCursor = getHostActivity().getContentResolver().query(contactUri, new String[] { ContactsContract.Contacts._ID }, null, null, null);
      if (idCursor.moveToFirst()){
        contactId = idCursor.getString(idCursor.getColumnIndex(ContactsContract.Contacts._ID));
      }
      idCursor.close();
      Log.d("", "Contact ID: " + contactId);
      // The selection keeps this contact's phone rows whose data2 column equals 2; only the first
      // match is used, and no match leaves number null.
      Cursor phoneCursor = getHostActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, "contact_id = ? AND data2 = 2", new String[] { contactId }, null);

      String number;
      if (phoneCursor.moveToFirst()) {
        number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
      } else {
        number = null;
      }
      phoneCursor.close();
      Bitmap photo = null;
      try {
      // photo stays null when the contact has no photo stream.
      InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(getHostActivity().getContentResolver(),
              ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactId)));
      if (inputStream != null) {
        photo = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
      }
      }catch (IOException e) {
        e.printStackTrace();
      }
      String image = "";
      if(photo != null){
        // Fit the photo into a 150px box and store it as Base64 PNG.
        int width = photo.getWidth();
        int height = photo.getHeight();
        int newWidth= 150;
        int newHeight= 150;
        // A 300 by 200 photo takes this branch: newHeight = 150*200/300 = 100 and width stays 150;
        // a 200 by 400 photo gives newWidth = 150*200/400 = 75 and height 150.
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
        // PNG is lossless, so the quality value of 100 has no effect.
        photo.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] array = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the stored string.
        image = Base64.encodeToString(array, Base64.DEFAULT);
      }
      boolean duplicate = false;
      // A null number never matches, since equals is called on the stored number.
      for (FavoriteCall call : favoriteCalls) {
        if (call.number.equals(number)) {
          duplicate = true;
        }
      }
      // A missing name or number takes priority: nothing is inserted and no duplicate message is
      // shown.
      if((name == null) || (number == null)){
        Toast.makeText(getHostActivity(), "Invalid Contact", Toast.LENGTH_SHORT).show();
      }
      else if(!duplicate){
        // Values go in as bound arguments, so quotes in a contact name do not break the statement.
        SideView_Service.connection.getWritableDatabase().execSQL("insert into favcall(name,number,image) values(?,?,?)", new Object[] { name, number, image });
      }else {
        Toast.makeText(getHostActivity(), "Already Available", Toast.LENGTH_SHORT).show();
      }
      // Runs after every successful pick, whether or not a row was added.
      reloadFavorites();
    }
  }

  public void checkContactPermission()
  {
    // Below API 23 permissions are granted at install, so the picker opens directly.
    if ((Build.VERSION.SDK_INT >= 23) && (PermissionChecker.checkSelfPermission(getHostActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
      // The outcome arrives in onRequestPermissionsResult, which re-checks the permission itself
      // instead of reading this code or grantResults.
      askPermissions(contactPermissions, 100);
    } else {
      pickContact();
    }
  }

  public void pickContact()
  {
    pickingContact = true;
    // The picked contact comes back through onActivityResult under pickRequestCode.
    launchIntentForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), pickRequestCode);
  }

  // Sizes are scaled from a 1080px-wide design.
  public void layoutViews()
  {
    // At a 1080px width the sizes equal the design numbers; at 1440px the container becomes 1410
    // by 1948px.
    contentLayout.setPadding(45 * screenWidth / 1080, 100 * screenWidth / 1080, 50 * screenWidth / 1080, 75 * screenWidth / 1080);
    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(1058 * screenWidth / 1080, 1461 * screenWidth / 1080);
    containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    contentLayout.setLayoutParams(containerParams);
    RelativeLayout.LayoutParams addButtonParams = new RelativeLayout.LayoutParams(172 * screenWidth / 1080, 172 * screenWidth / 1080);
    addButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    addButtonParams.addRule(RelativeLayout.ABOVE, R.id.bg_main_container);
    // With the ABOVE rule, this negative margin pulls the button down over the container's top
    // edge; at 1440px width it is 229px square and overlaps by 146px.
    addButtonParams.setMargins(0, 0, 0, -(110 * screenWidth / 1080));
    addButton.setLayoutParams(addButtonParams);
    RelativeLayout.LayoutParams emptyViewParams = new RelativeLayout.LayoutParams(777 * screenWidth / 1080, 963 * screenWidth / 1080);
    emptyViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    emptyView.setLayoutParams(emptyViewParams);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.frag_fav_calls, container, false);
    screenWidth = getHostResources().getDisplayMetrics().widthPixels;
    // Cleared for a fresh view so that a pick flag left over from an earlier instance does not
    // carry over.
    pickingContact = false;
    titleText = view.findViewById(R.id.title);
    backButton = view.findViewById(R.id.back);
    addButton = view.findViewById(R.id.add);
    contentLayout = view.findViewById(R.id.bg_main_container);
    emptyView = view.findViewById(R.id.empty_calls);
    backButton.setOnClickListener(new CallsBackButtonListener(this));
    addButton.setOnClickListener(new AddContactListener(this));
    try
    {
      // The connection is opened before reloadFavorites runs its query.
      SideView_Service.connection.open();
      callGrid = view.findViewById(R.id.grid);
      adapter = new CallListAdapter(getHostActivity(), favoriteCalls);
      callGrid.setAdapter(adapter);
      // Must follow setAdapter and the emptyView lookup, since reloadFavorites uses both.
      reloadFavorites();
      callGrid.setOnItemLongClickListener(new CallLongClickListener(this));
      callGrid.setOnItemClickListener(new CallItemClickListener(this));
      typeface = Typeface.createFromAsset(getHostActivity().getAssets(), "arial.ttf");
      try {
        titleText.setTypeface(typeface);
      } catch (Exception e) {
        e.toString();
      }
      layoutViews();
    }
    catch (Exception e)
    {
      throw e;
    }
    return view;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // The result is read from the current permission state, so any request code reaches this
    // check.
    if (PermissionChecker.checkSelfPermission(getHostActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
      Toast.makeText(getHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
    } else {
      pickContact();
    }
  }
}

/*
 * Drives the edge lighting settings screen. onCreate binds the views, sets three seek bars and the
 * colour swatch from LightingPreferences, and gives each row, seek bar and the back button a
 * listener built with this activity. Those listeners call back into the public methods here.
 * toggleEdgeService and a granted overlay permission switch edge on and clear the corner and
 * sidebar flags. updateIcons redraws the on/off and auto-change icons from preferences.
 * showColorDialog opens a picker seeded with the edge colour, and restartEdgeService restarts
 * Edge_Service only while edge is on.
 */
package com.privevex.lighting;

import app.lighting.listeners.AutoChangeOffListener;
import app.lighting.listeners.AutoChangeOnListener;
import app.lighting.listeners.AutoSpeedSeekListener;
import app.lighting.listeners.BackButtonListener;
import app.lighting.listeners.CornerSeekListener;
import app.lighting.listeners.DialogDismissListener;
import app.lighting.listeners.EdgeColourClickListener;
import app.lighting.listeners.EdgeColourConfirmListener;
import app.lighting.listeners.LightingPreferences;
import app.lighting.listeners.OverlayPermissionListener;
import app.lighting.listeners.StrokeSeekListener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.privevex.lighting.service.Edge_Service;

    public class EdgeActivity extends BaseActivity {
        /**
         * Static, so it is shared by all instances. It is set to true on each back press, and
         * nothing in this class sets it back to false.
         */
        public static boolean backPressed;
        public Typeface typeface;
        /**
         * Created in onCreate. It must exist before any listener or static helper touches it.
         */
        public LightingPreferences preferences;

        public LinearLayout toggleRow;
        public LinearLayout autoChangeOffRow;
        public LinearLayout autoChangeOnRow;
        public LinearLayout colorRow;

        public TextView titleText;
        public TextView labelIntensity;
        public TextView labelWidth;
        public TextView labelColor;
        public TextView colorHexText;
        public TextView labelDelay;
        public ImageView colorPreview;
        public ImageView toggleIcon;
        public ImageView autoChangeIcon;
        public ImageView autoChangeButton;
        public ImageView backButton;

        public SeekBar cornerSeekBar;
        public SeekBar strokeSeekBar;
        public SeekBar speedSeekBar;
        public TextView valueIntensity;
        public TextView valueWidth;
        public TextView labelAutoChange;
        public TextView speedText;

        // toggle the edge lighting service on or off
        public static void toggleEdgeService(EdgeActivity edgeActivity) {

            // Only flags and icons change; no service is started or stopped here. Switching on
            // clears corner and sidebar, while switching off leaves them unchanged.
            if (edgeActivity.preferences.isEdgeOn()) {
                edgeActivity.preferences.setEdgeOn(false);
            } else {
                edgeActivity.preferences.setEdgeOn(true);
                edgeActivity.preferences.setCornerOn(false);
                edgeActivity.preferences.setSidebarOn(false);
            }
            edgeActivity.updateIcons();
        }

        /**
         * The two static helpers only forward to the instance methods of the given activity.
         */
        public static void refreshIconsFor(EdgeActivity activity) {
            activity.updateIcons();
        }

        public static void requestOverlayPermissionFor(EdgeActivity activity) {
            activity.requestOverlayPermission();
        }

        // on activity creation
        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_edge);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            try{
                // setNavigationBarColor exists from Lollipop on. Any failure is logged, and the
                // screen opens with the default colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.navColor));
                }
            }catch (Exception e){
                Log.e("EdgeActivity",e.toString());
            }

            preferences = new LightingPreferences(this);

            titleText = findViewById(R.id.titletext);
            backButton = findViewById(R.id.topLeftCornerBackView);

            toggleRow = findViewById(R.id.styleRowCorner);
            autoChangeOffRow = findViewById(R.id.widthRowEdge);
            autoChangeOnRow = findViewById(R.id.delayRowEdge);
            colorRow = findViewById(R.id.layoutEdgeColor);

            labelDelay = findViewById(R.id.labelEdgeDelay);
            labelIntensity = findViewById(R.id.labelSize);
            labelWidth = findViewById(R.id.labelWidth);
            colorHexText = findViewById(R.id.colorNameText);
            labelColor = findViewById(R.id.labelOpacity);
            labelAutoChange = findViewById(R.id.labelDelay);
            toggleIcon = findViewById(R.id.toggleIcon);
            autoChangeIcon = findViewById(R.id.autoChangeIcon);
            autoChangeButton = findViewById(R.id.toggleAutoChange);
            valueWidth = findViewById(R.id.valueWidth);
            colorPreview = findViewById(R.id.colourimage2);
            valueIntensity = findViewById(R.id.valueIntensity);
            speedText = findViewById(R.id.valueDelay);

            strokeSeekBar = findViewById(R.id.handlerBar2);
            cornerSeekBar = findViewById(R.id.handlerBar);
            speedSeekBar = findViewById(R.id.handlerBarWidth);

            // Configure Seekbars
            strokeSeekBar.setMax(50);
            cornerSeekBar.setMax(50);
            speedSeekBar.setMax(10000); // milliseconds

            // setting labels to preference
            strokeSeekBar.setProgress(preferences.getStroke());
            cornerSeekBar.setProgress(preferences.getCorner());
            speedSeekBar.setProgress(preferences.getAutoSpeed());
            // Integer division shows whole seconds only. 2500 ms is shown as 2 sec, and anything
            // below 1000 ms shows 0 sec.
            speedText.setText((preferences.getAutoSpeed() / 1000) + " sec");
            // parseColor throws on a malformed string, so the stored edge colour must be in a form
            // it accepts, such as #RRGGBB.
            colorPreview.setColorFilter(Color.parseColor(preferences.getColour()));
            colorHexText.setText(preferences.getColour());

            // Tap Listeners
            backButton.setOnClickListener(new BackButtonListener(this));
            toggleRow.setOnClickListener(new OverlayPermissionListener(this));
            autoChangeOffRow.setOnClickListener(new AutoChangeOffListener(this));
            autoChangeOnRow.setOnClickListener(new AutoChangeOnListener(this));
            strokeSeekBar.setOnSeekBarChangeListener(new StrokeSeekListener(this));
            cornerSeekBar.setOnSeekBarChangeListener(new CornerSeekListener(this));
            speedSeekBar.setOnSeekBarChangeListener(new AutoSpeedSeekListener(this));
            colorRow.setOnClickListener(new EdgeColourClickListener(this));

            // Reflects the Lighting Preferences
            updateIcons();

            // createFromAsset needs arial.ttf in the assets. The typeface is kept for the dialog
            // title in showColorDialog.
            typeface = Typeface.createFromAsset(getAssets(), "arial.ttf");

            // set every text to arial font
            try {
                // If one call throws, the exception is discarded and the remaining labels keep
                // their default font.
                titleText.setTypeface(typeface);
                labelDelay.setTypeface(typeface);
                valueWidth.setTypeface(typeface);
                valueIntensity.setTypeface(typeface);
                labelIntensity.setTypeface(typeface);
                colorHexText.setTypeface(typeface);
                labelColor.setTypeface(typeface);
                labelAutoChange.setTypeface(typeface);
                labelWidth.setTypeface(typeface);
                speedText.setTypeface(typeface);
            } catch (Exception e) {
                e.toString();
            }
        }

        public final void updateIcons() {

            // Each refresh first passes through StartActivity.showAdIfReady, just as in
            // CornerActivity.
            StartActivity.showAdIfReady(this);

            if (preferences.isEdgeOn()) {
                toggleIcon.setImageResource(R.drawable.done_green);
            } else {
                toggleIcon.setImageResource(R.drawable.plus_icon);
            }

            // Auto-change is read straight from the shared preferences under the key AUTO_CHANGE,
            // defaulting to false. That one value drives both the checkbox and the switch image,
            // so the two always agree.
            if (preferences.prefs.getBoolean("AUTO_CHANGE", false)) {
                autoChangeIcon.setImageResource(R.drawable.checkbox_checked);
                autoChangeButton.setImageResource(R.drawable.switch_on);
            } else {
                autoChangeIcon.setImageResource(R.drawable.checkbox_unchecked);
                autoChangeButton.setImageResource(R.drawable.switch_off);
            }

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // Below API 23, Settings.canDrawOverlays does not exist, so the method returns early.
            if (Build.VERSION.SDK_INT < 23)
                return;

            // Decides on canDrawOverlays alone. On a grant, edge is switched on and the service
            // started, and corner and sidebar are switched off as toggleEdgeService does.
            if (Settings.canDrawOverlays(EdgeActivity.this)) {
                preferences.setEdgeOn(true);
                preferences.setCornerOn(false);
                preferences.setSidebarOn(false);
                updateIcons();
                startService(new Intent(getApplicationContext(), Edge_Service.class));
            } else {
                Toast.makeText(EdgeActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onBackPressed() {
            // Unlike CornerActivity, this calls super.onBackPressed and sets no result. The static
            // flag is set after it.
            super.onBackPressed();
            backPressed = true;
        }

        public final void requestOverlayPermission() {

            // Same value as CornerActivity.REQUEST_CODE. onActivityResult here does not check it.
            final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 5469;

            // No screen opens when the permission is already held, so onActivityResult is not
            // reached from this path.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {

                    final Intent myIntent =
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                    startActivityForResult(myIntent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                }
            }
        }

        /**
         * Shows the edge color dialog where the user can select a colour
         * from the color picker.
         */
        public void showColorDialog() {
            // Setup layout for the dialog
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Must run before setContentView, because window features cannot be requested once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.activity_edge_dialog);

            // Screen information
            int widthPixels = getResources().getDisplayMetrics().widthPixels;

            // sets the dialog size
            final LinearLayout linear = dialog.findViewById(R.id.dialog_radius);
            // The dialog is 788 x 1013 px at a 1080 px width and scales linearly, for example 525
            // x 675 at 720 px after integer division.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (((788 * widthPixels) / 1080), ((934 + 79) * widthPixels / 1080));

            linear.setLayoutParams(params);

            // Setup the dialog's components (Title, Color Picker, and Color Bars)
            TextView dialogTitle = dialog.findViewById(R.id.titletext);

            try {
                dialogTitle.setTypeface(typeface);
            } catch (Exception e) {
                e.toString();
            }

            ImageView close = dialog.findViewById(R.id.cpcClose);
            ImageView confirm = dialog.findViewById(R.id.cpcOK);

            // Seeded from the edge colour (getColour), not the corner colour. A string parseColor
            // cannot read makes it throw.
            int oldColour = Color.parseColor(preferences.getColour());

            ColorPicker picker;
            SVBar svBar;
            OpacityBar opacityBar;

            // colour picker initializer
            picker = dialog.findViewById(R.id.cp2);
            svBar = dialog.findViewById(R.id.svbar2);
            opacityBar = dialog.findViewById(R.id.opacitybar2);


            LinearLayout.LayoutParams pickerParams;
            // The picker is a centred square of 500 px at 1080 px width, so 333 px at 720 px.
            pickerParams = new LinearLayout.LayoutParams((500 * widthPixels)
                    / 1080, 500 * widthPixels / 1080);

            pickerParams.gravity = Gravity.CENTER;
            picker.setLayoutParams(pickerParams);

            // Both bars are linked to the picker before the picker and bars are all set to
            // oldColour. setOldCenterColor keeps the previous colour shown in the centre.
            picker.addSVBar(svBar);

            picker.addOpacityBar(opacityBar);
            picker.setOldCenterColor(oldColour);
            picker.setColor(oldColour);
            svBar.setColor(oldColour);
            opacityBar.setColor(oldColour);


            close.setOnClickListener(new DialogDismissListener(this, dialog));

            // Nothing is saved in this method. EdgeColourConfirmListener gets the picker and
            // dialog for the confirm tap.
            confirm.setOnClickListener(new EdgeColourConfirmListener(this, picker, dialog));

            dialog.show();
        }

        public void restartEdgeService() {
            // Does nothing while edge is off. Stopping first makes the start create Edge_Service
            // anew rather than only sending another start command to a running instance.
            if (preferences.isEdgeOn()) {
                final Intent serviceIntent = new Intent(getApplicationContext(), Edge_Service.class);
                stopService(serviceIntent);
                startService(serviceIntent);
            }
        }
    }

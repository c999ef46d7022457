/*
 * Drives the corner lighting settings screen. onCreate sets the layout, starts a native ad request
 * and binds the views. It loads the radius and colour from LightingPreferences and gives each row,
 * the seek bar and the back button a listener object built with this activity. Those listeners
 * call back into the public methods and static helpers here, so the public fields and preferences
 * must be set before any of them runs. Switching corner lighting on, through toggleService or a
 * granted overlay permission, clears the edge and sidebar flags. updateIcons then redraws every
 * check icon from the stored flags.
 */
package com.privevex.lighting;

import adsdk.AdListenerStub;
import adsdk.AdLoaderBuilder;
import adsdk.AdapterCreator;
import adsdk.MobileAdsProvider;
import adsdk.NativeAdContent;
import adsdk.NativeAdImage;
import adsdk.NativeAdLoadedListenerStub;
import adsdk.NativeAdOptionsStub;

import app.lighting.listeners.ColorPickerConfirmListener;
import app.lighting.listeners.CornerAdCallback;
import app.lighting.listeners.CornerAdFailedListener;
import app.lighting.listeners.CornerAdLoadedListener;
import app.lighting.listeners.CornerBackClickListener;
import app.lighting.listeners.CornerBottomLeftToggleListener;
import app.lighting.listeners.CornerBottomRightToggleListener;
import app.lighting.listeners.CornerColourClickListener;
import app.lighting.listeners.CornerOverlayClickListener;
import app.lighting.listeners.CornerRadiusSeekBarListener;
import app.lighting.listeners.CornerTopLeftToggleListener;
import app.lighting.listeners.CornerTopRightToggleListener;
import app.lighting.listeners.DialogDismissClickListener;
import app.lighting.listeners.LightingPreferences;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import base.AdLogger;
import base.BaseActivity;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.privevex.lighting.service.Corner_Service;

import ads.AdLoader;
import ads.AdRequest;
import ads.VideoController;
import ads.VideoOptions;

import adformats.NativeAdOptions;
import adformats.UnifiedNativeAdData;

public class CornerActivity extends BaseActivity {

    /**
     * Request code sent with the overlay-permission settings screen. onActivityResult never
     * compares against it, and EdgeActivity uses the same value 5469.
     */
    private static final int REQUEST_CODE = 5469;
    /**
     * Loaded from the arial.ttf asset in onCreate and reused by showColorDialog for the dialog
     * title, so the dialog title only gets the font once onCreate has run.
     */
    public Typeface typeface;
    /**
     * Created in onCreate. Every flag read and write in this class goes through this object, the
     * static helpers included.
     */
    public LightingPreferences preferences;
    public LinearLayout toggleRow;
    public LinearLayout topLeftRow;
    public LinearLayout topRightRow;
    public LinearLayout bottomLeftRow;
    public LinearLayout bottomRightRow;
    public LinearLayout colorRow;
    public TextView titleText;
    public TextView labelTop;
    public TextView labelBottom;
    public TextView labelColor;
    public TextView colorHexText;
    public TextView labelBlur;
    public TextView labelSize;
    public ImageView colorPreview;
    public TextView labelOpacity;
    public ImageView toggleIcon;
    public ImageView topLeftIcon;
    public ImageView topRightIcon;
    public ImageView bottomLeftIcon;
    public ImageView bottomRightIcon;
    public ImageView backButton;
    public TextView valueTop;
    public TextView valueBottom;
    public TextView valueSize;
    public SeekBar radiusSeekBar;
    public FrameLayout rootLayout;
    /**
     * Screen width in pixels, captured in onCreate and used to scale the radius seek bar's
     * maximum. showColorDialog reads the width again into a local variable of the same name.
     */
    public int widthPixels;

    /**
     * Used to toggle between showing and hiding the corner lighting service
     */
    public static void toggleService(CornerActivity cornerActivity) {

        // Only the flags and icons change here; no service is started or stopped. Switching on
        // also clears edge and sidebar so corner is not left flagged on alongside them. Switching
        // off leaves those two flags as they were.
        if (cornerActivity.preferences.isCornerOn()) {
            cornerActivity.preferences.setCornerOn(false);
        } else {
            cornerActivity.preferences.setCornerOn(true);
            cornerActivity.preferences.setEdgeOn(false);
            cornerActivity.preferences.setSidebarOn(false);
        }
        cornerActivity.updateIcons();

    }

    /**
     * used to restart the corner service
     */
    public static void restartCornerService(CornerActivity cornerActivity) {

        // Does nothing while the corner flag is off. Stopping before starting makes the start
        // create the service anew, instead of only sending another start command to an instance
        // that is already running.
        if (cornerActivity.preferences.isCornerOn()) {
            final Intent serviceIntent =
                    new Intent(cornerActivity.getApplicationContext(), Corner_Service.class);
            cornerActivity.stopService(serviceIntent);
            cornerActivity.startService(serviceIntent);
        }

    }

    /**
     * This accessor and the three static helpers below only forward to the matching field or
     * instance method of the given activity.
     */
    public static FrameLayout getRootLayout(CornerActivity activity) {
        return activity.rootLayout;
    }

    public static void populateAdViewFor(CornerActivity activity, UnifiedNativeAdData nativeAd,
                                         UnifiedNativeAdView adView) {
        activity.populateAdView(nativeAd, adView);
    }

    public static void refreshIconsFor(CornerActivity activity) {
        activity.updateIcons();
    }

    public static void requestOverlayPermissionFor(CornerActivity activity) {
        activity.requestOverlayPermission();
    }

    /**
     * Binds one loaded native ad into adView in these steps: choose the media or image slot,
     * register every asset view, fill the texts, hide the views for absent assets, then call
     * setNativeAd last. The ad is cast to NativeAdContent to read its images, icon and delegate
     * directly, so it must be of that concrete type.
     */
    public final void populateAdView(UnifiedNativeAdData unifiedNativeAd,
                                     UnifiedNativeAdView adView) {
        // Some assets are guaranteed to be in every UnifiedNativeAd.
        VideoController vc = unifiedNativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new CornerAdCallback(this));

        // Check for video ad
        MediaView mediaView = adView.findViewById(R.id.mediaView);
        ImageView imageView = adView.findViewById(R.id.image);
        // Exactly one of the two media slots is used. A video ad gets the MediaView and the
        // ImageView is removed from the layout; otherwise it is the other way round.
        if (vc.hasVideoContent()) {
            // Some ads are video ads
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            // Otherwise dismiss the media view
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            // Shows the first entry of the ad's image list, so in this branch the list needs at
            // least one image for get(0) to succeed.
            NativeAdContent nativeAdContent = (NativeAdContent) unifiedNativeAd;
            imageView.setImageDrawable((
                    (NativeAdImage) nativeAdContent.images.get(0)).drawable);
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.title));
        adView.setBodyView(adView.findViewById(R.id.body));
        adView.setCallToActionView(adView.findViewById(R.id.download));
        adView.setIconView(adView.findViewById(R.id.logo));
        adView.setPriceView(adView.findViewById(R.id.price));
        adView.setStarRatingView(adView.findViewById(R.id.rating));
        adView.setStoreView(adView.findViewById(R.id.readmore));
        adView.setAdvertiserView(adView.findViewById(R.id.advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        TextView bodyView = (TextView) adView.getBodyView();
        // Body and call-to-action come from the delegate, whose calls can throw RemoteException.
        // On a failure the error is logged and the text is set to null, which leaves that view
        // empty.
        NativeAdContent nativeAdContent = (NativeAdContent) unifiedNativeAd;
        String callToAction = null;
        String body;
        try {
            body = nativeAdContent.delegate.getBody();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
            body = null;
        }
        bodyView.setText(body);
        Button callToActionView = (Button) adView.getCallToActionView();
        try {
            callToAction = nativeAdContent.delegate.getCallToAction();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
        callToActionView.setText(callToAction);

        // Icon, price and store use GONE when absent, so they give up their space. Star rating and
        // advertiser further down use INVISIBLE and keep theirs.
        if (nativeAdContent.icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdContent.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * The order matters here. The layout must be set before any findViewById. preferences must
     * exist before the seek bar, colour swatch and updateIcons read it. widthPixels must be read
     * before the seek bar's maximum is computed. The ad result arrives later through
     * CornerAdLoadedListener or CornerAdFailedListener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corner);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rootLayout = findViewById(R.id.rootLayout);

        // Build the native ad loader and request an ad
        String adUnitId = getString(R.string.AdMobLatest);
        AdLogger.checkNotNull(this, "context cannot be null");
        AdLoaderBuilder builder = MobileAdsProvider.instance.adLoaderBuilderFactory
                .create(this, adUnitId, new AdapterCreator());

        CornerAdLoadedListener adLoadedListener = new CornerAdLoadedListener(this);
        // Each listener and option is attached in its own try block. A RemoteException therefore
        // only logs a warning, and the loader is still built without that piece.
        try {
            builder.setUnifiedNativeAdListener(new NativeAdLoadedListenerStub(adLoadedListener));
        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to add google native ad listener", e);
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video options come from a default builder and are passed into the native ad options
        // below.
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);

        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();

        try {
            builder.setNativeAdOptions(new NativeAdOptionsStub(adOptions));
        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to specify native ad options", e);
        }

        CornerAdFailedListener adListener = new CornerAdFailedListener(this);
        try {
            builder.setAdListener(new AdListenerStub(adListener));
        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, builder.build());
        } catch (RemoteException e) {
            AdLogger.logError("Failed to build AdLoader.", e);
            adLoader = null;
        }


        // A new ad is requested every time the activity is created, unless the loader could not
        // be built.
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }


        widthPixels = getResources().getDisplayMetrics().widthPixels;

        try {
            // setNavigationBarColor exists from Lollipop on, so older devices keep the default
            // colour. Any exception here is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.navColor));
            }
        } catch (Exception e) {
            Log.e("CornerActivity", e.toString());
        }

        preferences = new LightingPreferences(this);

        titleText = findViewById(R.id.titletext);
        backButton = findViewById(R.id.topLeftCornerBackView);
        labelOpacity = findViewById(R.id.labelOpacity);
        labelTop = findViewById(R.id.labelTopCorner);
        labelBottom = findViewById(R.id.labelBottomCorner);
        labelSize = findViewById(R.id.labelSize);
        colorHexText = findViewById(R.id.colorNameText);
        labelColor = findViewById(R.id.labelColor);
        labelBlur = findViewById(R.id.labelBorder);
        valueTop = findViewById(R.id.valueTop);
        valueBottom = findViewById(R.id.valueBottom);
        radiusSeekBar = findViewById(R.id.handlerBar);
        valueSize = findViewById(R.id.valueSize);
        // Scales the radius range to screen width against a 1080-pixel reference. For example,
        // 1080 px gives a maximum of 150, and 720 px gives 720*150/1080 = 100, with integer
        // division dropping any fraction.
        radiusSeekBar.setMax((widthPixels * 150) / 1080);

        toggleRow = findViewById(R.id.styleRowCorner);
        topLeftRow = findViewById(R.id.widthRowCorner);
        topRightRow = findViewById(R.id.blurRowCorner);
        bottomLeftRow = findViewById(R.id.opacityRowCorner);
        bottomRightRow = findViewById(R.id.colorRowCorner);
        colorRow = findViewById(R.id.preLayout2);
        toggleIcon = findViewById(R.id.imagePrev);

        // Corner position toggle icons
        topLeftIcon = findViewById(R.id.upRight2);
        topRightIcon = findViewById(R.id.upLeft2);
        bottomLeftIcon = findViewById(R.id.downLeft1);
        bottomRightIcon = findViewById(R.id.downRight2);
        colorPreview = findViewById(R.id.colourimage2);

        // load values of the Corner Paramenters
        radiusSeekBar.setProgress(preferences.getCornerRadius());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // stored corner colour must be in a form it accepts, such as #RRGGBB. The same string is
        // shown as text next to the swatch.
        colorPreview.setColorFilter(Color.parseColor(preferences.getCornerColour()));
        colorHexText.setText(preferences.getCornerColour());

        backButton.setOnClickListener(new CornerBackClickListener(this));
        toggleRow.setOnClickListener(new CornerOverlayClickListener(this));
        topLeftRow.setOnClickListener(new CornerTopLeftToggleListener(this));
        topRightRow.setOnClickListener(new CornerTopRightToggleListener(this));
        bottomLeftRow.setOnClickListener(new CornerBottomLeftToggleListener(this));
        bottomRightRow.setOnClickListener(new CornerBottomRightToggleListener(this));
        radiusSeekBar.setOnSeekBarChangeListener(new CornerRadiusSeekBarListener(this));
        colorRow.setOnClickListener(new CornerColourClickListener(this));

        // Runs only after preferences exists and all five icon views are found, because
        // updateIcons dereferences each of them.
        updateIcons();

        // createFromAsset needs arial.ttf in the app's assets. The result is kept in the field for
        // showColorDialog.
        typeface = Typeface.createFromAsset(getAssets(), "arial.ttf");

        // set every text to arial font
        try {
            // One try block covers all the calls. If one throws, the exception is discarded and
            // the labels after it keep their default font.
            titleText.setTypeface(typeface);
            labelOpacity.setTypeface(typeface);
            valueTop.setTypeface(typeface);
            labelBlur.setTypeface(typeface);
            valueBottom.setTypeface(typeface);
            valueSize.setTypeface(typeface);
            labelTop.setTypeface(typeface);
            labelBottom.setTypeface(typeface);
            labelColor.setTypeface(typeface);
            labelSize.setTypeface(typeface);
            colorHexText.setTypeface(typeface);
            labelOpacity.setTypeface(typeface);
        } catch (Exception e) {
            e.toString();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Below API 23, Settings.canDrawOverlays does not exist, so the method returns before
        // reaching it.
        if (Build.VERSION.SDK_INT < 23)
            return;

        // Decides on canDrawOverlays alone, not on requestCode or resultCode. On a grant the
        // service starts here, and the edge and sidebar flags are cleared as toggleService does.
        if (Settings.canDrawOverlays(CornerActivity.this)) {
            preferences.setCornerOn(true);
            preferences.setEdgeOn(false);
            preferences.setSidebarOn(false);
            updateIcons();
            startService(new Intent(getApplicationContext(), Corner_Service.class));
        } else {
            Toast.makeText(CornerActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller and finishes directly, without calling
        // super.onBackPressed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * update all icons according to the status of the application
     */
    public final void updateIcons() {

        // Every icon refresh, including the one after each toggle, first passes through
        // StartActivity.showAdIfReady. Each of the five icons is then set to done_green when its
        // flag is true and plus_icon otherwise, so none keeps a stale image.
        StartActivity.showAdIfReady(this);

        // Corner service on/off
        if (preferences.isCornerOn())
            toggleIcon.setImageResource(R.drawable.done_green);
        else
            toggleIcon.setImageResource(R.drawable.plus_icon);

        // Corner position toggles
        if (preferences.isCornerTopLeft())
            topLeftIcon.setImageResource(R.drawable.done_green);
        else
            topLeftIcon.setImageResource(R.drawable.plus_icon);

        if (preferences.isCornerTopRight())
            topRightIcon.setImageResource(R.drawable.done_green);
        else
            topRightIcon.setImageResource(R.drawable.plus_icon);

        if (preferences.isCornerBottomLeft())
            bottomLeftIcon.setImageResource(R.drawable.done_green);
        else
            bottomLeftIcon.setImageResource(R.drawable.plus_icon);

        if (preferences.isCornerBottomRight())
            bottomRightIcon.setImageResource(R.drawable.done_green);
        else
            bottomRightIcon.setImageResource(R.drawable.plus_icon);
    }

    /**
     * request permission to show overlay on screen
     */
    public final void requestOverlayPermission() {

        // Acts only on API 23 and up, and only while the permission is missing. If it is already
        // held, no screen opens and this path never leads to onActivityResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {

                // The package: URI opens the overlay setting for this app alone rather than the
                // list of all apps.
                final Intent myIntent =
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                startActivityForResult(myIntent, REQUEST_CODE);
            }
        }
    }

    /**
     * Shows the Corner color dialog where the user can select a colour
     * from the color picker.
     */
    public void showColorDialog() {

        // Setup layout for the dialog
        final Dialog dialog = new Dialog(this);
        // The transparent window background removes the default dialog frame behind the layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView, because window features cannot be
        // requested once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_edge_dialog);

        // Screen information
        int widthPixels = getResources().getDisplayMetrics().widthPixels;

        // sets the dialog size
        final LinearLayout linear = dialog.findViewById(R.id.dialog_radius);
        // The dialog scales from 788 x 1013 px at a 1080 px width. On a 720 px screen it is
        // 788*720/1080 = 525 by 1013*720/1080 = 675 after integer division.
        final ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams
                (((788 * widthPixels) / 1080), ((934 + 79) * widthPixels / 1080));

        linear.setLayoutParams(params);

        // Setup the dialog's components (Title, Color Picker, and Color Bars)
        TextView dialogTitle = dialog.findViewById(R.id.titletext);

        // If setting the font fails, the exception is discarded and the title keeps its default
        // font.
        try {
            dialogTitle.setTypeface(typeface);
        } catch (Exception e) {
            e.toString();
        }

        ImageView close = dialog.findViewById(R.id.cpcClose);
        ImageView confirm = dialog.findViewById(R.id.cpcOK);

        // The stored corner colour seeds the picker. As in onCreate, a string parseColor cannot
        // read makes it throw.
        int oldColour = Color.parseColor(preferences.getCornerColour());

        ColorPicker picker;
        SVBar svBar;
        OpacityBar opacityBar;

        // colour picker initializer
        picker = dialog.findViewById(R.id.cp2);
        svBar = dialog.findViewById(R.id.svbar2);
        opacityBar = dialog.findViewById(R.id.opacitybar2);


        LinearLayout.LayoutParams pickerParams;
        // The picker is a square, 500 px at a 1080 px width, so 333 x 333 on a 720 px screen. It
        // is centred in its LinearLayout parent.
        pickerParams = new LinearLayout.LayoutParams((500 * widthPixels)
                / 1080, 500 * widthPixels / 1080);

        pickerParams.gravity = Gravity.CENTER;
        picker.setLayoutParams(pickerParams);

        // Both bars are attached to the picker before the picker and bars are all set to
        // oldColour. setOldCenterColor keeps the previous colour in the picker's centre.
        picker.addSVBar(svBar);

        picker.addOpacityBar(opacityBar);
        picker.setOldCenterColor(oldColour);
        picker.setColor(oldColour);
        svBar.setColor(oldColour);
        opacityBar.setColor(oldColour);


        close.setOnClickListener(new DialogDismissClickListener(this, dialog));

        // Nothing is written to preferences in this method. Saving a picked colour is left to
        // ColorPickerConfirmListener, which gets the picker and the dialog.
        confirm.setOnClickListener(new ColorPickerConfirmListener(this, picker, dialog));

        dialog.show();
    }

    /*
     * to check if the network connection is available or not
     */
    public boolean hasNetworkConnection() {
        final ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // Returns false when there is no active network, because getActiveNetworkInfo then returns
        // null. Returns true while the active network is connected or still connecting.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}

/*
 * Home screen with five buttons, a promotional card for one app from StartActivity's static lists,
 * and a Facebook native ad. Offline layouts are shown when there is no network. onCreate checks
 * connectivity twice: first for the card, then for the native ad. MainNativeAdListener is set as
 * the ad's listener, and the static showNativeAd leads to bindNativeAd, which fills the ad_unit
 * layout. Back goes to BackActivity when cached exit JSON or a network exists. Otherwise the first
 * press only shows a hint and a second press exits.
 */
package com.privevex.lighting.SplashExit;

import loader.ImageLoader;

import exit.AdClickListener;
import exit.ExitHintRunnable;
import exit.MainNativeAdListener;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import prefs.AppPreferences;

import config.AppInfo;

import com.privevex.lighting.R;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	public ImageView rateButton,shareButton, webButton, startButton, playStoreButton;
	public TextView titleText;
	public AppPreferences preferences;
	public String pendingText;
	public LinearLayout adLayout,adContainer,offlineLayout;
	public NativeAd nativeAd;
	public ImageView adIcon;
	public TextView adDescription, adCallToAction;
	/**
	 * Set by the first back press when there is no exit screen to show. While it is true, the next
	 * back press exits. ExitHintRunnable is posted 2 s after it is set.
	 */
	public boolean exitPrompted = false;
	public RatingBar adRating;
	public ImageView adImage;
	public NativeAdLayout nativeAdLayout;
	public int randomIndex;
	/**
	 * Holds the MediaStore URI string of the shared image, so repeated shares on this screen reuse
	 * one inserted copy.
	 */
	public String shareImageUri;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		preferences = AppPreferences.getInstance(this);
		AdInternalSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		adLayout = findViewById(R.id.adLayout);
		offlineLayout = findViewById(R.id.offlineLayout);
		// Offline, the card's views below are never looked up and stay null.
		if (isNetworkAvailable()) {
			offlineLayout.setVisibility(View.GONE);
			adLayout.setVisibility(View.VISIBLE);
			adIcon = findViewById(R.id.ad_app_icon);
			adRating = findViewById(R.id.ad_app_stars);
			adImage = findViewById(R.id.ad_app_image);
			adCallToAction = findViewById(R.id.ad_call_to_action);
			adDescription = findViewById(R.id.ad_headline);
			// nextInt(100000) returns 0..99999, so % 10 gives 0..9; for example 48213 gives 3.
			// The card below takes it modulo the shortest list, so a list of fewer than ten
			// entries is read within its bounds.
			randomIndex = new Random().nextInt(100000) % 10;
			// The fallback runs when any of the four lists is empty, since the card needs them all.
			if (StartActivity.appImages.isEmpty() || StartActivity.appLinks.isEmpty() || StartActivity.appIcons.isEmpty() || StartActivity.appNames.isEmpty()) {
				// Handle the case when an ArrayList is empty
				adLayout.setVisibility(View.GONE);
				offlineLayout.setVisibility(View.VISIBLE);
			} else {
				// Use the random index to get elements from each ArrayList
				randomIndex %= Math.min(Math.min(StartActivity.appImages.size(), StartActivity.appLinks.size()), Math.min(StartActivity.appIcons.size(), StartActivity.appNames.size()));
				ImageLoader.instance.with(this).load(StartActivity.appIcons.get(randomIndex)).into(adIcon);
				ImageLoader.instance.with(this).load(StartActivity.appImages.get(randomIndex)).into(adImage);
				adDescription.setText(StartActivity.appNames.get(randomIndex));
				// The rating is a fixed value and does not come from the lists.
				adRating.setRating(4);
				adCallToAction.setOnClickListener(new AdClickListener(this));
			}
		} else {
			offlineLayout.setVisibility(View.VISIBLE);
			adLayout.setVisibility(View.GONE);
		}
		rateButton = findViewById(R.id.rate_button);
		webButton = findViewById(R.id.web_button);
		startButton = findViewById(R.id.main_start);
		playStoreButton = findViewById(R.id.more_apps_button);
		shareButton = findViewById(R.id.share_button);
		titleText = findViewById(R.id.title_text);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "MECHANIC OF THE HEART.TTF");
		titleText.setTypeface(typeface);
		rateButton.setOnClickListener(this);
		webButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		playStoreButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		nativeAdLayout = findViewById(R.id.native_ad_container);
		// offlineLayout is left as the branch above set it, so the fallback for empty lists stays.
		if (isNetworkAvailable()) {
			nativeAdLayout.setVisibility(View.VISIBLE);
			nativeAd = new NativeAd(this, getString(R.string.ads_id_native));
			nativeAd.setAdListener(new MainNativeAdListener(this));
			// loadAd returns at once; the result arrives later through MainNativeAdListener.
			nativeAd.loadAd();
		} else {
			offlineLayout.setVisibility(View.VISIBLE);
			nativeAdLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * These static accessors take the activity as an argument and return its fields.
	 */
	public static int getRandomIndex(MainActivity activity) {
		return activity.randomIndex;
	}

	/**
	 * Delegates to bindNativeAd, which replaces the ad's previous view registration.
	 */
	public static void showNativeAd(MainActivity activity, NativeAd ad) {
		activity.bindNativeAd(ad);
	}

	public static String getPendingText(MainActivity activity) {
		return activity.pendingText;
	}

	public static NativeAd getNativeAd(MainActivity activity) {
		return activity.nativeAd;
	}

	public static LinearLayout getAdLayout(MainActivity activity) {
		return activity.adLayout;
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
			case R.id.more_apps_button:
				// AppInfo.moreAppsUrl is opened with ACTION_VIEW. If no app can handle it,
				// startActivity throws ActivityNotFoundException and a toast is shown.
				Uri uri = Uri.parse(AppInfo.moreAppsUrl);
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.share_button:
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				// The image MIME type lets a chooser target receive the EXTRA_STREAM image along
				// with EXTRA_TEXT.
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_TEXT, AppInfo.shareText);
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.starticon);
				// insertImage adds a copy of the bitmap to the shared MediaStore on the first share
				// of this screen; later shares reuse it. If it fails it returns null, and nothing
				// is shared.
				if (shareImageUri == null) {
					shareImageUri = MediaStore.Images.Media.insertImage(MainActivity.this.getContentResolver(), bitmap, null, null);
				}
				if (shareImageUri == null) {
					Toast.makeText(MainActivity.this, "Unable to share the image", Toast.LENGTH_SHORT).show();
					break;
				}
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(shareImageUri));
				startActivity(Intent.createChooser(shareIntent, "Share Image using"));
				break;
			case R.id.web_button:
				Intent intent = new Intent(getApplicationContext(), WebActivity.class);
				startActivity(intent);
				break;
			case R.id.main_start:
				// From API 23, a missing read permission is requested with request code 3 and this
				// click ends there. Below API 23, or once the permission is granted, the next
				// screen opens.
				if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {
						requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
						break;
					}
				} else {
					// The fully qualified name picks com.privevex.lighting.StartActivity. The
					// unqualified StartActivity used above resolves to the class in this package.
					Intent startIntent = new Intent(getApplicationContext(), com.privevex.lighting.StartActivity.class);
					startActivity(startIntent);
				}
				break;
			case R.id.rate_button:
				// Rating is offered only when isNetworkAvailable is true; offline, only a toast is
				// shown.
				if (isNetworkAvailable()) {
					openPlayStore();
				} else {
					Toast.makeText(MainActivity.this, "Chek Your Internet Connection", Toast.LENGTH_SHORT).show();
				}
				break;
		}
    }
	@Override
	public void onBackPressed() {
		// Cached exit JSON or a live network leads to BackActivity, and this activity finishes.
		// Without either, back uses the two-press exit.
		if (!TextUtils.isEmpty(preferences.get("exit_json")) || isNetworkAvailable()) {
			Intent intent = new Intent(MainActivity.this, BackActivity.class);
			startActivity(intent);
			finish();
		} else {
			if (exitPrompted) {
				super.onBackPressed();
			} else {
				exitPrompted = true;
				Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new ExitHintRunnable(this), 2000);
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onDestroy() {
		// Releases the native ad, which holds this activity through its listener.
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		super.onDestroy();
	}
	public void openPlayStore() {
		// The market scheme opens this app's own store page, taken from getPackageName.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	public final void bindNativeAd(NativeAd nativeAd) {
		// Clears any earlier registration so the same NativeAd can be bound to the new views
		// below.
		nativeAd.unregisterView();
		nativeAdLayout = findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflating with attachToRoot false returns the ad_unit root itself, which is then added
		// to nativeAdLayout.
		adContainer = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdLayout, false);
		nativeAdLayout.addView(adContainer);
		LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
		// Clearing first keeps a single AdOptionsView, placed at index 0.
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(adOptionsView, 0);
		AdIconView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		// INVISIBLE keeps the button's space in the layout when the ad has no call to action.
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		// Only the title and the call-to-action button are clickable. The media and icon views are
		// passed in as separate arguments.
		nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
	}
}

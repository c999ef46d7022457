/*
 * Robolectric tests of where served ads land: a native ad in the start screen's slot, the lighting
 * menu's interstitial and its splash, and the corner settings' native ad card with all assets
 * present or several missing. Each test sets a static fill field on an ad class before opening its
 * screen, so the next load there serves that ad; the @After method clears those fields again.
 */
package com.privevex.lighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.privevex.lighting.SplashExit.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ads.AdLoader;
import adsdk.NativeAdContent;
import adsdk.NativeAdImage;
import nativead.LoadedNativeAd;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Fill fields are static and outlive a test, so an ad left set would be served again in the
     * next one; this puts all three back to no fill.
     */
    @After
    public void dropUnservedAds() {
        NativeAd.fill = null;
        AdLoader.fill = null;
        InterstitialAd.fill = false;
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int visibility(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    // Job 2: the start screen binds a served native ad into its ad slot.
    @Test
    public void startScreenShowsNativeAdInSlot() {
        // These four static lists outlive any one activity, so they are emptied to start the
        // screen with no app entries.
        com.privevex.lighting.SplashExit.StartActivity.appNames.clear();
        com.privevex.lighting.SplashExit.StartActivity.appLinks.clear();
        com.privevex.lighting.SplashExit.StartActivity.appIcons.clear();
        com.privevex.lighting.SplashExit.StartActivity.appImages.clear();
        NativeAd served = new NativeAd(RuntimeEnvironment.getApplication(), "test");
        served.advertiserName = "Glow Apps";
        served.adBodyText = "Light up your screen";
        served.adSocialContext = "10k users";
        served.adCallToAction = "Install";
        served.sponsoredTranslation = "Sponsored";
        // From here the next NativeAd load serves this ad with its five texts.
        NativeAd.fill = served;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        NativeAdLayout slot = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The slot holds exactly one child, the ad unit, and each text asserted below is the one
        // set on the served ad.
        assertEquals(1, slot.getChildCount());
        View unit = slot.getChildAt(0);
        assertEquals("Glow Apps", text(unit, R.id.native_ad_title));
        assertEquals("Light up your screen", text(unit, R.id.native_ad_body));
        assertEquals("10k users", text(unit, R.id.native_ad_social_context));
        assertEquals("Install", text(unit, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, visibility(unit, R.id.native_ad_call_to_action));
        assertEquals("Sponsored", text(unit, R.id.native_ad_sponsored_label));
    }

    // Job 5: with no fill the lighting menu hides its splash 2 s after the failure.
    @Test
    public void interstitialNoFillHidesSplashAfterTwoSeconds() {
        // This is the lighting menu in this package, not the SplashExit screen; with the fill left
        // false its interstitial gets no ad.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        View splash = activity.findViewById(R.id.rl);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        // Well before the 5 s hide that runs in any case.
        looper.idleFor(Duration.ofMillis(1500));
        // At 1.5 s the 2 s delay after the failure has not run yet, so the splash still shows.
        assertEquals(View.VISIBLE, splash.getVisibility());
        // The clock is now at 2.5 s, past the 2 s hide but before the 5 s one, so GONE here comes
        // from the no-fill path.
        looper.idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, splash.getVisibility());
    }

    // Job 5: a served interstitial hides the splash at once and is shown.
    @Test
    public void servedInterstitialHidesSplashAndShows() {
        InterstitialAd.fill = true;

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        // Checked straight after setup with no looper time passed, so neither timed hide can have
        // run yet.
        assertEquals(View.GONE, activity.findViewById(R.id.rl).getVisibility());
        assertTrue(StartActivity.getInterstitialAd(activity).isAdLoaded());
    }

    /**
     * Opens StartActivity first so whatever its onCreate sets up is in place, sets the native
     * fill, opens the corner settings and returns the single ad card placed in rootLayout.
     */
    private static UnifiedNativeAdView cornerAdCard(LoadedNativeAd served) {
        Robolectric.buildActivity(StartActivity.class).setup();
        AdLoader.fill = served;
        CornerActivity activity = Robolectric.buildActivity(CornerActivity.class).setup().get();
        FrameLayout root = activity.findViewById(R.id.rootLayout);
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(1, root.getChildCount());
        return (UnifiedNativeAdView) root.getChildAt(0);
    }

    // Job 8: the corner settings fill rootLayout with the served native ad.
    @Test
    public void cornerSettingsShowNativeAdCard() {
        // An ad with every asset present: headline, body, call to action, price, store, rating,
        // advertiser, one image and an icon.
        LoadedNativeAd served = new LoadedNativeAd();
        served.headline = "Glow";
        served.body = "Corner lights";
        served.callToAction = "Get";
        served.price = "Free";
        served.store = "App Store";
        served.starRating = 4.0;
        served.advertiser = "Glow Apps";
        ColorDrawable image = new ColorDrawable(Color.RED);
        ColorDrawable icon = new ColorDrawable(Color.BLUE);
        served.images.add(new NativeAdImage(image));
        served.icon = new NativeAdImage(icon);

        UnifiedNativeAdView card = cornerAdCard(served);

        assertEquals("Glow", text(card, R.id.title));
        assertEquals("Corner lights", text(card, R.id.body));
        assertEquals("Get", text(card, R.id.download));
        // assertSame checks that the very drawable objects set on the ad reach the logo and image
        // views.
        assertSame(icon, ((ImageView) card.findViewById(R.id.logo)).getDrawable());
        assertEquals(View.VISIBLE, visibility(card, R.id.logo));
        assertEquals("Free", text(card, R.id.price));
        assertEquals(View.VISIBLE, visibility(card, R.id.price));
        assertEquals("App Store", text(card, R.id.readmore));
        assertEquals(View.VISIBLE, visibility(card, R.id.readmore));
        assertEquals(4.0f, ((RatingBar) card.findViewById(R.id.rating)).getRating(), 0.01f);
        assertEquals(View.VISIBLE, visibility(card, R.id.rating));
        assertEquals("Glow Apps", text(card, R.id.advertiser));
        assertEquals(View.VISIBLE, visibility(card, R.id.advertiser));
        assertSame(image, ((ImageView) card.findViewById(R.id.image)).getDrawable());
        // No video content is set, so the still image shows and the media view stays GONE.
        assertEquals(View.GONE, visibility(card, R.id.mediaView));
    }

    // Job 8: missing assets are hidden (GONE or INVISIBLE), failed reads leave texts empty, and
    // a video ad shows the media view instead of the image.
    @Test
    public void cornerAdCardHidesMissingAssets() {
        LoadedNativeAd served = new LoadedNativeAd();
        served.headline = "Glow";
        // Marks the ad as video while leaving icon, price, store, rating, advertiser and images
        // unset.
        served.videoController.videoContent = true;
        // Body and call to action reads throw RemoteException; the card must survive both and
        // leave those texts empty.
        served.delegate = new NativeAdContent.Delegate() {
            @Override
            public String getBody() throws RemoteException {
                throw new RemoteException("body");
            }

            @Override
            public String getCallToAction() throws RemoteException {
                throw new RemoteException("call to action");
            }
        };

        UnifiedNativeAdView card = cornerAdCard(served);

        assertEquals("Glow", text(card, R.id.title));
        assertEquals("", text(card, R.id.body));
        assertEquals("", text(card, R.id.download));
        // Missing icon, price and store are GONE, while missing rating and advertiser are
        // INVISIBLE and keep their space.
        assertEquals(View.GONE, visibility(card, R.id.logo));
        assertEquals(View.GONE, visibility(card, R.id.price));
        assertEquals(View.GONE, visibility(card, R.id.readmore));
        assertEquals(View.INVISIBLE, visibility(card, R.id.rating));
        assertEquals(View.INVISIBLE, visibility(card, R.id.advertiser));
        // Video content swaps the two views: media view shown, image GONE.
        assertEquals(View.VISIBLE, visibility(card, R.id.mediaView));
        assertEquals(View.GONE, visibility(card, R.id.image));
    }
}

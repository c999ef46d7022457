/*
 * Ad event listener for the corner screen that ignores the load failure code it receives.
 */
package app.lighting.listeners;

import adsdk.AdEventListener;

import com.privevex.lighting.CornerActivity;

public class CornerAdFailedListener extends AdEventListener {
    public CornerAdFailedListener(CornerActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int i) {

    }
}

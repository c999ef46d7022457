// Stands in for the ad SDK (Mobile Ads): an ad request. The stand-ins send nothing anywhere.
package ads;

import android.os.Bundle;

public class AdRequest {
    /** The request's parameters as the interstitial loads them; none are set here. */
    public final Bundle request = new Bundle();

    /** Builds the request for an interstitial. */
    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Builds the request for a native ad. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

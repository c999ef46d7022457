// Stands in for the ad SDK (Mobile Ads): video options of native ads; the defaults are all there is.
package ads;

public class VideoOptions {
    public final Builder builder;

    public VideoOptions(Builder builder, Object unused) {
        this.builder = builder;
    }

    public static class Builder {
    }
}

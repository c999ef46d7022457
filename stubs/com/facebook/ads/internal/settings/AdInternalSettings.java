// Stands in for the ad SDK (Audience Network): its settings; test devices are only kept.
package com.facebook.ads.internal.settings;

import java.util.ArrayList;
import java.util.List;

public class AdInternalSettings {
    public static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}

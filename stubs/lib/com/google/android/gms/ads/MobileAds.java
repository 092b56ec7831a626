/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served on Maven Central): only the members the app calls. */
package com.google.android.gms.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in keeps what the AdMob console holds for an ad unit: the custom event class that
 * mediation loads by name, and its server parameter.
 */
public class MobileAds {
    static final Map<String, String[]> customEvents = new ConcurrentHashMap<>();

    public static void setCustomEvent(String adUnitId, String className, String serverParameter) {
        customEvents.put(adUnitId, new String[]{className, serverParameter});
    }
}

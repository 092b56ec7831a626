/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served on Maven Central): only the members the app calls. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.MediationAdRequest;

/** Loads the adapter an ad unit names (a custom event or a mediation adapter) by its class name, as AdMob mediation does. */
public final class Mediation {
    public static final MediationAdRequest REQUEST = new MediationAdRequest() {
        @Override
        public boolean isTesting() {
            return false;
        }
    };

    /** A new adapter of the class the ad unit names, or null; out[0] gets the unit's server parameter. */
    public static Object load(String adUnitId, Object[] out) {
        String[] config = adUnitId == null ? null : MobileAds.customEvents.get(adUnitId);
        if (config == null) {
            return null;
        }
        try {
            out[0] = config[1];
            return Class.forName(config[0]).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}

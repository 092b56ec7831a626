/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served on Maven Central): only the members the app calls. */
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

/** Loads the ad unit's custom event by its class name, as AdMob mediation does. */
final class Mediation {
    static final MediationAdRequest REQUEST = new MediationAdRequest() {
        @Override
        public boolean isTesting() {
            return false;
        }
    };

    /** The custom event of the ad unit, or null; out[0] gets its server parameter and out[1] its extras. */
    static CustomEvent load(String adUnitId, AdRequest request, Object[] out) {
        String[] config = MobileAds.customEvents.get(adUnitId);
        if (config == null) {
            return null;
        }
        try {
            Class<?> c = Class.forName(config[0]);
            out[0] = config[1];
            Bundle extras = request.getCustomEventExtrasBundle(c);
            out[1] = extras;
            return (CustomEvent) c.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}

/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served on Maven Central): only the members the app calls. */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NO_FILL = 3;
    private final Map<String, Bundle> customEventExtras;
    private final Map<String, Bundle> networkExtras;

    private AdRequest(Builder b) {
        customEventExtras = new HashMap<>(b.customEventExtras);
        networkExtras = new HashMap<>(b.networkExtras);
    }

    public Bundle getCustomEventExtrasBundle(Class<?> adapterClass) {
        return customEventExtras.get(adapterClass.getName());
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass.getName());
    }

    public static final class Builder {
        private final Map<String, Bundle> customEventExtras = new HashMap<>();
        private final Map<String, Bundle> networkExtras = new HashMap<>();

        /**
         * Both add methods here accept any class, unlike Google Mobile Ads, whose builder takes
         * only custom event or mediation adapter classes.
         */
        public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle extras) {
            customEventExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

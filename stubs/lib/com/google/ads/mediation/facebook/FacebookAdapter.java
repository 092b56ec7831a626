/* Stand-in for AdMob's Facebook mediation adapter (com.google.ads.mediation:facebook, not on Maven Central): the class name and extras builder only. */
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class FacebookAdapter {
    public static class FacebookExtrasBundleBuilder {
        private boolean expandable;

        public FacebookExtrasBundleBuilder setNativeAdChoicesIconExpandable(boolean expandable) {
            this.expandable = expandable;
            return this;
        }

        public Bundle build() {
            Bundle b = new Bundle();
            b.putBoolean("expandable_icon", expandable);
            return b;
        }
    }
}

/* Stand-in for AdMob's Vungle mediation adapter (com.google.ads.mediation:vungle, not on Maven Central): its extras builder. */
package com.vungle.mediation;

import android.os.Bundle;

public class VungleExtrasBuilder {
    private final Bundle bundle = new Bundle();

    public VungleExtrasBuilder(String[] placements) {
        bundle.putStringArray("allPlacements", placements);
    }

    public VungleExtrasBuilder setSoundEnabled(boolean enabled) {
        bundle.putBoolean("soundEnabled", enabled);
        return this;
    }

    public VungleExtrasBuilder setUserId(String userId) {
        bundle.putString("userId", userId);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}

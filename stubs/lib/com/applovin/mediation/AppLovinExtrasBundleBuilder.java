/* Stand-in for AdMob's AppLovin mediation adapter (com.google.ads.mediation:applovin, not on Maven Central): its extras builder. */
package com.applovin.mediation;

import android.os.Bundle;

public class AppLovinExtrasBundleBuilder {
    private boolean muteAudio;

    public AppLovinExtrasBundleBuilder setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
        return this;
    }

    public Bundle build() {
        Bundle b = new Bundle();
        b.putBoolean("mute_audio", muteAudio);
        return b;
    }
}

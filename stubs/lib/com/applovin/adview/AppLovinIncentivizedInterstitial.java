/* Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, legacy API, not on Maven Central): only the members the app calls. */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Preloading takes one of the network's available ads (INVENTORY); with none left it reports no fill (204). */
public class AppLovinIncentivizedInterstitial {
    public static final AtomicInteger INVENTORY = new AtomicInteger();
    private static final AtomicInteger ids = new AtomicInteger();
    private AppLovinAd ad;
    private String userId;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void setUserIdentifier(String userId) {
        this.userId = userId;
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void preload(AppLovinAdLoadListener listener) {
        if (ad == null && INVENTORY.getAndUpdate(n -> n > 0 ? n - 1 : 0) > 0) {
            final long id = ids.incrementAndGet();
            ad = () -> id;
        }
        if (listener == null) return;
        if (ad != null) listener.adReceived(ad);
        else listener.failedToReceiveAd(204);
    }

    /** Plays the ready ad to its end and verifies its reward for the user. */
    public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback, AppLovinAdDisplayListener display) {
        AppLovinAd shown = ad;
        if (shown == null) return;
        ad = null;
        display.adDisplayed(shown);
        playback.videoPlaybackBegan(shown);
        playback.videoPlaybackEnded(shown, 100, true);
        Map<String, String> response = new HashMap<>();
        response.put("user_id", String.valueOf(userId));
        reward.userRewardVerified(shown, response);
        display.adHidden(shown);
    }
}

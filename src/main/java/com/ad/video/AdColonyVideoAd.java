package com.ad.video;

import android.app.Activity;

/**
 * AdColony as a network of its own: the app carries no AdColony SDK, only its AdMob mediation adapter, so a
 * direct load finds no ad and the waterfall goes on to the next network (AdColony fills come through AdMob).
 */
public final class AdColonyVideoAd extends VideoAdData {
    public AdColonyVideoAd(Activity activity, String placeId) {
        super(activity, placeId);
        setPlatform(VideoAd.TYPE_ADCOLONY);
    }

    @Override
    public String getTAG() {
        return "AdColonyVideoAd";
    }

    @Override
    public String getName() {
        return VideoAd.TYPE_ADCOLONY;
    }

    @Override
    public void loadVideoAd() {
        if (canLoad() && !isLoading()) {
            super.loadVideoAd();
            notifyLoadFailed("no AdColony SDK");
        }
    }
}

package com.ad.video;

import android.app.Activity;

/**
 * Vungle as a network of its own: the app carries no Vungle SDK, only its AdMob mediation adapter, so a
 * direct load finds no ad and the waterfall goes on to the next network (Vungle fills come through AdMob).
 */
public final class VungleVideoAd extends VideoAdData {
    public VungleVideoAd(Activity activity, String placeId) {
        super(activity, placeId);
        setPlatform(VideoAd.TYPE_VUNGLE);
    }

    @Override
    public String getTAG() {
        return "VungleVideoAd";
    }

    @Override
    public String getName() {
        return VideoAd.TYPE_VUNGLE;
    }

    @Override
    public void loadVideoAd() {
        if (canLoad() && !isLoading()) {
            super.loadVideoAd();
            notifyLoadFailed("no Vungle SDK");
        }
    }
}

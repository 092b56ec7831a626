package com.bralavo.api;

import java.util.List;

/** Events of the ad a video screen opens when its campaign is clicked. */
public interface AdEventListener {
    void onAdsLoaded(List<Ad> results);

    void onAdLoaded(Ad ad);

    void onAdOpened(Ad ad);

    void onAdClosed(Ad ad);

    void onAdError(AdError error);

    void onAdEnd();
}

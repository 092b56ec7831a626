/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served on Maven Central): only the members the app calls. */
package com.google.android.gms.ads.reward.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface MediationRewardedVideoAdAdapter {
    void onDestroy();

    void onPause();

    void onResume();

    void initialize(Context context, MediationAdRequest request, String userId, MediationRewardedVideoAdListener listener,
                    Bundle serverParameters, Bundle networkExtras);

    boolean isInitialized();

    void loadAd(MediationAdRequest request, Bundle serverParameters, Bundle networkExtras);

    void showVideo();
}

/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served on Maven Central): only the members the app calls. */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.Mediation;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

/**
 * The rewarded video of an ad unit: AdMob mediation loads the adapter class the unit names
 * (MobileAds.setCustomEvent) with its server parameter and the request's network extras for it.
 */
public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private MediationRewardedVideoAdAdapter adapter;
    private String adapterClassName;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether this ad belongs to the context's application. */
    public boolean isFor(Context context) {
        return this.context == (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Class name of the adapter that filled the ad. */
    public String getMediationAdapterClassName() {
        return adapterClassName;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = false;
        Object[] out = new Object[1];
        // An ad unit with no class set through MobileAds.setCustomEvent fails here at once with no
        // fill, and so does one whose class is not a rewarded video adapter; the Mobile Ads SDK
        // requests such a unit from its servers instead.
        Object made = Mediation.load(adUnitId, out);
        adapter = made instanceof MediationRewardedVideoAdAdapter ? (MediationRewardedVideoAdAdapter) made : null;
        if (adapter == null) {
            if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            return;
        }
        final MediationRewardedVideoAdAdapter current = adapter;
        final String className = current.getClass().getName();
        final Bundle server = new Bundle();
        server.putString("parameter", (String) out[0]);
        final Bundle extras = request.getNetworkExtrasBundle(current.getClass());
        current.initialize(context, Mediation.REQUEST, (String) out[0], new MediationRewardedVideoAdListener() {
            @Override
            public void onInitializationSucceeded(MediationRewardedVideoAdAdapter a) {
                current.loadAd(Mediation.REQUEST, server, extras);
            }

            @Override
            public void onInitializationFailed(MediationRewardedVideoAdAdapter a, int errorCode) {
                onAdFailedToLoad(a, errorCode);
            }

            @Override
            public void onAdLoaded(MediationRewardedVideoAdAdapter a) {
                if (adapter != current || loaded) return;
                loaded = true;
                adapterClassName = className;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(MediationRewardedVideoAdAdapter a, int errorCode) {
                if (adapter == current && listener != null) listener.onRewardedVideoAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened(MediationRewardedVideoAdAdapter a) {
                if (listener != null) listener.onRewardedVideoAdOpened();
            }

            @Override
            public void onVideoStarted(MediationRewardedVideoAdAdapter a) {
                if (listener != null) listener.onRewardedVideoStarted();
            }

            @Override
            public void onAdClosed(MediationRewardedVideoAdAdapter a) {
                if (listener != null) listener.onRewardedVideoAdClosed();
            }

            @Override
            public void onRewarded(MediationRewardedVideoAdAdapter a, RewardItem reward) {
                if (listener != null) listener.onRewarded(reward);
            }

            @Override
            public void onAdClicked(MediationRewardedVideoAdAdapter a) {
            }

            @Override
            public void onAdLeftApplication(MediationRewardedVideoAdAdapter a) {
                if (listener != null) listener.onRewardedVideoAdLeftApplication();
            }
        }, server, extras);
    }

    /** Shows a loaded ad once. */
    public void show() {
        if (loaded && adapter != null) {
            loaded = false;
            adapter.showVideo();
        }
    }

    public void pause(Context context) {
        if (adapter != null) adapter.onPause();
    }
}

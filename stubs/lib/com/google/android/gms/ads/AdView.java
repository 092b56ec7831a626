/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served on Maven Central): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class AdView extends FrameLayout {
    /**
     * The size defaults to a 320x50 banner in this stub, unlike the Mobile Ads SDK, whose loadAd
     * throws IllegalStateException when no ad size or ad unit ID was set.
     */
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdListener adListener;
    private CustomEventBanner banner;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Object[] out = new Object[1];
        banner = (CustomEventBanner) Mediation.load(adUnitId, out);
        if (banner == null) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
            return;
        }
        banner.requestBannerAd(getContext(), new Listener(), (String) out[0], adSize, Mediation.REQUEST, request.getCustomEventExtrasBundle(banner.getClass()));
    }

    private class Listener extends CustomEventForwarder implements CustomEventBannerListener {
        @Override
        AdListener adListener() {
            return adListener;
        }

        @Override
        public void onAdLoaded(View view) {
            removeAllViews();
            addView(view);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    }
}

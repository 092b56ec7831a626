package app.rewardvideo;

import com.bralavo.api.AdError;

/** Events of a RewardVideoAd. */
public interface RewardVideoListener {
    void onAdLoaded();

    void onVideoStart();

    void onVideoEnd();

    void onVideoPause();

    /** The video resumed after a pause. */
    void onVideoResume();

    void onAdClicked();

    /** The server-side reward check's result. */
    void onRewardVerified(boolean verified);

    /** The ad screen closed. */
    void onAdClosed(RewardResult result);

    /** Loading or playing failed. */
    void onAdError(AdError error);
}

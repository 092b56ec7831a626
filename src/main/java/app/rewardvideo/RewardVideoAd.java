package app.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;
import com.bralavo.video.ui.VideoADActivity;
import com.bralavo.video.ui.VideoADDialogActivity;

import java.util.List;

import ads.request.SdkContext;
import ads.video.VideoAdLoader;
import ads.video.VideoCacheManager;
import cache.VideoCampaignStore;
import database.DatabaseHelper;
import entity.Campaign;

/**
 * The own SDK's rewarded video for one unit: loads
 * a video campaign and its video file, and shows it in VideoADActivity (or VideoADDialogActivity when the
 * config asks for the dialog style), which reports to the listener.
 */
public class RewardVideoAd {
    /** The ad format the video campaigns are requested with. */
    public static final int VIDEO_FORMAT = 280;
    private final Context context;
    private final String unitId;
    private RewardConfig config = new RewardConfig();
    private String userId;
    private RewardVideoListener listener;
    private VideoAdLoader loader;
    private Campaign campaign;

    public RewardVideoAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setConfig(RewardConfig config) {
        if (config != null) this.config = config;
    }

    public RewardConfig getRewardConfig() {
        return config;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public RewardVideoListener getListener() {
        return listener;
    }

    public String getUnitId() {
        return unitId;
    }

    /** A campaign whose video is already downloaded is ready at once; else one is requested. */
    public void loadAd() {
        if (loader == null) {
            loader = new VideoAdLoader(context, unitId, 1);
            loader.setReqFlag(VIDEO_FORMAT);
            loader.setListener(new AdListener() {
                @Override
                public void onAdLoaded(List<Ad> ads) {
                    campaign = (Campaign) ads.get(0);
                    if (listener != null) listener.onAdLoaded();
                }

                @Override
                public void onLoadError(AdError error) {
                    if (listener != null) listener.onAdError(error);
                }
            });
        }
        final Campaign cached = loader.getCachedCampaign();
        if (cached != null) {
            SdkContext.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    campaign = cached;
                    if (listener != null) listener.onAdLoaded();
                }
            });
        } else {
            loader.loadAd();
        }
    }

    public boolean isReady() {
        return campaign != null && VideoCacheManager.getInstance(context).getVideoInfo(campaign.getPackageName()) != null;
    }

    /** Plays the loaded campaign once: it leaves the cache, so the next load asks the ad server for another. */
    public void show() {
        if (!isReady()) return;
        VideoCampaignStore.getInstance(DatabaseHelper.getInstance(context)).remove(campaign.getId(), unitId);
        VideoCacheManager.getInstance(context).setCurrent(campaign, this);
        campaign = null;
        Intent intent = new Intent(context, config.isDialog() ? VideoADDialogActivity.class : VideoADActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The app's video could not be played: its file is dropped so it is downloaded again. */
    public void reportFailure(String packageName) {
        VideoCacheManager.getInstance(context).removeVideo(packageName);
    }
}

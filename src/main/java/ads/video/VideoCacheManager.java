package ads.video;

import android.content.Context;

import com.bralavo.video.model.ParcelableAdInfo;

import java.io.File;

import ads.request.SdkContext;
import app.rewardvideo.RewardVideoAd;
import cache.VideoCampaignStore;
import cache.VideoFileStore;
import database.DatabaseHelper;
import entity.Campaign;
import util.HashUtils;

/**
 * The downloaded videos (kept in VideoFileStore by package name, the campaigns in VideoCampaignStore)
 * and the campaign being shown.
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;
    private final Context context;
    private Campaign campaign;
    private RewardVideoAd adInfo;

    private VideoCacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoCacheManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new VideoCacheManager(context);
        return instance;
    }

    /** Where a video URL is downloaded to. */
    public static String getVideoPath(String url) {
        File dir = new File(SdkContext.getInstance().getContext().getCacheDir(), "bralavo_videos");
        dir.mkdirs();
        return new File(dir, HashUtils.hash(url) + ".mp4").getPath();
    }

    public ParcelableAdInfo getVideoInfo(String packageName) {
        return VideoFileStore.getInstance(DatabaseHelper.getInstance(context)).query(packageName);
    }

    public void removeVideo(String packageName) {
        ParcelableAdInfo info = getVideoInfo(packageName);
        if (info != null && info.getUrl() != null) new File(info.getUrl()).delete();
        VideoFileStore.getInstance(DatabaseHelper.getInstance(context)).remove(packageName);
    }

    /** The campaign the player screen shows next, and its ad. */
    public synchronized void setCurrent(Campaign campaign, RewardVideoAd adInfo) {
        this.campaign = campaign;
        this.adInfo = adInfo;
    }

    public synchronized Campaign getCampaign() {
        return campaign;
    }

    public synchronized RewardVideoAd getAdInfo() {
        return adInfo;
    }

    /** Drops a campaign that could not be played, with its video. */
    public void removeCache(Campaign campaign, String placementId) {
        VideoCampaignStore.getInstance(DatabaseHelper.getInstance(context)).remove(campaign.getId(), placementId);
        removeVideo(campaign.getPackageName());
    }
}

package ads.video;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralavo.video.model.ParcelableAdInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ads.request.SdkContext;
import app.rewardvideo.RewardVideoAd;
import entity.Campaign;
import util.HashUtils;

/**
 * The downloaded videos (by package name), the video campaigns of each placement with its state, and
 * the campaign being shown (the stores cache.VideoFileStore/VideoCampaignStore and manager.VideoAdManager
 * are its other names).
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;
    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private Campaign campaign;
    private RewardVideoAd adInfo;

    private VideoCacheManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences("bralavo_video_cache", Context.MODE_PRIVATE);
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

    public synchronized ParcelableAdInfo getVideoInfo(String packageName) {
        String json = prefs.getString("file_" + packageName, null);
        return json == null ? null : gson.fromJson(json, ParcelableAdInfo.class);
    }

    public synchronized void saveVideoInfo(ParcelableAdInfo info) {
        prefs.edit().putString("file_" + info.getName(), gson.toJson(info)).apply();
    }

    public synchronized void removeVideo(String packageName) {
        ParcelableAdInfo info = getVideoInfo(packageName);
        if (info != null && info.getUrl() != null) new File(info.getUrl()).delete();
        prefs.edit().remove("file_" + packageName).apply();
    }

    public synchronized void updateState(String placementId, int state) {
        prefs.edit().putInt("state_" + placementId, state).apply();
    }

    public synchronized List<Campaign> getCampaigns(String placementId, int state) {
        if (prefs.getInt("state_" + placementId, 0) != state) return null;
        String json = prefs.getString("campaigns_" + placementId, null);
        List<Campaign> list = json == null ? null : gson.<List<Campaign>>fromJson(json, new TypeToken<List<Campaign>>() {}.getType());
        return list != null ? list : new ArrayList<Campaign>();
    }

    /** Stores the campaign for the placement (once a campaign id), stamped now. */
    public synchronized void insert(Campaign campaign, String placementId) {
        remove(campaign.getId(), placementId);
        List<Campaign> list = campaigns(placementId);
        campaign.setTimestamp(System.currentTimeMillis());
        list.add(campaign);
        prefs.edit().putString("campaigns_" + placementId, gson.toJson(list)).apply();
    }

    public synchronized void remove(String campaignId, String placementId) {
        List<Campaign> list = campaigns(placementId);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (String.valueOf(list.get(i).getId()).equals(campaignId)) list.remove(i);
        }
        prefs.edit().putString("campaigns_" + placementId, gson.toJson(list)).apply();
    }

    private List<Campaign> campaigns(String placementId) {
        String json = prefs.getString("campaigns_" + placementId, null);
        List<Campaign> list = json == null ? null : gson.<List<Campaign>>fromJson(json, new TypeToken<List<Campaign>>() {}.getType());
        return list != null ? list : new ArrayList<Campaign>();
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
    public synchronized void removeCache(Campaign campaign, String placementId) {
        remove(campaign.getId(), placementId);
        removeVideo(campaign.getPackageName());
    }
}

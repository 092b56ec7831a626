/*
 * Loads one video ad for a placement and delivers it to an AdListener. loadAd marks the
 * placement's stored campaigns and calls requestCampaigns. That method runs a TokenRequest job
 * first, and when the job finishes it builds an AdLoader request from the persisted paging offset,
 * the capping config and the IDs of campaigns already shown. CampaignLoadCallback filters the
 * returned campaigns, records impressions, moves or resets the offset, and passes the first usable
 * campaign to downloadVideo, which stores the file record and reports the ad. getCachedCampaign
 * separately returns a stored campaign whose video file is still on disk. The caller hears of
 * results only through notifyAdsLoaded and notifyLoadError, which do nothing while no listener is
 * set.
 */
package ads.video;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cache.VideoCampaignStore;
import cache.VideoFileStore;

import config.AppInfo;
import config.AppInfoManager;
import config.CappingManager;
import config.ConfigInfo;

import ads.request.AdConstants;
import ads.request.AdLoader;
import ads.request.SdkContext;

import executor.ExecutorHolder;

import image.ImageCallback;
import image.ImageLoader;

import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;
import com.bralavo.video.model.ParcelableAdInfo;

import entity.Campaign;
import model.CampaignResponse;
import model.ClickRecord;
import model.ImpressionRecord;

import stats.StatsReporter;

import database.ImpressionStore;
import database.DatabaseHelper;
import database.TaskStore;

import app.task.CampaignCache;
import app.task.Job;
import app.task.TaskExecutor;

import util.DeviceInfo;
import util.Log2;
import util.NetworkUtil;
import util.Prefs;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

/**
 * One instance serves one placement, and its fields carry state between the asynchronous steps of
 * a load. setReqFlag must be called before loadAd, because recordLoad and the request both read
 * reqFlag. The listener is read only at the moment a result is delivered.
 */
public class VideoAdLoader {

    private static String TAG = VideoAdLoader.class.getSimpleName();

    /**
     * Held weakly, so every contextRef.get() may return null once the Context is collected;
     * several methods check for this before touching storage.
     */
    private WeakReference<Context> contextRef;
    private String placementId;
    private AdListener adListener;
    /**
     * Passed to registerPlacement and sent as the request format, converted to a decimal string.
     */
    private int reqFlag;
    /**
     * App info, loaded lazily and then kept for the life of the instance; getCachedCampaigns reads
     * the cache TTL from it.
     */
    private AppInfo cacheConfig;
    private int pageSize;
    /**
     * Written onto each returned campaign as its ad type, and sent as the ad category only when it
     * is 1 or 2.
     */
    private int mode = 0;
    /**
     * Paging offset, persisted in Prefs under "offset_" plus the placement id, so a later loader
     * for the same placement continues where the last one stopped. It grows by the number of valid
     * campaigns after a successful load. It goes back to 0 after a failed or empty load, or once
     * it passes the page bound.
     */
    private int offset;

    private DatabaseHelper dataStore;
    private Handler mainHandler;
    private ConfigInfo adConfig;
    /**
     * Maps each request's UUID to the token that TokenRequest read, so the posted request step
     * picks up the token for its own request only.
     */
    private Map<UUID, String> tokenMap = new HashMap<>();

    /**
     * Receives the returned campaigns that are flagged for preload.
     */
    private CampaignCache campaignCache;

    public VideoAdLoader(Context context, String placementId, int pageSize) {
        this.contextRef = new WeakReference<>(context);
        this.placementId = placementId;
        // Non-positive sizes become 1, so the i < pageSize limits and the offset bound still allow
        // one campaign; for example, 0 or -3 both become 1.
        if (pageSize <= 0) {
            this.pageSize = 1;
        } else {
            this.pageSize = pageSize;
        }
        campaignCache = new CampaignCache(context, placementId);
        // Restores the persisted offset; it is 0 the first time this placement is used.
        offset = Prefs.getInt(contextRef.get(), AdConstants.defaultKey, "offset_" + this.placementId, 0);
        // Main-looper handler that hosts the download watchdog timer.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setReqFlag(int flag) {
        this.reqFlag = flag;
    }

    /**
     * Registers the placement, sets the stored campaign state to 1, then starts the asynchronous
     * request. Only exceptions thrown synchronously here become error 999. If the Context has
     * already been collected, the request is not started and no callback follows.
     */
    public void loadAd() {

        try {
            recordLoad();
            VideoCampaignStore.getInstance(DatabaseHelper.getInstance(this.contextRef.get()))
                    .updateState(placementId, 1);
            Context context = this.contextRef.get();
            if (context != null) {
                requestCampaigns(context);
            }
        } catch (Exception e) {
            AdError error = new AdError();
            error.setCode(999);
            error.setMessage("UNKNOW ERROR");
            notifyLoadError(error);
        }
    }

    /**
     * Walks the cached list from last to first and returns the first campaign that is not filtered
     * and whose stored video file still exists. Campaigns whose file is missing are removed from
     * the store for this placement as the walk proceeds, while filtered ones are skipped and kept.
     * Example: with [A, B, C] where C's file is gone and B's exists, C is removed, B is returned
     * and A is not checked. The result is null when the cache is empty or expired, or when no file
     * remains.
     */
    public Campaign getCachedCampaign() {
        List<Campaign> cacheCampaigns = getCachedCampaigns();
        if (cacheCampaigns != null && cacheCampaigns.size() > 0) {

            if (cacheCampaigns != null && cacheCampaigns.size() > 0) {

                // Iterating backwards keeps remove(i) from shifting the indices that are still to
                // be visited.
                for (int i = cacheCampaigns.size() - 1; i >= 0; i--) {
                    Campaign campaignEx = cacheCampaigns.get(i);
                    if (campaignEx.isFiltered()) {
                    } else {
                        ParcelableAdInfo ad = VideoFileStore.getInstance(DatabaseHelper.getInstance(contextRef.get()))
                                .query(campaignEx.getPackageName());

                        // usable only when the downloaded video file is still on disk
                        if (ad != null && !TextUtils.isEmpty(ad.getUrl()) && new File(ad.getUrl()).exists()) {
                            return campaignEx;
                        } else {
                            cacheCampaigns.remove(i);
                            VideoCampaignStore.getInstance(DatabaseHelper.getInstance(contextRef.get())).remove(campaignEx.getId(), placementId);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns false only when the network-state permission is held and no network is available,
     * and in that case it also reports error 2 itself, so callers just stop. Without the
     * permission, or if the check throws, it returns true.
     */
    private boolean checkNetwork(Context context) {
        try {
            if (NetworkUtil.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE, context)) {

                if (!NetworkUtil.isNetworkAvailable(context)) {
                    AdError error = new AdError();
                    error.setCode(2);
                    error.setMessage("NETWORK ERROR");
                    notifyLoadError(error);
                    return false;
                }
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Runs in two stages. The token job runs on a TaskExecutor, and only its FINISH status causes
     * the request stage to be posted to SdkContext; other statuses lead to no request and no
     * callback. The network is checked again in the second stage because time has passed since the
     * first check.
     */
    private void requestCampaigns(final Context context) {

        try {
            if (checkNetwork(context)) {
                // A fresh UUID per request keys tokenMap, so overlapping loads on one instance do
                // not take each other's token.
                final UUID requestId = DeviceInfo.createUuid();
                TokenRequest tokenRequest = new TokenRequest(requestId, context);
                TaskExecutor executor = new TaskExecutor(context);
                executor.executeWithListener(tokenRequest, new Job.StatusListener() {
                    @Override
                    public void onStatusChanged(Job.Status status) {
                        if (status == Job.Status.FINISH) {
                            SdkContext.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (checkNetwork(context)) {
                                            if (cacheConfig == null) {
                                                cacheConfig = AppInfoManager.getInstance(SdkContext.getInstance().getContext())
                                                        .getAppInfo(SdkContext.getInstance().getAppId());
                                            }
                                            // Fetched once per instance and reused by
                                            // downloadVideo for its timeout.
                                            if (adConfig == null)
                                                adConfig = CappingManager.getInstance(SdkContext.getInstance().getContext()).getConfig(placementId, 94);

                                            // network type 9 is wifi
                                            if (adConfig.isWifiOnly() && DeviceInfo.getNetworkType(contextRef.get()) != 9) {
                                                AdError error = new AdError();
                                                error.setCode(302);
                                                error.setMessage("ONLY WIFI TO LOAD");
                                                notifyLoadError(error);
                                            } else {
                                                AdLoader loader = new AdLoader(context, placementId, false);
                                                loader.setListener(new CampaignLoadCallback());
                                                loader.setOnlyIm(1);
                                                loader.setFormat(reqFlag + "");

                                                // The offset wraps to 0 once it passes pageCount
                                                // pages of pageSize. For example, with pageCount 5
                                                // and pageSize 2 the bound is 10: an offset of 12 is
                                                // reset and persisted, while 10 is still sent.
                                                if (offset > adConfig.getPageCount() * pageSize) {
                                                    offset = 0;
                                                    Prefs.putInt(contextRef.get(),
                                                            AdConstants.defaultKey,
                                                            "offset_" + placementId, offset);
                                                }
                                                loader.setOffset(offset);
                                                loader.setNNum(pageSize);
                                                // resolveCount turns a misconfigured count into -1,
                                                // which takes the error 3 branch below instead of
                                                // sending a request.
                                                int cacheNum = resolveCount(adConfig.getRequestNum());
                                                if (cacheNum <= 0) {
                                                    AdError error = new AdError();
                                                    error.setCode(3);
                                                    error.setMessage("SERVER ERROR");
                                                    notifyLoadError(error);
                                                } else {
                                                    loader.setRNum(cacheNum);

                                                    if (mode == 2 || mode == 1) {
                                                        loader.setAdCat(mode);
                                                    }

                                                    JSONArray removeArray = new JSONArray();

                                                    // IDs of campaigns already shown on this placement
                                                    // are sent as a JSON array for exclusion; the
                                                    // parameter is left out when there are none.
                                                    long[] ids = ImpressionStore.getInstance(DatabaseHelper.getInstance(context)).getShownIds(placementId);
                                                    if (ids != null) {
                                                        for (long id : ids) {
                                                            removeArray.put(id);
                                                        }
                                                    }
                                                    if (removeArray.length() > 0) {
                                                        loader.setRemoveAds(removeArray.toString());
                                                    }
                                                    // The token is attached only if TokenRequest stored
                                                    // an entry for this request id. The entry is then
                                                    // removed, so the map does not grow with each load.
                                                    if (tokenMap != null && tokenMap.containsKey(requestId)) {
                                                        loader.setVbId(tokenMap.get(requestId));
                                                        tokenMap.remove(requestId);
                                                    }
                                                    loader.setAdsId("1");
                                                    loader.load(true);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception in the posted stage, including from the
                                        // store or the loader, is reported as error 3.
                                        AdError error = new AdError();
                                        error.setCode(3);
                                        error.setMessage("SERVER ERROR");
                                        notifyLoadError(error);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }catch(Exception e){
            AdError error = new AdError();
            error.setCode(3);
            error.setMessage("SERVER ERROR");
            notifyLoadError(error);
        }
    }

    // -2 means "use the page size", any other non-positive value is invalid
    private int resolveCount(int cacheNum) {
        // Worked example with pageSize 3: -2 gives 3, 0 or -5 give -1, and 5 stays 5.
        if (cacheNum == -2) {
            cacheNum = pageSize;
        } else {
            if (cacheNum <= 0)
                cacheNum = -1;
        }
        return cacheNum;
    }

    /**
     * Downloads the campaign's video to a path that VideoCacheManager derives from the video URL,
     * guarded by a watchdog that cancels the task after the configured timeout. On success with
     * the file present, it records the file, stores the campaign with state 1, starts image
     * caching and delivers the campaign. On failure it removes the campaign from the store and
     * reports an error after 200 ms. It can be called directly, since it is public, as well as
     * from CampaignLoadCallback.
     */
    public void downloadVideo(final Campaign campaignEx) {
        final long startTime = System.currentTimeMillis();
        final VideoDownloadTask videoTask = new VideoDownloadTask
                (campaignEx.getVideoUrl(),
                        VideoCacheManager.getVideoPath(campaignEx.getVideoUrl()));
        // Runs on the main handler only if neither download callback removed it in time; it
        // reports the timeout and cancels the task.
        final Runnable downloadWatchdog = new Runnable() {
            @Override
            public void run() {
                Log2.debug(TAG, "download video file over time--------");
                StatsReporter.report(1004706, "type=2");
                videoTask.cancel();
            }
        };
        videoTask.setListener(new VideoDownloadTask.Listener() {
            @Override
            public void onSuccess(String fileUrl, String savePath, boolean isReDown) {
                // Removing the watchdog first stops a finished download from being cancelled
                // afterwards.
                mainHandler.removeCallbacks(downloadWatchdog);
                // Elapsed time in whole seconds, truncated; for example, 4500 ms gives 4.
                long time = (System.currentTimeMillis() - startTime) / 1000;
                if (isReDown) {
                    StatsReporter.report(1004706,
                            "type=4");
                } else {
                    StatsReporter.report(1004706,
                            "type=" + 1 + "&msg1=" + time + "&msg2=" + campaignEx.getVideoLength() + "&msg3="
                                    + campaignEx.getVideoSize());
                }
                File file = new File(savePath);
                // The saved path is checked again; if it is missing or is not a regular file,
                // error 3 is reported instead of an ad.
                if (file.exists() && file.isFile()) {
                    ParcelableAdInfo ad = new ParcelableAdInfo();
                    ad.setUrl(savePath);
                    ad.setName(campaignEx.getPackageName());
                    ad.setTimestamp(System.currentTimeMillis());
                    // Stored under the package name, the same key getCachedCampaign uses for its
                    // VideoFileStore query, so the two must stay in step.
                    VideoFileStore.getInstance(DatabaseHelper.getInstance(contextRef.get()))
                            .save(ad);
                    // State 1 matches the getCampaigns(placementId, 1) query in
                    // getCachedCampaigns, which makes this campaign visible to getCachedCampaign.
                    saveCampaignState(campaignEx, 1);
                    Log2.debug(TAG, "download video file success--------");
                    SdkContext.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // Both image loads have empty callbacks and only warm the image cache;
                            // the ad is delivered without waiting for them.
                            ImageLoader.getInstance(contextRef.get())
                                    .load(campaignEx.getImageUrl(), new ImageCallback() {//cache picture
                                        @Override
                                        public void onLoaded(Bitmap bitmap, String url) {

                                        }

                                        @Override
                                        public void onFailed(String entityName,
                                                      final String s) {
                                        }
                                    });
                            ImageLoader.getInstance(contextRef.get())
                                    .load(campaignEx.getIconUrl(), new ImageCallback() {//cache icon
                                        @Override
                                        public void onLoaded(Bitmap bitmap, String url) {

                                        }

                                        @Override
                                        public void onFailed(String entityName,
                                                      final String s) {
                                        }
                                    });
                            List<Ad> list = new ArrayList<>();
                            list.add(campaignEx);
                            // The listener always receives a one-element list holding this
                            // campaign.
                            notifyAdsLoaded(list);
                        }
                    });
                } else {
                    SdkContext.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            AdError error = new AdError();
                            error.setCode(3);
                            error.setMessage("SERVER ERROR");
                            notifyLoadError(error);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String fileUrl, final String reason) {
                StatsReporter.report(1004706,
                        "type=" + 3 + "");
                mainHandler.removeCallbacks(downloadWatchdog);
                Log2.debug(TAG, "download video file fail--------");
                // Removing the campaign keeps getCachedCampaign from offering an ad that has no
                // video.
                VideoCampaignStore.getInstance(DatabaseHelper.getInstance(contextRef.get()))
                        .remove(campaignEx.getId(), placementId);

                // After 200 ms an error is reported only if the network check passes; otherwise
                // checkNetwork has already reported error 2. The reason string must match exactly
                // for code 301 to be chosen over 3.
                SdkContext.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (checkNetwork(contextRef.get())) {
                            if ("VIDEO DONWLOAD TIME_OUT".equals(reason)) {
                                AdError error = new AdError();
                                error.setCode(301);
                                error.setMessage("VIDEO DONWLOAD TIME_OUT");
                                notifyLoadError(error);
                            } else {
                                AdError error = new AdError();
                                error.setCode(3);
                                error.setMessage("SERVER ERROR");
                                notifyLoadError(error);
                            }

                        }
                    }
                }, 200);
            }
        });
        // Loaded here as well, because downloadVideo can run before any request has set adConfig.
        if (adConfig == null)
            adConfig = CappingManager.getInstance(SdkContext.getInstance().getContext()).getConfig(placementId, 94);
        // falls back to one hour when no timeout is configured
        long downloadTimeOUt = adConfig.getDownloadTimeout() == 0 ? 3600000 : adConfig.getDownloadTimeout();
        // The watchdog is posted before the task starts, so even a very fast completion removes
        // it.
        mainHandler.postDelayed(downloadWatchdog, downloadTimeOUt);
        Log2.debug(TAG, "start to download video file--------");
        ExecutorHolder.getInstance().execute(videoTask);
    }

    /**
     * Job that requestCampaigns runs before the request. It cleans up TaskStore, reads the stored
     * token for this placement, and puts it into tokenMap under the request's id. Exceptions are
     * swallowed and leave no entry, so the request then goes out without a token.
     */
    class TokenRequest extends Job {

        private Context context;
        private UUID requestId;

        public TokenRequest(UUID id, Context context) {
            this.requestId = id;
            this.context = context;
        }

        @Override
        public void doWork() {
            try {
                if (context != null) {
                    // Shares the outer instance's dataStore, creating it on first use.
                    if (dataStore == null)
                        dataStore = DatabaseHelper.getInstance(context);
                    TaskStore store = TaskStore.getInstance(dataStore);
                    store.cleanup();
                    String token = store.getVbId(placementId);
                    if (tokenMap != null) {
                        tokenMap.put(requestId, token);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Handles the AdLoader result. It turns a response into at most one downloaded ad, or into one
     * error callback, and keeps the persisted offset in step.
     */
    private class CampaignLoadCallback implements AdLoader.LoadListener {

        @Override
        public void onSuccess(CampaignResponse response) {

            // A null response falls through with no callback and no change to the offset.
            try {
                Log2.debug(TAG, "load campaign onSuccess");

                if (response != null) {
                    List<Campaign> campaignExes = response.getCampaigns();
                    Context context = contextRef.get();

                    List<Ad> targetList = new ArrayList<>();
                    if (campaignExes != null && campaignExes.size() > 0) {
                        boolean isAppInstalled = false;
                        // The index i counts positions in the full response, so an installed app
                        // still uses up a slot. For example, with pageSize 2 and [installed, X,
                        // Y], only X becomes a candidate. Installed apps produce click records
                        // instead of being offered.
                        for (int i = 0; i < campaignExes.size(); i++) {
                            Campaign campaign = campaignExes.get(i);
                            campaign.setAdType(mode);
                            // campaigns rated below 3 get a rating of 4 or 5 depending on their id
                            if (campaign.getRating() < 3.0) {
                                // A non-numeric id makes parseLong throw, and the outer catch then
                                // reports error 3.
                                if (Long.parseLong(campaign.getId()) % 2 == 0) {
                                    campaign.setRating(4);
                                } else {
                                    campaign.setRating(5);
                                }
                            }
                            if (campaign.isPreload()) {
                                campaignCache.preload(campaign, false);
                            }
                            if (SdkContext.isAppInstalled(campaign.getPackageName())) {
                                // isAppInstalled is set only when a click record was actually
                                // added, so saveClickRecords runs at most once, after the loop.
                                if (SdkContext.getClickRecords() != null) {
                                    ClickRecord clickRecord = new ClickRecord(campaign.getId(), campaign.getPackageName(), System.currentTimeMillis());
                                    SdkContext.addClickRecord(clickRecord);
                                    isAppInstalled = true;
                                }
                            } else {
                                if (i < pageSize) {
                                    targetList.add(campaign);
                                }
                            }
                        }

                        if (isAppInstalled) {
                            SdkContext.getInstance().saveClickRecords();
                        }


                        List<Campaign> validCampaign = null;
                        if (targetList != null && targetList.size() > 0) {
                            validCampaign = new ArrayList<>();
                            // If the Context is gone, validCampaign stays empty; that resets the
                            // offset and reports error 4.
                            if (context != null) {
                                ImpressionStore store = ImpressionStore.getInstance(DatabaseHelper.getInstance(context));
                                // Cleanup runs before the contains checks, so the lookups see the
                                // store after cleanup.
                                store.cleanup();
                                for (int i = 0; i < targetList.size(); i++) {
                                    Campaign campaignEx = (Campaign) targetList.get(i);
                                    // Campaigns with status 99 are skipped. Each valid campaign
                                    // gets an impression record with zero counts only if none
                                    // exists for this placement, so a campaign offered again keeps
                                    // its existing counts.
                                    if (i < pageSize && campaignEx.getStatus() != 99) {
                                        validCampaign.add(campaignEx);
                                        if (!store.contains(campaignEx.getId(), placementId)) {
                                            ImpressionRecord record = new ImpressionRecord();
                                            record.setCampaignId(campaignEx.getId());
                                            record.setFrequency(campaignEx.getFrequency());
                                            record.setShowCount(0);
                                            record.setClickCount(0);
                                            record.setTimestamp(System.currentTimeMillis());
                                            store.insert(record, placementId);
                                        }
                                    }
                                }
                            }
                        }

                        // Example: an offset of 4 with 2 valid campaigns becomes 6 and is
                        // persisted; no valid campaigns sets it to 0.
                        if (validCampaign != null && validCampaign.size() > 0) {
                            offset = offset + validCampaign.size();
                            Prefs.putInt(contextRef.get(), AdConstants.defaultKey, "offset_" + placementId, offset);
                        } else {

                            offset = 0;
                            Prefs.putInt(contextRef.get(), AdConstants.defaultKey, "offset_" + placementId, offset);
                        }

                        // Only the first valid campaign is downloaded; the others are still
                        // recorded and counted in the offset. Error 4 is reported whenever none is
                        // valid, whatever the cause.
                        if (validCampaign != null && validCampaign.size() > 0) {
                            Campaign campaignEx = validCampaign.get(0);
                            downloadVideo(campaignEx);
                        } else {
                            AdError error = new AdError();
                            error.setMessage("APP INSTALLED");
                            error.setCode(4);
                            notifyLoadError(error);
                        }
                    } else {
                        // An empty campaign list resets the offset and reports no ad.
                        offset = 0;
                        Prefs.putInt(contextRef.get(), AdConstants.defaultKey, "offset_" + placementId, offset);
                        AdError error = new AdError();
                        error.setCode(3);
                        error.setMessage("NO FILL");
                        notifyLoadError(error);
                    }
                }
            } catch (Exception e) {
                AdError error = new AdError();
                error.setCode(3);
                error.setMessage("SERVER ERROR");
                notifyLoadError(error);
            }
        }

        @Override
        public void onFailure(String message) {
            Log2.debug(TAG, "load campaign onFailed");
            offset = 0;
            Prefs.putInt(contextRef.get(), AdConstants.defaultKey, "offset_" + placementId, offset);

            boolean isConnected = checkNetwork(contextRef.get());
            if (isConnected) {
                AdError error = new AdError();
                error.setCode(3);
                error.setMessage("SERVER ERROR");
                notifyLoadError(error);
            }
        }
    }

    /**
     * Updates the state for the whole placement, then inserts the campaign if one is given;
     * exceptions are swallowed, so callers carry on either way.
     */
    private void saveCampaignState(Campaign campaignEx, int state) {
        try {
            Context context = this.contextRef.get();
            if (context != null) {
                VideoCampaignStore store = VideoCampaignStore.getInstance(
                        DatabaseHelper.getInstance(context));
                store.updateState(placementId, state);
                if (campaignEx != null) {
                    store.insert(campaignEx, placementId);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the state-1 campaigns and judges freshness only by the first item's timestamp. The
     * difference from System.currentTimeMillis(), in milliseconds, is compared directly with
     * getCacheTtl(). When that limit is exceeded, it sets the placement's state to 1 and returns
     * null; any exception also yields null.
     */
    private List<Campaign> getCachedCampaigns() {
        try {
            Context context = this.contextRef.get();
            if (context != null) {
                VideoCampaignStore store = VideoCampaignStore.getInstance(
                        DatabaseHelper.getInstance(context));
                List<Campaign> cacheCampaigns = store.getCampaigns(placementId, 1);
                if (cacheCampaigns != null && cacheCampaigns.size() > 0) {
                    if(cacheConfig == null) {
                        cacheConfig = AppInfoManager.getInstance(SdkContext.getInstance().getContext())
                                .getAppInfo(SdkContext.getInstance().getAppId());
                    }
                    long expireSeconds = cacheConfig.getCacheTtl();
                    Campaign cacheItem = cacheCampaigns.get(0);

                    if (System.currentTimeMillis() - cacheItem.getTimestamp() > expireSeconds) {
                        store.updateState(placementId, 1);
                        return null;
                    } else {
                        return cacheCampaigns;
                    }
                }
            }
        } catch (Exception e) {
        }

        return null;
    }


    private void recordLoad() {
        // Registers the placement together with the current reqFlag.
        SdkContext.getInstance().registerPlacement(placementId, reqFlag);
    }

    /**
     * Runs on whichever thread posted the success; the list is dropped if no listener is set.
     */
    private void notifyAdsLoaded(List<Ad> adsList) {
        Log2.debug(TAG, "onLoadAdCallback");
        if (adListener != null) {
            adListener.onAdLoaded(adsList);
        }
    }


    /**
     * Runs on whichever thread hit the error; the error is dropped if no listener is set.
     */
    private void notifyLoadError(AdError error) {
        if (adListener != null) {
            Log2.debug(TAG, "onLoadErrorCallback");
            adListener.onLoadError(error);
        }
    }

}

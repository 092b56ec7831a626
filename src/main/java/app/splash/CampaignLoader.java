/*
 * Keeps a per-placement campaign cache in CampaignDao and refills it from the server in pages.
 * load() checks the cached rows, dropping those whose app is installed, and either reports fill or
 * starts requestCampaigns. That method runs ConfigLoadTask to pick up a session token, then builds
 * an AdLoader request on SdkContext's executor. CampaignListener filters and records the response,
 * and loadImages keeps the campaigns whose images load, saves them and advances the page offset
 * persisted in Prefs. Fill reaches the listener as the result of fetchCampaigns, which removes the
 * handed-over rows from the cache.
 */
package app.splash;

import android.content.Context;
import android.graphics.Bitmap;

import ads.request.AdConstants;
import ads.request.AdLoader;
import ads.request.SdkContext;

import app.task.CampaignCache;
import app.task.Job;
import app.task.TaskExecutor;

import image.ImageCallback;
import image.ImageLoader;

import database.CampaignDao;
import database.ImpressionStore;
import database.DatabaseHelper;
import database.TaskStore;

import config.AppInfo;
import config.AppInfoManager;
import config.CappingManager;
import config.ConfigInfo;

import entity.Campaign;
import model.CampaignResponse;
import model.ClickRecord;
import model.ImpressionRecord;

import util.DeviceInfo;
import util.Log2;
import util.NetworkUtil;
import util.Prefs;

import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

public class CampaignLoader {
    private static String TAG = CampaignLoader.class.getSimpleName();
    /**
     * Set lazily by ConfigLoadTask on its first run and reused by later jobs.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Held weakly, so each use reads it again, and several paths skip their work once it has been
     * cleared.
     */
    private WeakReference<Context> contextRef;
    private String placementId;
    private int pageSize;
    private int adFormat;
    private AdListener adListener;
    /**
     * App-level settings whose cache TTL decides when cached rows expire; loaded on first need and
     * then kept for the loader's lifetime.
     */
    private AppInfo timeLimitConfig;
    /**
     * Placement capping settings that supply the page count and the request number; fetched once
     * from CappingManager and reused by every later request.
     */
    private ConfigInfo adConfig;
    /**
     * Start position sent with the next request, persisted under "offset_" plus the placement id
     * so new loaders of the same placement continue from it. It grows by the number of campaigns
     * kept, and returns to 0 after failures or empty results, or once it passes pageCount times
     * pageSize.
     */
    private int offset;
    /**
     * Request id to session token: ConfigLoadTask writes an entry from the task executor, and the
     * request runnable reads and removes it on SdkContext's executor, so both sides go through the
     * synchronized wrapper.
     */
    private Map<UUID, String> sessionTokens;
    private int adType;
    /**
     * Used here only to preload response items that are flagged for preloading.
     */
    private CampaignCache campaignCache;
    /**
     * Passed to the server as the request scenario; null when setExtraData was never called.
     */
    private String scenario;

    /** Loads up to pageSize campaigns of the placement; the page offset is restored from Prefs. */
    public CampaignLoader(Context context, String placementId, int pageSize) {
        this.contextRef = new WeakReference<>(context);
        this.placementId = placementId;
        this.pageSize = pageSize;
        this.sessionTokens = java.util.Collections.synchronizedMap(new java.util.HashMap<UUID, String>());
        this.campaignCache = new CampaignCache(context, placementId);
        // Restores the persisted page offset, or 0 for a placement that has none yet.
        this.offset = Prefs.getInt(context, AdConstants.defaultKey, "offset_" + placementId, 0);
    }

    /** The ad format sent to the server (279 interstitial). */
    public void setAdFormat(int format) {
        this.adFormat = format;
    }

    public void setAdCallback(AdListener listener) {
        this.adListener = listener;
    }

    /** The ad category: 1 or 2 is sent to the server. */
    public void setLoadMode(int mode) {
        this.adType = mode;
    }

    public void setExtraData(String scenario) {
        this.scenario = scenario;
    }

    /**
     * Reports fill if any cached campaign's package is not installed, and deletes the installed
     * ones from the cache. When none is usable, the server is asked with silent=true, so network
     * and exception failures from that request never reach the listener. All exceptions are
     * swallowed.
     */
    public void load() {
        try {
            // Registers the placement with the current adFormat on every call, so setAdFormat must
            // run before load for that format to be registered.
            registerPlacement();
            Context ctx = this.contextRef.get();
            List<Campaign> campaigns = this.loadCachedCampaigns();
            List<Ad> validCampaigns = new ArrayList<>();
            // An empty or expired cache goes straight to a silent server request; with no Context
            // nothing is requested and no callback follows.
            if (campaigns == null || campaigns.size() <= 0) {
                if (ctx != null) {
                    this.requestCampaigns(ctx, true);
                }
                return;
            }
            int i = 0;
            while (true) {
                if (i >= campaigns.size()) {
                    // validCampaigns is not passed on: notifyFill reads the cache again through
                    // fetchCampaigns, which at this point holds only the uninstalled rows.
                    if (validCampaigns != null && validCampaigns.size() > 0) {
                        this.notifyFill();
                        return;
                    }
                    // Every row checked belonged to an installed app, so all type 1 rows of this
                    // placement are cleared before the server is asked.
                    CampaignDao.getInstance(DatabaseHelper.getInstance(ctx)).deleteByPlacement(this.placementId, 1);
                    this.requestCampaigns(ctx, true);
                    return;
                }

                Ad c = campaigns.get(i);
                // Without a Context no campaign counts as usable, so the loop ends in the refill
                // branch.
                if (ctx != null) {
                    if (!SdkContext.isAppInstalled(c.getPackageName())) {
                        validCampaigns.add(c);
                    } else {
                        CampaignDao.getInstance(DatabaseHelper.getInstance(ctx)).deleteCampaign(c.getId(), this.placementId);
                    }
                }

                ++i;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Hands over up to pageSize cached campaigns whose app is not installed, or null when there
     * are none or on any exception. Every checked row is deleted from the DAO whether it is
     * returned or not, so a campaign is handed out only once; when none is usable, the placement's
     * type 1 rows are cleared too. For example, with cached rows A (installed) and B (not
     * installed), B is returned and both rows are removed. The static click cache is reset first,
     * so notice URLs are requested again when the campaigns are bound.
     */
    public List<Ad> fetchCampaigns() {
        try {
            registerPlacement();
            Context context = this.contextRef.get();
            if (context != null) {
                ViewBinder.clearClickCache();
                List<Campaign> cachedCampaigns = this.loadCachedCampaigns();
                List<Ad> localCampaigns = new ArrayList<>();
                if (cachedCampaigns != null && cachedCampaigns.size() > 0) {
                    int i = 0;

                    for(int length = cachedCampaigns.size(); i < length; ++i) {
                        Ad campaign = cachedCampaigns.get(i);
                        if (i < this.pageSize) {
                            if (!SdkContext.isAppInstalled(campaign.getPackageName())) {
                                localCampaigns.add(campaign);
                            }

                            CampaignDao.getInstance(DatabaseHelper.getInstance(context)).deleteCampaign(campaign.getId(), this.placementId);
                        }
                    }

                    if (localCampaigns != null && localCampaigns.size() > 0) {
                        return localCampaigns;
                    }

                    CampaignDao.getInstance(DatabaseHelper.getInstance(context)).deleteByPlacement(this.placementId, 1);
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns false only when ACCESS_NETWORK_STATE is granted and no connection is reported;
     * without the permission a connection is assumed. An exception also gives true. silent=true
     * suppresses the code 2 callback.
     */
    private boolean checkNetwork(Context context, boolean silent) {
        boolean checkResult = true;
        try {
            if (NetworkUtil.hasPermission("android.permission.ACCESS_NETWORK_STATE", context) && !NetworkUtil.isNetworkAvailable(context)) {
                if (!silent) {
                    AdError adError = new AdError();
                    adError.setCode(2);
                    adError.setMessage("NETWORK ERROR");
                    this.notifyError(adError);
                }
                checkResult = false;
            }
        } catch (Exception e) {
        }
        return checkResult;

    }

    /**
     * Fetches a page in two stages. ConfigLoadTask runs on a TaskExecutor to load the placement's
     * session token, and only after that job reports FINISH is the request built and sent on
     * SdkContext's executor. The network is checked before each stage. silent is carried into
     * CampaignListener, so it also governs the error callbacks for the response.
     */
    private void requestCampaigns(final Context context, final boolean silent) {
        try {
            if (checkNetwork(context, silent)) {
                // A fresh id per request keys the token map, so each request takes only the token
                // stored for it.
                final UUID requestId = DeviceInfo.createUuid();
                ConfigLoadTask configLoadTask = new ConfigLoadTask(requestId, context);
                new TaskExecutor(context).executeWithListener(configLoadTask, new Job.StatusListener() {
                    @Override
                    public void onStatusChanged(Job.Status status) {
                        // Any other status is ignored, which leaves the request unsent and the
                        // listener without a callback.
                        if (status == Job.Status.FINISH) {
                            SdkContext.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (CampaignLoader.this.checkNetwork(context, silent)) {
                                            if (timeLimitConfig == null) {
                                                timeLimitConfig = AppInfoManager.getInstance(SdkContext.getInstance().getContext()).getAppInfo(SdkContext.getInstance().getAppId());
                                            }
                                            // A null adConfig makes the page count check below
                                            // throw, which ends in the catch block and reports
                                            // SERVER ERROR unless silent.
                                            if (adConfig == null) {
                                                adConfig = CappingManager.getInstance(SdkContext.getInstance().getContext()).getConfig(placementId, 42);
                                            }
                                            AdLoader adLoader = new AdLoader(context, placementId, false);
                                            CampaignListener listener = new CampaignListener();
                                            listener.setSilent(silent);
                                            adLoader.setListener(listener);
                                            adLoader.setOnlyIm(1);
                                            adLoader.setFormat("" + adFormat);
                                            adLoader.setScenario(scenario);
                                            // Wraps the offset back to the first page once it
                                            // passes pageCount times pageSize; with 5 pages and
                                            // pageSize 1, offset 6 is reset to 0 while offset 5 is
                                            // still sent.
                                            if (offset > adConfig.getPageCount() * pageSize) {
                                                offset = 0;
                                                Prefs.putInt(CampaignLoader.this.contextRef.get(), AdConstants.defaultKey, "offset_" + placementId, offset);
                                            }
                                            adLoader.setOffset(offset);
                                            adLoader.setNNum(pageSize);
                                            // When the resolved limit is not positive, nothing is
                                            // sent and no callback follows, whatever the silent
                                            // flag.
                                            int limit = CampaignLoader.this.resolveLimit(adConfig.getRequestNum());
                                            if (limit > 0) {
                                                adLoader.setRNum(limit);
                                                // Only ad types 1 and 2 are sent as ad category.
                                                if (adType == 2 || adType == 1) {
                                                    adLoader.setAdCat(adType);
                                                }
                                                // Campaign ids that ImpressionStore reports as shown
                                                // for this placement go out as a JSON array through
                                                // setRemoveAds; the parameter is left out when there
                                                // are none.
                                                JSONArray jsonArray = new JSONArray();
                                                ImpressionStore impressionStore = ImpressionStore.getInstance(DatabaseHelper.getInstance(context));
                                                long[] ids = impressionStore.getShownIds(placementId);
                                                if (ids != null) {
                                                    for (long id : ids) {
                                                        jsonArray.put(id);
                                                    }
                                                }
                                                if (jsonArray.length() > 0) {
                                                    adLoader.setRemoveAds(jsonArray.toString());
                                                }
                                                // The token is used once and then removed, so the
                                                // map holds it only until this request is built.
                                                if (sessionTokens != null && sessionTokens.containsKey(requestId)) {
                                                    adLoader.setVbId(sessionTokens.get(requestId));
                                                    sessionTokens.remove(requestId);
                                                }
                                                adLoader.setAdsId("1");
                                                adLoader.load(silent);
                                            }
                                        }
                                    } catch (Exception e) {
                                        if (!silent) {
                                            AdError adError = new AdError();
                                            adError.setCode(3);
                                            adError.setMessage("SERVER ERROR");
                                            CampaignLoader.this.notifyError(adError);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        } catch (Exception exception) {
            if (!silent) {
                AdError err = new AdError();
                err.setCode(3);
                err.setMessage("SERVER ERROR");
                this.notifyError(err);
            }
        }

    }

    /**
     * Maps the configured request number: -2 means pageSize, any other value of 0 or below becomes
     * -1, and positive values pass unchanged. With pageSize 1, -2 gives 1, 0 gives -1 and 7 stays
     * 7.
     */
    private int resolveLimit(int limit) {
        if (limit == -2) {
            limit = pageSize;
        } else if (limit <= 0) {
            limit = -1;
        }

        return limit;
    }

    /**
     * Handles the server response for one request. silent mirrors the request's silent flag and
     * suppresses the failure and exception callbacks. An empty response still reports SERVER
     * ERROR.
     */
    private class CampaignListener implements AdLoader.LoadListener {
        private boolean silent;

        private CampaignListener() {
            silent = false;
        }

        public void setSilent(boolean silent) {
            this.silent = silent;
        }

        /**
         * Turns a response into the list handed to loadImages. Items whose app is installed become
         * click records, and the others fill up to pageSize slots. From those, items with status
         * 99 are dropped, and each remaining campaign gets an impression record with zero counts
         * if it has none. A null response produces no callback at all.
         */
        @Override
        public void onSuccess(CampaignResponse campaignAd) {
            try {
                Log2.debug(CampaignLoader.TAG, "load campaign onSuccess");
                if (campaignAd != null) {
                    List<Campaign> items = campaignAd.getCampaigns();
                    Context context = contextRef.get();
                    List<Ad> adCampaign = new ArrayList<>();
                    if (items != null && items.size() > 0) {
                        boolean hasInstalled = false;
                        for (int i = 0; i < items.size(); ++i) {
                            Campaign ad = items.get(i);
                            // Every item is tagged with the loader's current ad type before any
                            // filtering.
                            ad.setAdType(adType);
                            // Low ratings are raised to 4 or 5 depending on the parity of the id
                            if (ad.getRating() < 3.0D) {
                                if (Long.parseLong(ad.getId()) % 2L == 0L) {
                                    ad.setRating(4.0D);
                                } else {
                                    ad.setRating(5.0D);
                                }
                            }

                            // Preloading starts here, before the install check, so it also covers
                            // items that are dropped below as installed.
                            if (ad.isPreload()) {
                                campaignCache.preload(ad, false);
                            }

                            // Only kept items use up the pageSize slots, so an installed item at
                            // index 0 takes none. Install records are only added when the record
                            // list exists, and they are saved once after the loop.
                            if (!SdkContext.isAppInstalled(ad.getPackageName())) {
                                if (adCampaign.size() < pageSize) {
                                    adCampaign.add(ad);
                                }
                            } else if (SdkContext.getClickRecords() != null) {
                                hasInstalled = true;
                                ClickRecord clickRecord = new ClickRecord(ad.getId(), ad.getPackageName(), System.currentTimeMillis());
                                SdkContext.addClickRecord(clickRecord);
                            }
                        }

                        if (hasInstalled) {
                            SdkContext.getInstance().saveClickRecords();
                        }

                        List<Ad> filteredCampaigns = new ArrayList<>();
                        // Kept campaigns are saved under the cache type of the last one kept; with
                        // none kept it stays 1, so loadImages clears the type 1 rows.
                        int cacheType = 1;
                        if (adCampaign != null && adCampaign.size() > 0){
                            filteredCampaigns = new ArrayList<>();
                            // Without a Context the filtered list stays empty, so loadImages
                            // reports code 4 just as when every app is installed.
                            if (context != null) {
                                ImpressionStore impressionStore = ImpressionStore.getInstance(DatabaseHelper.getInstance(context));
                                impressionStore.cleanup();

                                for(int j = 0; j < adCampaign.size(); ++j) {
                                    Campaign nAd = (Campaign) adCampaign.get(j);
                                    if (j < CampaignLoader.this.pageSize && nAd.getStatus() != 99) {
                                        cacheType = nAd.getCacheType();
                                        filteredCampaigns.add(nAd);
                                        // An existing record is left untouched, so counts already
                                        // gathered for this campaign and placement survive a new
                                        // response.
                                        if (!impressionStore.contains(nAd.getId(), CampaignLoader.this.placementId)) {
                                            ImpressionRecord record = new ImpressionRecord();
                                            record.setCampaignId(nAd.getId());
                                            record.setFrequency(nAd.getFrequency());
                                            record.setShowCount(0);
                                            record.setClickCount(0);
                                            record.setTimestamp(System.currentTimeMillis());
                                            impressionStore.insert(record, CampaignLoader.this.placementId);
                                        }
                                    }
                                }
                            }
                        }

                        // Even an empty list goes to loadImages, which then saves nothing, resets
                        // the offset and reports APP INSTALLED regardless of silent.
                        CampaignLoader.this.loadImages(filteredCampaigns, 0, new ArrayList<>(), cacheType);
                    } else {
                        // An empty item list restarts paging from the first page.
                        CampaignLoader.this.offset = 0;
                        Prefs.putInt(CampaignLoader.this.contextRef.get(), AdConstants.defaultKey, "offset_" + CampaignLoader.this.placementId, CampaignLoader.this.offset);
                        AdError adError = new AdError();
                        adError.setCode(3);
                        adError.setMessage("SERVER ERROR");
                        CampaignLoader.this.notifyError(adError);
                    }
                }
            } catch (Exception e) {
                if (!silent) {
                    AdError adErr = new AdError();
                    adErr.setCode(3);
                    adErr.setMessage("SERVER ERROR");
                    CampaignLoader.this.notifyError(adErr);
                }
            }

        }

        @Override
        public void onFailure(String message) {
            Log2.debug(CampaignLoader.TAG, "load campaign onFailed");
            CampaignLoader.this.offset = 0;
            Prefs.putInt(CampaignLoader.this.contextRef.get(), AdConstants.defaultKey, "offset_" + CampaignLoader.this.placementId, CampaignLoader.this.offset);
            if (!silent) {
                AdError adErr = new AdError();
                adErr.setCode(3);
                adErr.setMessage("SERVER ERROR");
                CampaignLoader.this.notifyError(adErr);
            }

        }
    }

    /**
     * Recursive chain, one campaign per step. A campaign is kept only when both its icon and its
     * main image load; a failure of either skips it. At the end the kept campaigns are stored and
     * the offset advances by their count (offset 6 with 3 kept becomes 9). If none is kept, the
     * offset resets to 0 and code 4 is reported. cacheType is the type they are stored under.
     */
    private void loadImages(final List<Ad> campaigns, final int index, final List<Ad> adCampaign, final int cacheType) {
        if (index >= campaigns.size()) {
            // Saving comes before notifyFill because the fill path reads the campaigns back from
            // the DAO through fetchCampaigns.
            this.saveCampaigns(adCampaign, cacheType);
            if (adCampaign != null && adCampaign.size() > 0) {
                this.offset += adCampaign.size();
                Prefs.putInt(this.contextRef.get(), AdConstants.defaultKey, "offset_" + this.placementId, this.offset);
            } else {
                this.offset = 0;
                Prefs.putInt(this.contextRef.get(), AdConstants.defaultKey, "offset_" + this.placementId, this.offset);
            }

            if (adCampaign != null && adCampaign.size() > 0) {
                this.notifyFill();
            } else {
                AdError adError = new AdError();
                adError.setMessage("APP INSTALLED");
                adError.setCode(4);
                this.notifyError(adError);
            }
        } else {
            final Ad campaign = campaigns.get(index);
            // The main image is requested only after the icon has loaded, and the chain advances
            // only from these callbacks, so the campaigns load strictly one after another into the
            // shared adCampaign list.
            ImageLoader.getInstance(this.contextRef.get()).load((campaign).getIconUrl(), new ImageCallback() {
                @Override
                public void onLoaded(Bitmap bitmap, String url) {
                    ImageLoader.getInstance(CampaignLoader.this.contextRef.get()).load((campaign).getImageUrl(), new ImageCallback() {
                        @Override
                        public void onLoaded(Bitmap bitmap, String url) {
                            adCampaign.add(campaign);
                            int next = index + 1;
                            CampaignLoader.this.loadImages(campaigns, next, adCampaign, cacheType);
                        }

                        @Override
                        public void onFailed(String url, String message) {
                            int next = index + 1;
                            CampaignLoader.this.loadImages(campaigns, next, adCampaign, cacheType);
                        }
                    });
                }

                @Override
                public void onFailed(String url, String message) {
                    int next = index + 1;
                    CampaignLoader.this.loadImages(campaigns, next, adCampaign, cacheType);
                }
            });
        }
    }

    /**
     * Replaces the placement's stored rows of the given cache type with the campaigns passed in; a
     * null or empty list just clears them. A cleared Context makes it do nothing, and exceptions
     * are swallowed.
     */
    private void saveCampaigns(List<Ad> campaigns, int cacheType) {
        try {
            Context context = this.contextRef.get();
            if (context != null) {
                CampaignDao dao = CampaignDao.getInstance(DatabaseHelper.getInstance(context));
                dao.deleteByPlacement(this.placementId, cacheType);
                if (campaigns != null && campaigns.size() > 0) {
                    Iterator<Ad> ads = campaigns.iterator();

                    while(ads.hasNext()) {
                        Ad campaign = ads.next();
                        dao.insert((Campaign)campaign, this.placementId);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Reads up to pageSize type 1 rows for the placement and returns them only while they are
     * fresh. If the first row's timestamp is older than the app's cache TTL in milliseconds, every
     * type 1 row is deleted and null is returned; with a TTL of 60000, a first row saved 90000 ms
     * ago expires the whole set. Null also comes back when nothing is stored, the Context is gone
     * or an exception occurs.
     */
    private List<Campaign> loadCachedCampaigns() {
        try {
            Context context = this.contextRef.get();
            if (context != null){
                CampaignDao dao = CampaignDao.getInstance(DatabaseHelper.getInstance(context));
                List<Campaign> results = dao.query(this.placementId, this.pageSize, 1);
                if (results != null && results.size() > 0) {
                    if (timeLimitConfig == null) {
                        timeLimitConfig = AppInfoManager.getInstance(SdkContext.getInstance().getContext()).getAppInfo(SdkContext.getInstance().getAppId());
                    }

                    long cacheTime = this.timeLimitConfig.getCacheTtl();
                    Campaign newest = results.get(0);
                    if (System.currentTimeMillis() - newest.getTimestamp() > cacheTime) {
                        dao.deleteByPlacement(this.placementId, 1);
                        results = null;
                    }
                    return results;
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    private void registerPlacement() {
        SdkContext.getInstance().registerPlacement(this.placementId, this.adFormat);
    }

    /**
     * The listener receives fetchCampaigns' result, which can be null if no cached campaign is
     * usable at that moment.
     */
    private void notifyFill() {
        Log2.debug(TAG, "onFillCallback");
        if (this.adListener != null) {
            this.adListener.onAdLoaded(fetchCampaigns());
        }

    }

    /**
     * With no listener set, errors are dropped.
     */
    private void notifyError(AdError err) {
        if (this.adListener != null) {
            Log2.debug(TAG, "onLoadErrorCallback");
            this.adListener.onLoadError(err);
        }

    }

    /**
     * Background job run before each server request: it cleans the TaskStore and stores the
     * placement's session token under the request id, where the request runnable picks it up after
     * FINISH. Failures are swallowed, so the request still goes out, only without a token.
     */
    class ConfigLoadTask extends Job {
        private UUID requestId;
        private Context context;

        public ConfigLoadTask(UUID uuid, Context c) {
            this.requestId = uuid;
            this.context = c;
        }

        @Override
        public void doWork() {
            try {
                if (this.context != null) {
                    // The helper is kept on the loader, so later jobs reuse it.
                    if (databaseHelper == null) {
                        databaseHelper = DatabaseHelper.getInstance(this.context);
                    }

                    TaskStore taskStore = TaskStore.getInstance(databaseHelper);
                    taskStore.cleanup();
                    String session = taskStore.getVbId(placementId);
                    if (sessionTokens != null) {
                        sessionTokens.put(this.requestId, session);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancel() {
        }
    }
}

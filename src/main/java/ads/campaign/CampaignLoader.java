/*
 * Loads ad campaigns for one placement, identified by unitId and adType, and hands them to an
 * AdListener. loadAds first serves unexpired rows from the local campaign table, skipping apps
 * already on the device, and calls requestAds only when nothing usable is cached. A request runs
 * in two stages: RequestTask fetches a stored vbId into requestData, then a runnable posted to
 * SdkContext builds an AdLoader whose answer arrives in CampaignCallback. Silent requests report
 * no errors and store their result with cacheAds for a later loadAds, while normal requests report
 * success or a coded AdError to the listener.
 */
package ads.campaign;

import android.Manifest;
import android.content.Context;

import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;

import config.AppInfo;
import config.AppInfoManager;
import config.CappingManager;
import config.ConfigInfo;

import database.CampaignDao;
import database.DatabaseHelper;
import database.ImpressionStore;
import database.TaskStore;

import entity.Campaign;
import model.CampaignResponse;
import model.ClickRecord;

import executor.ExecutorHolder;

import ads.request.AdLoader;
import ads.request.SdkContext;

import app.task.CampaignCache;
import app.task.Job;
import app.task.TaskExecutor;

import util.DeviceInfo;
import util.Log2;
import util.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;

public class CampaignLoader {
    public static final String TAG = CampaignLoader.class.getSimpleName();
    private DatabaseHelper database;
    private String unitId;
    private int adType = 0;
    /**
     * Passes the vbId from RequestTask to the posted load runnable, keyed by the request's UUID;
     * the runnable removes the entry once it has read it.
     */
    private Map<UUID, String> requestData = new HashMap<>();
    /**
     * Held weakly so the loader does not keep the Context alive; every use checks get() and
     * quietly does nothing once it has been cleared.
     */
    private WeakReference<Context> contextRef;
    private AdListener listener;
    /**
     * Extra campaign ids added to the remove list of every request; null adds nothing.
     */
    private List<String> extraIds = null;
    private AppInfo settings;
    /**
     * Offset sent with the next request; a silent request for ad type 1 or 2 overwrites it with a
     * random value.
     */
    private int requestCount = 0;
    private ConfigInfo adConfig;
    /**
     * maxAds and interval are copied from adConfig once in the constructor, so the request limits
     * stay fixed for the loader's life.
     */
    private int maxAds;
    private  int interval;

    private CampaignCache campaignCache;

    /**
     * adConfig is still null here, so the config for unitId is always fetched; a null config would
     * make the next lines throw.
     */
    public CampaignLoader(Context context, String unitId, int adType) {
        contextRef = new WeakReference<Context>(context);
        this.unitId = unitId;
        this.adType = adType;
        campaignCache = new CampaignCache(context, unitId);
        if (adConfig == null) {
            adConfig = CappingManager.getInstance(context).getConfig(unitId, 3);
        }
        maxAds = adConfig.getMaxAds();
        interval = adConfig.getInterval();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setExtraIds(List<String> ids) {
        this.extraIds = ids;
    }

    /**
     * The value goes to setOffset on the next request; for example 10 sends offset 10 unless a
     * silent type 1 or 2 request replaces it.
     */
    public void setRequestCount(int offset) {
        requestCount = offset;
    }

    /**
     * Serves cached campaigns when it can: with maxAds 3 and a cache of [A installed, B, C], B and
     * C are reported and all three rows are marked used. If every cached app is installed, the
     * placement's rows are deleted and a normal request is made; an empty or expired cache also
     * leads to a request. Exceptions are swallowed, so the listener may then hear nothing.
     */
    public void loadAds() {
        try {
            clearCache();
            Context context = contextRef.get();
            if (context != null) {

                List<Campaign> cached = getCachedAds();
                List<Ad> ads = new ArrayList<>();

                if (cached != null && cached.size() > 0) {
                    for (int i = 0; i < cached.size(); i++) {
                        Campaign ad = cached.get(i);
                        if (i < maxAds) {
                            if (!SdkContext.isAppInstalled(ad.getPackageName())) {
                                ads.add(ad);
                            }

                            // Installed apps are marked too, so each considered row counts as used
                            // whether or not it was reported.
                            CampaignDao.getInstance(DatabaseHelper.getInstance(context)).markUsed(ad.getId(), adType, unitId);
                        }
                    }

                    if (ads != null && ads.size() > 0) {
                        onLoadSuccess(ads);
                    } else {
                        // Deleting the rows first keeps the next loadAds from serving the same
                        // installed apps again.
                        CampaignDao.getInstance(DatabaseHelper.getInstance(context)).deleteByPlacement(unitId, adType);
                        requestAds(context, false);
                    }
                } else if (context != null) {
                    requestAds(context, false);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns false only when the network-state permission is granted and no network is available;
     * without the permission, or if the check throws, the network is assumed to be up. A failed
     * check reports code 2 unless silent.
     */
    private boolean checkNetwork(Context context, boolean silence) {
        try {
            if (NetworkUtil.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE, context)) {
                boolean netState = NetworkUtil.isNetworkAvailable(context);
                if (!netState) {
                    if (!silence) {
                        AdError error = new AdError();
                        error.setCode(2);
                        error.setMessage("NETWORK ERROR");
                        onLoadError(error);
                    }
                    return false;
                }
            }
        } catch (Exception e) {

        }
        return true;
    }

    private void requestAds(Context context, final boolean silence) {
        try {
            if (checkNetwork(context, silence)) {
                final UUID requestId = DeviceInfo.createUuid();
                RequestTask task = new RequestTask(requestId, context);
                TaskExecutor executor = new TaskExecutor(context);
                executor.executeWithListener(task, new Job.StatusListener() {
                    @Override
                    public void onStatusChanged(Job.Status status) {
                        // Only the FINISH status continues; any other status ends the request
                        // without telling the listener.
                        if (status == Job.Status.FINISH) {
                            SdkContext.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The network is checked again because it may have changed
                                        // while RequestTask ran.
                                        if (checkNetwork(context, silence)) {
                                            // settings and adConfig are loaded lazily here because
                                            // this runnable may run before getCachedAds has set
                                            // them.
                                            if (settings == null) {
                                                settings = AppInfoManager.getInstance(SdkContext.getInstance().getContext()).getAppInfo(SdkContext.getInstance().getAppId());
                                            }

                                            if (adConfig == null) {
                                                adConfig = CappingManager.getInstance(SdkContext.getInstance().getContext()).getConfig(unitId, 3);
                                            }

                                            AdLoader adLoader = new AdLoader(context, unitId, false);
                                            CampaignCallback callback = new CampaignCallback();
                                            callback.setSilent(silence);
                                            adLoader.setListener(callback);
                                            adLoader.setOnlyIm(1);
                                            adLoader.setFormat("3");
                                            adLoader.setNNum(maxAds);
                                            adLoader.setRNum(interval);
                                            if (adType == 2 || adType == 1) {
                                                adLoader.setAdCat(adType);
                                                if (silence) {
                                                    // nextInt(3) yields 0 to 2, so a silent request uses
                                                    // an offset of 3, 4 or 5, and that value stays in
                                                    // requestCount for later requests.
                                                    Random random = new Random();
                                                    requestCount = random.nextInt(3) + 3;
                                                }
                                            }

                                            adLoader.setOffset(requestCount);
                                            // Shown ids from the impression store (numbers) and
                                            // extraIds (strings) share one JSON array, which is
                                            // sent only when it holds at least one id.
                                            JSONArray removeArray = new JSONArray();

                                            long[] removeIds = ImpressionStore.getInstance(DatabaseHelper.getInstance(context)).getShownIds(unitId);
                                            if (removeIds != null) {
                                                for (long nid : removeIds) {
                                                    removeArray.put(nid);
                                                }
                                            }
                                            if (extraIds != null) {
                                                for (String nid : extraIds) {
                                                    removeArray.put(nid);
                                                }
                                            }

                                            if (removeArray.length() > 0) {
                                                adLoader.setRemoveAds(removeArray.toString());
                                            }

                                            // Without an entry, for instance when RequestTask
                                            // threw, no vbId is set on the loader.
                                            if (requestData != null && requestData.containsKey(requestId)) {
                                                adLoader.setVbId(requestData.get(requestId));
                                                requestData.remove(requestId);
                                            }
                                            adLoader.setAdsId("1");
                                            adLoader.load(silence);
                                        }
                                    } catch (Exception e) {
                                        // Any failure while building or starting the load reports
                                        // code 3 unless silent.
                                        if (!silence) {
                                            AdError error = new AdError();
                                            error.setCode(3);
                                            error.setMessage("SERVER ERROR");
                                            onLoadError(error);
                                        }

                                    }
                                }
                            });
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (!silence) {
                AdError error = new AdError();
                error.setCode(3);
                error.setMessage("SERVER ERROR");
                onLoadError(error);
            }
        }

    }

    /**
     * Replaces the placement's cached rows on the ExecutorHolder executor: old rows are deleted
     * first, then each ad is inserted, so a null or empty list just empties the cache. The cast
     * holds because CampaignCallback passes only Campaign objects.
     */
    private void cacheAds(final List<Ad> ads, final int rank) {
        ExecutorHolder.getInstance().execute(new Runnable (){
            @Override
            public void run() {
                try {
                    if(contextRef!=null){
                        Context context = contextRef.get();
                        if (context != null) {
                            CampaignDao dao = CampaignDao.getInstance(DatabaseHelper.getInstance(context));
                            dao.deleteByPlacement(unitId, adType);

                            if (ads != null && ads.size() > 0) {
                                for (Ad ad : ads) {
                                    dao.insert((Campaign) ad, unitId);
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Returns unexpired cached rows or null. Expiry looks only at the first row's timestamp: if
     * getCacheTtl gives 3600000 and that timestamp is 7200000 ms old, every row for the placement
     * is deleted and null is returned. Any exception also returns null, which loadAds treats as an
     * empty cache.
     */
    private List<Campaign> getCachedAds() {
        try {
            Context context = contextRef.get();
            if (context != null) {
                CampaignDao dao = CampaignDao.getInstance(DatabaseHelper.getInstance(context));
                List<Campaign> cached = dao.query(unitId, maxAds, adType);
                if (cached != null && cached.size() > 0) {
                    if (settings == null) {
                        settings = AppInfoManager.getInstance(SdkContext.getInstance().getContext()).getAppInfo(SdkContext.getInstance().getAppId());
                    }
                    long adTtl = settings.getCacheTtl();

                    Campaign ad = cached.get(0);
                    long start = ad.getTimestamp();
                    if (System.currentTimeMillis() - start > adTtl) {
                        dao.deleteByPlacement(unitId, adType);
                        return null;
                    } else {
                        return cached;
                    }
                }

            }
        } catch (Exception e) {
        }
        return null;
    }

    private void clearCache() {
        SdkContext.getInstance().clearCache(unitId, 3);
    }

    /**
     * Both callbacks do nothing when no listener is set, so results and errors are then dropped.
     */
    private void onLoadSuccess(List<Ad> ads) {
        Log2.debug(TAG, "onLoadAdCallback");
        if (listener != null) {
            listener.onAdLoaded(ads);
        }
    }

    private void onLoadError(AdError error) {
        if (listener != null) {
            Log2.debug(TAG, "onLoadErrorCallback");
            listener.onLoadError(error);
        }
    }


    // Looks up the stored id for this request before the ads are requested
    class RequestTask extends Job {
        private UUID requestId;

        private Context context;

        public RequestTask(UUID requestId, Context context) {
            this.requestId = requestId;
            this.context = context;
        }

        /**
         * Runs before the load runnable: it lazily sets the shared database field, runs cleanup on
         * the task store, then files this unit's vbId under the request's UUID. An exception
         * leaves no entry, and the load goes ahead without a vbId.
         */
        @Override
        public void doWork() {
            try {
                if (context != null) {
                    if (database == null) {
                        database = DatabaseHelper.getInstance(context);
                    }
                    TaskStore store = TaskStore.getInstance(database);
                    store.cleanup();
                    String vbId = store.getVbId(unitId);
                    if (requestData != null) {
                        requestData.put(requestId, vbId);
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
     * Receives the AdLoader answer; silence is copied from requestAds so the same error and
     * caching rules apply to its result.
     */
    private class CampaignCallback implements AdLoader.LoadListener {
        private boolean silence = false;

        public void setSilent(boolean silent) {
            this.silence = silent;
        }

        /**
         * Each campaign gets the loader's adType. An installed app is never kept; for each one a
         * click record with the current time is added when the record list exists, and the records
         * are saved once after the loop.
         */
        @Override
        public void onSuccess(CampaignResponse response) {
            try {
                Log2.debug(TAG, "load campaign onSuccess");
                if (response != null) {
                    Context context = contextRef.get();
                    List<Campaign> cpAds = response.getCampaigns();
                    List<Ad> ads = new ArrayList<>();
                    if (cpAds != null && cpAds.size() > 0) {
                        boolean installed = false;
                        for (int i = 0; i < cpAds.size(); i++) {
                            Campaign ad = cpAds.get(i);
                            ad.setAdType(adType);
                            // Ratings below 3 are raised to 4 or 5, chosen by the id's parity
                            if(ad.getRating() < 3){
                               // A non-numeric id makes parseLong throw, which drops the whole
                               // batch and reports code 3 unless silent.
                               long idnum = Long.parseLong(ad.getId());
                               if(idnum%2 == 0){
                                   ad.setRating(4);
                               }else{
                                   ad.setRating(5);
                               }
                            }

                            if(ad.isPreload()){
                                // Preloading happens before the installed check, so campaigns for
                                // installed apps are preloaded too.
                                campaignCache.preload(ad, false);
                            }

                            if (SdkContext.isAppInstalled(ad.getPackageName())) {
                                if (SdkContext.getClickRecords() != null) {
                                    ClickRecord record = new ClickRecord(ad.getId(), ad.getPackageName(), System.currentTimeMillis());
                                    SdkContext.addClickRecord(record);
                                    installed = true;
                                }
                            } else {
                                // Only kept campaigns use up slots: with maxAds 3 and the list
                                // [installed, A, B, C], A, B and C are kept.
                                if (ads.size() < maxAds) {
                                    ads.add(ad);
                                }
                            }
                        }

                        if (installed) {
                            SdkContext.getInstance().saveClickRecords();
                        }


                        List<Ad> adList = null;
                        if (ads != null && ads.size() > 0) {
                            adList = new ArrayList<>();
                            // rank ends as the rank of the last kept campaign and is passed on to
                            // cacheAds.
                            int rank = 1;
                            if (context != null) {
                                // A fresh non-empty batch drops the stale shown-campaign records.
                                ImpressionStore.getInstance(DatabaseHelper.getInstance(context)).cleanup();

                                // Campaigns with status 99 are dropped; if the context is gone
                                // this loop is skipped and adList stays empty.
                                for (int i = 0; i < ads.size(); i++) {
                                    Campaign ad = (Campaign) ads.get(i);
                                    if (i < maxAds) {
                                        if (ad.getStatus() != 99) {
                                            rank = ad.getRank();
                                            adList.add(ad);
                                        }
                                    }
                                }
                            }

                            // Silent results are stored, not reported; normal results are
                            // reported, not stored.
                            if (silence) {
                                cacheAds(adList, rank);
                            }
                        }

                        if (!silence) {
                            // An empty or null adList, whether every app was installed, each had
                            // status 99 or the context was cleared, reports code 4.
                            if (adList != null && adList.size() > 0) {
                                onLoadSuccess(adList);
                            } else {
                                AdError error = new AdError();
                                error.setMessage("APP INSTALLED");
                                error.setCode(4);
                                onLoadError(error);
                            }
                        }

                    } else if (!silence) {
                        // An empty answer means no more campaigns: code 3 ends the wall's paging.
                        AdError error = new AdError();
                        error.setCode(3);
                        error.setMessage("NO MORE ADS");
                        onLoadError(error);
                    }
                }
            } catch (Exception e) {
                if (!silence) {
                    AdError error = new AdError();
                    error.setCode(3);
                    error.setMessage("SERVER ERROR");
                    onLoadError(error);
                }
            }
        }

        /**
         * The error text is ignored; any failure becomes code 3 unless silent.
         */
        @Override
        public void onFailure(String error) {
            Log2.debug(TAG, "load campaign onFailed");
            if (!silence) {
                AdError errorm = new AdError();
                errorm.setCode(3);
                errorm.setMessage("SERVER ERROR");
                onLoadError(errorm);
            }
        }
    }

}

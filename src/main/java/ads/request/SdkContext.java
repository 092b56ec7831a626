/*
 * Holds the ad SDK's process-wide state in one instance that each init call replaces, plus a
 * static set of click records that init reloads from InstalledAppCache for the app id. getInstance
 * returns null until init has run. The click records sit in a copy-on-write set, so
 * getInstalledCampaignIds can iterate while other threads add records. saveClickRecords writes the
 * set back to the cache.
 */
package ads.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import database.CampaignDao;
import database.DatabaseHelper;
import executor.ExecutorHolder;
import model.ClickRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The ad SDK's state, set up once by the app with {@link #init}: the app id and key, the records of
 * clicked/installed campaigns, and main-thread and background helpers.
 */
public class SdkContext {
    /** Address of the ad server (a setting; a system property may give it). */
    public static String adServer = System.getProperty("bralavo.ad.server", "http://127.0.0.1:8091/");

    /**
     * Volatile, so a thread that calls getInstance without the lock sees the instance that init
     * wrote.
     */
    private static volatile SdkContext instance;
    private static final CopyOnWriteArraySet<ClickRecord> clickRecords = new CopyOnWriteArraySet<>();

    private final Context context;
    private final String appId;
    private final String appKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> placements = new ConcurrentHashMap<>();

    private SdkContext(Context context, String appId, String appKey) {
        // Keeps the application context when there is one, so the long-lived instance does not
        // hold on to an activity; otherwise it falls back to the context given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.appKey = appKey;
    }

    public static synchronized void init(Context context, String appId, String appKey) {
        instance = new SdkContext(context, appId, appKey);
        // Clearing before addAll drops the records of an earlier init, so only those cached for
        // this app id remain.
        clickRecords.clear();
        clickRecords.addAll(InstalledAppCache.getInstance(instance.context).loadInstalledMap(appId).values());
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static SdkContext getInstance() {
        return instance;
    }

    public static boolean isAppInstalled(String packageName) {
        // Gives false before init or for a null package; getPackageInfo throws
        // NameNotFoundException for a missing package, so reaching the return means the package is
        // installed.
        if (instance == null || packageName == null) {
            return false;
        }
        try {
            instance.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static CopyOnWriteArraySet<ClickRecord> getClickRecords() {
        return clickRecords;
    }

    public static void addClickRecord(ClickRecord record) {
        // Removes first, because a set's add keeps an existing equal element, so a new record
        // would otherwise not replace the old one.
        clickRecords.remove(record);
        clickRecords.add(record);
    }

    public void saveClickRecords() {
        InstalledAppCache.getInstance(context).saveInstalledApps(clickRecords);
    }

    /** Ids of the recorded campaigns whose app is now installed. */
    public List<Long> getInstalledCampaignIds() {
        List<Long> ids = new ArrayList<>();
        for (ClickRecord r : clickRecords) {
            if (isAppInstalled(r.getPackageName())) {
                try {
                    // Campaign ids are stored as strings; one that does not parse as a number is
                    // skipped, so the list can be shorter than the installed records.
                    ids.add(Long.parseLong(r.getCampaignId()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return ids;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void post(Runnable r) {
        handler.post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public void runOnMainThread(Runnable r) {
        // Runs the runnable inline when already on the main thread, and otherwise queues it, so it
        // always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public void execute(Runnable r) {
        ExecutorHolder.getInstance().execute(r);
    }

    /** Notes the ad format a placement loads. */
    public void registerPlacement(String placementId, int format) {
        placements.put(placementId, format);
    }

    /** Drops the placement's stored campaigns of this type that are older than the cache time. */
    public void clearCache(String placementId, int type) {
        // The cutoff is now minus the app's cache TTL, in the same milliseconds as
        // currentTimeMillis; for example, a TTL of 3600000 at now 10000000 deletes campaigns
        // stored before 6400000.
        long ttl = config.AppInfoManager.getInstance(context).getAppInfo(appId).getCacheTtl();
        CampaignDao.getInstance(DatabaseHelper.getInstance(context)).deleteOlderThan(placementId, type, System.currentTimeMillis() - ttl);
    }
}

/*
 * Hands out one AppInfo per app id from a process-wide map, creating one with default settings the
 * first time an id is asked for. The context passed to getInstance is not used.
 */
package config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppInfoManager {
    private static final AppInfoManager instance = new AppInfoManager();
    private final Map<String, AppInfo> infos = new ConcurrentHashMap<>();

    public static AppInfoManager getInstance(Context context) {
        return instance;
    }

    public AppInfo getAppInfo(String appId) {
        // String.valueOf turns a null id into the key "null", so all null ids share one entry.
        String key = String.valueOf(appId);
        AppInfo info = infos.get(key);
        if (info == null) {
            info = new AppInfo();
            infos.put(key, info);
        }
        return info;
    }
}

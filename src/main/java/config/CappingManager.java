package config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Per-placement limits; each placement and type gets the default limits. */
public class CappingManager {
    private static final CappingManager instance = new CappingManager();
    private final Map<String, ConfigInfo> configs = new ConcurrentHashMap<>();

    public static CappingManager getInstance(Context context) {
        return instance;
    }

    public ConfigInfo getConfig(String placementId, int type) {
        String key = placementId + "_" + type;
        ConfigInfo c = configs.get(key);
        if (c == null) {
            c = new ConfigInfo();
            configs.put(key, c);
        }
        return c;
    }

    /** Whether a campaign's click may be resolved ahead of the click. */
    public boolean shouldPreload(String placementId, int type, String campaignId) {
        return getConfig(placementId, type).isPreload();
    }
}

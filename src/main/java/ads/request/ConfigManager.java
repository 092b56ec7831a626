package ads.request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The remote on/off switch of an app's ads; on unless switched off. */
public class ConfigManager {
    private static final Map<String, ConfigManager> managers = new ConcurrentHashMap<>();
    private volatile boolean enabled = true;

    public static ConfigManager getInstance(String appId) {
        String key = String.valueOf(appId);
        ConfigManager m = managers.get(key);
        if (m == null) {
            m = new ConfigManager();
            managers.put(key, m);
        }
        return m;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

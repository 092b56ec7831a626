package ads.request;

/** The on/off switch of an app's ads. No remote switch reaches this app, so ads stay on. */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance(String appId) {
        return instance;
    }

    public boolean isEnabled() {
        return true;
    }
}

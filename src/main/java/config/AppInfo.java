package config;

/** An app's SDK settings. */
public class AppInfo {
    private long cacheTtl = 3600000L;

    /** How long stored campaigns stay fresh, in ms. */
    public long getCacheTtl() {
        return cacheTtl;
    }
}

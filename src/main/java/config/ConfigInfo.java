package config;

/** Limits of one placement and ad type. */
public class ConfigInfo {
    private int maxAds = 10;
    private int interval = 0;
    private int pageCount = 5;
    private int requestNum = -2;
    private boolean wifiOnly;
    private long downloadTimeout;
    private boolean preload;
    private boolean cached;
    private int clickMode;

    /** Most ads shown from one answer. */
    public int getMaxAds() { return maxAds; }
    public int getInterval() { return interval; }
    /** Pages before the offset wraps to 0. */
    public int getPageCount() { return pageCount; }
    /** Ads to ask for; -2 means the page size. */
    public int getRequestNum() { return requestNum; }
    public boolean isWifiOnly() { return wifiOnly; }
    /** Video download limit in ms; 0 means one hour. */
    public long getDownloadTimeout() { return downloadTimeout; }
    public boolean isPreload() { return preload; }
    /** A video that may be left with back while it plays. */
    public boolean isCached() { return cached; }
    /** Non-zero: a tap anywhere on a video's end screen is a click. */
    public int getClickMode() { return clickMode; }
}

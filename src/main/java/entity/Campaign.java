package entity;

import com.bralavo.api.Ad;

import java.io.Serializable;

/** A campaign served by the ad server (an app to install); field names are the server's JSON keys. */
public class Campaign implements Ad, Serializable {
    private String id;
    private String packageName;
    private String title;
    private String body;
    private String ctaText;
    private String iconUrl;
    private String imageUrl;
    private String imageSize;
    private double rating;
    private String clickUrl;
    private String impressionUrl;
    private String noticeUrl;
    private String extraImpressionUrls;
    private String videoUrl;
    private int videoLength;
    private String videoSize;
    private int rank;
    private int cacheType = 1;
    private boolean preload;
    private int status;
    private int frequency;
    private boolean filtered;
    private int adType;
    private long timestamp;
    private transient boolean reported;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPackageName() { return packageName; }
    public String getTitle() { return title; }
    public String getBody() { return body; }
    public String getCtaText() { return ctaText; }
    public String getIconUrl() { return iconUrl; }
    public String getImageUrl() { return imageUrl; }
    /** "WxH" of the main image. */
    public String getImageSize() { return imageSize; }
    public double getRating() { return rating; }
    public void setRating(double rating) { this.rating = rating; }
    public String getClickUrl() { return clickUrl; }
    public String getImpressionUrl() { return impressionUrl; }
    public String getNoticeUrl() { return noticeUrl; }
    /** A JSON array of further impression URLs, as a String. */
    public String getExtraImpressionUrls() { return extraImpressionUrls; }
    public String getVideoUrl() { return videoUrl; }
    public int getVideoLength() { return videoLength; }
    public String getVideoSize() { return videoSize; }
    public int getRank() { return rank; }
    public int getCacheType() { return cacheType; }
    public boolean isPreload() { return preload; }
    /** 99: the server withdrew the campaign. */
    public int getStatus() { return status; }
    public int getFrequency() { return frequency; }
    /** The server marks a campaign filtered when it may not be shown now. */
    public boolean isFiltered() { return filtered; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    /** When the campaign was stored locally (ms). */
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public boolean isReported() { return reported; }
    public void setReported(boolean reported) { this.reported = reported; }
}

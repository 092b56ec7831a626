/*
 * Plain mutable record of how often one campaign was shown and clicked, with its frequency and a
 * timestamp. Every field has a bare getter and setter with no checks, so counts start at 0 and the
 * campaign id at null until they are set.
 */
package model;

/** Shows and clicks of one campaign in one placement. */
public class ImpressionRecord {
    private String campaignId;
    private int frequency;
    private int showCount;
    private int clickCount;
    private long timestamp;

    public String getCampaignId() { return campaignId; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public int getFrequency() { return frequency; }
    public void setFrequency(int frequency) { this.frequency = frequency; }
    public int getShowCount() { return showCount; }
    public void setShowCount(int showCount) { this.showCount = showCount; }
    public int getClickCount() { return clickCount; }
    public void setClickCount(int clickCount) { this.clickCount = clickCount; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}

/*
 * Holds one clicked or installed campaign and turns a collection of them into a JSON array string.
 * Equality and hash use only the campaign id, so a HashSet keeps one record per campaign whatever
 * its package or time.
 */
package model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/** A clicked or installed campaign: its id, package and when it was recorded. */
public class ClickRecord {
    private String campaignId;
    private String packageName;
    private long updateTime;

    public ClickRecord() {
    }

    public ClickRecord(String campaignId, String packageName, long updateTime) {
        this.campaignId = campaignId;
        this.packageName = packageName;
        this.updateTime = updateTime;
    }

    public String getCampaignId() { return campaignId; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }

    /** The JSON array InstalledAppCache.parseInstalledApps reads. */
    public static String toJson(Collection<ClickRecord> records) throws JSONException {
        JSONArray array = new JSONArray();
        for (ClickRecord r : records) {
            // Each record becomes an object with campaignId, packageName and updateTime.
            // JSONObject.put drops a key whose value is null, so a record with no package gives an
            // object without packageName.
            array.put(new JSONObject().put("campaignId", r.campaignId).put("packageName", r.packageName).put("updateTime", r.updateTime));
        }
        return array.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClickRecord && String.valueOf(campaignId).equals(((ClickRecord) o).campaignId);
    }

    @Override
    public int hashCode() {
        // Hashes the string form of the id, which matches equals, since equals also compares ids
        // only.
        return String.valueOf(campaignId).hashCode();
    }
}

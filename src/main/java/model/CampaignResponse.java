/*
 * Gson target for the ad server's campaign list, where the JSON key data fills campaigns. A field
 * missing from the answer keeps its default, null or 0.
 */
package model;

import com.google.gson.annotations.SerializedName;

import entity.Campaign;

import java.util.List;

/** The ad server's answer: {"status": 1, "data": [campaign...]}. */
public class CampaignResponse {
    private int status;
    @SerializedName("data")
    private List<Campaign> campaigns;

    public int getStatus() {
        return status;
    }

    public List<Campaign> getCampaigns() {
        return campaigns;
    }
}

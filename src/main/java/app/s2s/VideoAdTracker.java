package app.s2s;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.bralavo.api.AdEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ads.request.SdkContext;
import app.packagereport.AdRequest;
import app.packagereport.UrlRequest;
import app.task.CampaignCache;
import database.ImpressionStore;
import database.DatabaseHelper;
import entity.Campaign;
import executor.ExecutorHolder;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import util.HashUtils;

/**
 * The shown video campaign's server side: its notice and impression URLs (once each), its click,
 * and the ad server's reward check (server to server) for the user.
 */
public class VideoAdTracker {
    public interface VerifyCallback {
        void onVerifySuccess();

        void onVerifyFail(String errorMessage);
    }

    private final String unitId;
    private final Context context;
    private final Campaign campaign;
    private AdEventListener listener;
    private boolean noticeSent;
    private boolean impressionSent;

    public VideoAdTracker(String unitId, Activity activity, Campaign campaign) {
        this.unitId = unitId;
        this.context = activity.getApplicationContext();
        this.campaign = campaign;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /** Mutes the app's media sound while another screen is over the video. */
    public void setSound(boolean on) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) audio.setStreamMute(AudioManager.STREAM_MUSIC, !on);
    }

    /** The campaign's notice URL: the video was started. */
    public synchronized void reportEvents() {
        if (!noticeSent && campaign != null) {
            noticeSent = true;
            new UrlRequest(campaign.getNoticeUrl()).request(0, null);
        }
    }

    /** The campaign's impression URL, and the impression in the placement's records. */
    public synchronized void sendImpression() {
        if (!impressionSent && campaign != null) {
            impressionSent = true;
            new UrlRequest(campaign.getImpressionUrl()).request(0, null);
            ImpressionStore.getInstance(DatabaseHelper.getInstance(context)).recordImpression(campaign.getId(), unitId);
        }
    }

    /** Asks the ad server to grant the user the video's reward; the answer comes on the main thread. */
    public void verifyS2S(final String unitId, final String userId, final VerifyCallback callback) {
        final String campaignId = campaign != null ? campaign.getId() : "";
        ExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String error;
                try {
                    HttpUrl url = HttpUrl.get(SdkContext.adServer + "reward").newBuilder()
                            .addQueryParameter("unit", unitId)
                            .addQueryParameter("user", userId)
                            .addQueryParameter("campaign", campaignId)
                            .addQueryParameter("sign", HashUtils.hash(unitId + userId + campaignId))
                            .build();
                    try (Response response = AdRequest.client.newCall(new Request.Builder().url(url).build()).execute()) {
                        JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
                        error = json != null && json.has("status") && json.get("status").getAsInt() == 1 ? null
                                : json != null && json.has("msg") ? json.get("msg").getAsString() : "HTTP " + response.code();
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final String result = error;
                SdkContext.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) callback.onVerifySuccess();
                        else callback.onVerifyFail(result);
                    }
                });
            }
        });
    }

    /** The campaign's click: its store page opens over the video. */
    public void handleClick() {
        if (campaign == null) return;
        if (listener != null) listener.onAdOpened(campaign);
        new CampaignCache(context, unitId).handleClick(campaign);
        if (listener != null) listener.onAdClosed(campaign);
    }

    public void destroy() {
        listener = null;
    }
}

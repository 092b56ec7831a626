/*
 * Sends the parameter map as a form POST with the shared OkHttp client and turns the reply into a
 * CampaignResponse or an error string. The work returns a two-slot array, and the runnable always
 * posts it to the main thread through SdkContext, where deliver calls either onResult or onError.
 * When the reply has the keyVbId key and a placement id was sent, that value is first stored in
 * TaskStore under the placement id.
 */
package app.packagereport;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ads.request.AdConstants;
import ads.request.SdkContext;
import database.DatabaseHelper;
import database.TaskStore;
import executor.ExecutorHolder;
import model.CampaignResponse;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the ad server for campaigns: a form POST of the parameters to {@link SdkContext#adServer}
 * ("ads", or "video" in mode 2). The answer is a {@link CampaignResponse}.
 */
public class AdRequest {
    /** The ad SDK's one HTTP client (campaigns, tracking, images, videos, reward checks). */
    public static final OkHttpClient client = new OkHttpClient();
    private final Map<String, Object> params;
    private int mode = 1;

    public AdRequest(Map<String, Object> params) {
        this.params = params;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Answers on the main thread. threadMode 2: the caller is the main thread, so the request runs
     * on a worker; else it runs on the calling (worker) thread.
     */
    public void execute(final int requestId, final ResultListener listener, int threadMode) {
        // onStart runs on the caller's thread before any work starts. SdkContext must already be
        // initialized, since the answer is posted through its instance.
        listener.onStart(requestId);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                final Object[] answer = call();
                SdkContext.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(requestId, listener, answer);
                    }
                });
            }
        };
        if (threadMode == 2) {
            ExecutorHolder.getInstance().execute(run);
        } else {
            // Any threadMode other than 2 runs the request on the calling thread, which blocks
            // that thread until the reply arrives.
            run.run();
        }
    }

    private void deliver(int requestId, ResultListener listener, Object[] answer) {
        // Slot 0 holds the parsed answer and slot 1 the message; call sets exactly one of them to
        // non-null.
        if (answer[0] != null) {
            listener.onResult(requestId, answer[0]);
        } else {
            listener.onError(requestId, (String) answer[1]);
        }
    }

    private Object[] call() {
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Null values are left out rather than sent as the text null; other values go as
                // their String.valueOf form.
                if (e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            // adServer is used as a prefix, so it needs its trailing slash; mode 2 targets video,
            // and every other mode targets ads.
            Request request = new Request.Builder().url(SdkContext.adServer + (mode == 2 ? "video" : "ads")).post(form.build()).build();
            Response response = client.newCall(request).execute();
            try {
                if (!response.isSuccessful()) {
                    return new Object[]{null, "HTTP " + response.code()};
                }
                // The body is parsed first to a JsonObject, so the raw keyVbId value can be read
                // before the object is mapped to CampaignResponse.
                JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
                if (json.has(AdConstants.keyVbId) && params.get(AdConstants.keyPlacementId) != null) {
                    TaskStore.getInstance(DatabaseHelper.getInstance(SdkContext.getInstance().getContext()))
                            .put(String.valueOf(params.get(AdConstants.keyPlacementId)), json.get(AdConstants.keyVbId).getAsString());
                }
                CampaignResponse answer = new Gson().fromJson(json, CampaignResponse.class);
                // A status other than 1 is an error even on HTTP success; for example, status 0
                // reaches onError as "status 0".
                if (answer.getStatus() != 1) {
                    return new Object[]{null, "status " + answer.getStatus()};
                }
                return new Object[]{answer, null};
            } finally {
                // Closes the response on every path, including the early returns above.
                response.close();
            }
        } catch (Exception e) {
            // Any failure, including a network error or a body that is not JSON, reaches onError
            // as the exception's string.
            return new Object[]{null, String.valueOf(e)};
        }
    }
}

package app.packagereport;

import android.text.TextUtils;

import executor.ExecutorHolder;

import okhttp3.Request;
import okhttp3.Response;

/** A fire-and-forget GET of a tracking URL. */
public class UrlRequest {
    private final String url;

    public UrlRequest(String url) {
        this.url = url;
    }

    /** Sends the GET on a worker; the answer is dropped. */
    public void request(int requestId, ResultListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response r = AdRequest.client.newCall(new Request.Builder().url(url).build()).execute();
                    r.close();
                } catch (Exception ignored) {
                }
            }
        });
    }
}

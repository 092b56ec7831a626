/*
 * Downloads one URL with the SDK's shared OkHttp client into a .part file, then renames it onto
 * the save path only after the whole body has been read. A non-empty file already at the path
 * counts as success with isReDown true, and no request is sent. The finish gate lets run and
 * cancel, which may be on different threads, race so that the listener hears at most one outcome.
 */
package ads.video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.packagereport.AdRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a video file to its save path; a file already there is kept (a re-download). */
public class VideoDownloadTask implements Runnable {
    public interface Listener {
        void onSuccess(String url, String savePath, boolean isReDown);

        void onFailure(String url, String reason);
    }

    private final String url;
    private final String savePath;
    private Listener listener;
    private volatile Call call;
    /**
     * Set only inside the synchronized finish, so exactly one of the paths that report an outcome
     * wins.
     */
    private volatile boolean done;

    public VideoDownloadTask(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Stops a running download; it fails as timed out. */
    public void cancel() {
        if (finish()) {
            if (call != null) call.cancel();
            if (listener != null) listener.onFailure(url, "VIDEO DONWLOAD TIME_OUT");
        }
    }

    /**
     * Returns true only to the first caller; later callers get false, so their callback is
     * skipped.
     */
    private synchronized boolean finish() {
        if (done) return false;
        done = true;
        return true;
    }

    @Override
    public void run() {
        File target = new File(savePath);
        if (target.isFile() && target.length() > 0) {
            if (finish() && listener != null) listener.onSuccess(url, savePath, true);
            return;
        }
        File part = new File(savePath + ".part");
        try {
            call = AdRequest.client.newCall(new Request.Builder().url(url).build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
            // If the rename fails, the catch below deletes the part file and reports failure.
            if (!part.renameTo(target)) throw new java.io.IOException("cannot save " + savePath);
            if (finish() && listener != null) listener.onSuccess(url, savePath, false);
        } catch (Exception e) {
            // Removes a partial file so the next run starts from nothing. After cancel, execute or
            // read throws and control lands here, but cancel has already taken finish, so no
            // second failure is reported.
            part.delete();
            if (finish() && listener != null) listener.onFailure(url, String.valueOf(e.getMessage()));
        }
    }
}

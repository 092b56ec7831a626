/*
 * Loads a bitmap for a URL. An empty URL fails at once, and a URL already in the in-memory LRU
 * cache is answered from it. Any other URL is fetched with the shared AdRequest client on an
 * ExecutorHolder thread, then decoded, cached and answered. Every outcome goes through answer,
 * which posts to the main looper, so callbacks run on the main thread and never inside load
 * itself, even on a cache hit.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import app.packagereport.AdRequest;
import executor.ExecutorHolder;

import okhttp3.Request;
import okhttp3.Response;

/** Loads images over HTTP on a worker, keeps the recent ones in memory, answers on the main thread. */
public class ImageLoader {
    private static ImageLoader instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The budget is 8 MiB counted in bitmap bytes, so sizeOf must return getByteCount. For
     * example, a 1000x1000 ARGB_8888 image takes 4,000,000 bytes, so two such images fit in
     * 8,388,608.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Synchronized so that two threads asking for the loader at the same time get the same
     * instance.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(final String url, final ImageCallback callback) {
        if (TextUtils.isEmpty(url)) {
            answer(callback, url, null, "empty url");
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            answer(callback, url, cached, null);
            return;
        }
        ExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                try {
                    Response r = AdRequest.client.newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        if (r.isSuccessful()) {
                            byte[] bytes = r.body().bytes();
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }
                        // A non-2xx reply and bytes that BitmapFactory cannot decode both leave
                        // bitmap null, and the message gives the status: "HTTP 404", or "HTTP 200"
                        // for an image that cannot be decoded.
                        error = bitmap == null ? "HTTP " + r.code() : null;
                    } finally {
                        r.close();
                    }
                } catch (Exception e) {
                    // Network and I/O failures report the exception's string, and the finally
                    // above has still closed the response.
                    error = String.valueOf(e);
                }
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
                answer(callback, url, bitmap, error);
            }
        });
    }

    /**
     * The null callback check runs only on the main thread, so a load with no callback still
     * fetches and caches the image.
     */
    private void answer(final ImageCallback callback, final String url, final Bitmap bitmap, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (bitmap != null) {
                    callback.onLoaded(bitmap, url);
                } else {
                    callback.onFailed(url, error);
                }
            }
        });
    }
}

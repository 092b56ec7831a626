package image;

import android.graphics.Bitmap;

/** Result of an ImageLoader load, on the main thread. */
public interface ImageCallback {
    void onLoaded(Bitmap bitmap, String url);

    void onFailed(String url, String message);
}

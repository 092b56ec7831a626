package app.data.tofo;

/** Hears when a loader starts, succeeds or fails (for analytics). */
public interface PostRequestListener {
    void onLoadStart(BasePostData post);

    void onLoadSuccess(BasePostData post);

    void onLoadError(BasePostData post);
}

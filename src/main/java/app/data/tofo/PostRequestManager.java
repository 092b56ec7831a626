package app.data.tofo;

/** Passes each loader's start, success and failure to the one listener the post screen set. */
public final class PostRequestManager {
    private static PostRequestListener listener;

    private PostRequestManager() {
    }

    public static void setRequestListener(PostRequestListener l) {
        listener = l;
    }

    static void loadStart(BasePostData post) {
        PostRequestListener l = listener;
        if (l != null) l.onLoadStart(post);
    }

    static void loadSuccess(BasePostData post) {
        PostRequestListener l = listener;
        if (l != null) l.onLoadSuccess(post);
    }

    static void loadError(BasePostData post) {
        PostRequestListener l = listener;
        if (l != null) l.onLoadError(post);
    }
}

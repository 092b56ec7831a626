/*
 * Static relay from BasePostData to a single PostRequestListener. Loaders call the package-private
 * loadStart, loadSuccess and loadError, and each one forwards to the listener set last, or does
 * nothing when none is set.
 */
package app.data.tofo;

/** Passes each loader's start, success and failure to the one listener the post screen set. */
public final class PostRequestManager {
    private static PostRequestListener listener;

    private PostRequestManager() {
    }

    public static void setRequestListener(PostRequestListener requestListener) {
        listener = requestListener;
    }

    static void loadStart(BasePostData post) {
        // Reads the field once, so a concurrent setRequestListener(null) between the check and the
        // call cannot cause a null dereference.
        PostRequestListener current = listener;
        if (current != null) current.onLoadStart(post);
    }

    static void loadSuccess(BasePostData post) {
        PostRequestListener current = listener;
        if (current != null) current.onLoadSuccess(post);
    }

    static void loadError(BasePostData post) {
        PostRequestListener current = listener;
        if (current != null) current.onLoadError(post);
    }
}

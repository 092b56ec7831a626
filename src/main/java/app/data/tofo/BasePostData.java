package app.data.tofo;

import com.UnProguard;

import java.util.List;

import model.MediaInfo;

/**
 * A source of a user's posts, loaded in pages. loadData starts a page: the paging flags start false for each page and the
 * loader sets them from its answer; the listener it gets back (getLoadListener) ends loading and tells PostRequestManager.
 */
public class BasePostData {
    public static final String NAME_PHP_WS = "php_ws";
    public static final String insName = "ins";
    public static final Companion Companion = new Companion();

    /** The source the post screens use (a setting): NAME_PHP_WS, insName or Companion.getTofoName(). */
    public static String source = NAME_PHP_WS;

    private LoadPostListener loadListener;
    private boolean loading;
    private boolean firstPage;
    private boolean hasNextPage;

    public static final class Companion {
        private Companion() {
        }

        public String getTofoName() {
            return "tofo";
        }
    }

    public static String postType() {
        return source;
    }

    public String getName() {
        return "";
    }

    public void loadData(String userName, String endCursor, String maxId, final LoadPostListener listener) {
        loading = true;
        firstPage = false;
        hasNextPage = false;
        loadListener = listener == null ? null : new LoadPostListener() {
            @Override
            public void onLoadStatus(int status) {
                listener.onLoadStatus(status);
            }

            @Override
            public void onLoadSuccess(List<MediaInfo> mediaList, boolean isFirstPage) {
                loading = false;
                PostRequestManager.loadSuccess(BasePostData.this);
                listener.onLoadSuccess(mediaList, isFirstPage);
            }

            @Override
            public void onLoadFailed() {
                loading = false;
                PostRequestManager.loadError(BasePostData.this);
                listener.onLoadFailed();
            }
        };
        PostRequestManager.loadStart(this);
    }

    /** A backend reply for this source (null: it failed). */
    public void onMessage(UnProguard data) {
    }

    /** Ends a load that had nothing to fetch. */
    public void finishLoading() {
        loading = false;
    }

    public LoadPostListener getLoadListener() {
        return loadListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}

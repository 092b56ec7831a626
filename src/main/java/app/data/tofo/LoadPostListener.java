package app.data.tofo;

import java.util.List;

import model.MediaInfo;

/** What a post loader reports; it may call from any thread. */
public interface LoadPostListener {
    /** A PostMediaAdapter load status (e.g. loading a next page). */
    void onLoadStatus(int status);

    /** One page of posts; isFirstPage: it replaces what was shown. */
    void onLoadSuccess(List<MediaInfo> mediaList, boolean isFirstPage);

    void onLoadFailed();
}

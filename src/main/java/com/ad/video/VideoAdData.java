package com.ad.video;

import android.app.Activity;

/** VideoAd under the name its Java networks use (VideoAdData.Companion.getXName()). */
public abstract class VideoAdData extends VideoAd {
    public static final VideoAd.Companion Companion = VideoAd.Companion;

    public VideoAdData(Activity activity, String placeId) {
        super(activity, placeId);
    }
}

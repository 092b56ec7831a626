package com.ad.video;

import android.app.Activity;

public final class VideoAdDataCreator {
    public final VideoAd create(Activity activity, int adPlatform, String placeId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(placeId, "placeId");
        VideoAd videoAd = null;
        if (adPlatform == VideoAd.Companion.getAdColonyType()) {
            videoAd = new AdColonyVideoAd(activity, placeId);
        } else if (adPlatform == VideoAd.Companion.getAdmobType()) {
            videoAd = new AdmobVideoData(activity, placeId);
        } else if (adPlatform == VideoAd.Companion.getVungleType()) {
            videoAd = new VungleVideoAd(activity, placeId);
        } else if (adPlatform == VideoAd.Companion.getApplovinType()) {
            videoAd = new ApplovinVideoData(activity, placeId);
        } else if (adPlatform == VideoAd.Companion.getBralaVoType()) {
            videoAd = new BralaVoVideoData(activity, placeId);
        } else if (adPlatform == VideoAd.Companion.getFacebookType()) {
            videoAd = new FacebookVideoData(activity, placeId);
        }
        return videoAd;
    }
}

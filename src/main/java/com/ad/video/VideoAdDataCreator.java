package com.ad.video;

import android.app.Activity;

@kotlin.Metadata(d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J \u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n\u00a8\u0006\u000b", d2 = {"Lcom/ad/video/VideoAdDataCreator;",
        "", "()V", "create", "Lcom/ad/video/VideoAdData;", "activity", "Landroid/app/Activity;", "adPlatform", "",
        "placeId", "", "lib_video_ads_release"})
public final class VideoAdDataCreator {
    public final VideoAd create(Activity activity, int adPlatform, String placeId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(placeId, "placeId");
        VideoAd videoAd = (VideoAd) null;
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

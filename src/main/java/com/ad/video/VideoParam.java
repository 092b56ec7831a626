package com.ad.video;

@kotlin.Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/ad/video/VideoParam;",
        "", "()V", "Companion", "lib_video_ads_release"})
public final class VideoParam {

    public static final Companion Companion = new Companion(null);
    private static String UID = "";

    @kotlin.Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0004R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\f", d2 = {"Lcom/ad/video/VideoParam$Companion;",
            "", "()V", "UID", "", "getUID", "()Ljava/lang/String;", "setUID", "(Ljava/lang/String;)V", "getType", "",
            "name", "lib_video_ads_release"})
    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        public final void setUID(String uid) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(uid, "<set-?>");
            VideoParam.setUID(uid);
        }

        public final String getUID() {
            return VideoParam.getUID();
        }

        public final String getUserId() {
            return VideoParam.getUID();
        }

        public final int getType(String name) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(name, "name");
            return kotlin.jvm.internal.Intrinsics.areEqual(name, VideoAd.Companion.getVungleName()) ? VideoAd.Companion.getVungleType() : kotlin.jvm.internal.Intrinsics.areEqual(name, VideoAd.Companion.getAdmobName()) ? VideoAd.Companion.getAdmobType() : kotlin.jvm.internal.Intrinsics.areEqual(name, VideoAd.Companion.getApplovinName()) ? VideoAd.Companion.getApplovinType() : kotlin.jvm.internal.Intrinsics.areEqual(name, VideoAd.Companion.getAdColonyName()) ? VideoAd.Companion.getAdColonyType() : (((kotlin.jvm.internal.Intrinsics.areEqual(name, VideoAd.Companion.getDefaultName())
                    ? 1
                    : 0) != 0)
                    ? VideoAd.Companion.getDefaultType()
                    : -1);
        }
    }

    public static final void setUID(String uid) {
        UID = uid;
    }

    public static final String getUID() {
        return UID;
    }
}

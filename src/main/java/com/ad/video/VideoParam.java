package com.ad.video;

public final class VideoParam {

    public static final Companion Companion = new Companion(null);
    private static String UID = "";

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

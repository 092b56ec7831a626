package com.ad.video;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

@kotlin.Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \b2\u00020\u0001:\u0001\bB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0002J\u000e\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0007\u00a8\u0006\t", d2 = {"Lcom/ad/video/VideoAdKey;",
        "", "()V", "initVideoAdEvent", "", "videoAdInit", "context", "Landroid/app/Activity;", "Companion", "app_release"})
public final class VideoAdKey {
    public static final Companion Companion;
    private static String INDEX_REWARD;
    private static final int[] AD_PLATFORM_ORDER_DEFAULT;
    private static int[] AD_PLATFORM_ORDER;
    private static String ADMOB_APP_ID;
    private static Map<String, String> ADMOB_UNIT_IDS;
    private static Map<String, String> ADMOB_MEIDATION_UNIT_IDS;
    private static String ADCOLONY_APP_ID;
    private static Map<String, String> VUNGLE_UNIT_IDS;
    private static String VUNGLE_APP_ID;
    private static Map<String, String> ADCOLONY_UNIT_IDS;
    private static Map<String, String> BRALAVO_PLACEMENT_IDS;
    private static Map<String, String> FACEBOOK_UNIT_IDS;
    /** MainActivity's set-up values: AdMob app id, rewarded placement, load time-out (ms), platform order, interstitial unit and preload flag, banner unit and flag, splash placement. */
    public static String key1;
    public static String key2;
    public static long timeout = 30000L;
    public static int[] key3;
    public static String key4 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static boolean flagA = true;
    public static String key5 = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static boolean flagB = true;
    public static String key6 = "YOUR_BRALAVO_SPLASH_PLACEMENT_ID";

    static {
        INDEX_REWARD = "INDEX_REWARD";
        Companion = new Companion(null);
        INDEX_REWARD = "INDEX_REWARD";
        AD_PLATFORM_ORDER_DEFAULT = new int[]{VideoAd.Companion.getAdmobType(), VideoAd.Companion.getAdColonyType(), VideoAd.Companion.getVungleType(), VideoAd.Companion.getApplovinType()};
        AD_PLATFORM_ORDER = Companion.getAD_PLATFORM_ORDER_DEFAULT();
        ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
        ADMOB_UNIT_IDS = MapsKt.mutableMapOf(TuplesKt.to(Companion.getINDEX_REWARD(), "YOUR_ADMOB_UNIT_ID"));
        ADMOB_MEIDATION_UNIT_IDS = MapsKt.mutableMapOf(TuplesKt.to(Companion.getINDEX_REWARD(), "YOUR_ADMOB_UNIT_ID"));
        ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
        VUNGLE_UNIT_IDS = MapsKt.mutableMapOf(TuplesKt.to(Companion.getINDEX_REWARD(), AdConfig.Companion.isTestMode() ? "YOUR_VUNGLE_TEST_UNIT_ID" : "YOUR_VUNGLE_UNIT_ID"));
        VUNGLE_APP_ID = "YOUR_VUNGLE_APP_ID";
        ADCOLONY_UNIT_IDS = MapsKt.mutableMapOf(TuplesKt.to(Companion.getINDEX_REWARD(), AdConfig.Companion.isTestMode() ? "YOUR_ADCOLONY_TEST_UNIT_ID" : "YOUR_ADCOLONY_UNIT_ID"));
        BRALAVO_PLACEMENT_IDS = MapsKt.mutableMapOf(TuplesKt.to(Companion.getINDEX_REWARD(), "YOUR_BRALAVO_PLACEMENT_ID"));
        FACEBOOK_UNIT_IDS = MapsKt.mutableMapOf(TuplesKt.to(Companion.getINDEX_REWARD(), "YOUR_FACEBOOK_UNIT_ID"));
        key1 = ADMOB_APP_ID;
        key2 = INDEX_REWARD;
        key3 = AD_PLATFORM_ORDER;
    }

    @kotlin.Metadata(d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010%\n\u0002\b\u000e\n\u0002\u0010\u0015\n\u0002\b\u000f\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR&\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00040\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0006\"\u0004\b\u0011\u0010\bR&\u0010\u0012\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00040\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\f\"\u0004\b\u0014\u0010\u000eR&\u0010\u0015\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00040\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\f\"\u0004\b\u0017\u0010\u000eR\u001a\u0010\u0018\u001a\u00020\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u0011\u0010\u001e\u001a\u00020\u0019\u00a2\u0006\b\n\0\u001a\u0004\b\u001f\u0010\u001bR\u0014\u0010 \u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b!\u0010\u0006R\u001a\u0010\"\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b#\u0010\u0006\"\u0004\b$\u0010\bR&\u0010%\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00040\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b&\u0010\f\"\u0004\b\'\u0010\u000e\u00a8\u0006(", d2 = {"Lcom/ad/video/VideoAdKey$Companion;",
            "", "()V", "ADCOLONY_APP_ID", "", "getADCOLONY_APP_ID", "()Ljava/lang/String;", "setADCOLONY_APP_ID",
            "(Ljava/lang/String;)V", "ADCOLONY_UNIT_IDS", "", "getADCOLONY_UNIT_IDS", "()Ljava/util/Map;",
            "setADCOLONY_UNIT_IDS", "(Ljava/util/Map;)V", "ADMOB_APP_ID", "getADMOB_APP_ID", "setADMOB_APP_ID",
            "ADMOB_MEIDATION_UNIT_IDS", "getADMOB_MEIDATION_UNIT_IDS", "setADMOB_MEIDATION_UNIT_IDS", "ADMOB_UNIT_IDS",
            "getADMOB_UNIT_IDS", "setADMOB_UNIT_IDS", "AD_PLATFORM_ORDER", "", "getAD_PLATFORM_ORDER", "()[I",
            "setAD_PLATFORM_ORDER", "([I)V", "AD_PLATFORM_ORDER_DEFAULT", "getAD_PLATFORM_ORDER_DEFAULT",
            "INDEX_REWARD", "getINDEX_REWARD", "VUNGLE_APP_ID", "getVUNGLE_APP_ID", "setVUNGLE_APP_ID",
            "VUNGLE_UNIT_IDS", "getVUNGLE_UNIT_IDS", "setVUNGLE_UNIT_IDS", "app_release"})
    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        public final String getINDEX_REWARD() {
            return getIndexReward();
        }

        public final int[] getAD_PLATFORM_ORDER_DEFAULT() {
            return getAdPlatformOrderDefault();
        }

        public final void setAD_PLATFORM_ORDER(int[] adPlatformOrder) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(adPlatformOrder, "<set-?>");
            setAdPlatformOrder(adPlatformOrder);
        }

        public final int[] getAD_PLATFORM_ORDER() {
            return getAdPlatformOrder();
        }

        public final String getADMOB_APP_ID() {
            return getAdMobAppId();
        }

        public final Map<String, String> getADMOB_UNIT_IDS() {
            return getAdMobUnitIds();
        }

        public final Map<String, String> getADMOB_MEIDATION_UNIT_IDS() {
            return getAdMobMeidationUnitIds();
        }

        public final String getADCOLONY_APP_ID() {
            return getAdColonyAppId();
        }

        public final Map<String, String> getVUNGLE_UNIT_IDS() {
            return getVungleUnitIds();
        }

        public final String getVUNGLE_APP_ID() {
            return getVungleAppId();
        }

        public final Map<String, String> getADCOLONY_UNIT_IDS() {
            return getAdColonyUnitIds();
        }
    }

    public static final void setAdPlatformOrder(int[] adPlatformOrder) {
        AD_PLATFORM_ORDER = adPlatformOrder;
    }

    public static final Map getVungleUnitIds() {
        return VUNGLE_UNIT_IDS;
    }

    public static final Map getAdMobUnitIds() {
        return ADMOB_UNIT_IDS;
    }

    public static final Map getAdColonyUnitIds() {
        return ADCOLONY_UNIT_IDS;
    }

    public static final String getIndexReward() {
        return INDEX_REWARD;
    }

    public static final int[] getAdPlatformOrderDefault() {
        return AD_PLATFORM_ORDER_DEFAULT;
    }

    public static final int[] getAdPlatformOrder() {
        return AD_PLATFORM_ORDER;
    }

    public static final String getAdMobAppId() {
        return ADMOB_APP_ID;
    }

    public static final Map getAdMobMeidationUnitIds() {
        return ADMOB_MEIDATION_UNIT_IDS;
    }

    public static final String getAdColonyAppId() {
        return ADCOLONY_APP_ID;
    }

    public static final Map getBralaVoPlacementIds() {
        return BRALAVO_PLACEMENT_IDS;
    }

    public static final Map getFacebookUnitIds() {
        return FACEBOOK_UNIT_IDS;
    }

    public static final String getVungleAppId() {
        return VUNGLE_APP_ID;
    }
}

package com.ad.video;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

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
    /** The ad set-up values the home screens pass to AdConfig; timeout is the rewarded-video load time-out in ms. */
    public static String adMobAppId;
    public static String rewardPlaceId;
    public static long timeout = 30000L;
    public static int[] platformOrder;
    public static String interstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static boolean preloadInterstitial = true;
    public static String bannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static boolean showBanner = true;
    public static String splashPlacementId = "YOUR_BRALAVO_SPLASH_PLACEMENT_ID";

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
        adMobAppId = ADMOB_APP_ID;
        rewardPlaceId = INDEX_REWARD;
        platformOrder = AD_PLATFORM_ORDER;
    }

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

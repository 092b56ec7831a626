/*
 * Static configuration shared by the request code: the parameter names that AdLoader uses as keys
 * when it builds its request map, the app id and key used for test loaders, the default notice
 * type, and on-device directory paths. The decoded values are computed once, when each class is
 * first loaded, from HashUtils.decode and Codec.decode. The directory paths are built from the
 * device's external storage root.
 */
package ads.request;

import android.os.Environment;

import util.Codec;
import util.HashUtils;

public class AdConstants {
    /**
     * AdLoader reads this id and the key below only when it is constructed with test set to true;
     * otherwise it takes credentials from SdkContext.
     */
    public static String defaultAppId = HashUtils.decode("");
    public static String defaultAppKey = HashUtils.decode("");
    public static final String defaultKey = HashUtils.decode("");
    /**
     * AdLoader's constructor copies this into its notice type, so while it stays above zero every
     * request carries the noticetype parameter.
     */
    public static int defaultVersion = 1;
    /**
     * Each key below is the map key under which AdLoader.buildRequestParams stores the matching
     * setting, so renaming a value changes the request that is sent.
     */
    public static String keyAdCat = "ad_cat";
    public static String keyAdsId = "ads_id";
    public static String keyAppId = "appid";
    public static String keyCode = "code";
    public static String keyData = "data";
    public static String keyFormat = "fomat";
    public static String keyInsAds = "ins_ads";
    public static String keyLfq = "lfq";
    public static String keyNNum = "n_num";
    public static String keyNoticeType = "noticetype";
    public static String keyOffset = "offset";
    public static String keyOnlyIm = "only_im";
    public static String keyPSize = "p_size";
    public static String keyPlacementId = "placement_id";
    public static String keyPower = "power";
    public static String keyPrePid = "pre_pid";
    public static String keyRNum = "r_num";
    public static String keyRemoveAds = "removeads";
    public static String keyReqType = "req_type";
    public static String keyScenario = "scenario";
    public static String keyStatus = "status";
    public static String keyVbId = "vbid";
    public static int sessionCount = 0;
    public static String spareAc = "";
    public static String spareAd = "";
    public static int zeroValue = 0;

    public static class StoragePaths {
        /**
         * Read once, when StoragePaths is first touched; each later path appends to the one
         * before, giving <root>/.mp800/download/ and <root>/.mp800/videos/.
         */
        public static final String externalRoot = Environment.getExternalStorageDirectory().toString();
        public static final String appDir = externalRoot + "/.mp800/";
        public static final String downloadDir = appDir + "download/";
        public static final String videosDir = appDir + "videos/";
    }

    public static class KeyStrings {
        public static final String strA = HashUtils.decode("");
        public static final String strB = HashUtils.decode("");
        public static final String strC = HashUtils.decode("");
        public static final String strD = HashUtils.decode("");
        public static final String strE = HashUtils.decode("");
        public static final String strF = HashUtils.decode("");
        public static final String strG = HashUtils.decode("");
    }

    public static class ValueStrings {
        public static final String strB = Codec.decode("");
        public static final String strC = Codec.decode("");
        public static final String strD = Codec.decode("");
        public static final String strE = Codec.decode("");
        public static final String strF = Codec.decode("");
        public static final String strI = Codec.decode("");
        public static final String strJ = Codec.decode("");
    }
}

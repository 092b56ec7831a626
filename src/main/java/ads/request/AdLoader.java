/*
 * Assembles an ad campaign request from the loader's settings, sends it through AdRequest and
 * reports the outcome to a LoadListener. load sets the loading flag, builds the parameter map and
 * hands it to AdRequest with a callback that ensureCallback creates once and reuses; every
 * callback path clears the flag before notifying the listener. When no power value is set, the map
 * also carries installed campaign ids, taken from SdkContext or, failing that, from records saved
 * by InstalledAppCache. Setters must be called before load, because the parameters are read only
 * when the map is built.
 */
package ads.request;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.packagereport.AdRequest;
import app.packagereport.ResultListener;
import app.rewardvideo.RewardVideoAd;

import model.CampaignResponse;
import model.ClickRecord;

import util.HashUtils;
import util.Log2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

public class AdLoader {
    public static final String logTag = AdLoader.class.getSimpleName();

    protected Context context;
    protected String placementId;
    protected LoadListener listener;
    /**
     * Guards against overlapping requests: load returns early while this is true, and both the
     * callbacks and load's catch blocks reset it so a later load can proceed.
     */
    protected boolean loading;
    protected ResultListener callback;
    protected String appId;
    protected String appKey;
    protected boolean test;
    /**
     * Private and assigned only in the constructor, from AdConstants.defaultVersion.
     */
    private int noticeType;

    public void setAdCat(int adCat) {
        this.adCat = adCat;
    }

    private int adCat;
    private int rNum;
    private int nNum;
    private String pageSize;
    private String removeAds;
    private String insAds;
    private String vbId;
    private int offset;
    private int onlyIm;
    private String adsId;
    private String format;
    private String power;
    private String scenario;
    private String prePid;

    public void setRNum(int len) {
        rNum = len;
    }

    public void setNNum(int nNum) {
        this.nNum = nNum;
    }

    public void setRemoveAds(String ids) {
        removeAds = ids;
    }

    public void setVbId(String vbId) {
        this.vbId = vbId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnlyIm(int onlyIm) {
        this.onlyIm = onlyIm;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public String getScenario() {
        return scenario;
    }

    public void setPrePid(String prePid) {
        this.prePid = prePid;
    }

    /**
     * Credentials are fixed here: test loaders use the AdConstants defaults, the others copy the
     * SdkContext values once, so later changes to SdkContext do not reach an existing loader.
     */
    public AdLoader(Context context, String placementId, boolean test) {
        this.context = context;
        this.placementId = placementId;
        this.loading = false;
        this.test = test;
        if (test) {
            this.appId = AdConstants.defaultAppId;
            this.appKey = AdConstants.defaultAppKey;
        } else {
            this.appId = SdkContext.getInstance().getAppId();
            this.appKey = SdkContext.getInstance().getAppKey();
        }
        this.noticeType = AdConstants.defaultVersion;
    }

    private Map<String, Object> buildRequestParams(boolean silent) {
        Map<String, Object> params = new HashMap();
        params.put(AdConstants.keyAppId, appId);
        params.put(AdConstants.keyPlacementId, placementId);
        // The signature is a hash of the id and key concatenated; for example, appId "a1" with
        // appKey "k9" hashes the string "a1k9".
        String code = HashUtils.hash(appId + appKey);
        params.put(AdConstants.keyCode, code);

        // Numeric options are sent only when positive, so an unset field (0) is left out, whereas
        // rNum, nNum and offset are always sent, even as 0, and format is put even when null.
        if (adCat > 0) {
            params.put(AdConstants.keyAdCat, String.valueOf(adCat));
        }
        params.put(AdConstants.keyRNum, rNum);
        params.put(AdConstants.keyNNum, nNum);
        if (noticeType > 0) {
            params.put(AdConstants.keyNoticeType, String.valueOf(noticeType));
        }
        if (!TextUtils.isEmpty(pageSize)) {
            params.put(AdConstants.keyPSize, pageSize);
        }
        if (!TextUtils.isEmpty(vbId)) {
            params.put(AdConstants.keyVbId, vbId);
        }
        params.put(AdConstants.keyOffset, offset);
        if (onlyIm > 0) {
            params.put(AdConstants.keyOnlyIm, onlyIm);
        }
        if (!TextUtils.isEmpty(adsId)) {
            params.put(AdConstants.keyAdsId, adsId);
        }
        params.put(AdConstants.keyFormat, format);
        if (!TextUtils.isEmpty(power)) {
            params.put(AdConstants.keyPower, power);
        }
        if (!TextUtils.isEmpty(scenario)) {
            params.put(AdConstants.keyScenario, scenario);
        }

        // The installed-campaign list is attached only when power is empty. An explicit insAds
        // string takes precedence; otherwise ids from SdkContext become a JSON array, for example
        // ids 101 and 205 are sent as "[101,205]".
        if (TextUtils.isEmpty(power)) {
            if (!TextUtils.isEmpty(removeAds)) {
                params.put(AdConstants.keyRemoveAds, removeAds);
            }

            if (!TextUtils.isEmpty(insAds)) {
                params.put(AdConstants.keyInsAds, insAds);
            } else {
                //安装列表
                JSONArray jsonArray = new JSONArray();
                List<Long> longCPIds = SdkContext.getInstance().getInstalledCampaignIds();
                if (longCPIds != null && longCPIds.size() > 0) {
                    for (Long aLong : longCPIds) {
                        jsonArray.put(aLong.longValue());
                    }
                }
                // The fallback reads the cache saved under the SdkContext app id, not this
                // loader's appId, which differs for test loaders.
                if (jsonArray == null || jsonArray.length() == 0) {
                    String saveAppInfo = InstalledAppCache.getInstance(SdkContext.getInstance().getContext()).readInstalled(SdkContext.getInstance().getAppId());
                    if (!TextUtils.isEmpty(saveAppInfo)) {
                        JSONArray jsonArray2 = new JSONArray();
                        longCPIds = parseAppIds(InstalledAppCache.getInstance(SdkContext.getInstance().getContext()).parseInstalledApps(saveAppInfo));
                        if (longCPIds != null && longCPIds.size() > 0) {
                            for (Long aLong : longCPIds) {
                                jsonArray2.put(aLong.longValue());
                            }
                        }
                        // If the cached records yield no numeric ids, ins_ads is left out
                        // entirely.
                        if (jsonArray2 != null && jsonArray2.length() > 0) {
                            params.put(AdConstants.keyInsAds, jsonArray2.toString());
                        }
                    }

                } else {
                    params.put(AdConstants.keyInsAds, jsonArray.toString());
                }
            }
        }
        // 1 marks a silent request, 2 a non-silent one.
        params.put(AdConstants.keyReqType, silent?1:2);
        if (!TextUtils.isEmpty(prePid)) {
            params.put(AdConstants.keyPrePid, prePid);
        }
        return params;
    }

    /**
     * Converts campaign id strings to Long, keeping the first occurrence only and skipping values
     * that are not numeric; for example, records "7", "7" and "x" give [7]. It returns null for
     * null or empty input, or if anything is thrown; the caller's null check covers that.
     */
    private List<Long> parseAppIds(CopyOnWriteArraySet<ClickRecord> clickRecordList) {
        try {
            List<Long> longCPIds = null;
            if (clickRecordList != null && clickRecordList.size() > 0) {
                Iterator iterator = clickRecordList.iterator();
                longCPIds = new ArrayList();
                while (iterator.hasNext()) {
                    ClickRecord recordItem = (ClickRecord) iterator.next();
                    try {
                        Long campaignId = Long.parseLong(recordItem.getCampaignId());
                        if (!longCPIds.contains(campaignId)) {
                            longCPIds.add(campaignId);
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return longCPIds;
        } catch (Throwable t) {
            return null;
        }
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * The listener field is read when a callback fires, not when the callback is created, so a
     * listener set after load still receives the result.
     */
    private void ensureCallback() {
        if (callback == null) {
            callback = new ResultListener() {
                @Override
                public void onStart(int requestId) {

                }

                @Override
                public void onResult(int requestId, Object result) {
                    Log2.debug(logTag, "onLoadFinish");
                    loading = false;

                    // A null result is reported to the listener as a failure rather than as a
                    // success.
                    CampaignResponse ad = (CampaignResponse) result;
                    if (ad != null) {
                        Log2.debug(logTag, "result != null");
                        if (listener != null) {
                            listener.onSuccess(ad);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure("result is null");
                        }
                    }
                }

                @Override
                public void onError(int requestId, String msg) {
                    loading = false;
                    if (listener != null) {
                        listener.onFailure(msg);
                    }
                }

                // onFinish is treated as cancellation: it clears the flag and reports a failure to
                // the listener.
                @Override
                public void onFinish(int requestId) {
                    loading = false;
                    if (listener != null) {
                        listener.onFailure("request is cancel");
                    }
                }
            };
        }
    }

    public void load(boolean silent) {
        if (loading) {
            Log2.debug(logTag, "isLoading = true return");
            return;
        }
        loading = true;
        try {
            AdRequest request = new AdRequest(buildRequestParams(silent));
            ensureCallback();
            // The reward video format, or the value 282, switches the request to mode 2.
            if (!TextUtils.isEmpty(format) && (format.equalsIgnoreCase(String.valueOf(RewardVideoAd.VIDEO_FORMAT)) || format.equalsIgnoreCase(String.valueOf(282)))) {
                request.setMode(2);
            }
            // The last argument is 2 when the call comes from the main looper's thread and 1
            // otherwise.
            request.execute(0, callback, isMainThread() ? 2 : 1);
        } catch (Exception e) {
            loading = false;
        } catch (OutOfMemoryError e) {
            System.gc();
            loading = false;
        } catch (Error e) {
            loading = false;
        }
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Receives either the parsed CampaignResponse or a failure message from the callback.
     */
    public interface LoadListener {
        void onSuccess(CampaignResponse result);

        void onFailure(String msg);
    }
}

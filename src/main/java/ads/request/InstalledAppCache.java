/*
 * Persists click records (campaign id, package name, update time) as a JSON array string in the
 * private "installed" SharedPreferences file, under the key "<appid>_installed". saveInstalledApps
 * writes or removes that entry; readInstalled returns the raw string, which parseInstalledApps
 * turns into a set, while loadInstalledMap reads and parses the entry itself into a map keyed by
 * package name. One lazily created instance is shared, and it keeps the Context from the first
 * getInstance call.
 */
package ads.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import model.ClickRecord;

import util.Log2;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存已安装的app数据
 */
public class InstalledAppCache {
    private SharedPreferences prefs;
    private static InstalledAppCache instance = null;// 单例

    /**
     * Double-checked creation: only the first caller's context is stored, and the contexts passed
     * in later calls are ignored.
     */
    public static InstalledAppCache getInstance(Context context) {
        if (instance == null) {
            synchronized (InstalledAppCache.class) {
                if (instance == null) {
                    instance = new InstalledAppCache(context);
                }
            }
        }
        return instance;
    }

    private Context context;

    private InstalledAppCache(Context context) {
        this.context = context;
    }

    /**
     * Returns "" both when there is no context and when nothing is stored for the app id.
     */
    public String readInstalled(String appid) {
        if (context == null) {
            return "";
        }
        String returnData = "";
        prefs = context.getSharedPreferences("installed", Context.MODE_PRIVATE);
        returnData = prefs.getString(appid + "_installed", "");
        return returnData;
    }

    /**
     * Empty input gives an empty set. If parsing fails partway, the records added before the
     * failure are still returned, and missing fields become "" or 0 through optString and optLong.
     */
    public CopyOnWriteArraySet<ClickRecord> parseInstalledApps(String dataStr) {
        CopyOnWriteArraySet<ClickRecord> packageMap = new CopyOnWriteArraySet<ClickRecord>();
        if (!TextUtils.isEmpty(dataStr)) {
            try {
                JSONArray jsonArray = new JSONArray(dataStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final ClickRecord recordItem = new ClickRecord();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    recordItem.setCampaignId(jsonObject.optString("campaignId"));
                    recordItem.setPackageName(jsonObject.optString("packageName"));
                    recordItem.setUpdateTime(jsonObject.optLong("updateTime"));
                    packageMap.add(recordItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
            } catch (Error error) {
            }
        }
        return packageMap;
    }

    /**
     * 读取已安装的app的包名信息
     */
    public HashMap<String, ClickRecord> loadInstalledMap(String appid) {
        // Unlike readInstalled, which returns "" here, this returns null when there is no context,
        // so callers must check for it.
        if (context == null) {
            return null;
        }
        HashMap<String, ClickRecord> packageMap = new HashMap<String, ClickRecord>();
        try {
            String returnData = "";
            prefs = context.getSharedPreferences("installed", Context.MODE_PRIVATE);
            returnData = prefs.getString(appid + "_installed", "");
            if (!TextUtils.isEmpty(returnData)) {
                JSONArray jsonArray = new JSONArray(returnData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final ClickRecord recordItem = new ClickRecord();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    recordItem.setCampaignId(jsonObject.optString("campaignId"));
                    recordItem.setPackageName(jsonObject.optString("packageName"));
                    recordItem.setUpdateTime(jsonObject.optLong("updateTime"));
                    // When two entries share a package name, the later one in the array replaces
                    // the earlier one.
                    packageMap.put(recordItem.getPackageName(), recordItem);
                }
            }
        } catch (JSONException e) {
        } catch (Exception e) {
        } catch (Error error) {
        }

        return packageMap;
    }

    /**
     * The key uses the SdkContext app id. A null or empty collection removes the stored entry
     * instead of writing an empty array, and apply() commits the change asynchronously.
     */
    public void saveInstalledApps(Collection<ClickRecord> packageDatas) {
        Log2.debug("saveAppInfo---------------2------------------>", " " + (packageDatas == null ? 0 : packageDatas.size()));
        if (context == null) {
            return;
        }

        if (packageDatas != null && packageDatas.size() > 0) {
            try {
                String json = ClickRecord.toJson(packageDatas);
                prefs = context.getSharedPreferences("installed", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                Log2.debug("saveAppInfo---------------3------------------>", " " + json);
                edit.putString(SdkContext.getInstance().getAppId() + "_installed", json);
                edit.apply();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {

            }
        } else {
            try {
                prefs = context.getSharedPreferences("installed", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.remove(SdkContext.getInstance().getAppId() + "_installed");
                edit.apply();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {

            }
        }

    }


}

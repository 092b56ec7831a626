/*
 * Stores campaigns as Gson JSON in the campaign table, keyed by campaign id and placement (unit),
 * with their cache type, a used flag and an insert time. Queries return unused campaigns of one
 * placement and type, oldest first, and markUsed hides a campaign from them without deleting it.
 * The delete methods remove rows by campaign, by placement and type, or by age.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import entity.Campaign;

import java.util.ArrayList;
import java.util.List;

/** Campaigns kept per placement and cache type until used or stale. */
public class CampaignDao {
    /**
     * One DAO per helper: a different helper passed to getInstance replaces it.
     */
    private static CampaignDao instance;
    private final DatabaseHelper helper;
    private final Gson gson = new Gson();

    private CampaignDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized CampaignDao getInstance(DatabaseHelper helper) {
        if (instance == null || instance.helper != helper) {
            instance = new CampaignDao(helper);
        }
        return instance;
    }

    /** Stores the campaign under its cache type; its timestamp becomes now. */
    public synchronized void insert(Campaign campaign, String unit) {
        // The timestamp is set on the object before serializing, so the stored JSON and the time
        // column agree.
        campaign.setTimestamp(System.currentTimeMillis());
        ContentValues v = new ContentValues();
        v.put("id", campaign.getId());
        v.put("unit", unit);
        v.put("type", campaign.getCacheType());
        v.put("used", 0);
        v.put("time", campaign.getTimestamp());
        v.put("json", gson.toJson(campaign));
        // The key is (id, unit), so inserting the same campaign again in a placement overwrites
        // its row (even under another cache type), resets used to 0 and moves it to the back of
        // the oldest-first order.
        helper.getWritableDatabase().insertWithOnConflict("campaign", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Up to max unused campaigns of the placement and type, oldest first. */
    public synchronized List<Campaign> query(String unit, int max, int type) {
        List<Campaign> list = new ArrayList<>();
        // For example, max 3 returns the three oldest unused rows of that unit and type, or fewer
        // if there are not that many.
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT json FROM campaign WHERE unit = ? AND type = ? AND used = 0 ORDER BY time LIMIT ?",
                new String[]{unit, String.valueOf(type), String.valueOf(max)});
        try {
            while (c.moveToNext()) {
                list.add(gson.fromJson(c.getString(0), Campaign.class));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * The row stays in the table but no longer appears in query; deleteOlderThan or the other
     * deletes remove it later.
     */
    public synchronized void markUsed(String id, int type, String unit) {
        ContentValues v = new ContentValues();
        v.put("used", 1);
        helper.getWritableDatabase().update("campaign", v, "id = ? AND type = ? AND unit = ?", new String[]{id, String.valueOf(type), unit});
    }

    /**
     * Removes the campaign from the placement whatever its type.
     */
    public synchronized void deleteCampaign(String id, String unit) {
        helper.getWritableDatabase().delete("campaign", "id = ? AND unit = ?", new String[]{id, unit});
    }

    public synchronized void deleteByPlacement(String unit, int type) {
        helper.getWritableDatabase().delete("campaign", "unit = ? AND type = ?", new String[]{unit, String.valueOf(type)});
    }

    /**
     * time is in milliseconds; rows stamped before it are removed whether used or not.
     */
    public synchronized void deleteOlderThan(String unit, int type, long time) {
        helper.getWritableDatabase().delete("campaign", "unit = ? AND type = ? AND time < ?", new String[]{unit, String.valueOf(type), String.valueOf(time)});
    }
}

/*
 * Keeps campaigns as Gson JSON in the video_campaign table, one row per campaign id and placement
 * unit, with a state column and an insert time. insert writes state 1, updateState moves all of a
 * placement's rows to another state, and getCampaigns reads back one placement's rows in one
 * state. Every method is synchronized on the instance that getInstance returns.
 */
package cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import database.DatabaseHelper;
import entity.Campaign;

import java.util.ArrayList;
import java.util.List;

/** Rewarded-video campaigns kept per placement, with the placement's state (1: ready to load). */
public class VideoCampaignStore {
    private static VideoCampaignStore instance;
    private final DatabaseHelper helper;
    private final Gson gson = new Gson();

    private VideoCampaignStore(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized VideoCampaignStore getInstance(DatabaseHelper helper) {
        // A call with a different helper replaces the shared instance. Earlier callers keep the
        // old object, while later callers get the new one.
        if (instance == null || instance.helper != helper) {
            instance = new VideoCampaignStore(helper);
        }
        return instance;
    }

    /** Sets the state of every campaign stored for the placement. */
    public synchronized void updateState(String unit, int state) {
        ContentValues v = new ContentValues();
        v.put("state", state);
        helper.getWritableDatabase().update("video_campaign", v, "unit = ?", new String[]{unit});
    }

    /** Stores the campaign in state 1; its timestamp becomes now. */
    public synchronized void insert(Campaign campaign, String unit) {
        // Stamps the caller's campaign object itself, so the same time goes into the time column
        // and into the JSON.
        campaign.setTimestamp(System.currentTimeMillis());
        ContentValues v = new ContentValues();
        v.put("id", campaign.getId());
        v.put("unit", unit);
        v.put("state", 1);
        v.put("time", campaign.getTimestamp());
        v.put("json", gson.toJson(campaign));
        // With CONFLICT_REPLACE, a row that clashes on a unique constraint is replaced rather than
        // failing the insert. The new row again has state 1 and the current time.
        helper.getWritableDatabase().insertWithOnConflict("video_campaign", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void remove(String id, String unit) {
        helper.getWritableDatabase().delete("video_campaign", "id = ? AND unit = ?", new String[]{id, unit});
    }

    /** The placement's campaigns in that state, oldest first. */
    public synchronized List<Campaign> getCampaigns(String unit, int state) {
        List<Campaign> list = new ArrayList<>();
        // ORDER BY time gives the oldest first. The state is bound as text, e.g. 1 as "1".
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT json FROM video_campaign WHERE unit = ? AND state = ? ORDER BY time",
                new String[]{unit, String.valueOf(state)});
        try {
            while (c.moveToNext()) {
                list.add(gson.fromJson(c.getString(0), Campaign.class));
            }
        } finally {
            // finally closes the cursor even when Gson throws on a row.
            c.close();
        }
        return list;
    }
}

/*
 * Counts shows and clicks per campaign and placement in the impression table, creating a record
 * the first time a campaign is counted. Each count stamps the record with the current time, and
 * cleanup drops records whose last count is more than a day old. getShownIds lists the numeric ids
 * shown in a placement.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.ImpressionRecord;

/** Shows and clicks of campaigns per placement; shown campaigns leave later requests for a day. */
public class ImpressionStore {
    /**
     * 24 hours in milliseconds (86,400,000); TaskStore uses the same age.
     */
    static final long KEEP_MILLIS = 24 * 3600 * 1000L;
    private static ImpressionStore instance;
    private final DatabaseHelper helper;

    private ImpressionStore(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized ImpressionStore getInstance(DatabaseHelper helper) {
        if (instance == null || instance.helper != helper) {
            instance = new ImpressionStore(helper);
        }
        return instance;
    }

    public synchronized void insert(ImpressionRecord record, String unit) {
        ContentValues v = new ContentValues();
        v.put("id", record.getCampaignId());
        v.put("unit", unit);
        v.put("frequency", record.getFrequency());
        v.put("shows", record.getShowCount());
        v.put("clicks", record.getClickCount());
        v.put("time", record.getTimestamp());
        // Replacing on the (id, unit) key overwrites both counters of an existing record.
        helper.getWritableDatabase().insertWithOnConflict("impression", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized boolean contains(String id, String unit) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT 1 FROM impression WHERE id = ? AND unit = ?", new String[]{id, unit});
        try {
            // True only when at least one row matches.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Counts one show of the campaign in the placement. */
    public synchronized void recordImpression(String id, String unit) {
        count("shows", id, unit);
    }

    /** Counts one click of the campaign in the placement. */
    public synchronized void recordClick(String id, String unit) {
        count("clicks", id, unit);
    }

    /**
     * Runs under the caller's lock, so the check, the insert and the increment happen together;
     * column is only ever "shows" or "clicks" from this class.
     */
    private void count(String column, String id, String unit) {
        if (!contains(id, unit)) {
            ImpressionRecord r = new ImpressionRecord();
            r.setCampaignId(id);
            insert(r, unit);
        }
        // Adds one to the counter and moves time to now, which restarts the day that cleanup
        // allows.
        helper.getWritableDatabase().execSQL("UPDATE impression SET " + column + " = " + column + " + 1, time = ? WHERE id = ? AND unit = ?",
                new Object[]{System.currentTimeMillis(), id, unit});
    }

    /** Ids of the campaigns shown in the placement. */
    public synchronized long[] getShownIds(String unit) {
        // Records that have clicks but no shows are left out.
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT id FROM impression WHERE unit = ? AND shows > 0", new String[]{unit});
        try {
            long[] ids = new long[c.getCount()];
            int n = 0;
            while (c.moveToNext()) {
                try {
                    // Non-numeric ids are skipped and copyOf trims the unused tail; for example,
                    // the ids "12", "abc" and "40" give [12, 40].
                    ids[n] = Long.parseLong(c.getString(0));
                    n++;
                } catch (NumberFormatException ignored) {
                }
            }
            return java.util.Arrays.copyOf(ids, n);
        } finally {
            c.close();
        }
    }

    /** Drops records older than a day. */
    public synchronized void cleanup() {
        helper.getWritableDatabase().delete("impression", "time < ?", new String[]{String.valueOf(System.currentTimeMillis() - KEEP_MILLIS)});
    }
}

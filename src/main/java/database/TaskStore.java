/*
 * Keeps one token per placement in the token table, stamped with the time it was stored. put
 * replaces the placement's previous token, getVbId reads it back, and cleanup removes tokens older
 * than ImpressionStore.KEEP_MILLIS.
 */
package database;

import android.database.Cursor;

/** The per-placement token (vbid) the ad server gave, kept for a day. */
public class TaskStore {
    private static TaskStore instance;
    private final DatabaseHelper helper;

    private TaskStore(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized TaskStore getInstance(DatabaseHelper helper) {
        if (instance == null || instance.helper != helper) {
            instance = new TaskStore(helper);
        }
        return instance;
    }

    public synchronized void cleanup() {
        // Age is measured from the last put, since each put restamps the row.
        helper.getWritableDatabase().delete("token", "time < ?", new String[]{String.valueOf(System.currentTimeMillis() - ImpressionStore.KEEP_MILLIS)});
    }

    public synchronized String getVbId(String unit) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT token FROM token WHERE unit = ?", new String[]{unit});
        try {
            // Null when the placement has no stored token.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public synchronized void put(String unit, String token) {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("unit", unit);
        v.put("token", token);
        v.put("time", System.currentTimeMillis());
        // Replacing on the unit key keeps exactly one token per placement and resets its time.
        helper.getWritableDatabase().insertWithOnConflict("token", null, v, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
    }
}

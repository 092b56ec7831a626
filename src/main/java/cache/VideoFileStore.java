/*
 * Maps a package name to a downloaded video's file path and time in the video_file table, using
 * ParcelableAdInfo's name field for the package and its url field for the path. save writes or
 * replaces a row, query reads one row back into a new ParcelableAdInfo, and remove deletes by
 * package. The methods are synchronized on the instance that getInstance returns.
 */
package cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralavo.video.model.ParcelableAdInfo;

import database.DatabaseHelper;

/** Downloaded campaign videos: package name (name) to file path (url) and download time. */
public class VideoFileStore {
    private static VideoFileStore instance;
    private final DatabaseHelper helper;

    private VideoFileStore(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized VideoFileStore getInstance(DatabaseHelper helper) {
        // A different helper replaces the shared instance; callers that already hold the old one
        // keep using it.
        if (instance == null || instance.helper != helper) {
            instance = new VideoFileStore(helper);
        }
        return instance;
    }

    public synchronized void save(ParcelableAdInfo info) {
        ContentValues v = new ContentValues();
        v.put("pkg", info.getName());
        v.put("path", info.getUrl());
        v.put("time", info.getTimestamp());
        // A row that clashes on a unique constraint, such as the same package, is replaced instead
        // of the insert failing.
        helper.getWritableDatabase().insertWithOnConflict("video_file", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void remove(String packageName) {
        helper.getWritableDatabase().delete("video_file", "pkg = ?", new String[]{packageName});
    }

    /** The video record of the package, or null. */
    public synchronized ParcelableAdInfo query(String packageName) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT path, time FROM video_file WHERE pkg = ?", new String[]{packageName});
        try {
            // No row means null; the finally block still closes the cursor.
            if (!c.moveToFirst()) {
                return null;
            }
            ParcelableAdInfo info = new ParcelableAdInfo();
            info.setName(packageName);
            // Columns are read by position, so this order must match the SELECT: path first, then
            // time.
            info.setUrl(c.getString(0));
            info.setTimestamp(c.getLong(1));
            return info;
        } finally {
            c.close();
        }
    }
}

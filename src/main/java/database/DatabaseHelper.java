/*
 * Opens the ad SDK's SQLite database at version 1 and creates its five tables. One helper is kept
 * for the application context and shared by CampaignDao, ImpressionStore and TaskStore, whose
 * getInstance methods are all keyed on this object.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The ad SDK's SQLite database: stored campaigns, impression records and request tokens,
 * rewarded-video campaigns and their downloaded files. */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;
    private final Context appContext;

    private DatabaseHelper(Context context) {
        super(context, "bralavo_ads.db", null, 1);
        appContext = context;
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        // The application context is preferred so the helper does not hold on to an activity; a
        // null application context falls back to the given one.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new DatabaseHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The (id, unit) keys let the same campaign be stored separately for each placement.
        db.execSQL("CREATE TABLE campaign (id TEXT, unit TEXT, type INTEGER, used INTEGER DEFAULT 0, time INTEGER, json TEXT, PRIMARY KEY (id, unit))");
        db.execSQL("CREATE TABLE impression (id TEXT, unit TEXT, frequency INTEGER, shows INTEGER, clicks INTEGER, time INTEGER, PRIMARY KEY (id, unit))");
        // One token row per unit, which TaskStore's replace inserts rely on.
        db.execSQL("CREATE TABLE token (unit TEXT PRIMARY KEY, token TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE video_campaign (id TEXT, unit TEXT, state INTEGER, time INTEGER, json TEXT, PRIMARY KEY (id, unit))");
        db.execSQL("CREATE TABLE video_file (pkg TEXT PRIMARY KEY, path TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

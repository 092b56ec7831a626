/*
 * Reads and writes int values in a named private shared-preferences file; a null context yields
 * the default on read and skips the write.
 */
package util;

import android.content.Context;

public class Prefs {
    public static int getInt(Context context, String prefs, String key, int def) {
        return context == null ? def : context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getInt(key, def);
    }

    public static void putInt(Context context, String prefs, String key, int value) {
        if (context != null) {
            context.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
    }
}

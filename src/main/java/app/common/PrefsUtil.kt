/*
 * Because this shares the app_prefs file with LayoutUtils, string and boolean keys share one
 * namespace.
 */
package app.common

import android.content.Context

/** String settings, in the same preferences file as LayoutUtils. */
object PrefsUtil {
    private const val PREFS = "app_prefs"

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        // apply updates the in-memory values at once, so getString sees the new value before the
        // disk write finishes.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null)
}

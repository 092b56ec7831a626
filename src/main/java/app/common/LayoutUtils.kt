package app.common

import android.content.Context

/** Boolean settings, in one preferences file. */
object LayoutUtils {
    private const val PREFS = "app_prefs"

    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, default)

    @JvmStatic
    fun setBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}

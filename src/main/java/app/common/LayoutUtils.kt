package app.common

import android.content.Context
import android.support.design.widget.TabLayout
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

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

    /** Gives each tab of the strip left and right margins (dp), which narrows the indicator under it. */
    @JvmStatic
    fun setTabIndicatorMargins(context: Context?, tabLayout: TabLayout, leftDp: Int, rightDp: Int) {
        val strip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        val density = (context ?: tabLayout.context).resources.displayMetrics.density
        for (i in 0 until strip.childCount) {
            val params = strip.getChildAt(i).layoutParams as? LinearLayout.LayoutParams ?: continue
            params.leftMargin = (leftDp * density).toInt()
            params.rightMargin = (rightDp * density).toInt()
            strip.getChildAt(i).layoutParams = params
        }
        strip.requestLayout()
    }

    /** Runs the action after the view's next layout pass (every layout pass if repeat). */
    @JvmStatic
    fun postAfterLayout(view: View, repeat: Boolean, action: Runnable) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!repeat) view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action.run()
            }
        })
    }
}

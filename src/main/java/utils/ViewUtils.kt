package utils

import android.app.Activity
import android.os.Build
import android.support.v4.widget.DrawerLayout
import android.view.WindowManager

object ViewUtils {
    /**
     * Lets the drawer screen draw under a translucent status bar (the caller moves its content
     * down by the status bar height); gravity names the drawer edge to keep unlocked.
     */
    @JvmStatic
    fun adaptDrawer(activity: Activity, drawer: DrawerLayout, gravity: Int) {
        if (Build.VERSION.SDK_INT >= 19) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        drawer.fitsSystemWindows = false
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, gravity)
    }
}

/*
 * Static helpers that read screen metrics, system bar sizes and the active connection from a
 * Context, plus a random UUID. Each call reads fresh values and nothing is cached.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class DeviceInfo {
    public static UUID createUuid() {
        return UUID.randomUUID();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    /**
     * Looks up the platform dimen by name in the android package. If the device has no such dimen,
     * the id is 0 and the height is 0, with no exception.
     */
    private static int systemDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 9 on wifi, else the connection's type + 1 (0 when offline). */
    public static int getNetworkType(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            // TYPE_WIFI, which is 1, is reported as 9. A mobile connection (type 0) gives 1, and
            // other types also shift up by one, which keeps 0 for offline.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 9 : info.getType() + 1;
        } catch (Exception e) {
            // A missing service or a permission error counts as offline.
            return 0;
        }
    }
}

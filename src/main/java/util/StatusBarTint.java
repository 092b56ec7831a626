/*
 * Holds one activity and sets its window's status bar colour from API 21 up; below that, setColor
 * does nothing.
 */
package util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Colours the status bar of a screen. */
public class StatusBarTint {
    private final Activity activity;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
    }

    public void setColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Without this flag the window does not draw the colour set on the next line.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}

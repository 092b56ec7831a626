/* Stand-in for AdMob's AdColony mediation adapter (com.google.ads.mediation:adcolony, not on Maven Central): its extras builder. */
package com.jirbo.adcolony;

import android.os.Bundle;

public class AdColonyBundleBuilder {
    private static String userId;
    private static boolean showPrePopup;
    private static boolean showPostPopup;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setShowPrePopup(boolean show) {
        showPrePopup = show;
    }

    public static void setShowPostPopup(boolean show) {
        showPostPopup = show;
    }

    public static Bundle build() {
        Bundle b = new Bundle();
        b.putString("user_id", userId);
        b.putBoolean("show_pre_popup", showPrePopup);
        b.putBoolean("show_post_popup", showPostPopup);
        return b;
    }
}

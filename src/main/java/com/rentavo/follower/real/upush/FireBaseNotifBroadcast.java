/*
 * Handles broadcasts fired by push notification actions. On a click action it logs an analytics
 * event named after the push type, then opens LoginDrActivity, adding a rating-type extra only for
 * the two rating push types. Dismiss and any other action do nothing. startMainActivity builds
 * that intent and starts it only when a context is present.
 */
package com.rentavo.follower.real.upush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.utils.Analytics;
import common.RateType;

import com.rentavo.follower.real.App;
import com.rentavo.follower.real.LoginDrActivity;

public final class FireBaseNotifBroadcast extends BroadcastReceiver {
    public static final Companion Companion = new Companion();
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;
    public static final String EXTRA_KEY_ACTION = "ACTION";
    public static final String EXTRA_KEY_TYPE = "TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String pushType = intent != null ? intent.getStringExtra(EXTRA_KEY_TYPE) : null;
        // A missing action extra reads as -1, so it matches neither click nor dismiss and the
        // broadcast is ignored.
        Integer action = intent != null ? Integer.valueOf(intent.getIntExtra(EXTRA_KEY_ACTION, -1)) : null;
        if (action == null || action.intValue() != ACTION_CLICK) {
            // The dismiss branch is empty, so a dismissed notification has no effect here.
            if (action == null || action.intValue() != ACTION_DISMISS) {
            }
        } else {
            // The event name is the push type plus a suffix, for example
            // "RATING_GUIDE_firebase_push_click"; a null type gives "null_firebase_push_click".
            Analytics.INSTANCE.logEventWithValue(App.Companion.getInstance(), pushType + "_firebase_push_click", "点击推送次数");
            if (pushType != null) {
                switch (pushType) {
                    case "ORDER_FINISHED":
                        startMainActivity(context, null);
                        return;
                    case "RATING_GUIDE":
                        startMainActivity(context, RateType.INSTANCE.getRatingGuide());
                        return;
                    case "RATING_REWARD":
                        startMainActivity(context, RateType.INSTANCE.getRatingReward());
                        return;
                    default:
                        break;
                }
            }
            // Types not in the switch, including a null type, open the screen without a rate-type
            // extra.
            startMainActivity(context, null);
        }
    }

    private final void startMainActivity(Context context, String type) {
        Intent intent = new Intent(context, LoginDrActivity.class);
        if (type != null) {
            intent.putExtra(LoginDrActivity.EXTRA_RATE_TYPE, type);
        }
        // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP reuses an
        // existing LoginDrActivity instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

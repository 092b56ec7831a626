package com.rentavo.follower.real.upush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.EventTracker;
import common.RateType;

import com.rentavo.follower.real.App;
import com.rentavo.follower.real.LoginDrActivity;

import ej.j_2;

import kotlin.Metadata;

@Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\0 \f2\u00020\u0001:\u0001\fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\u001e\u0010\t\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0002\u00a8\u0006\r", d2 = {"Lcom/rentavo/follower/real/upush/FireBaseNotifBroadcast;", "Landroid/content/BroadcastReceiver;", "()V", "onReceive", "", "context", "Landroid/content/Context;", "intent", "Landroid/content/Intent;", "startMainActivity", "type", "", "Companion", "app_release"})
public final class FireBaseNotifBroadcast extends BroadcastReceiver {
    public static final Companion Companion = new Companion();

    @Override
    public void onReceive(Context context, Intent intent) {
        String stringExtra = intent != null ? intent.getStringExtra("TYPE") : null;
        Integer action = intent != null ? Integer.valueOf(intent.getIntExtra("ACTION", -1)) : null;
        if (action == null || action.intValue() != 10) {
            if (action == null || action.intValue() != 11) {
            }
        } else {
            EventTracker.INSTANCE.logEvent((Context) App.Companion.getInstance(), j_2.c(stringExtra, "_firebase_push_click"), "点击推送次数");
            if (stringExtra != null) {
                switch (stringExtra) {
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
            startMainActivity(context, null);
        }
    }

    private final void startMainActivity(Context context, String type) {
        Intent intent = new Intent(context, LoginDrActivity.class);
        if (type != null) {
            intent.putExtra("EXTRA_RATE_TYPE", type);
        }
        intent.setFlags(337641472);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lcom/rentavo/follower/real/upush/FireBaseNotifBroadcast$Companion;", "", "()V", "ACTION_CLICK", "", "ACTION_DISMISS", "EXTRA_ACTION_NOT_EXIST", "EXTRA_KEY_ACTION", "", "EXTRA_KEY_TYPE", "app_release"})
    public static final class Companion {
        private Companion() {
        }
    }
}

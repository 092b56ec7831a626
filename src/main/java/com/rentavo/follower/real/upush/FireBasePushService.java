/*
 * Turns an incoming push's data map into a notification, but only when its "type" is a key of
 * PushConst's type map, whose value becomes the notification id. The title falls back to the app
 * name and the body comes from "body". Tap and dismissal each send a broadcast to
 * FireBaseNotifBroadcast carrying the type and the action.
 */
package com.rentavo.follower.real.upush;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rentavo.follower.real.R;

import java.util.Map;

/** Receives pushes {type, title, body}: posts a notification of a known type, its tap and dismissal going to FireBaseNotifBroadcast. */
public class FireBasePushService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String type = data.get("type");
        Integer id = PushConst.INSTANCE.getPushTypeMap().get(type);
        // Missing or unknown types are dropped before any channel or notification is made.
        if (id == null) {
            return;
        }
        // The channel must exist before posting on Android 8 and later, so it is ensured on every
        // message.
        UpushManager.createChannel(this);
        String title = data.get("title");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, UpushManager.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title != null ? title : getString(R.string.app_name))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(notifIntent(type, id, FireBaseNotifBroadcast.ACTION_CLICK))
                .setDeleteIntent(notifIntent(type, id, FireBaseNotifBroadcast.ACTION_DISMISS));
        // The id comes from the type, so a new push of the same type replaces the earlier
        // notification.
        NotificationManagerCompat.from(this).notify(id, builder.build());
    }

    private PendingIntent notifIntent(String type, int id, int action) {
        Intent intent = new Intent(this, FireBaseNotifBroadcast.class)
                .putExtra(FireBaseNotifBroadcast.EXTRA_KEY_TYPE, type)
                .putExtra(FireBaseNotifBroadcast.EXTRA_KEY_ACTION, action);
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent; FLAG_IMMUTABLE is
        // only added from API 23, where it exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        // Two PendingIntents that differ only in extras would match each other, so click and
        // dismiss get separate request codes; for example, id 3 gives 6 for click and 7 for
        // dismiss.
        return PendingIntent.getBroadcast(this, id * 2 + (action == FireBaseNotifBroadcast.ACTION_CLICK ? 0 : 1), intent, flags);
    }
}

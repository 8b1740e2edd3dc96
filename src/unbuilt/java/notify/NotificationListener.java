/*
 * Suspending callbacks for notification events: one runs when a notification arrives and gets the
 * received notification; the other runs when a notification is opened from an activity and gets
 * its JSON array data and id.
 */
package notify;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import notifications.ReceivedNotification;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public interface NotificationListener {
    Object onNotificationOpened(@NotNull Activity activity, @NotNull JSONArray notificationData, @NotNull String notificationId, @NotNull Continuation<? super Unit> continuation);

    Object onNotificationReceived(@NotNull ReceivedNotification notification, @NotNull Continuation<? super Unit> continuation);
}

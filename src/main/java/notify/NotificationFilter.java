/*
 * Declares two suspending checks, each answering through a Kotlin continuation with a Boolean:
 * whether a notification's JSON data may be received, and whether it may be opened from a given
 * activity.
 */
package notify;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface NotificationFilter {
    Object canOpenNotification(@NotNull Activity activity, @NotNull JSONObject notificationData, @NotNull Continuation<? super Boolean> continuation);

    Object canReceiveNotification(@NotNull JSONObject notificationData, @NotNull Continuation<? super Boolean> continuation);
}

/*
 * Builds, looks up and describes notification channels under fixed ids, and wraps two unrelated
 * newer platform calls: registering a receiver that is not exported, and clipping a rectangle out
 * of a canvas.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class NotificationChannels {

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        // The platform returns null when no channel with this id has been created yet.
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String name) {
        // Building a NotificationChannel only makes the object; it takes effect once passed to
        // NotificationManager.createNotificationChannel, and the id must match the one
        // getFallbackChannel reads.
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent registerUnexportedReceiver(Context context, IntentFilter filter) {
        // With a null receiver nothing is registered; the platform returns the current sticky
        // broadcast that matches the filter, or null if there is none.
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void clipOutBounds(Canvas canvas, RectF bounds) {
        // Removes the rectangle from the clip, so later drawing lands only outside the bounds.
        canvas.clipOutRect(bounds);
    }

    /** The channel SpeedTestBroadcastReceiver posts to when the connection has changed. */
    public static NotificationChannel createSpeedTestChannel() {
        // High importance lets the platform show these notices as heads-up alerts.
        return new NotificationChannel("com.garnolia.vpn.SPEED_TEST_NOTIFICATION_CHANNEL", "Speed test", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setUpSpeedTestChannel(NotificationChannel channel) {
        // Sets only the description; name and importance come from createSpeedTestChannel.
        channel.setDescription("Check the connection speed");
    }

    /** The channel the remaining-time notices are posted to. */
    public static NotificationChannel createTimerChannel() {
        return new NotificationChannel("com.garnolia.vpn.TimerStatusChannel", "VPN time", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setUpTimerChannel(NotificationChannel channel) {
        // Sets only the description; the id, name and importance come from createTimerChannel.
        channel.setDescription("Remaining VPN connection time");
    }
}

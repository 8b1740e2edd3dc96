package channels

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * Builds the app's notification channels; nothing is registered until a channel is passed to
 * NotificationManager.createNotificationChannel.
 */
object NotificationChannels {

    /** The channel SpeedTestBroadcastReceiver posts to when the connection has changed. */
    fun createSpeedTestChannel(): NotificationChannel = NotificationChannel(
        "com.garnolia.vpn.SPEED_TEST_NOTIFICATION_CHANNEL",
        "Speed test",
        NotificationManager.IMPORTANCE_HIGH
    )

    fun setUpSpeedTestChannel(channel: NotificationChannel) {
        channel.description = "Check the connection speed"
    }

    /** The channel VpnExpiryTimer posts the remaining-time notices to. */
    fun createTimerChannel(): NotificationChannel = NotificationChannel(
        "com.garnolia.vpn.TimerStatusChannel",
        "VPN time",
        NotificationManager.IMPORTANCE_HIGH
    )

    fun setUpTimerChannel(channel: NotificationChannel) {
        channel.description = "Remaining VPN connection time"
    }
}

/*
 * Reacts to a broadcast by posting a high-priority, auto-cancelling notification that asks the
 * user to check the connection speed. Tapping it fires an ACTION_VIEW intent on a fixed URI. On
 * Android O and later it first registers the speed-test channel. It then builds the notification
 * and posts it under one fixed id.
 */
package com.garnolia.vpn.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import channels.NotificationChannels
import com.garnolia.vpn.R
import notifications.NotificationBuilder
import org.strongswan.android.logic.a_2

class SpeedTestBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context ends the call without posting anything.
        context?.let {
            val notificationManager = it.getSystemService(NotificationManager::class.java)!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                a_2.n()
                val serviceChannel = NotificationChannels.createSpeedTestChannel()
                NotificationChannels.setUpSpeedTestChannel(serviceChannel)
                notificationManager.createNotificationChannel(serviceChannel)
            }
            // FLAG_IMMUTABLE must be given for PendingIntents from Android 12 on. Request code 0
            // with an equal intent returns the same PendingIntent each time.
            val contentIntent = PendingIntent.getActivity(
                it,
                0,
                Intent(Intent.ACTION_VIEW, Uri.parse("mixvpn://app/speed_test")),
                PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationBuilder(it, "com.garnolia.vpn.SPEED_TEST_NOTIFICATION_CHANNEL").apply {
                notification.icon = R.drawable.speed_test_notification
                contentTitle = NotificationBuilder.limitCharSequenceLength(it.getString(R.string.your_connection_has_changed))
                contentText = NotificationBuilder.limitCharSequenceLength(it.getString(R.string.check_the_connection_speed))
                this.contentIntent = contentIntent
                setFlag(Notification.FLAG_AUTO_CANCEL, true)
                priority = Notification.PRIORITY_HIGH
            }
            val notification = builder.build()

            // The fixed id makes each later broadcast replace the notification already shown
            // instead of adding another.
            notificationManager.notify(1401, notification)
        }
    }
}

/*
 * Runs as a WorkManager job that posts one high-priority notification on the timer channel and
 * then reports success. On Android O and later it first creates that channel, because a
 * notification posted to a channel that does not exist is not shown. Tapping the notice opens
 * MainActivity and dismisses it.
 */
package com.garnolia.vpn

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import channels.NotificationChannels

/**
 * Posts the remaining-time notice that VpnExpiryTimer posts when the time is up (id 1234 on the
 * timer channel, so one replaces the other); tapping it opens the app to renew the time.
 */
class NotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; re-creating a channel that already exists does not add
        // a second one, so the call runs on every job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannels.createTimerChannel().apply { NotificationChannels.setUpTimerChannel(this) }
            )
        }
        // The fixed id 1234 makes a newer post replace the earlier one instead of stacking.
        // FLAG_IMMUTABLE is required for PendingIntents from API 31 on.
        manager.notify(
            1234,
            NotificationCompat.Builder(applicationContext, "com.garnolia.vpn.TimerStatusChannel")
                .setSmallIcon(R.drawable.time_left)
                .setContentTitle(applicationContext.getString(R.string.your_connection_is_in_dangers))
                .setContentText(applicationContext.getString(R.string.vpn_connection_time_has_expired_renew_it_now))
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getActivity(
                        applicationContext,
                        0,
                        Intent(applicationContext, MainActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()
        )
        // Success is returned unconditionally, so WorkManager never retries this job.
        return Result.success()
    }
}

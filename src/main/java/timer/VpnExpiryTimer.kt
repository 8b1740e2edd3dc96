/*
 * Counts down in one-second ticks toward the VPN session's deadline, warns the user as it nears,
 * and disconnects when it ends. Each tick reads the stored FINISH_TIME and sorts the time left
 * into three bands. The bands clear both notices, post the warning (1235) or post the expiry
 * notice (1234). The tick then checks whether the stored deadline has moved from the one the
 * service remembers. If it has, the timer cancels itself and starts a replacement for the new
 * deadline.
 */
package timer

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import androidx.core.app.NotificationCompat
import com.garnolia.vpn.R
import com.garnolia.vpn.service.StopwatchService
import org.strongswan.android.logic.CharonVpnService
import java.util.concurrent.TimeUnit
import kotlin.math.max

class VpnExpiryTimer(
    millisInFuture: Long,
    val context: Context,
    val stopwatch: StopwatchService,
) : CountDownTimer(millisInFuture, 1_000) {
    /**
     * Runs only if this countdown ends without being cancelled. A changed deadline cancels the
     * timer in onTick first, so an extended session is not cut off here.
     */
    override fun onFinish() {
        stopwatch.vpnController.value.disconnect()
    }

    override fun onTick(millisUntilFinished: Long) {
        // A missing key reads as 0, which makes the remaining time 0 below and lands in the expiry
        // band.
        val finishTime = stopwatch.preferences.value.preferences.getLong("FINISH_TIME", 0L)
        // Clamped at zero, so a deadline already passed counts as exactly 0 ms left. The bands use
        // this wall-clock figure rather than the countdown's own remainder.
        val expirationIn = max(finishTime - System.currentTimeMillis(), 0)
        when {
            // E.g. a finish time 10 minutes away gives 600000 ms, above 300000. Any warning or
            // expiry notice still shown, say after the deadline was extended, is removed.
            expirationIn > TimeUnit.MINUTES.toMillis(5) -> {
                stopwatch.getSystemService(NotificationManager::class.java)!!.let { manager ->
                    manager.activeNotifications.forEach {
                        if (it.id == 1234 || it.id == 1235) {
                            manager.cancel(it.id)
                        }
                    }
                }
            }

            // E.g. 120000 ms left falls here: it is at most 300000 and above 5000.
            expirationIn <= TimeUnit.MINUTES.toMillis(5)
                    && expirationIn > TimeUnit.SECONDS.toMillis(5) -> {
                stopwatch.getSystemService(NotificationManager::class.java)!!
                    .let { manager ->
                        // Only post the warning once while it is still shown
                        if (manager.activeNotifications.none { it.id == 1235 }) {
                            stopwatch.createChannel()
                            // The notice auto-cancels when tapped. If the time left is still in
                            // this band, the next tick a second later finds it gone and posts it
                            // again.
                            manager.notify(
                                1235,
                                NotificationCompat.Builder(stopwatch, "com.garnolia.vpn.TimerStatusChannel")
                                    .setSmallIcon(R.drawable.five_minute_to_time_left)
                                    .setContentTitle(stopwatch.getString(R.string.you_have_5_minutes_left_before_vpn_access_expires))
                                    .setContentText(stopwatch.getString(R.string.please_take_a_few_minutes_to_ensure_the_security_of_your_phone))
                                    .setAutoCancel(true)
                                    .setContentIntent(
                                        PendingIntent.getActivity(
                                            stopwatch,
                                            0,
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("example://app.example/onboarding")
                                            ),
                                            PendingIntent.FLAG_IMMUTABLE
                                        )
                                    )
                                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                                    .build()
                            )
                        }
                    }

            }
            // Also catches 0 ms, so a passed or missing deadline shows the expiry notice on any
            // tick where it is not already active.
            expirationIn <= TimeUnit.SECONDS.toMillis(5) -> {
                stopwatch.getSystemService(NotificationManager::class.java)!!
                    .let { manager ->
                        // Only post the expiry notice once while it is still shown
                        if (manager.activeNotifications.none { it.id == 1234 }) {
                            stopwatch.createChannel()
                            manager.notify(
                                1234,
                                NotificationCompat.Builder(stopwatch, "com.garnolia.vpn.TimerStatusChannel")
                                    .setSmallIcon(R.drawable.time_left)
                                    .setContentTitle(stopwatch.getString(R.string.your_connection_is_in_dangers))
                                    .setContentText(stopwatch.getString(R.string.vpn_connection_time_has_expired_renew_it_now))
                                    .setAutoCancel(true)
                                    .setContentIntent(
                                        PendingIntent.getActivity(
                                            stopwatch,
                                            0,
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("example://app.example/onboarding")
                                            ),
                                            PendingIntent.FLAG_IMMUTABLE
                                        )
                                    )
                                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                                    .build()
                            )
                        }
                    }
            }
        }
        // The stored finish time changed: restart the countdown for the new deadline
        if (finishTime != stopwatch.finishTime) {
            // Stops this timer's further ticks and its onFinish, so only the replacement acts on
            // the new deadline.
            cancel()
            // Stored before the restart so the replacement's ticks see a match and do not restart
            // again for the same value.
            stopwatch.finishTime = finishTime
            val timeout = max(finishTime - System.currentTimeMillis(), 0)
            // A deadline already past, e.g. a stored 0, disconnects at once instead of starting a
            // timer with nothing left.
            if (timeout == 0L) {
                stopwatch.vpnController.value.disconnect()
            }
            else {
                VpnExpiryTimer(timeout, context, stopwatch).start()
            }
        }
    }
}

/*
 * A started service that enforces a VPN time limit. On each start it reads the stored finish time
 * and works out how much time is left. It then either hands that time to a VpnExpiryTimer or, when
 * none is left, sends a disconnect action to CharonVpnService.
 */
package com.garnolia.vpn.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import channels.NotificationChannels
import data.VpnControllerImpl
import domain.VpnController
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.strongswan.android.logic.CharonVpnService
import org.strongswan.android.logic.a_2
import storage.SharedPrefsHolder
import timer.VpnExpiryTimer

class StopwatchService : Service() {

    /**
     * Koin's inject returns a Lazy, so these are resolved on their first .value access.
     */
    val preferences = inject<SharedPrefsHolder>()
    val vpnController = inject<VpnController>()

    var finishTime = Long.MIN_VALUE

    fun createChannel() {
        val timerChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            a_2.n()
            NotificationChannels.createTimerChannel().apply {
                NotificationChannels.setUpTimerChannel(this)
            }
        } else {
            null
        }

        timerChannel?.let {
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(timerChannel)
        }
    }

    override fun onBind(intent: Intent? ):IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A missing FINISH_TIME reads as 0, which makes the remaining time 0 and leads to an
        // immediate disconnect.
        finishTime = preferences.value.sharedPreferences.getLong("FINISH_TIME", 0L)
        // Clamped at zero: a finish time 5000 ms in the past gives 0, and one 5000 ms ahead gives
        // 5000.
        val timeMillis = max(finishTime - System.currentTimeMillis(), 0L)


        // The time is already up: disconnect the VPN right away
        if (timeMillis == 0L) {
            (vpnController.value as VpnControllerImpl).context.let {
                val intent = Intent(it, CharonVpnService::class.java).apply {
                    action = "org.strongswan.android.CharonVpnService.DISCONNECT"
                }
                it.startService(intent)
            }
        } else {
            VpnExpiryTimer(timeMillis, this, this).start()
        }
        return START_NOT_STICKY
    }


}

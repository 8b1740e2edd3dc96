package app.vpn.connect

import android.content.Intent

import app.analytics.ContextHolder
import app.viewmodel.ReadPreferenceContinuation3

import aj.i_2

import org.strongswan.android.logic.CharonVpnService

import p5.D0

import z3.w_2

class DisconnectContinuation(private val repository: ServerRepository) {
    public suspend operator fun i_2.invoke(){
        // Any exception, including one from startService, is passed on to the caller, so no state is
        // emitted on failure.
        try {
            val context = (repository.privacyConfigHolder as ContextHolder).context
            val intent = Intent(context, CharonVpnService::class.java)
            intent.action = "org.strongswan.android.CharonVpnService.DISCONNECT"
            context.startService(intent)
            val disconnected =
                w_2(w_2(repository.vpnMonitoringRepository.getVpnStatus(), 7), 8).D0()
            // Emitted only after D0 returns on the filtered status flow.
            e(ReadPreferenceContinuation3(disconnected))
        }
        catch (err: Exception){
            // Failures while disconnecting are passed on to the caller.
            throw err
        }
    }
}

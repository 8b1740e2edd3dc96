/*
 * Connects to the chosen server through strongSwan. It first confirms device authorization and
 * then fetches credentials for config.id. Next it creates or updates a stored IKEv2 EAP profile
 * named after the country, and finally asks VpnProfileControlActivity to start it. A failed
 * authorization emits ErrorState through e and stops there. Exceptions from the cache or the
 * profile source are not caught and reach the caller.
 */
package app.vpn.connect

import android.content.Intent

import app.analytics.AccountSourceImpl
import app.analytics.ContextHolder
import app.viewmodel.ErrorState

import aj.i_2

import server.ServerInfoDomainModel

import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileSource
import org.strongswan.android.data.VpnType
import org.strongswan.android.ui.VpnProfileControlActivity

class ConnectContinuation(private val repository: ServerRepository, private val config: ServerInfoDomainModel) {
    public suspend operator fun i_2.invoke(){
            val login = repository.accountSource.getLogin()
            val gatewayId = repository.accountSource.getGatewayId()
            // The cache is asked only when the account is not yet authorized; a true result is
            // stored under device_authorization, so later connects skip this call.
            if (!repository.accountSource.isDeviceAuthorized()) {
                val isGetDevice = repository.chapterCache.getAuthorization(gatewayId, login)
                if (!isGetDevice) {
                    // Returning here means no credentials are fetched and no profile is written.
                    e(ErrorState(IllegalStateException("Not authorized device")))
                    return
                }
                (repository.accountSource as AccountSourceImpl).preferences.putValue("device_authorization", isGetDevice)
            }
            // The result is taken apart with component1 as the VPN username and component2 as the
            // password.
            val serverCredentials = repository.chapterCache.getCredentials(gatewayId, login, config.id)
            val context = (repository.privacyConfigHolder as ContextHolder).context
            val name = config.country
            val gateway = config.ip
            val vpnUsername = serverCredentials.component1()
            val vpnPassword = serverCredentials.component2()
            val vpnProfileSource = VpnProfileSource(context)
            vpnProfileSource.open()
            // Profiles are matched by country name only; an existing profile is updated with the
            // fresh username, password and gateway.
            var vpnProfile = vpnProfileSource.getAllVpnProfiles().firstOrNull { it.getName() == name }
            if (vpnProfile == null) {
                vpnProfile = VpnProfile()
                vpnProfile.setName(name)
                vpnProfile.setUsername(vpnUsername)
                vpnProfile.setPassword(vpnPassword)
                vpnProfile.setVpnType(VpnType.IKEV2_EAP)
                vpnProfile.setGateway(gateway)
                // The VPN type and the disabled per-app selection are set only when a profile is
                // created, and updates leave them unchanged.
                vpnProfile.setSelectedAppsHandling(VpnProfile.SelectedAppsHandling.SELECTED_APPS_DISABLE)
                vpnProfileSource.insertProfile(vpnProfile)
            } else {
                vpnProfile.setUsername(vpnUsername)
                vpnProfile.setPassword(vpnPassword)
                vpnProfile.setGateway(gateway)
                vpnProfileSource.updateVpnProfile(vpnProfile)
            }
            // The source is closed once the insert or update is done, before the activity is
            // launched.
            vpnProfileSource.close()
            val clazzActivity =
                Intent(context, VpnProfileControlActivity::class.java).apply {
                    // NEW_TASK lets startActivity run from a context that is not an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    action = "org.strongswan.android.action.START_PROFILE"
                    // The activity finds the profile to start by this UUID, so it must belong to
                    // the profile that was just stored.
                    putExtra(
                        "org.strongswan.android.VPN_PROFILE_UUID",
                        vpnProfile.getUUID().toString()
                    )
                }
            context.startActivity(clazzActivity)
    }
}

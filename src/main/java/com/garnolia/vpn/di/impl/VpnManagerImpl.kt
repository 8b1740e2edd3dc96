/*
 * Starts and stops the VPN through the strongSwan client by sending intents to its profile control
 * activity. Starting reuses or creates an IKEv2 EAP profile named after the country and stores it
 * in the profile data source between open and close. It then launches the activity with the
 * profile's UUID and starts StopwatchService. Stopping sends only a disconnect action and leaves
 * stored profiles untouched.
 */
package com.garnolia.vpn.di.impl

import android.content.Context
import android.content.Intent
import com.garnolia.vpn.service.StopwatchService
import com.garnolia.vpn_core.VpnManager
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.data.VpnType
import org.strongswan.android.ui.VpnProfileControlActivity

class VpnManagerImpl(
    private val context: Context,
    private val vpnProfileDataSource: VpnProfileDataSource
) : VpnManager {

    override suspend fun startVpnWithProxy(
        country: String,
        gateway: String,
        login: String,
        password: String
    ) {
        // The data source must be open for the lookup, insert or update, and it is closed again
        // before any intent is sent.
        vpnProfileDataSource.open()

        // Profiles are matched by country name alone. An existing profile is updated with the
        // gateway, login and password passed here.
        var vpnProfile = vpnProfileDataSource.getVpnProfileByName(country)
        if (vpnProfile == null) {
            // Create new profile
            vpnProfile = VpnProfile()
            vpnProfile.setName(country)
            vpnProfile.setUsername(login)
            vpnProfile.setPassword(password)
            vpnProfile.vpnType = VpnType.IKEV2_EAP
            vpnProfile.setGateway(gateway)
            vpnProfile.selectedAppsHandling =
                VpnProfile.SelectedAppsHandling.SELECTED_APPS_DISABLE
            // Save profile
            vpnProfileDataSource.insertProfile(vpnProfile)
        } else {
            vpnProfile.setUsername(login)
            vpnProfile.setPassword(password)
            vpnProfile.setGateway(gateway)
            vpnProfileDataSource.updateVpnProfile(vpnProfile)
        }

        vpnProfileDataSource.close()

        val intent = Intent(
            context,
            VpnProfileControlActivity::class.java
        )
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // requires NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = "org.strongswan.android.action.START_PROFILE"
        // The activity finds the stored profile by this UUID string, so this must be the same
        // object that was just inserted or updated.
        intent.putExtra(
            "org.strongswan.android.VPN_PROFILE_ID",
            vpnProfile.uuid.toString()
        )
        context.startActivity(intent)
        // The remaining-time clock runs while connected; it reads FINISH_TIME when it starts.
        context.startService(Intent(context, StopwatchService::class.java))
    }

    override suspend fun stopVpn() {
        // Same target and flags as the start intent, but with a different action and no profile
        // extra.
        val intent = Intent(
            context,
            VpnProfileControlActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = "org.strongswan.android.action.DISCONNECT"
        context.startActivity(intent)
    }

}

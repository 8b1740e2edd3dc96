// Stand-in for strongSwan's Android library (not served by any registry): the service that runs the
// tunnel. Started with DISCONNECT_ACTION it steps the shared TunnelStandIn to DISABLED; started with
// any other intent carrying a profile UUID under EXTRA_VPN_PROFILE_ID it looks the profile up in
// VpnProfileDataSource and steps the tunnel to CONNECTED. No network, no real VPN.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;

import java.util.UUID;

public class CharonVpnService extends Service {

    public static final String DISCONNECT_ACTION = "org.strongswan.android.CharonVpnService.DISCONNECT";
    /** The profile's UUID as a string (the same key VpnProfileControlActivity reads). */
    public static final String EXTRA_VPN_PROFILE_ID = "org.strongswan.android.VPN_PROFILE_ID";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            TunnelStandIn tunnel = TunnelStandIn.get(this);
            if (DISCONNECT_ACTION.equals(intent.getAction())) {
                tunnel.disconnect();
            } else {
                VpnProfile profile = findProfile(intent.getStringExtra(EXTRA_VPN_PROFILE_ID));
                if (profile != null) {
                    tunnel.connect(profile);
                }
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private VpnProfile findProfile(String uuid) {
        if (uuid == null) {
            return null;
        }
        VpnProfileDataSource source = new VpnProfileDataSource(this).open();
        try {
            return source.getVpnProfile(UUID.fromString(uuid));
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            source.close();
        }
    }
}

// Stand-in for strongSwan's Android library (not served by any registry): the invisible activity the
// app starts to control the tunnel. With START_PROFILE and a profile UUID under EXTRA_VPN_PROFILE_ID
// it looks the profile up in VpnProfileDataSource and hands it to the shared TunnelStandIn
// (CONNECTING, then CONNECTED); with DISCONNECT it steps the tunnel to DISABLED. Either way it
// finishes at once. No permission prompt, no network, no real VPN.
package org.strongswan.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.logic.TunnelStandIn;

import java.util.UUID;

public class VpnProfileControlActivity extends Activity {

    public static final String START_PROFILE = "org.strongswan.android.action.START_PROFILE";
    public static final String DISCONNECT = "org.strongswan.android.action.DISCONNECT";
    /** The profile's UUID as a string. */
    public static final String EXTRA_VPN_PROFILE_ID = "org.strongswan.android.VPN_PROFILE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            handle(getIntent());
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        TunnelStandIn tunnel = TunnelStandIn.get(this);
        if (START_PROFILE.equals(intent.getAction())) {
            VpnProfile profile = findProfile(intent.getStringExtra(EXTRA_VPN_PROFILE_ID));
            if (profile != null) {
                tunnel.connect(profile);
            }
        } else if (DISCONNECT.equals(intent.getAction())) {
            tunnel.disconnect();
        }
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

// Stand-in for strongSwan's Android library (not served by any registry): the bound service the app
// reads the tunnel's state from. It reports the state held by TunnelStandIn (shared with
// CharonVpnService and VpnProfileControlActivity) and passes its listeners on to it; listeners are
// called on the main thread with no arguments and read getState(). No network, no real VPN.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.strongswan.android.data.VpnProfile;

import java.util.LinkedHashSet;
import java.util.Set;

public class VpnStateService extends Service {

    /** The states the tunnel reports. */
    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    /** Told, on the main thread, each time the state changes; the new state is read from the service. */
    public interface VpnStateListener {
        void stateChanged();
    }

    /** What onBind returns: gives the bound client this service. */
    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private final Set<VpnStateListener> mListeners = new LinkedHashSet<>();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Listeners registered through this service stop hearing once it is gone.
        synchronized (mListeners) {
            for (VpnStateListener listener : mListeners) {
                tunnel().unregisterListener(listener);
            }
            mListeners.clear();
        }
        super.onDestroy();
    }

    public void registerListener(VpnStateListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
        tunnel().registerListener(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
        tunnel().unregisterListener(listener);
    }

    public boolean containsListener(VpnStateListener listener) {
        synchronized (mListeners) {
            return mListeners.contains(listener);
        }
    }

    public State getState() {
        return tunnel().getState();
    }

    /** The profile of the last connection, or null. */
    public VpnProfile getProfile() {
        return tunnel().getProfile();
    }

    /** Steps the tunnel through DISCONNECTING to DISABLED (nothing if already disabled). */
    public void disconnect() {
        tunnel().disconnect();
    }

    private TunnelStandIn tunnel() {
        return TunnelStandIn.get(this);
    }
}

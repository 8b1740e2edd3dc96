// Stand-in for strongSwan's Android library (not served by any registry): the one place that holds
// the tunnel's state, shared by VpnStateService, CharonVpnService and VpnProfileControlActivity.
// The real tunnel is a device-level host and is not rebuilt: this only steps through the states the
// real service reports (connect: CONNECTING then CONNECTED; disconnect: DISCONNECTING then DISABLED),
// each step posted to the main looper where it sets the state and notifies the listeners. No
// network, no real VPN. There is one instance per Application, so a new Robolectric test (new
// Application) starts DISABLED with no listeners.
package org.strongswan.android.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.strongswan.android.data.VpnProfile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TunnelStandIn {

    private static TunnelStandIn sCurrent;
    private static Context sOwner;

    /** The tunnel of the context's application (created DISABLED on first use). */
    public static synchronized TunnelStandIn get(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (sCurrent == null || sOwner != app) {
            sCurrent = new TunnelStandIn();
            sOwner = app;
        }
        return sCurrent;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Set<VpnStateService.VpnStateListener> mListeners = new LinkedHashSet<>();
    private volatile VpnStateService.State mState = VpnStateService.State.DISABLED;
    private volatile VpnProfile mProfile;
    /** The state the tunnel ends in once the posted steps have run. */
    private VpnStateService.State mTarget = VpnStateService.State.DISABLED;

    private TunnelStandIn() {
    }

    public VpnStateService.State getState() {
        return mState;
    }

    /** The profile of the last connect (kept after a disconnect), or null. */
    public VpnProfile getProfile() {
        return mProfile;
    }

    /** Posts CONNECTING (taking the profile) then CONNECTED. A null profile is ignored. */
    public void connect(final VpnProfile profile) {
        if (profile == null) {
            return;
        }
        synchronized (this) {
            mTarget = VpnStateService.State.CONNECTED;
        }
        mHandler.post(() -> {
            mProfile = profile;
            step(VpnStateService.State.CONNECTING);
        });
        mHandler.post(() -> step(VpnStateService.State.CONNECTED));
    }

    /** Posts DISCONNECTING then DISABLED; does nothing if the tunnel is, or is going, DISABLED. */
    public void disconnect() {
        synchronized (this) {
            if (mTarget == VpnStateService.State.DISABLED) {
                return;
            }
            mTarget = VpnStateService.State.DISABLED;
        }
        mHandler.post(() -> step(VpnStateService.State.DISCONNECTING));
        mHandler.post(() -> step(VpnStateService.State.DISABLED));
    }

    public synchronized void registerListener(VpnStateService.VpnStateListener listener) {
        mListeners.add(listener);
    }

    public synchronized void unregisterListener(VpnStateService.VpnStateListener listener) {
        mListeners.remove(listener);
    }

    private void step(VpnStateService.State state) {
        mState = state;
        List<VpnStateService.VpnStateListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mListeners);
        }
        for (VpnStateService.VpnStateListener listener : listeners) {
            listener.stateChanged();
        }
    }
}

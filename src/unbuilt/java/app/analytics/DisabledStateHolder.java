/*
 * Holds a single state value, created through StateFactory, that starts at the VPN service's
 * DISABLED state and serves as a VPN view model.
 */
package app.analytics;

import flow.StateFactory;
import flow.StateValue;

import org.strongswan.android.logic.VpnStateService;

import vpn.VpnViewModel;

public final class DisabledStateHolder implements VpnViewModel {
    public final StateValue state = StateFactory.create(VpnStateService.State.DISABLED);
}

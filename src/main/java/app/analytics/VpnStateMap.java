/*
 * Builds a lookup table that maps the ordinal of each VPN service state to a fixed case number:
 * DISABLED 1, CONNECTING 2, CONNECTED 3 and DISCONNECTING 4. A switch over that state can then
 * branch on these stable numbers, and any state not listed here reads as 0.
 */
package app.analytics;

import org.strongswan.android.logic.VpnStateService;

public abstract class VpnStateMap {
    public static final int[] $SwitchMap$org$strongswan$android$logic$VpnStateService$State;

    static {
        int[] mapping = new int[VpnStateService.State.values().length];
        // Each entry has its own try block, so a constant missing at run time raises
        // NoSuchFieldError that is swallowed, and the other entries are still filled.
        try {
            mapping[VpnStateService.State.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VpnStateService.State.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VpnStateService.State.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VpnStateService.State.DISCONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$org$strongswan$android$logic$VpnStateService$State = mapping;
    }
}

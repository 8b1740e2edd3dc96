/*
 * Suspension frame for VpnMonitoringRepository.getVpnStatus; on resume it saves the delivered
 * value and calls getVpnStatus again with itself.
 */
package app.analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VpnStatusContinuation extends ContinuationImpl {
    public final VpnMonitoringRepository owner;

    public Object result;

    public int label;

    public VpnStatusContinuation(VpnMonitoringRepository vpnMonitoringRepository, Continuation continuation) {
        super(continuation);
        owner = vpnMonitoringRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set only after result is stored, and the low label bits are left
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.getVpnStatus(this);
    }
}

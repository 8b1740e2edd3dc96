/*
 * Holds the resume state for a suspended VpnDataFlowProvider.observeVpnData call: result keeps the
 * value it resumed with, and label holds its state.
 */
package app.tracker.events;

import gi.Continuation;
import ii.ContinuationImpl;

public final class VpnDataFlowContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final VpnDataFlowProvider this$0;

    public VpnDataFlowContinuation(VpnDataFlowProvider vpnDataFlowProvider, Continuation<? super VpnDataFlowContinuation> continuation) {
        super(continuation);
        this.this$0 = vpnDataFlowProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering observeVpnData with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.observeVpnData(this);
    }
}

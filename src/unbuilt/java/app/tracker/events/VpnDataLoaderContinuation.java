/*
 * Holds the resume state for a suspended VpnDataLoader.loadVpnData call: result keeps the value it
 * resumed with, and label holds its state.
 */
package app.tracker.events;

import gi.Continuation;
import ii.ContinuationImpl;

public final class VpnDataLoaderContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final VpnDataLoader this$0;

    public VpnDataLoaderContinuation(VpnDataLoader vpnDataLoader, Continuation<? super VpnDataLoaderContinuation> continuation) {
        super(continuation);
        this.this$0 = vpnDataLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering loadVpnData with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadVpnData(this);
    }
}

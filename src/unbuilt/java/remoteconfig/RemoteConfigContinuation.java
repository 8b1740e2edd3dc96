/*
 * Keeps the saved state of a suspended ConfigOwner.loadConfig call. On resume it records the
 * result, sets the sign bit of label, and calls loadConfig again with itself.
 */
package remoteconfig;

import suspending.ContinuationImpl;

import coroutines.Continuation;

public final class RemoteConfigContinuation extends ContinuationImpl {
    public Object result;
    public ConfigOwner source;
    public int label;
    public final ConfigOwner owner;

    public RemoteConfigContinuation(ConfigOwner configOwner, Continuation continuation) {
        super(continuation);
        this.owner = configOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadConfig(this);
    }
}

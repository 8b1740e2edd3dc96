/*
 * Resume frame for RemoteService.execute; it stores the resumed value in result and re-enters
 * execute with a null first argument and itself.
 */
package app.analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import service.RemoteService;

public final class ExecuteTaskContinuation extends ContinuationImpl {
    public final RemoteService owner;

    public Object result;

    public int label;

    public ExecuteTaskContinuation(RemoteService remoteService, Continuation continuation) {
        super(continuation);
        owner = remoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed into label, so the stored step number in the low bits is kept.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}

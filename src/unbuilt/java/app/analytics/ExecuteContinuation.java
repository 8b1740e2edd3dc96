/*
 * Resume frame for RemoteService.execute that holds the owner, the delivered result and a label,
 * and calls execute again with a null first argument when resumed.
 */
package app.analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import service.RemoteService;

public final class ExecuteContinuation extends ContinuationImpl {
    public final RemoteService owner;

    public Object result;

    public int label;

    public ExecuteContinuation(RemoteService remoteService, Continuation continuation) {
        super(continuation);
        owner = remoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower label bits intact while flagging the re-entry for
        // execute.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}

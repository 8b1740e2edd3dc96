/*
 * Keeps the saved state of a suspended SessionManager.refreshSession call. On resume it stores the
 * result, sets the sign bit of label, and re-enters refreshSession with null for both leading
 * arguments, passing itself as the continuation.
 */
package remoteconfig;

import suspending.ContinuationImpl;

import coroutines.Continuation;

public final class SessionRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SessionManager owner;

    public SessionRefreshContinuation(SessionManager sessionManager, Continuation continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshSession(null, null, this);
    }
}

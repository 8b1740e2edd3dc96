/*
 * Coroutine step that writes a remote-config fetch error to the Android error log under the tag
 * SessionConfigFetcher. invoke casts its first argument to String, and create stores that string
 * in error on a fresh instance. The fresh instance is then run with Unit as the resumed value. The
 * body never suspends.
 */
package remoteconfig;

import android.util.Log;

import results.CoroutineResults;

import intrinsics.SuspendState;

import suspending.SuspendLambda;

import coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogFetchErrorAction extends SuspendLambda implements Function2 {
    public Object error;

    /**
     * The caller chooses the arity; create always passes 2.
     */
    public LogFetchErrorAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LogFetchErrorAction logFetchErrorAction = new LogFetchErrorAction(2, continuation);
        logFetchErrorAction.error = obj;
        return logFetchErrorAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LogFetchErrorAction) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(obj);
        // String concatenation prints a null error as the text "null" instead of throwing.
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.error));
        return Unit.INSTANCE;
    }
}

/*
 * Scroll-scope block that moves a ListState to a fixed index and offset, drops its prefetch work
 * and asks for a remeasure, finishing in one step without suspending.
 */
package app.compose.lazy;

import app.layout.PrefetchDefaults;

import app.ui.Remeasurement;

import coroutines.Continuation;

import foundation.ScrollScope;

import intrinsics.SuspendState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import results.CoroutineResults;

import suspending.SuspendLambda;

/**
 * Moves the scroll position to the given index and offset, resets the
 * prefetch state and requests a remeasure.
 */
public final class ScrollToIndexJob extends SuspendLambda implements Function2 {

    public final ListState owner;
    public final int index;
    public final int offset;

    public ScrollToIndexJob(ListState owner, int index, int offset, Continuation $completion) { super(2, $completion); this.owner = owner; this.index = index; this.offset = offset; }

    /**
     * Each start gets a fresh copy carrying the same owner, index and offset; the incoming value
     * is ignored.
     */
    @Override public final Continuation create(Object $value, Continuation $completion) { return new ScrollToIndexJob(owner, index, offset, $completion); }

    /**
     * The receiver is cast to ScrollScope but otherwise unused, and the body runs at once with
     * Unit.
     */
    @Override public final Object invoke(Object p1, Object p2) { return ((ScrollToIndexJob)create((ScrollScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE); }

    @Override public final Object invokeSuspend(Object $result) {
        SuspendState it = SuspendState.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before any state is touched.
        CoroutineResults.throwIfFailure($result);
        ListState state = owner;
        ScrollPosition scrollPosition = state.scrollPosition;
        scrollPosition.requestPosition(index, offset);
        scrollPosition.lastKnownKey = null;
        PrefetchState prefetchState = state.prefetchState;
        // Clears the queued requests, resets the current request to NONE and sets lastIndex to -1,
        // below every valid index.
        prefetchState.requests.clear(); prefetchState.current = PrefetchDefaults.NONE; prefetchState.lastIndex = -1;
        Remeasurement remeasurement = state.remeasurement;
        // When remeasurement is null the new position is still stored, but no remeasure is
        // requested here.
        if (remeasurement != null) {
            ((androidx.compose.ui.node.a_2)remeasurement).j();
        }
        return Unit.INSTANCE;
    }
}

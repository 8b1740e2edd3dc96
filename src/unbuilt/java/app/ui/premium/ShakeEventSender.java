/*
 * Coroutine body that logs a single ShakeEvent.DEFAULT analytics event and completes without
 * suspending. invoke calls create to build a fresh instance that shares the same analytics
 * reference, then runs that instance with Unit as the resumed value. The analytics object must be
 * an InAppAnalyticsTracker, or the cast in invokeSuspend throws ClassCastException.
 */
package app.ui.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.CoroutineScope;

import analytics.InAppAnalytics;

import app.analytics.InAppAnalyticsTracker;

import intrinsics.SuspendState;

import results.CoroutineResults;

import suspending.SuspendLambda;

import coroutines.Continuation;

public final class ShakeEventSender extends SuspendLambda implements Function2 {
    public final InAppAnalytics analytics;

    public ShakeEventSender(InAppAnalytics inAppAnalytics, Continuation continuation) {
        super(2, continuation);
        this.analytics = inAppAnalytics;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShakeEventSender(this.analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShakeEventSender) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // If the resumed value carries a failure, it is rethrown here and no event is logged.
        CoroutineResults.throwOnFailure(obj);
        ShakeEvent event = ShakeEvent.DEFAULT;
        ((InAppAnalyticsTracker) this.analytics).logBuiltEvent(event);
        return Unit.INSTANCE;
    }
}

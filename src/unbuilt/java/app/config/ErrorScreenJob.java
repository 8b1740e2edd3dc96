/*
 * A coroutine body that logs an "Error_screen" event through the captured analytics sender. invoke
 * builds a fresh copy bound to the continuation via create and runs its invokeSuspend with Unit.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.CoroutineScope;

public final class ErrorScreenJob extends coroutineimpl.SuspendLambda implements Function2 {
    public final analytics.InAppAnalytics sender;

    public ErrorScreenJob(analytics.InAppAnalytics eventSender, coroutines.Continuation continuation) {
        super(2, continuation);
        this.sender = eventSender;
    }

    @Override
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        return new ErrorScreenJob(this.sender, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorScreenJob) create((CoroutineScope) obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.SuspendState suspendState = intrinsics.SuspendState.COROUTINE_SUSPENDED;
        // Rethrows any failure in the resumed result first. The sender is then cast to
        // InAppAnalyticsTracker, so any other InAppAnalytics implementation throws
        // ClassCastException here.
        results.ResultKt.throwOnFailure(obj);
        ((app.analytics.InAppAnalyticsTracker) this.sender).logEvent("Error_screen");
        return Unit.INSTANCE;
    }
}

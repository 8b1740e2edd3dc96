/*
 * A coroutine body that logs the shared PropertyStore instance as a built event through the
 * captured analytics sender. invoke builds a fresh copy bound to the continuation via create and
 * runs its invokeSuspend with Unit.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.CoroutineScope;

public final class SendEventJob extends coroutineimpl.SuspendLambda implements Function2 {
    public final analytics.InAppAnalytics sender;

    public SendEventJob(analytics.InAppAnalytics eventSender, coroutines.Continuation continuation) {
        super(2, continuation);
        this.sender = eventSender;
    }

    @Override
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        return new SendEventJob(this.sender, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendEventJob) create((CoroutineScope) obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.SuspendState suspendState = intrinsics.SuspendState.COROUTINE_SUSPENDED;
        // Rethrows any failure in the resumed result before logging, so a failed resume never
        // produces an event.
        results.ResultKt.throwOnFailure(obj);
        // The sender is cast to InAppAnalyticsTracker on the next line, so any other
        // InAppAnalytics implementation throws ClassCastException.
        PropertyStore propertyStore = PropertyStore.instance;
        ((app.analytics.InAppAnalyticsTracker) this.sender).logBuiltEvent(propertyStore);
        return Unit.INSTANCE;
    }
}

/*
 * A coroutine body that logs a dialog event for the captured DialogSource through the captured
 * analytics sender. create carries both captured values into the fresh copy. invoke builds that
 * copy for the continuation and runs its invokeSuspend with Unit.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import dialogs.DialogEventBuilder;

import dialogstate.DialogSource;

import async.CoroutineScope;

public final class ShowDialogJob extends coroutineimpl.SuspendLambda implements Function2 {
    public final analytics.InAppAnalytics sender;
    public final DialogSource source;

    public ShowDialogJob(analytics.InAppAnalytics eventSender, DialogSource dialogSource, coroutines.Continuation continuation) {
        super(2, continuation);
        this.sender = eventSender;
        this.source = dialogSource;
    }

    @Override
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        return new ShowDialogJob(this.sender, this.source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDialogJob) create((CoroutineScope) obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.SuspendState suspendState = intrinsics.SuspendState.COROUTINE_SUSPENDED;
        // Rethrows any failure in the resumed result before the event is built.
        results.ResultKt.throwOnFailure(obj);
        // The event pairs the captured source with the constant 3. The sender is cast to
        // InAppAnalyticsTracker when logging, so any other implementation throws
        // ClassCastException.
        DialogEventBuilder eventBuilder = new DialogEventBuilder(this.source, 3);
        ((app.analytics.InAppAnalyticsTracker) this.sender).logBuiltEvent(eventBuilder);
        return Unit.INSTANCE;
    }
}

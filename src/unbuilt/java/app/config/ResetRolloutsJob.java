/*
 * A coroutine body that moves the captured SpeedTestViewModel to the finished stage. invoke builds
 * a fresh copy bound to the given continuation through create. It then runs invokeSuspend on that
 * copy with Unit, so each launch works on its own instance.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.speedtest.SpeedStage;
import app.speedtest.SpeedTestViewModel;

import async.CoroutineScope;

public final class ResetRolloutsJob extends coroutineimpl.SuspendLambda implements Function2 {
    public final SpeedTestViewModel rollouts;

    public ResetRolloutsJob(SpeedTestViewModel rolloutsViewModel, coroutines.Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.rollouts = rolloutsViewModel;
    }

    @Override
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        return new ResetRolloutsJob(this.rollouts, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetRolloutsJob) create((CoroutineScope) obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.SuspendState suspendState = intrinsics.SuspendState.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumed result before touching the view model; nothing
        // here suspends, so the body returns Unit on its first run.
        results.ResultKt.throwOnFailure(obj);
        this.rollouts.setStage(SpeedStage.finished);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that reads two Compose state values and, only when both are true, sends
 * PlacementTier.second to the splash view model; otherwise it does nothing. Each launch goes
 * through invoke, which copies the view model and both states into a new instance through create.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.state.ComposeState;

import app.coroutines.SuspendLambda;
import app.scope.CoroutineScope;
import app.continuation.Continuation;
import app.intrinsics.SuspendState;
import app.results.CoroutineResults;

public final class SplashFlagGate extends SuspendLambda implements Function2 {
  public final ComposeState flagA;
  public final ComposeState flagB;
  public final SplashViewModel owner;

  public SplashFlagGate(SplashViewModel owner, ComposeState firstFlag, ComposeState secondFlag, Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
    this.flagA = firstFlag;
    this.flagB = secondFlag;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    ComposeState flagA = this.flagA;
    ComposeState flagB = this.flagB;
    return new SplashFlagGate(owner, flagA, flagB, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((SplashFlagGate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    SuspendState coroutineSuspended = SuspendState.COROUTINE_SUSPENDED;
    CoroutineResults.throwOnFailure(obj);
    // Both values are cast to Boolean. For example, flagA true and flagB false sends nothing, and
    // because && short-circuits, flagB is not read at all when flagA is false.
    if (((Boolean) flagA.getValue()).booleanValue() && ((Boolean) flagB.getValue()).booleanValue()) {
      PlacementTier second = PlacementTier.second;
      owner.sendEvent(second);
    }
    return Unit.INSTANCE;
  }
}

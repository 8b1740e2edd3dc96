/*
 * Coroutine body that sends AdBlockerEvent.STATUS_CHANGED to the AdBlockerViewModel it was built
 * with, once per run. invoke casts its arguments to CoroutineScope and Continuation, makes a fresh
 * copy through create, and runs invokeSuspend with Unit.
 */
package app.adblocker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.SuspendLambda;
import app.adblock.AdBlockerEvent;
import app.adblock.AdBlockerViewModel;
import app.continuation.Continuation;
import app.intrinsics.SuspendState;
import app.results.CoroutineResults;
import app.scope.CoroutineScope;

public final class ConsentStateSetter extends SuspendLambda implements Function2 {
  public final AdBlockerViewModel consent;

  public ConsentStateSetter(AdBlockerViewModel consent, Continuation continuation) {
    super(2, continuation);
    this.consent = consent;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ConsentStateSetter(consent, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ConsentStateSetter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    SuspendState coroutineSuspended = SuspendState.COROUTINE_SUSPENDED;
    // The incoming result passes through throwOnFailure first, so the event is sent only when that
    // call returns normally.
    CoroutineResults.throwOnFailure(obj);
    AdBlockerEvent statusChanged = AdBlockerEvent.STATUS_CHANGED;
    consent.sendEvent(statusChanged);
    return Unit.INSTANCE;
  }
}

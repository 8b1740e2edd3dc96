/*
 * Coroutine body that records the analytics event "AdBlocker_permission" whenever it runs. The
 * analytics object is the only state it keeps. invoke turns a scope and continuation into a new
 * instance through create, then runs it with Unit.
 */
package app.adblocker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.SuspendLambda;
import app.analytics.InAppAnalytics;
import app.scope.CoroutineScope;
import app.continuation.Continuation;
import app.intrinsics.SuspendState;
import app.results.CoroutineResults;
import app.analytics.InAppAnalyticsTracker;

public final class AdBlockerPermissionLogger extends SuspendLambda implements Function2 {
  public final InAppAnalytics logger;

  public AdBlockerPermissionLogger(InAppAnalytics logger, Continuation continuation) {
    super(2, continuation);
    this.logger = logger;
  }

  /**
   * Returns a separate instance bound to the same analytics object and the given continuation; the
   * first argument is not used.
   */
  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new AdBlockerPermissionLogger(logger, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((AdBlockerPermissionLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  /**
   * The analytics object is cast to InAppAnalyticsTracker here, so any other InAppAnalytics
   * implementation throws ClassCastException.
   */
  @Override
  public final Object invokeSuspend(Object obj) {
    SuspendState coroutineSuspended = SuspendState.COROUTINE_SUSPENDED;
    CoroutineResults.throwOnFailure(obj);
    ((InAppAnalyticsTracker) logger).logEvent("AdBlocker_permission");
    return Unit.INSTANCE;
  }
}

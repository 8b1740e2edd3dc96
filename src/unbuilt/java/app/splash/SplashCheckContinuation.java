/*
 * Holds the state of a suspended SplashViewModel.requestNotificationPermission call. On resume it
 * stores the result and calls that static method again with itself.
 */
package app.splash;

import app.coroutines.ContinuationImpl;
import app.continuation.Continuation;

public final class SplashCheckContinuation extends ContinuationImpl {
  public SplashViewModel owner;
  public Object result;
  public int label;
  public final SplashViewModel outer;

  public SplashCheckContinuation(SplashViewModel outer, Continuation continuation) {
    super(continuation);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // OR-ing in the sign bit keeps the low bits intact, so label 1 becomes 0x80000001.
    this.label |= Integer.MIN_VALUE;
    return SplashViewModel.requestNotificationPermission(outer, this);
  }
}

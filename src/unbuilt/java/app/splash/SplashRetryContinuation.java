/*
 * Holds the state of a suspended SplashViewModel.awaitDataPreload call. On resume it saves the
 * result, sets the top bit of label so label 0 becomes Integer.MIN_VALUE, and calls that static
 * method again with itself.
 */
package app.splash;

import app.coroutines.ContinuationImpl;
import app.continuation.Continuation;

public final class SplashRetryContinuation extends ContinuationImpl {
  public SplashViewModel owner;
  public Object result;
  public int label;
  public final SplashViewModel outer;

  public SplashRetryContinuation(SplashViewModel outer, Continuation continuation) {
    super(continuation);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return SplashViewModel.awaitDataPreload(outer, this);
  }
}

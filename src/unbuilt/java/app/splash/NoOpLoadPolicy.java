/*
 * Stateless singleton BaseSideEffect with no members; every caller shares INSTANCE.
 */
package app.splash;

public final class NoOpLoadPolicy extends BaseSideEffect {
  public static final NoOpLoadPolicy INSTANCE = new NoOpLoadPolicy();
}

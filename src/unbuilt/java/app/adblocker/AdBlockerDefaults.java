/*
 * Holds one shared ComposableLambda, built once at class initialization from the
 * AnimatedStateLambda singleton with a false flag.
 */
package app.adblocker;

import app.compose.ComposableLambda;

public abstract class AdBlockerDefaults {
  public static final ComposableLambda defaultFlag;

  static {
    AnimatedStateLambda composable = AnimatedStateLambda.INSTANCE;
    defaultFlag = new ComposableLambda(composable, false, 207136500);
  }
}

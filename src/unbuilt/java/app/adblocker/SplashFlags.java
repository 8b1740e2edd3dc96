/*
 * Holds one shared ComposableLambda, built once at class initialization from the DEACTIVATE_BUTTON
 * label with a false flag.
 */
package app.adblocker;

import app.compose.ComposableLambda;

public abstract class SplashFlags {
  public static final ComposableLambda splashFlag;

  static {
    ButtonLabelLambda deactivateButton = ButtonLabelLambda.DEACTIVATE_BUTTON;
    splashFlag = new ComposableLambda(deactivateButton, false, -932369334);
  }
}

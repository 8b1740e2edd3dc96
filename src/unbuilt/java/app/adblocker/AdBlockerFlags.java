/*
 * Holds two shared ComposableLambda values, created once when the class initializes. Each wraps a
 * ButtonLabelLambda constant, OK_BUTTON or ACTIVATE_BUTTON, with a false flag and its own integer
 * key.
 */
package app.adblocker;

import app.compose.ComposableLambda;

public abstract class AdBlockerFlags {
  public static final ComposableLambda activeFlag;
  public static final ComposableLambda permissionFlag;

  static {
    ButtonLabelLambda oKButton = ButtonLabelLambda.OK_BUTTON;
    activeFlag = new ComposableLambda(oKButton, false, -653109173);
    ButtonLabelLambda activateButton = ButtonLabelLambda.ACTIVATE_BUTTON;
    permissionFlag = new ComposableLambda(activateButton, false, -849620468);
  }
}

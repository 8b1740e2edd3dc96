/*
 * Creates one composable lambda when the class loads, wrapping ActionButtonContent.premiumButton.
 */
package app.ui.premium;

import lambdas.ComposableLambda;

public abstract class ShakeLambdas {
    public static final ComposableLambda lambda = new ComposableLambda(ActionButtonContent.premiumButton, false, -1500335061);
}

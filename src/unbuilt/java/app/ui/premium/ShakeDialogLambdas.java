/*
 * Creates one composable lambda when the class loads, wrapping ActionButtonContent.tryAgainButton.
 */
package app.ui.premium;

import lambdas.ComposableLambda;

public abstract class ShakeDialogLambdas {
    public static final ComposableLambda lambda = new ComposableLambda(ActionButtonContent.tryAgainButton, false, 73954788);
}

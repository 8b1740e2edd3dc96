/*
 * Creates three composable lambdas once, when the class loads, each wrapping a different
 * ActionButtonContent member with the flag false and its own fixed integer key.
 */
package app.ui.premium;

import lambdas.ComposableLambda;

public abstract class ShakeButtonLambdas {
    public static final ComposableLambda buttonLambda;
    public static final ComposableLambda iconLambda;
    public static final ComposableLambda labelLambda;

    static {
        buttonLambda = new ComposableLambda(ActionButtonContent.rateAppButton, false, -1837732612);
        iconLambda = new ComposableLambda(ActionButtonContent.rateAppOutlinedButton, false, -1616218322);
        labelLambda = new ComposableLambda(ActionButtonContent.maybeLaterButton, false, -1740786175);
    }
}

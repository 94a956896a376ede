/*
 * Builds composable lambdas once, at class load, by wrapping the singleton lambdas with
 * ComposeExtensions.composableLambda. Each one gets its own integer key and false as the second
 * argument. Four are kept as public fields; the static block builds two more and discards the
 * results.
 */
package app.ui.theme;

public abstract class PreviewLambdas {
    public static final composables.ComposableLambda lambda1 = util.ComposeExtensions.composableLambda(singletons.SingletonLambdas.LAMBDA_1, false, -2029529297);
    public static final composables.ComposableLambda lambda2 = util.ComposeExtensions.composableLambda(singletons.SingletonLambdas.LAMBDA_2, false, 378633286);
    public static final composables.ComposableLambda lambda3 = util.ComposeExtensions.composableLambda(singletons.SingletonLambdas.LAMBDA_3, false, -1472540659);
    public static final composables.ComposableLambda lambda4 = util.ComposeExtensions.composableLambda(singletons.SingletonLambdas.LAMBDA_4, false, -1262689366);

    static {
        util.ComposeExtensions.composableLambda(singletons.SingletonLambdas.LAMBDA_5, false, 100961678);
        util.ComposeExtensions.composableLambda(singletons.SingletonLambdas.LAMBDA_6, false, 509640051);
    }
}

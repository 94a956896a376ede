/*
 * Holds one composable lambda, created once at class load from shared singleton content.
 */
package payment.sheet.internal;

public abstract class ComposableCache {
   public static final runtime.ComposableLambda composableLambda = ComposableLambdas.composableLambdaInstance(singletons.ComposableSingletons.content, false, 803768493);
}

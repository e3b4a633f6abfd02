/*
 * Holds one ComposableLambdaImpl built once around ComposableLambdas.INSTANCE, so every use shares
 * that object.
 */
package app.quran.reader;

public abstract class ComposableCache {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl cachedLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-479807992, false, ComposableLambdas.INSTANCE);
}

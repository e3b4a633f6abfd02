package app.quran.reader;

public abstract class ComposableCache {
    /**
     * Shared wrapper around variant 0, which never draws anything.
     */
    public static final lambdas.ComposableLambda cachedLambda = new lambdas.ComposableLambda(-479807992, ComposableLambdas.INSTANCE, false);
}

/*
 * Three shared ComposableLambda wrappers over ComposableLambdas.page, section and textDivider,
 * each with its own constant key and false as the last argument.
 */
package app.quran.reader;

import lambdas.ComposableLambda;

public abstract class UiTextLambdas {
    public static final ComposableLambda pageLambda = new ComposableLambda(602948283, ComposableLambdas.page, false);
    public static final ComposableLambda sectionLambda = new ComposableLambda(819777550, ComposableLambdas.section, false);
    public static final ComposableLambda dividerLambda = new ComposableLambda(1858022939, ComposableLambdas.textDivider, false);
}

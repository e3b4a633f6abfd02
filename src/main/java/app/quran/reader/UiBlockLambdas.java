/*
 * Eleven shared ComposableLambda wrappers, each pairing a constant key with one function instance.
 * Eight wrap UiBlockLambda's static instances and three wrap ComposableLambdas members. Fields
 * initialize in declaration order on first access, which also initializes UiBlockLambda, and every
 * wrapper passes false as its last argument.
 */
package app.quran.reader;

import lambdas.ComposableLambda;

public abstract class UiBlockLambdas {
    public static final ComposableLambda cardPostLambda = new ComposableLambda(932230772, UiBlockLambda.cardPost, false);
    public static final ComposableLambda cardStoryLambda = new ComposableLambda(-874998307, UiBlockLambda.cardStory, false);
    public static final ComposableLambda retryButtonLambda = new ComposableLambda(1393133372, UiBlockLambda.retryButton, false);
    public static final ComposableLambda listItemLambda = new ComposableLambda(1740463307, UiBlockLambda.listItem, false);
    public static final ComposableLambda cancelButtonLambda = new ComposableLambda(-951163338, UiBlockLambda.cancelButton, false);
    /**
     * header, footer and divider come from ComposableLambdas. This file's dividerLambda wraps
     * ComposableLambdas.divider, while UiTextLambdas.dividerLambda wraps textDivider.
     */
    public static final ComposableLambda headerLambda = new ComposableLambda(2032093007, ComposableLambdas.header, false);
    public static final ComposableLambda sizeButtonLambda = new ComposableLambda(-450985879, UiBlockLambda.sizeButton, false);
    public static final ComposableLambda backgroundButtonLambda = new ComposableLambda(454564960, UiBlockLambda.backgroundButton, false);
    public static final ComposableLambda translateButtonLambda = new ComposableLambda(1370364879, UiBlockLambda.translateButton, false);
    public static final ComposableLambda footerLambda = new ComposableLambda(-893899933, ComposableLambdas.footer, false);
    public static final ComposableLambda dividerLambda = new ComposableLambda(-1159816565, ComposableLambdas.divider, false);
}

/*
 * Chooses the process-wide CoroutineDelay once, when the class loads.
 */
package coroutines.runtime;


public abstract class DefaultDelayHolder {
    public static final CoroutineDelay delay;

    static {
        String property = null;
        try {
            // A SecurityException leaves the property null, which selects the default. Only a
            // value of "true", together with a main dispatcher that implements CoroutineDelay,
            // picks the main dispatcher.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }

        CoroutineDelay result;
        if (property == null || !Boolean.parseBoolean(property)) {
            result = DelayProvider.defaultDelay;
        } else {
            // use the main dispatcher only when it can schedule delays itself
            Object main = MainDispatcherHolder.dispatcher;
            result = main instanceof CoroutineDelay ? (CoroutineDelay) main : DelayProvider.defaultDelay;
        }

        delay = result;
    }
}

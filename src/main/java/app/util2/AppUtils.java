package app.util2;

/**
 * Static helpers plus instance hooks. The instance members work only through subclasses, which
 * supply the abstract methods.
 */
public abstract class AppUtils {
}

/*
 * Holds a single theme attribute resource id in an int array.
 */
package app.resources;

public abstract class ThemeAttrs {

    public static final int[] themeAttrs = {2130969038};
}

/*
 * Declares a subclass of D2.z_2 that adds no members of its own.
 */
package ir.melsarex.noor.helpers;

public class MyAppGlideModule extends D2.z_2 {
}

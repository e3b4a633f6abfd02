/*
 * Holds shared scroll defaults: one Instance, a spring spec from z.d_2.m(0.0f, null, 7), and a
 * mode-0 ScrollDecaySpec.
 */
package app.core;

public final class ScrollDefaults {
    public static final ScrollDefaults Instance = new ScrollDefaults();
    public static final z.U_2 DefaultSpring =
           z.d_2.m(0.0f, null, 7);
    public static final ScrollDecaySpec DefaultDecay = new ScrollDecaySpec(0);
}

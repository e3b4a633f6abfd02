/*
 * Contract for computing a scroll offset and supplying an animation spec. Default points at
 * ScrollDefaults.Instance.
 */
package app.core;

public interface ScrollDecayProvider {
    public static final ScrollDefaults Default = ScrollDefaults.Instance;
    float computeOffset(float initialVelocity, float density, float offsetDifferenceFactor);
    z.U_2 getAnimationSpec();
}

/*
 * Computes an offset in one of two ways chosen by mode. getAnimationSpec returns
 * ScrollDefaults.DefaultSpring in both modes.
 */
package app.core;

public final class ScrollDecaySpec implements ScrollDecayProvider {
    public final int mode;
    public ScrollDecaySpec(int i) {
        this.mode = i;
    }
    @Override
    public final float computeOffset(float initialVelocity, float density, float offsetDifferenceFactor) {
        switch (mode) {
            // Returns 0 when f = v + d stays within the factor on the side that matches v's sign.
            // Otherwise it returns the overshoot f minus factor, unless |v| is smaller, in which
            // case v is kept. With v 10, d 5 and factor 12, f is 15 and the overshoot is 3, giving
            // 3. With v 2 and d 15, the overshoot is 5, so 2 is kept.
            case 0: {
                float f = initialVelocity + density;
                if (initialVelocity >= 0.0f && f <= offsetDifferenceFactor || initialVelocity < 0.0f && f > offsetDifferenceFactor) {
                    initialVelocity = 0.0f;
                } else {
                    float fAbs = Math.abs(initialVelocity);
                    float overshoot = f - offsetDifferenceFactor;
                    if (!(fAbs < Math.abs(overshoot))) {
                        initialVelocity = overshoot;
                    }
                }
                return initialVelocity;
            }
            // fAbs2 is the float value of |v + d - v|, close to |d|, and target is 0.3 times the
            // factor. When fAbs2 is above 0.7 times the factor and at most the factor, it
            // subtracts factor minus fAbs2 instead. With v 10 and factor 10, d 8 gives 8, and d 2
            // gives 7.
            default: {
                float fAbs2 = Math.abs(initialVelocity + density - initialVelocity);
                float target = 0.3f * offsetDifferenceFactor - 0.0f * fAbs2;
                return initialVelocity - (fAbs2 <= offsetDifferenceFactor && offsetDifferenceFactor - target < fAbs2 ? offsetDifferenceFactor - fAbs2 : target);
            }
        }
    }
    @Override
    public final z.U_2 getAnimationSpec() {
        switch (mode) {
            case 0:
                return ScrollDefaults.DefaultSpring;
            default:
                return ScrollDefaults.DefaultSpring;
        }
    }
}

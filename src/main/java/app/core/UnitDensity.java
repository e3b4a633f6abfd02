/*
 * Implements MeasureResultHolder with both scales fixed at 1, so the multiply and divide methods
 * return their input unchanged as a float. The packed conversions pass this instance to static
 * helpers in f_2.
 */
package app.core;

import androidx.lifecycle.f_2;

import density.MeasureResultHolder;

// Scale of 1: every conversion leaves the value unchanged.
public final class UnitDensity implements MeasureResultHolder {
    public UnitDensity() {
    }

    @Override
    public float secondaryScale() {
        return 1.0f;
    }

    @Override
    public float primaryScale() {
        return 1.0f;
    }

    @Override
    public float multiplyByScale(float n) {
        return 1.0f * n;
    }

    @Override
    public float divideIntByScale(int n) {
        // Int input comes back as a float, so 3 becomes 3.0f.
        return n / 1.0f;
    }

    @Override
    public float divideByScale(float n) {
        return n / 1.0f;
    }

    @Override
    public long floatToPacked(float n) {
        // Divides by the scale before packing, which is a no-op here, so 2.5f reaches f_2.i as
        // 2.5f.
        return f_2.i(this, divideByScale(n));
    }

    @Override
    public long convertPacked(long packed) {
        return f_2.h(packed, this);
    }

    @Override
    public float packedToFloat(long packed) {
        return f_2.g(packed, this);
    }

    @Override
    public float packedToScaledFloat(long packed) {
        return f_2.f(packed, this);
    }

    @Override
    public int roundScaled(float sp) {
        return f_2.d(this, sp);
    }
}

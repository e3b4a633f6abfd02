/*
 * Holds seven values given at construction. When g is called, it casts the first argument to
 * Y.s_2, computes Y.b_2.z(1), and passes all seven fields plus those two values to a7.e_2.d, then
 * returns k6.m_2.a.
 */
package app.quran.reader;

public final class AudioSliderLambda implements x6.e_2 {

    public final EqualizerConfig exportState;
    public final boolean enabled;
    public final x6.a_2 action;
    public final x6.f_2 content;
    public final float firstValue;
    public final float secondValue;
    public final l0.n_2 layoutParams;

    public AudioSliderLambda(
            EqualizerConfig equalizerConfig,
            boolean enabled,
            x6.a_2 action,
            x6.f_2 content,
            float firstValue, float secondValue,
            l0.n_2 layoutParams,
            int i) {
        this.exportState = equalizerConfig;
        this.enabled = enabled;
        this.action = action;
        this.content = content;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.layoutParams = layoutParams;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // The first argument must be a Y.s_2 and the second a Number, or the casts throw
        // ClassCastException.
        Y.s_2 composer = (Y.s_2) obj;
        Number number = (Number) obj2;
        number.intValue();
        int i = Y.b_2.z(1);
        a7.e_2.d(this.exportState, this.enabled, this.action, this.content, this.firstValue, this.secondValue, this.layoutParams, composer, i);
        return k6.m_2.a;
    }
}

package app.quiz.joz;

import app.lessons.FetchUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedContent implements Function2 {

    public final float scale;
    public final l0.n_2 modifier;

    /**
     * The changed argument is not stored. invoke always passes Y.b_2.z(1) to ScaledBox, whatever
     * flags come in.
     */
    public SizedContent(float scale, l0.n_2 modifier, int changed) {
        this.scale = scale;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Y.s_2 composer = (Y.s_2) composerArg;
        ((Number) changedArg).intValue();
        FetchUiHelpers.ScaledBox(this.scale, this.modifier, composer, Y.b_2.z(1));
        return Unit.INSTANCE;
    }
}

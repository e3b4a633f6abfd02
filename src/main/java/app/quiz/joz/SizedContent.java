/*
 * Stores a scale and a modifier so the composer can re-run FetchUiHelpers.ScaledBox with them
 * during recomposition.
 */
package app.quiz.joz;

import app.lessons.FetchUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SizedContent implements Function2 {

    public final float scale;
    public final Modifier modifier;

    public SizedContent(float scale, Modifier modifier, int changed) {
        this.scale = scale;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming mask is dropped, and a fixed mask of 1 is passed through
        // updateChangedFlags, marking the call as a forced re-run.
        FetchUiHelpers.ScaledBox(this.scale, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}

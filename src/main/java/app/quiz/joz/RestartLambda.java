/*
 * Holds one composable's arguments and, when invoked with a Composer, calls that composable again
 * with them. The kind decides which FetchUiHelpers function runs and how first, second and third
 * are cast. Kind 3 calls ScreenLayout. Kind 4 calls ViewModelScreen when second is a Context and
 * CounterHeader otherwise. Any other kind calls sortOptionButton. The flags passed on are the
 * stored changed value with bit 1 set, run through updateChangedFlags.
 */
package app.quiz.joz;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.lessons.FetchUiHelpers;
import app.quiz.model.JozItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of the juz quiz list's composables with the arguments it was called with: kind 3 ScreenLayout,
 * 4 CounterHeader (or, built with a Context, ViewModelScreen), 5 sortOptionButton.
 */
public final class RestartLambda implements Function2 {
    public final int changed;
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public RestartLambda(int changed, int kind, Object first, Object second, Object third) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Puts the Context in second and leaves third null, so with kind 4 invoke takes the
     * ViewModelScreen branch.
     */
    public RestartLambda(Modifier modifier, Context context, int changed, int kind) {
        this(changed, kind, modifier, context, null);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 3:
                FetchUiHelpers.ScreenLayout((Modifier) this.first, (SortViewModel) this.second, (LazyGridState) this.third, composer, flags);
                break;
            case 4:
                if (this.second instanceof Context) {
                    FetchUiHelpers.ViewModelScreen((Modifier) this.first, (Context) this.second, composer, flags);
                } else {
                    FetchUiHelpers.CounterHeader((Modifier) this.first, (SortViewModel) this.second, (Function0) this.third, composer, flags);
                }
                break;
            default:
                FetchUiHelpers.sortOptionButton((Modifier) this.first, (JozItem) this.second, (SortViewModel) this.third, composer, flags);
                break;
        }
        // The composables are called only for their effect on the composition, so the result is
        // always Unit.
        return Unit.INSTANCE;
    }
}

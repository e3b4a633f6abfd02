package app.quiz.joz;

import java.util.List;

import app.lessons.FetchUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import z.g0_2;
import z.j0_2;
import z.k0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Re-invokes one of three composables with arguments held in five generic slots; type decides how
 * each slot is cast.
 */
public final class ComposeWrapper implements Function2 {

    public final int type;

    public final Object first;
    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final int changed;

    /**
     * Stores afterApply in fourth and the view model in fifth, matching the casts in case 0.
     * Swapping them breaks those casts.
     */
    public ComposeWrapper(List list, Function1 onOptionSelected, Function0 beforeApply, SortViewModel sortViewModel, Function0 afterApply, int changed) {
        this.type = 0;
        this.first = list;
        this.second = onOptionSelected;
        this.third = beforeApply;
        this.fifth = sortViewModel;
        this.fourth = afterApply;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.type) {
            case 0:
                ((Number) changedArg).intValue();
                // Passes the stored changed flags with bit 0 set; the incoming flags are ignored.
                FetchUiHelpers.ClassList((List) this.first, (Function1) this.second, (Function0) this.third, (SortViewModel) this.fifth, (Function0) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Number number = (Number) changedArg;
                number.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object firstValue = this.first;
                Modifier modifier = (Modifier) firstValue;
                U2.v_2.c(modifier, (U2.o_2) this.second, (String) this.third, (Alignment) this.fourth, (I0.j_2) this.fifth, composer, flags);
                return Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object firstValue2 = this.first;
                k0_2.a((j0_2) firstValue2, (g0_2) this.second, (s0.r_2) this.third, (s0.r_2) this.fourth, (z.w_2) this.fifth, composer, flags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * For types 1 and 2, the caller must put each argument in the slot its case casts from, or
     * invoke throws ClassCastException.
     */
    public ComposeWrapper(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }
}

/*
 * Holds the arguments of one FetchUiHelpers.ClassList call so the composer can run that call again
 * by itself during recomposition. The five generic slots get their meaning only from the type tag.
 * For type 0, the list, selection callback, before-apply action, after-apply action and
 * SortViewModel sit in first, second, third, fourth and fifth. invoke casts them back from those
 * same slots.
 */
package app.quiz.joz;

import java.util.List;

import app.lessons.FetchUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeWrapper implements Function2 {

    public final int type;

    public final Object first;
    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final int changed;

    /**
     * The after-apply action goes into fourth and the view model into fifth; the casts in invoke
     * read them back from the same slots.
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
                // Setting bit 1 on the saved flags before updateChangedFlags marks this call as a
                // forced re-run of ClassList.
                FetchUiHelpers.ClassList((List) this.first, (Function1) this.second, (Function0) this.third, (SortViewModel) this.fifth, (Function0) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // Types 1 and 2 are in ComposeWrapperOtherCases.
                return Unit.INSTANCE;
        }
    }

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

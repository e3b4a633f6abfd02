/*
 * Composable restart lambda that redraws AppUtils.showRestartButton with the count, index, title,
 * selection and click handler captured at construction. The invocation's own changed argument is
 * unboxed but not used; the changed value stored at construction is reused instead.
 */
package app.quiz.ui;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class QuizItemLambda implements Function2 {
    public final int $count;
    public final int $index;
    public final boolean $selected;
    public final String $title;
    public final int $$changed;
    public final Function0 onClick;

    public QuizItemLambda(int count, int index, String title, boolean selected, Function0 onClick, int changed) {
        this.$count = count;
        this.$index = index;
        this.$title = title;
        this.$selected = selected;
        this.onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        int i2 = this.$$changed;

        // Setting the low bit on the stored flags before updateChangedFlags makes the recomposed
        // call run instead of skip; for example a stored 6 becomes 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);

        int i = this.$count;
        AppUtils.showRestartButton(i, this.$index, this.$title, this.$selected, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}

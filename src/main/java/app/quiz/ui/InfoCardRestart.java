/*
 * Replays QuizComposablesKt.InfoCard during recomposition with the prefix, word, suffix and the
 * correct and skipped flags kept from the first call, so the card can redraw without its parent
 * composing again.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of QuizComposablesKt.InfoCard: recomposes the info card with the captured arguments.
 */
public final class InfoCardRestart implements Function2 {
    public final String prefix;
    public final String word;
    public final String suffix;
    public final boolean isCorrect;
    public final boolean isSkipped;

    public InfoCardRestart(String str, String str2, String str3, boolean z, boolean z2, int i) {
        this.prefix = str;
        this.word = str2;
        this.suffix = str3;
        this.isCorrect = z;
        this.isSkipped = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        String str = this.word;
        String str2 = this.suffix;
        QuizComposablesKt.InfoCard(this.prefix, str, str2, this.isCorrect, this.isSkipped, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Renders one quiz answer option inside an animated-visibility block. The constructor captures the
 * label, the display flags, the question state, the click handler and the option index. Each
 * invoke reads further settings from that state, builds or reuses a cached zero-argument select
 * callback, and passes everything to QuizComposablesKt.OptionButton.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.animation.AnimatedVisibilityScope;

public final class QuizAnimatedContent implements Function3 {
    public final boolean isArabic;
    public final boolean isDark;
    public final boolean showBorder;
    public final boolean isError;
    public final boolean isEnabled;
    public final boolean selected;
    public final int index;
    public final String label;
    public final boolean isLoading;
    public final QuizQuestionState style;
    public final Function1 onClick;
    public final boolean isPrimary;
    public final boolean isExpanded;
    public final boolean isRequired;

    /**
     * Parameters follow a different order from the field declarations, so callers must pass label
     * first and index last.
     */
    public QuizAnimatedContent(String label, boolean showBorder, boolean selected, boolean isPrimary, boolean isDark, boolean isEnabled, boolean isLoading, boolean isError, boolean isExpanded, boolean isRequired, boolean isArabic, QuizQuestionState style, Function1 onClick, int index) {
        this.label = label;
        this.showBorder = showBorder;
        this.selected = selected;
        this.isPrimary = isPrimary;
        this.isDark = isDark;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isExpanded = isExpanded;
        this.isRequired = isRequired;
        this.isArabic = isArabic;
        this.style = style;
        this.onClick = onClick;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AnimatedVisibilityScope animatedVisibility = (AnimatedVisibilityScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        QuizQuestionState style = this.style;
        // The Arabic-option, tartib-ayat and max-lines settings come from the question state
        // rather than from constructor flags.
        boolean arabicAnswers = style.isArabicOption;
        // The replace group wraps only the remember logic and must be closed by the matching
        // endReplaceGroup below.
        composer.startReplaceGroup(233113963);
        Function1 onClick = this.onClick;
        boolean changed = composer.changed(onClick);
        int index = this.index;
        // The non-short-circuit OR makes both comparisons run every time, so each records its
        // current value.
        changed = changed | composer.changed(index);
        // the click callback is remembered until the handler or the index changes
        Object cached = composer.rememberedValue();
        // The Empty sentinel means nothing is remembered yet, so the first composition builds a
        // callback even when no input has changed.
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new QuizStepLambda(index, 1, onClick);
            composer.updateRememberedValue(cached);
        }
        Function0 onSelect = (Function0) cached;
        composer.endReplaceGroup();
        boolean isTartibAyat = style.isTartibAyatOptions;
        int maxLines = style.optionMaxLines;
        QuizComposablesKt.OptionButton(this.label, this.showBorder, this.selected, this.isPrimary, this.isDark, this.isEnabled, this.isLoading, this.isError, this.isExpanded, this.isRequired, this.isArabic, arabicAnswers, isTartibAyat, maxLines, onSelect, composer, 0, 0);
        // Function3 must return an Object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}

package app.quiz.ui2;

import app.quiz.ui.QuizStepLambda;

/**
 * Content for one option button. All flags are fixed at construction, and the style supplies the
 * remaining display settings.
 */
public final class QuizAnimatedContent implements x6.f_2 {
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
    public final x6.c_2 onClick;
    public final boolean isPrimary;
    public final boolean isExpanded;
    public final boolean isRequired;

    public QuizAnimatedContent(String label, boolean showBorder, boolean selected, boolean isPrimary, boolean isDark, boolean isEnabled, boolean isLoading, boolean isError, boolean isExpanded, boolean isRequired, boolean isArabic, QuizQuestionState style, x6.c_2 onClick, int index) {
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
    public final Object d(Object obj, Object obj2, Object obj3) {
        y.l_2 animatedVisibility = (y.l_2) obj;
        Y.s_2 composer = (Y.s_2) obj2;
        ((Number) obj3).intValue();
        QuizQuestionState style = this.style;
        boolean arabicAnswers = style.isArabicOption;
        composer.b0(233113963);
        x6.c_2 onClick = this.onClick;
        boolean changed = composer.g(onClick);
        int index = this.index;
        changed = changed | composer.e(index);
        // the click callback is remembered until the handler or the index changes
        Object cached = composer.P();
        if (changed || cached == Y.n_2.a) {
            cached = new QuizStepLambda(index, 1, onClick);
            composer.m0(cached);
        }
        // The same callback instance is reused while onClick and index are unchanged.
        x6.a_2 onSelect = (x6.a_2) cached;
        composer.q(false);
        boolean isTartibAyat = style.isTartibAyatOptions;
        int maxLines = style.optionMaxLines;
        // isArabic is this item's own flag. arabicAnswers, isTartibAyat and maxLines come from the
        // style, and the arguments must stay in OptionButton's order.
        QuizComposablesKt.OptionButton(this.label, this.showBorder, this.selected, this.isPrimary, this.isDark, this.isEnabled, this.isLoading, this.isError, this.isExpanded, this.isRequired, this.isArabic, arabicAnswers, isTartibAyat, maxLines, onSelect, composer, 0);
        return k6.m_2.a;
    }
}

package app.quiz.ui2;

import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizMatchingCompose;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizTypingCompose;

import java.util.ArrayList;

/**
 * Top-level quiz screen. Variant 0 builds the matching flow around TypingQuizViewModel. Any other
 * variant builds the typing flow around QuizViewModel2. In each case activity must be the matching
 * or typing activity respectively, or the casts throw.
 */
public final class QuizScreenContent3 implements x6.Function2 {
    public final int variant;
    public final String themeMode;
    public final ArrayList items;
    public final ir.melsarex.noor.ui.quiz.Utils.QuizDetails quizDetails;
    public final d.k_2 activity;
    public final int quizIndex;

    public QuizScreenContent3(String themeMode, ArrayList items, ir.melsarex.noor.ui.quiz.Utils.QuizDetails quizDetails, d.k_2 activity, int quizIndex, int variant) {
        this.variant = variant;
        this.themeMode = themeMode;
        this.items = items;
        this.quizDetails = quizDetails;
        this.activity = activity;
        this.quizIndex = quizIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Y.s_2 composer = (Y.s_2) obj;
                int changedFlags = ((Number) obj2).intValue();
                k6.Unit unit = k6.Unit.a;
                if ((changedFlags & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    boolean systemDark = a7.m_2.S(composer);
                    composer.b0(1934064730);
                    String mode = this.themeMode;
                    // The dark flag is recomputed only when the mode string or the fallback flag
                    // changes. Any mode other than "night" or "day" follows the fallback.
                    boolean themeChanged = composer.g(mode) | composer.h(systemDark);
                    Object darkValue = composer.P();
                    Y.V_2 empty = Y.n_2.a;
                    if (themeChanged || darkValue == empty) {
                        // An explicit "night"/"day" setting overrides the system theme
                        darkValue = y6.j_2.a(mode, "night") ? true : y6.j_2.a(mode, "day") ? false : systemDark;
                        composer.m0(darkValue);
                    }
                    boolean isDark = ((Boolean) darkValue).booleanValue();
                    composer.q(false);
                    androidx.lifecycle.a0_2 owner = d2.a_2.a(composer);
                    // Fails fast when no ViewModelStoreOwner is in scope, since the view model
                    // below cannot be obtained without one.
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    // Owners of type androidx.lifecycle.k_2 supply their own extras; every other
                    // owner gets c2.a_2.b.
                    c2.b_2 extras = owner instanceof androidx.lifecycle.k_2 ? ((androidx.lifecycle.k_2) owner).a() : c2.a_2.b;
                    TypingQuizViewModel typingQuizViewModel = (TypingQuizViewModel) O2.f_2.O(y6.t_2.a(TypingQuizViewModel.class), owner, null, extras, composer);
                    composer.b0(1934074946);
                    ArrayList arrayList = this.items;
                    // The setup lambda is rebuilt when the view model, item list, quiz details or
                    // activity changes. Otherwise the stored lambda is passed on.
                    boolean setupChanged = composer.i(typingQuizViewModel) | composer.i(arrayList) | composer.i(this.quizDetails) | composer.i((ActivityQuizMatchingCompose) this.activity);
                    Object setupEffect = composer.P();
                    if (setupChanged || setupEffect == empty) {
                        setupEffect = new QuizMatchingSetupContinuation(typingQuizViewModel, arrayList, this.quizDetails, (ActivityQuizMatchingCompose) this.activity, null);
                        composer.m0(setupEffect);
                    }
                    composer.q(false);
                    Y.b_2.f(composer, unit, (x6.Function2) setupEffect);
                    // Variant 0 here must match QuizAnswerContent's matching branch, which casts
                    // to ActivityQuizMatchingCompose and TypingQuizViewModel.
                    g0.c_2 content = g0.h.e(-1277906935, new QuizAnswerContent(typingQuizViewModel, isDark, (ActivityQuizMatchingCompose) this.activity, this.quizDetails, this.quizIndex, 0), composer);
                    // isDark picks V.O_2.c or V.O_2.f for everything inside content.
                    V.x0_2.a(isDark ? V.O_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1) : V.O_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1), null, null, content, composer, 3072, 6);
                }
                return unit;
            default:
                Y.s_2 composer2 = (Y.s_2) obj;
                int changedFlags2 = ((Number) obj2).intValue();
                k6.Unit unit2 = k6.Unit.a;
                if ((changedFlags2 & 3) == 2 && composer2.E()) {
                    composer2.V();
                } else {
                    boolean systemDark2 = a7.m_2.S(composer2);
                    composer2.b0(-836578508);
                    String mode2 = this.themeMode;
                    boolean themeChanged2 = composer2.g(mode2) | composer2.h(systemDark2);
                    Object darkValue2 = composer2.P();
                    Y.V_2 empty2 = Y.n_2.a;
                    if (themeChanged2 || darkValue2 == empty2) {
                        // Same override rule as the matching branch: "night" forces true, "day"
                        // forces false, anything else uses systemDark2.
                        darkValue2 = y6.j_2.a(mode2, "night") ? true : y6.j_2.a(mode2, "day") ? false : systemDark2;
                        composer2.m0(darkValue2);
                    }
                    boolean isDark2 = ((Boolean) darkValue2).booleanValue();
                    composer2.q(false);
                    androidx.lifecycle.a0_2 owner2 = d2.a_2.a(composer2);
                    if (owner2 == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    c2.b_2 extras2 = owner2 instanceof androidx.lifecycle.k_2 ? ((androidx.lifecycle.k_2) owner2).a() : c2.a_2.b;
                    QuizViewModel2 quizViewModel2 = (QuizViewModel2) O2.f_2.O(y6.t_2.a(QuizViewModel2.class), owner2, null, extras2, composer2);
                    composer2.b0(-836568358);
                    ArrayList arrayList2 = this.items;
                    boolean setupChanged2 = composer2.i(quizViewModel2) | composer2.i(arrayList2) | composer2.i(this.quizDetails) | composer2.i((ActivityQuizTypingCompose) this.activity);
                    Object setupEffect2 = composer2.P();
                    if (setupChanged2 || setupEffect2 == empty2) {
                        setupEffect2 = new QuizLoadSuspendLambda(quizViewModel2, arrayList2, this.quizDetails, (ActivityQuizTypingCompose) this.activity, null);
                        composer2.m0(setupEffect2);
                    }
                    composer2.q(false);
                    Y.b_2.f(composer2, unit2, (x6.Function2) setupEffect2);
                    // Variant 1 lands in QuizAnswerContent's default branch, which expects
                    // ActivityQuizTypingCompose and QuizViewModel2.
                    g0.c_2 content2 = g0.h.e(1017095398, new QuizAnswerContent(quizViewModel2, isDark2, (ActivityQuizTypingCompose) this.activity, this.quizDetails, this.quizIndex, 1), composer2);
                    V.x0_2.a(isDark2 ? V.O_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1) : V.O_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1), null, null, content2, composer2, 3072, 6);
                }
                return unit2;
        }
    }
}

package app.quiz.ui2;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizPuzzleCompose;

import app.quran.reader.ReaderComposables;
import app.quran.reader.ReaderViewModel;
import app.quran.reader.ShareViewModel;
import app.ui.layout.StateValueProvider;
import app.util.ResumableTask;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * The meaning of the fields depends on mode. Modes 0 and 1 read activity, questions and quizData
 * as the quiz activity, the question list and QuizDetails. Any other mode reads activity as a
 * theme option String, questions as a ReaderViewModel and quizData as a ShareViewModel. Mismatched
 * values fail at the casts.
 */
public final class QuizScreenLambda implements x6.e_2 {
    public final int mode;
    public final Object activity;
    public final Object questions;
    public final Object quizData;
    public final int position;

    /**
     * Note the order: position comes first, before mode.
     */
    public QuizScreenLambda(int position, int mode, Object activity, Object questions, Object quizData) {
        this.mode = mode;
        this.activity = activity;
        this.questions = questions;
        this.quizData = quizData;
        this.position = position;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Y.s_2 composer2 = (Y.s_2) obj;
                int changedBits = ((Number) obj2).intValue() & 3;
                k6.m_2 unit = k6.m_2.a;
                if (changedBits == 2 && composer2.E()) {
                    composer2.V();
                } else {
                    androidx.lifecycle.a0_2 current = d2.a_2.a(composer2);
                    // Without a LocalViewModelStoreOwner this throws IllegalStateException instead
                    // of composing.
                    if (current == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    // Owners that are androidx.lifecycle.k_2 supply their own extras; all others
                    // get c2.a_2.b.
                    c2.b_2 extras = current instanceof androidx.lifecycle.k_2 ? ((androidx.lifecycle.k_2) current).a()
                            : c2.a_2.b;
                    QuizViewModel3 viewModel = (QuizViewModel3) O2.f_2.O(y6.t_2.a(QuizViewModel3.class), current, null,
                            extras, composer2);

                    composer2.b0(-602679784);
                    Object it$iv = composer2.P();
                    Y.V_2 empty = Y.n_2.a;
                    // visibleState starts false and is created only once; later compositions reuse
                    // it.
                    if (it$iv == empty) {
                        it$iv = Y.b_2.t(Boolean.FALSE);
                        composer2.m0(it$iv);
                    }
                    final Y.Z_2 visibleState = (Y.Z_2) it$iv;
                    Object it$iv2 = StringUtils.rememberCache(-602677777, composer2, false);
                    if (it$iv2 == empty) {
                        it$iv2 = new StateValueProvider(visibleState, 11);
                        composer2.m0(it$iv2);
                    }
                    x6.a_2 onDismiss = (x6.a_2) it$iv2;
                    composer2.q(false);
                    a7.m_2.d(false, onDismiss, composer2, 48);
                    composer2.b0(-602676185);
                    boolean visible = (Boolean) visibleState.getValue();
                    final ActivityQuizPuzzleCompose activity = (ActivityQuizPuzzleCompose) this.activity;
                    // The dialog is composed only while visibleState is true.
                    if (visible) {
                        composer2.b0(-602671814);
                        // onConfirm is rebuilt when activity changes, while onCancel below is
                        // created only once.
                        boolean invalid$iv = composer2.g(activity);
                        Object it$iv3 = composer2.P();
                        if (invalid$iv || it$iv3 == empty) {
                            it$iv3 = new ResumableTask(14, activity, visibleState);
                            composer2.m0(it$iv3);
                        }
                        x6.a_2 onConfirm = (x6.a_2) it$iv3;
                        Object it$iv4 = StringUtils.rememberCache(-602669968, composer2, false);
                        if (it$iv4 == empty) {
                            it$iv4 = new StateValueProvider(visibleState, 12);
                            composer2.m0(it$iv4);
                        }
                        x6.a_2 onCancel = (x6.a_2) it$iv4;
                        composer2.q(false);
                        QuizComposablesKt.ConfirmDialog("خروج از آزمون", "آیا می\u200cخواهید خارج شوید؟", onConfirm,
                                onCancel, false, composer2, 27702);
                    }
                    composer2.q(false);
                    composer2.b0(-602666369);
                    // The load coroutine is rebuilt when viewModel, activity, questions or
                    // quizData change, so a new quiz gets a fresh LoadQuizCoroutine.
                    boolean loadChanged = composer2.i(viewModel) | composer2.g(activity);
                    ArrayList questions = (ArrayList) this.questions;
                    boolean loadChanged2 = loadChanged | composer2.i(questions);
                    QuizDetails quizData = (QuizDetails) this.quizData;
                    boolean loadChanged3 = loadChanged2 | composer2.i(quizData);

                    Object rememberedCoroutine = composer2.P();
                    if (loadChanged3 || rememberedCoroutine == empty) {
                        LoadQuizCoroutine quiz = new LoadQuizCoroutine(viewModel, activity, questions, quizData, null);
                        composer2.m0(quiz);
                        rememberedCoroutine = quiz;
                    }
                    x6.e_2 coroutine$iv = (x6.e_2) rememberedCoroutine;
                    composer2.q(false);
                    Y.b_2.f(composer2, unit, coroutine$iv);
                    composer2.b0(-602661685);
                    // The finish action is rebuilt when activity, viewModel, quizData or position
                    // change.
                    boolean invalid$iv2 = composer2.g(activity) | composer2.i(viewModel) | composer2.i(quizData);
                    int position = this.position;
                    boolean invalid$iv3 = invalid$iv2 | composer2.e(position);
                    Object rememberedAction = composer2.P();
                    if (invalid$iv3 || rememberedAction == empty) {
                        QuizFinishAction2 action = new QuizFinishAction2(activity, viewModel, quizData, position, 1);
                        composer2.m0(action);
                        rememberedAction = action;
                    }
                    x6.a_2 onFinish = (x6.a_2) rememberedAction;
                    composer2.q(false);
                    TimerScreens.TimerScreen(viewModel, onFinish, composer2, 0);
                }
                return unit;
            }
            case 1: {
                Y.s_2 composer = (Y.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    ActivityQuizPuzzleCompose activity = (ActivityQuizPuzzleCompose) this.activity;
                    ArrayList questions = (ArrayList) this.questions;
                    QuizDetails quizData = (QuizDetails) this.quizData;
                    // Wraps mode 0 with the same position, activity, questions and quizData.
                    V.x0_2.a(null, null, null,
                            g0.h.e(1906721019, new QuizScreenLambda(this.position, 0, activity, questions, quizData),
                                    composer), composer, 3072, 7);
                }
                return k6.m_2.a;
            }
            default: {
                Y.s_2 composer = (Y.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    boolean systemDark = a7.m_2.S(composer);

                    composer.b0(197014242);
                    final String themeOption = (String) this.activity;
                    // Re-derived only when the theme option or systemDark changes.
                    boolean themeChanged = composer.g(themeOption) | composer.h(systemDark);
                    Object it$iv = composer.P();
                    if (themeChanged || it$iv == Y.n_2.a) {
                        // an explicit theme option overrides the system setting
                        if (y6.j_2.a(themeOption, "night")) {
                            systemDark = true;
                        } else if (y6.j_2.a(themeOption, "day")) {
                            systemDark = false;
                        }
                        it$iv = systemDark;
                        composer.m0(it$iv);
                    }
                    final boolean isDark = (Boolean) it$iv;
                    composer.q(false);

                    s0.G_2.c(isDark ? 4279374354L : 4294441210L);

                    // The reader content receives position and the resolved isDark, and is
                    // composed under f1.l_2.Rtl.
                    Y.b_2.a(L0.f0_2.n.a(f1.l_2.Rtl),
                            g0.h.e(1670671243, new ReaderComposables((ReaderViewModel) this.questions,
                                    (ShareViewModel) this.quizData, this.position, isDark, 2), composer),
                            composer, 56);
                }
                return k6.m_2.a;
            }
        }
    }
}

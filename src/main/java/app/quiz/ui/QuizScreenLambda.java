/*
 * Composes the puzzle quiz screen in three modes. Mode 0 gets a PuzzleQuizViewModel, remembers the
 * exit-dialog visibility, intercepts back, shows a confirm dialog while visible, launches
 * LoadQuizCoroutine once, and renders TimerScreen with a finish action. Mode 1 wraps a mode-0
 * instance of this lambda in MaterialTheme with the same fields. Any other mode works out dark or
 * light from a string option and the system setting, forces right-to-left layout and renders
 * ReaderComposables. The untyped fields hold different types depending on the mode.
 */
package app.quiz.ui;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizPuzzleCompose;

import app.quran.reader.ReaderComposables;
import app.quran.reader.ReaderViewModel;
import app.quran.reader.ShareViewModel;
import app.util.ResumableTask;
import app.util.StateAction;

import java.util.ArrayList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * A Compose content lambda taking (Composer, changed-flags int).
 */
public final class QuizScreenLambda implements Function2 {
    public final int mode;
    /**
     * An ActivityQuizPuzzleCompose in modes 0 and 1, and the theme option String in any other
     * mode.
     */
    public final Object activity;
    /**
     * Quiz questions (ArrayList) in modes 0 and 1, and a ReaderViewModel otherwise; `quizData` is
     * likewise QuizDetails or a ShareViewModel.
     */
    public final Object questions;
    public final Object quizData;
    public final int position;

    public QuizScreenLambda(int position, int mode, Object activity, Object questions, Object quizData) {
        this.mode = mode;
        this.activity = activity;
        this.questions = questions;
        this.quizData = quizData;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer2 = (Composer) obj;
                int changedBits = ((Number) obj2).intValue() & 3;
                Unit unit = Unit.INSTANCE;
                if (changedBits == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Like the standard viewModel() helper, composition fails with an exception
                    // when no ViewModelStoreOwner is provided.
                    ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 6);
                    if (current == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    // Uses the owner's default creation extras when it offers a default factory,
                    // and empty extras otherwise.
                    CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                    // The view model is scoped to the owner, so recompositions get the same
                    // instance back.
                    PuzzleQuizViewModel viewModel = (PuzzleQuizViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(PuzzleQuizViewModel.class), current, null, null,
                            extras, composer2, 0, 0);

                    // This state starts false and is remembered for the life of this composition;
                    // it controls whether the exit dialog is shown.
                    composer2.startReplaceGroup(-602679784);
                    Object it$iv = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (it$iv == empty) {
                        it$iv = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                        composer2.updateRememberedValue(it$iv);
                    }
                    final MutableState visibleState = (MutableState) it$iv;
                    // The back-press callback is a StateAction bound to the visibility state and
                    // is created only once.
                    composer2.endReplaceGroup(); composer2.startReplaceGroup(-602677777); Object it$iv2 = composer2.rememberedValue();
                    if (it$iv2 == empty) {
                        it$iv2 = new StateAction(visibleState, 11);
                        composer2.updateRememberedValue(it$iv2);
                    }
                    Function0 onDismiss = (Function0) it$iv2;
                    composer2.endReplaceGroup();
                    // Enabled is always true, so every back press in this screen goes to that
                    // callback instead of the default handling.
                    BackHandlerKt.BackHandler(true, onDismiss, composer2, 48, 0);
                    composer2.startReplaceGroup(-602676185);
                    boolean visible = (Boolean) visibleState.getValue();
                    final ActivityQuizPuzzleCompose activity = (ActivityQuizPuzzleCompose) this.activity;
                    // The dialog is composed only while the visibility state is true.
                    if (visible) {
                        composer2.startReplaceGroup(-602671814);
                        // The confirm action is rebuilt only when the activity changes; it is
                        // bound to both the activity and the visibility state.
                        boolean invalid$iv = composer2.changed(activity);
                        Object it$iv3 = composer2.rememberedValue();
                        if (invalid$iv || it$iv3 == empty) {
                            it$iv3 = new ResumableTask(14, activity, visibleState);
                            composer2.updateRememberedValue(it$iv3);
                        }
                        Function0 onConfirm = (Function0) it$iv3;
                        composer2.endReplaceGroup(); composer2.startReplaceGroup(-602669968); Object it$iv4 = composer2.rememberedValue();
                        if (it$iv4 == empty) {
                            it$iv4 = new StateAction(visibleState, 12);
                            composer2.updateRememberedValue(it$iv4);
                        }
                        Function0 onCancel = (Function0) it$iv4;
                        composer2.endReplaceGroup();
                        // The title reads "Exit the exam" and the message asks whether to exit.
                        // The message contains a zero-width non-joiner for correct Persian
                        // rendering.
                        QuizComposablesKt.ConfirmDialog("خروج از آزمون", "آیا می\u200cخواهید خارج شوید؟", onConfirm,
                                onCancel, false, composer2, 27702);
                    }
                    composer2.endReplaceGroup();
                    composer2.startReplaceGroup(-602666369);
                    // The checks are joined with `|`, not `||`, so every changed() call runs on
                    // every pass and the composer's slot sequence stays stable.
                    boolean loadChanged = composer2.changedInstance(viewModel) | composer2.changed(activity);
                    ArrayList questions = (ArrayList) this.questions;
                    boolean loadChanged2 = loadChanged | composer2.changedInstance(questions);
                    QuizDetails quizData = (QuizDetails) this.quizData;
                    boolean loadChanged3 = loadChanged2 | composer2.changedInstance(quizData);

                    Object rememberedCoroutine = composer2.rememberedValue();
                    if (loadChanged3 || rememberedCoroutine == empty) {
                        // A new coroutine instance is remembered when any input changes.
                        // LaunchedEffect is keyed on Unit, though, so the load runs only once per
                        // entry into composition, and a new instance alone does not relaunch it.
                        LoadQuizCoroutine quiz = new LoadQuizCoroutine(viewModel, activity, questions, quizData, null);
                        composer2.updateRememberedValue(quiz);
                        rememberedCoroutine = quiz;
                    }
                    Function2 coroutine$iv = (Function2) rememberedCoroutine;
                    composer2.endReplaceGroup();
                    EffectsKt.LaunchedEffect(unit, coroutine$iv, composer2, 0);
                    composer2.startReplaceGroup(-602661685);
                    boolean invalid$iv2 = composer2.changed(activity) | composer2.changedInstance(viewModel) | composer2.changedInstance(quizData);
                    int position = this.position;
                    boolean invalid$iv3 = invalid$iv2 | composer2.changed(position);
                    Object rememberedAction = composer2.rememberedValue();
                    if (invalid$iv3 || rememberedAction == empty) {
                        // The finish action is rebuilt when the activity, view model, quiz data or
                        // position changes.
                        MatchingPuzzleTypingFinishAction action = new MatchingPuzzleTypingFinishAction(activity, viewModel, quizData, position, 1);
                        composer2.updateRememberedValue(action);
                        rememberedAction = action;
                    }
                    Function0 onFinish = (Function0) rememberedAction;
                    composer2.endReplaceGroup();
                    TimerScreens.TimerScreen(viewModel, onFinish, composer2, 0);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ActivityQuizPuzzleCompose activity = (ActivityQuizPuzzleCompose) this.activity;
                    ArrayList questions = (ArrayList) this.questions;
                    QuizDetails quizData = (QuizDetails) this.quizData;
                    // All theme arguments use their defaults, and the content is a remembered
                    // mode-0 lambda carrying the same activity, questions, details and position.
                    MaterialThemeKt.MaterialTheme(null, null, null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(1906721019, true, new QuizScreenLambda(this.position, 0, activity, questions, quizData),
                                    composer, 54), composer, 3072, 7);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    boolean systemDark = DarkThemeKt.isSystemInDarkTheme(composer, 0);

                    composer.startReplaceGroup(197014242);
                    final String themeOption = (String) this.activity;
                    // The dark flag is recomputed only when the theme option or the system setting
                    // changes.
                    boolean themeChanged = composer.changed(themeOption) | composer.changed(systemDark);
                    Object it$iv = composer.rememberedValue();
                    if (themeChanged || it$iv == Composer.Companion.getEmpty()) {
                        // an explicit theme option overrides the system setting
                        if (Intrinsics.areEqual(themeOption, "night")) {
                            // For example, "night" gives dark even on a light system, and any
                            // option other than "night" or "day" keeps the system value.
                            systemDark = true;
                        } else if (Intrinsics.areEqual(themeOption, "day")) {
                            systemDark = false;
                        }
                        it$iv = systemDark;
                        composer.updateRememberedValue(it$iv);
                    }
                    final boolean isDark = (Boolean) it$iv;
                    composer.endReplaceGroup();

                    ColorKt.Color(isDark ? 4279374354L : 4294441210L);

                    // Right-to-left layout is provided to all reader content, which receives the
                    // two view models, the position and the resolved dark flag.
                    CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(1670671243, true, new ReaderComposables((ReaderViewModel) this.questions,
                                    (ShareViewModel) this.quizData, this.position, isDark, 2), composer, 54),
                            composer, 56);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Zero-argument action bound to a QuizViewModel and a Context, with kind choosing the behaviour:
 * kind 0 is the help action that strikes out one wrong option, and any other kind toggles mute and
 * writes a flag to shared preferences. QuizScreenContent remembers one instance of each and passes
 * them on as the help and mute callbacks. Both paths read and write the view model's state flows
 * directly rather than going through its methods.
 */
package app.quiz.ui;

import android.content.Context;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ranges.IntRange;
import kotlin.random.Random;
import kotlin.collections.SetsKt;
import java.util.LinkedHashSet;

public final class QuizActionLambda implements Function0 {
    public final Context context;
    public final int kind;
    public final QuizViewModel viewModel;

    public QuizActionLambda(QuizViewModel quizViewModel, Context context, int kind) {
        this.kind = kind;
        this.viewModel = quizViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Spends a life to eliminate one random wrong option of the current question
                QuizViewModel quizViewModel = this.viewModel;
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // Help is refused in review mode, with no lives left, or while canContinue is true
                // (the current question is already answered or missing), so a life is spent only
                // on an open question.
                if (!quizViewModel.reviewMode && ((Number) quizViewModel.lives.getValue()).intValue() > 0 && !((Boolean) quizViewModel.canContinue.getValue()).booleanValue()) {
                    MutableStateFlow questions = quizViewModel.questions;
                    // A copy of the list is edited and then published as a new value, so the list
                    // held by the flow is never changed in place.
                    ArrayList questionList = new ArrayList((Collection) questions.getValue());
                    int intValue = ((Number) quizViewModel.currentIndex.getValue()).intValue();
                    QuizQuestionState quizQuestionState = (QuizQuestionState) questionList.get(intValue);
                    Collection options = quizQuestionState.options;
                    // Candidates are every option index except the correct one and those already
                    // eliminated; for example four options, correct answer 2 and eliminated {0}
                    // leave {1, 3}.
                    IntRange range = new IntRange(0, options.size() - 1);

                    ArrayList candidates = new ArrayList();
                    Iterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int optionIndex = ((Number) next).intValue();
                        if (optionIndex != quizQuestionState.correctAnswerIndex && !quizQuestionState.eliminatedIndices.contains(optionIndex)) {
                            candidates.add(next);
                        }
                    }
                    // With no candidate left nothing changes: no life is spent, the streak stays
                    // and the help flag is not set.
                    if (!candidates.isEmpty()) {
                        Random random = Random.Default;
                        Intrinsics.checkNotNullParameter(random, "random");
                        if (candidates.isEmpty()) {
                            throw new NoSuchElementException("Collection is empty.");
                        }
                        int size = candidates.size();
                        random.getClass();
                        // The randomly picked candidate is added to a new set for the copied
                        // state, leaving the old state's eliminated set untouched.
                        questionList.set(intValue, QuizQuestionState.copy(
                                quizQuestionState,
                                0,
                                (LinkedHashSet) SetsKt.plus(quizQuestionState.eliminatedIndices, ((Number) candidates.get(random.nextInt(size))).intValue()),
                                16255));
                        // settings must be assigned before help is used; otherwise this throws
                        // after the question copy is built but before anything is published, so
                        // the state stays as it was.
                        QuizDetails quizDetails = quizViewModel.settings;
                        if (quizDetails == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        quizDetails.setUsedHelp(true);
                        questions.setValue(questionList);
                        MutableStateFlow lives = quizViewModel.lives;
                        // The life is taken and the streak raised only after the new question list
                        // has been published.
                        lives.setValue(((Number) lives.getValue()).intValue() - 1);
                        MutableStateFlow streak = quizViewModel.streak;
                        streak.setValue(((Number) streak.getValue()).intValue() + 1);
                        if (((Boolean) quizViewModel.isMuted.getValue()).booleanValue()) {
                            QuizComposablesKt.playFeedback(context, true, true);
                        }
                    }
                }
                return unit;
            default:
                // Flips the flag and stores its previous value
                QuizViewModel quizViewModel2 = this.viewModel;
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "context");
                MutableStateFlow mutedFlag = quizViewModel2.isMuted;
                boolean booleanValue = ((Boolean) mutedFlag.getValue()).booleanValue();
                mutedFlag.setValue(!booleanValue);

                // apply queues the preference write instead of committing it, so it may not be
                // stored yet when invoke returns.
                context2.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE).edit().putBoolean("ismuted", booleanValue).apply();
                return unit;
        }
    }
}

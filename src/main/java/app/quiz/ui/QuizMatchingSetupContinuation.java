/*
 * Prepares a matching quiz inside a coroutine. It makes sure the content database exists and is
 * open, reads the mute preference, and copies the quiz settings into the view model. The first
 * question type sets the answer mode, and that mode picks both the instruction text and the
 * repository query that loads questions for the start-to-end id range. When questions are found,
 * it sets the counts, shows page 0 and starts the countdown for timed quizzes. All of this runs in
 * one invokeSuspend pass with no suspension points.
 */
package app.quiz.ui;

import android.content.Context;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizMatchingCompose;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Arity 2 matches the (scope, continuation) pair that invoke receives.
 */
public final class QuizMatchingSetupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MatchingQuizViewModel viewModel;
   public final ArrayList items;
   public final QuizDetails quizData;
   /**
    * The activity also serves as the Context for database setup and shared preferences.
    */
   public final ActivityQuizMatchingCompose activity;

   public QuizMatchingSetupContinuation(MatchingQuizViewModel viewModel, ArrayList items, QuizDetails data, ActivityQuizMatchingCompose activity, Continuation completion) {
        super(2, completion);

        this.viewModel = viewModel;
        this.items = items;
    this.quizData = data;
    this.activity = activity;
   }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh copy bound to the given continuation and runs it at once; the return
        // value is always Unit, whatever invokeSuspend returns.
        QuizMatchingSetupContinuation continuation = (QuizMatchingSetupContinuation) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
       continuation.invokeSuspend(unit);
       return unit;
    }

    /**
     * Ignores value and copies all four captured fields into a new instance tied to completion.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        QuizDetails quizData = this.quizData;
        ActivityQuizMatchingCompose activity = this.activity ;
        return new QuizMatchingSetupContinuation(viewModel, items, quizData, activity, completion);
    }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before any setup runs.
      ResultKt.throwOnFailure(result);
      MatchingQuizViewModel viewModel = this.viewModel;
      QuizDetails quizData = this.quizData;
      Context context = this.activity;
      String dbDirectory = AppDatabaseHelper.dbDirectory;
      // The database file must be in place before the shared helper instance opens it, so this
      // call comes before ensureDatabaseOpen.
      HifzHelpers.ensureContentDatabase(context);
      AppDatabaseHelper repo = AppDatabaseHelper.instance;
      repo.ensureDatabaseOpen();
      // Sound is on unless the ismuted flag is set, and a missing key counts as not muted.
      Boolean soundOn = !context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE).getBoolean("ismuted", false);
       viewModel.soundOn.setValue(soundOn);
      // Typing mode is on only when getLocalOrGlobal returns 1.
      viewModel.typingMode = quizData.getLocalOrGlobal() == 1;
      String hint;
         Collection questionType = quizData.getQuestionTypes();
         Intrinsics.checkNotNullExpressionValue(questionType, "getTypeOfQuestion(...)");
         int answerMode;
         // An empty type list falls back to mode 0, which takes the default branches below: the
         // general hint and an empty question list.
         if (!questionType.isEmpty()) {
            Object questionType0 = quizData.getQuestionTypes().get(0);
            Intrinsics.checkNotNullExpressionValue(questionType0, "get(...)");
            answerMode = ((Number)questionType0).intValue();
         } else {
             answerMode = 0;
         }

         viewModel.answerMode = answerMode;
         // Modes 70, 71 and 72 each get their own fixed instruction string, and any other mode
         // gets a general one.
         switch (viewModel.answerMode) {
            case 70:
               hint = "\u0627\u0628\u062a\u062f\u0627\u06cc \u0622\u06cc\u0647 \u0648 \u0634\u0645\u0627\u0631\u0647 \u0622\u0646 \u0622\u06cc\u0647 \u0631\u0627 \u0628\u0647\u0645 \u0648\u0635\u0644 \u06a9\u0646\u06cc\u062f";
               break;
            case 71:
               hint = "\u0627\u0646\u062a\u0647\u0627\u06cc \u0622\u06cc\u0647 \u0648 \u0634\u0645\u0627\u0631\u0647 \u0622\u0646 \u0622\u06cc\u0647 \u0631\u0627\u0628\u0647\u0645 \u0648\u0635\u0644 \u06a9\u0646\u06cc\u062f";
               break;
            case 72:
               hint = "\u0627\u0628\u062a\u062f\u0627 \u0648 \u0627\u0646\u062a\u0647\u0627\u06cc \u0622\u06cc\u0647 \u0647\u0627 \u0631\u0627 \u0628\u0647\u0645 \u0648\u0635\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f";
               break;
            default:
               hint = "\u0622\u0632\u0645\u0648\u0646 \u0627\u062a\u0635\u0627\u0644";
         }

          viewModel.inputText.setValue(hint);
          List questions;
      // The same mode chooses the repository query: 70 loads pairs, 71 words and 72 items, each
      // over the quiz's start and end ids.
      switch (viewModel.answerMode) {
         case 70:
             questions = repo.getSearchPairsInRange(quizData.getStartId(), quizData.getEndId());
            break;
         case 71:
             questions = repo.getSearchWordsInRange(quizData.getStartId(), quizData.getEndId());
            break;
         case 72:
             questions = repo.getSearchItemsInRange(quizData.getStartId(), quizData.getEndId());
            break;
         default:
             questions = CollectionsKt.emptyList();
      }

      viewModel.questions = questions;
      // When there are no questions, the counts, paging and timer are left untouched.
      if (!questions.isEmpty()) {

          // batchCount receives the total number of questions.
          viewModel.batchCount = ((List)viewModel.questions).size();
          // Number of pages needed to show all questions, rounded up.
          Integer pageCount = (((List)viewModel.questions).size() + viewModel.batchSize - 1) / viewModel.batchSize;
          // The rounded-up page count is stored in correctCount. For example, 10 questions with
          // batchSize 4 give (10 + 3) / 4 = 3. batchSize must not be zero, or the division throws.
          viewModel.correctCount.setValue(pageCount);
          // Shows the first page once the counts are set.
          viewModel.showPage(0);
         if (quizData.hasTiming()) {
             // The question time is multiplied by 60000, the milliseconds in a minute: a value of
             // 2 gives 120000. That result is stored as both the total and the starting remaining
             // time before the timer starts.
             Long timeLeft = viewModel.timerTotalMs = quizData.getQuestionTime() * 60000;
             viewModel.timeLeftMs.setValue(timeLeft);
             viewModel.startTimer();
         }
      }

      // Marks completion; no result value is produced.
      return Unit.INSTANCE;
   }

}

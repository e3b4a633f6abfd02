/*
 * Two entry points pick a player class, store the questions and settings in that class's static
 * fields, and share open, which starts it with the groupId extra. openQuiz hands in-page quizzes
 * to startQuiz, so both routes reach ActivityQuizOnQuranPage.
 */
package ir.melsarex.noor.ui.quiz.Utils;

import android.app.Activity;
import android.content.Intent;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuiz;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizMatching;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizPazel;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizTyping;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizMatchingCompose;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizPuzzleCompose;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizTypingCompose;

import java.util.ArrayList;

/**
 * Opens the player that fits a prepared quiz. The players read their questions and settings from
 * static fields, so these are set before the screen starts. A quiz shown on the mushaf page opens
 * ActivityQuizOnQuranPage; otherwise cartOrPage picks the player: 1 four-choice, 2 puzzle, 3
 * matching, 4 typing. The offline quiz (openQuiz: the design, the saved quizzes, the quiz end's
 * retry) plays in the Compose players, an online quiz (startQuiz) in the View players.
 */
public final class QuizLauncher {

    /**
     * The class holds static methods only, so it is never instantiated.
     */
    private QuizLauncher() {
    }

    public static void openQuiz(Activity activity, ArrayList questions, QuizDetails quiz, int groupId, boolean finishCaller) {
        Class<?> player;
        // The in-page check comes before cartOrPage, so an in-page quiz whose cartOrPage is 3
        // still opens the mushaf page. The early return stops a second screen from opening after
        // startQuiz.
        if (quiz.isInPage()) {
            startQuiz(activity, questions, quiz, groupId, finishCaller);
            return;
        } else if (quiz.getCartOrPage() == 2) {
            ActivityQuizPuzzleCompose.questions = questions;
            ActivityQuizPuzzleCompose.quizSettings = quiz;
            player = ActivityQuizPuzzleCompose.class;
        } else if (quiz.getCartOrPage() == 3) {
            ActivityQuizMatchingCompose.questions = questions;
            ActivityQuizMatchingCompose.quizSettings = quiz;
            player = ActivityQuizMatchingCompose.class;
        } else if (quiz.getCartOrPage() == 4) {
            ActivityQuizTypingCompose.questions = questions;
            ActivityQuizTypingCompose.quizSettings = quiz;
            player = ActivityQuizTypingCompose.class;
        } else {
            ActivityQuizCompose.questions = questions;
            ActivityQuizCompose.quizSettings = quiz;
            player = ActivityQuizCompose.class;
        }
        open(activity, player, groupId, finishCaller);
    }

    public static void startQuiz(Activity activity, ArrayList questions, QuizDetails quiz, int groupId, boolean finishCaller) {
        Class<?> player;
        if (quiz.isInPage()) {
            // Each launch overwrites these static fields, so only the most recent quiz's questions
            // and settings stay set.
            ActivityQuizOnQuranPage.pendingQuestions = questions;
            ActivityQuizOnQuranPage.pendingSession = quiz;
            player = ActivityQuizOnQuranPage.class;
        } else if (quiz.getCartOrPage() == 2) {
            ActivityQuizPazel.pendingQuestions = questions;
            ActivityQuizPazel.sharedSession = quiz;
            player = ActivityQuizPazel.class;
        } else if (quiz.getCartOrPage() == 3) {
            ActivityQuizMatching.sharedQuestions = questions;
            ActivityQuizMatching.sharedSession = quiz;
            player = ActivityQuizMatching.class;
        } else if (quiz.getCartOrPage() == 4) {
            ActivityQuizTyping.qutionarraystatic = questions;
            ActivityQuizTyping.currentquiz = quiz;
            player = ActivityQuizTyping.class;
        } else {
            ActivityQuiz.questionPool = questions;
            ActivityQuiz.sharedSettings = quiz;
            player = ActivityQuiz.class;
        }
        open(activity, player, groupId, finishCaller);
    }

    /**
     * The player class is chosen by the caller, and only groupId travels in the intent.
     */
    private static void open(Activity activity, Class<?> player, int groupId, boolean finishCaller) {
        Intent intent = new Intent(activity, player);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
        // finish runs after startActivity, so the caller leaves the back stack and Back from the
        // player does not return to it. With false, the caller stays underneath.
        if (finishCaller) {
            activity.finish();
        }
    }
}

package app.quiz.ui2;

import android.content.Context;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Coroutine block that configures the view model from the quiz details and starts the quiz. Its
 * body has no suspension point.
 */
public final class QuizSetupCoroutine extends q6.i_2 implements x6.e_2 {
    public final Context setupContext;
    public final int quizMode;
    public final QuizViewModel viewModel;
    public final ArrayList questions;
    public final QuizDetails quizHelper;

    public QuizSetupCoroutine(QuizViewModel viewModel, Context context, ArrayList questions, QuizDetails quizHelper, int quizMode, o6.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.setupContext = context;
        this.questions = questions;
        this.quizHelper = quizHelper;
        this.quizMode = quizMode;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        // Each run uses a fresh copy built by h.
        return ((QuizSetupCoroutine) h((I6.v_2) scope, (o6.c_2) completion)).k(k6.m_2.a);
    }

    @Override
    public final o6.c_2 h(Object value, o6.c_2 continuation) {
        return new QuizSetupCoroutine(viewModel, setupContext, questions, quizHelper, quizMode, continuation);
    }

    @Override
    public final Object k(Object result) {
        a7.e_2.a0(result);
        QuizViewModel quizViewModel = viewModel;
        quizViewModel.getClass();
        Context context = setupContext;
        y6.j_2.e(context, "context");
        ArrayList questionList = questions;
        QuizDetails quizDetails = quizHelper;
        // A details value of 1 marks the quiz as loaded and forces the timer on, ignoring the
        // auto-next preference.
        quizViewModel.isLoaded = quizDetails.getLocalOrGlobal() == 1;
        quizViewModel.answerHistory = questionList;
        quizViewModel.settings = quizDetails;
        // Mode 0 is review mode; mode 1 shuffles the questions.
        quizViewModel.reviewMode = quizMode == 0;
        L6.L_2 hintVisible = quizViewModel.hintVisible;
        Boolean isManual = Boolean.valueOf(quizDetails.getManualOrAuto() != 0);
        hintVisible.getClass();
        hintVisible.j(null, isManual);
        boolean muted = context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0).getBoolean("ismuted", false);
        if (quizDetails.getLocalOrGlobal() == 1) {
            L6.L_2 timerEnabled = quizViewModel.timerEnabled;
            Boolean enabled = Boolean.TRUE;
            timerEnabled.getClass();
            timerEnabled.j(null, enabled);
        } else {
            L6.L_2 timerEnabled = quizViewModel.timerEnabled;
            Boolean autoNext = context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0).getBoolean("isautonext", true);
            timerEnabled.getClass();
            timerEnabled.j(null, autoNext);
        }
        boolean showTimedAnswer = !quizViewModel.reviewMode && quizDetails.hasTiming() && quizDetails.getLocalOrGlobal() == 0;
        L6.L_2 showAnswer = quizViewModel.showAnswer;
        Boolean showAnswerValue = showTimedAnswer;
        showAnswer.getClass();
        showAnswer.j(null, showAnswerValue);
        // This runs after the timer flag was set above, so review mode overrides it to off and
        // also forces ready.
        if (quizViewModel.reviewMode) {
            L6.L_2 isReady = quizViewModel.isReady;
            Boolean ready = Boolean.TRUE;
            isReady.getClass();
            isReady.j(null, ready);
            L6.L_2 timerEnabled = quizViewModel.timerEnabled;
            Boolean timerOff = Boolean.FALSE;
            timerEnabled.getClass();
            timerEnabled.j(null, timerOff);
            L6.L_2 isMuted = quizViewModel.isMuted;
            Boolean mutedOff = Boolean.FALSE;
            isMuted.getClass();
            isMuted.j(null, mutedOff);
        } else {
            L6.L_2 isReady = quizViewModel.isReady;
            Boolean ready = Boolean.valueOf(quizDetails.getManualOrAuto() != 0);
            isReady.getClass();
            isReady.j(null, ready);
            L6.L_2 isMuted = quizViewModel.isMuted;
            Boolean soundOn = Boolean.valueOf(!muted);
            isMuted.getClass();
            isMuted.j(null, soundOn);
        }
        if (quizMode == 1) {
            // The shuffle is in place on the same list the caller passed in, so the caller sees
            // the new order. It must happen before setQuestions.
            Collections.shuffle(quizViewModel.answerHistory);
        }
        quizViewModel.setQuestions(quizViewModel.answerHistory);
        // The countdown starts only outside review mode and only when the details have timing.
        if (quizViewModel.reviewMode || !quizDetails.hasTiming()) {
            if (quizViewModel.reviewMode) {
                quizViewModel.updateCanContinue();
            }
        } else {
            // Question time is given in minutes
            Long timerMillis = quizViewModel.timerStartMillis = quizDetails.getQuestionTime() * 60000;
            L6.L_2 remainingTime = quizViewModel.remainingTime;
            remainingTime.getClass();
            remainingTime.j(null, timerMillis);
            quizViewModel.startTimer();
        }
        return k6.m_2.a;
    }
}

/*
 * Hosts ComposePuzzleScreen, giving it this activity, an empty question list, a new Quiz and the
 * value 1; unlike the other quiz hosts it opens no database and reads no night-mode setting.
 */
package ir.melsarex.noor.quiz.ktquiz;

import android.os.Bundle;

import d.k_2;

import f0.c_2;

import ir.melsarex.noor.quiz.Utils.Quiz;

import java.util.ArrayList;

import quizscreens.ComposePuzzleScreen;

public final class ActivityQuizPuzzleCompose extends k_2 {



    public static final int defaultMode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList quizQuestions = new ArrayList<>();
        Quiz quizModel = new Quiz();

        ComposePuzzleScreen content = new ComposePuzzleScreen(this, quizQuestions, quizModel, 1);
        e.c_2.a(this, new c_2(-17993513, content, true));
    }


}

package ir.melsarex.noor.ui.quiz.joz_quiz.quiz_list;

import app.listeners3.AdScheduler;

import quizlist.QuizListContent;

import android.os.Bundle;

import d.k_2;
import d.n_2;

import e.g_2;

import g0.c_2;

// ── Activity entry point ──────────────────────────────────────────────────────
public final class QuizListActivity extends k_2 {

    /**
     * The scheduler gets the application context, so it holds no reference to this activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before the UI is set, on every onCreate, including recreation after rotation.
        AdScheduler.start(this.getApplicationContext());
        n_2.a(this);

        g_2.a(this, new c_2(-719181222, new QuizListContent(this,1), true));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}

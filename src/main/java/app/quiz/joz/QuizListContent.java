package app.quiz.joz;

import androidx.compose.foundation.layout.SizeKt;


import app.quiz.ui.QuizListScreens;
import ir.melsarex.noor.ui.quiz.joz_quiz.quiz_list.QuizListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import ui.listsection.ListSectionContent;

/**
 * Type 0 draws the screen body. Any other type wraps a new type-0 instance in ListSection, so the
 * theme sits once outside the body.
 */
public final class QuizListContent implements Function2 {

    public final int type;

    public final QuizListActivity activity;

    public QuizListContent(QuizListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    QuizListScreens.QuizListScreen(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), this.activity, composer, 6);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The inner instance captures the same activity, so both levels act on one
                    // QuizListActivity.
                    ListSectionContent.ListSection(false, false, ComposableLambdaKt.rememberComposableLambda(-1318722131, true, new QuizListContent(this.activity, 0), composer2, 54), composer2, 384);
                }
                return Unit.INSTANCE;
        }
    }
}

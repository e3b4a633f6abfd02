package app.playback;

import android.content.Context;
import android.content.Intent;

import ir.melsarex.noor.ui.quiz.joz_quiz.quiz_list.QuizListActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the juz quiz list's chosen juz (kind 2): each juz number opens that juz's quiz list.
 */
public final class PlaybackSource implements FlowCollector {
    public final int kind;
    public final Context context;

    public PlaybackSource(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        this.context.startActivity(new Intent(this.context, QuizListActivity.class).putExtra("joz_id", ((Number) value).intValue()));
        return Unit.INSTANCE;
    }
}

/*
 * Plays one of two raw sound resources in a coroutine, picked by whether the answer was correct.
 * invoke creates a copy bound to the given continuation and runs the body immediately. The body
 * starts a MediaPlayer and returns without waiting for playback to end.
 */
package app.quiz.ui;

import android.content.Context;
import android.media.MediaPlayer;

import app.quiz.listeners.ReleasePlayerListener;
import ir.melsarex.noor.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Coroutine body that plays the sound for a correct or a wrong answer.
 */
public final class PlayAnswerSoundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isCorrect;
    public final Context context;

    /**
     * The order is context, continuation, then the correctness flag; create passes them back in
     * that same order.
     */
    public PlayAnswerSoundCoroutine(Context context, Continuation continuation, boolean z) {
        super(2, continuation);
        this.isCorrect = z;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayAnswerSoundCoroutine playAnswerSoundCoroutine = (PlayAnswerSoundCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        playAnswerSoundCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean z = this.isCorrect;
        return new PlayAnswerSoundCoroutine(this.context, continuation, z);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            int i = R.raw.canswer;
            if (!this.isCorrect) {
                i = R.raw.fanswer;
            }
            // MediaPlayer.create returns null when the resource cannot be prepared; the next calls
            // would then throw, and the catch below drops that exception, so no sound plays and
            // nothing is reported.
            MediaPlayer mediaPlayer = MediaPlayer.create(this.context, i);
            mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(3));
            mediaPlayer.start();
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}

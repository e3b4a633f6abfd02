/*
 * Coroutine body that plays one of two raw sound clips through MediaPlayer, choosing the clip by
 * the captured $correct flag. invoke builds a fresh instance for the given continuation through
 * create, which copies the captured context and flag, and then runs it at once. Any exception
 * while creating or starting the player is printed and swallowed, so a failed sound does not
 * interrupt the caller.
 */
package app.quiz.ui;

import android.content.Context;
import android.media.MediaPlayer;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.quiz.listeners.ReleasePlayerListener;
import kotlinx.coroutines.CoroutineScope;

import ir.melsarex.noor.R;

public final class PlayFeedbackSound extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $correct;
    public final Context $context;

    public PlayFeedbackSound(Context context, Continuation continuation, boolean z) {
        super(2, continuation);
        this.$correct = z;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayFeedbackSound playFeedbackSound = (PlayFeedbackSound) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        playFeedbackSound.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayFeedbackSound(this.$context, continuation, this.$correct);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // MediaPlayer.create returns null when it cannot prepare the clip; the calls that
            // follow then throw, and the exception lands in the catch below.
            MediaPlayer create = MediaPlayer.create(this.$context, this.$correct ? R.raw.canswer : R.raw.fanswer);
            create.setOnCompletionListener(new ReleasePlayerListener(5));
            create.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}

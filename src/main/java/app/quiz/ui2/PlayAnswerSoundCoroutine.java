package app.quiz.ui2;

import android.content.Context;
import android.media.MediaPlayer;

import app.quiz.listeners.ReleasePlayerListener;
import ir.melsarex.noor.R;

/**
 * Coroutine body that plays the sound for a correct or a wrong answer.
 */
public final class PlayAnswerSoundCoroutine extends q6.i_2 implements x6.e_2 {
    public final boolean isCorrect;
    public final Context context;

    /**
     * The flag comes last, after the continuation, and h keeps that order when it copies the
     * coroutine.
     */
    public PlayAnswerSoundCoroutine(Context context, o6.c_2 continuation, boolean z) {
        super(2, continuation);
        this.isCorrect = z;
        this.context = context;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        PlayAnswerSoundCoroutine playAnswerSoundCoroutine = (PlayAnswerSoundCoroutine) h((I6.v_2) obj, (o6.c_2) obj2);
        k6.m_2 unit = k6.m_2.a;
        playAnswerSoundCoroutine.k(unit);
        return unit;
    }

    @Override
    public final o6.c_2 h(Object obj, o6.c_2 continuation) {
        boolean z = this.isCorrect;
        return new PlayAnswerSoundCoroutine(this.context, continuation, z);
    }

    @Override
    public final Object k(Object obj) {
        a7.e_2.a0(obj);
        try {
            // canswer plays for a correct answer and fanswer otherwise.
            int i = R.raw.canswer;
            if (!this.isCorrect) {
                i = R.raw.fanswer;
            }
            // MediaPlayer.create returns null when it cannot create a player. The resulting
            // exception, like any other failure here, is swallowed, so a failed sound never
            // interrupts the quiz.
            MediaPlayer mediaPlayer = MediaPlayer.create(this.context, i);
            // The completion listener is attached before start, so it is in place even for a very
            // short clip.
            mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(3));
            mediaPlayer.start();
        } catch (Exception unused) {
        }
        return k6.m_2.a;
    }
}

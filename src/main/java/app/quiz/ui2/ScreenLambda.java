package app.quiz.ui2;

import java.util.List;

import app.quran.reader.ShareListener;
import app.quran.reader.ShareViewModel;
import quiz.QuizComposables;
import state.QuizStateScreen;
import thumbnails.ThumbnailListRenderer;
import typing.TypingQuizScreen;

/**
 * kind picks the screen: 0 typing quiz, 1 quiz, 2 state screen, 3 share screen, anything else the
 * thumbnail list.
 */
public final class ScreenLambda implements x6.e_2 {
    public final int kind;

    public final Object target;

    public final Object callback;

    public final boolean flag;

    /**
     * Always builds kind 3. The last argument is not used.
     */
    public ScreenLambda(ShareViewModel target, ShareListener callback, boolean flag, int i) {
        this.kind = 3;
        this.target = target;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        int kind = this.kind;
        Y.s_2 composer = (Y.s_2) obj;
        switch (kind) {
            case 0: {
                int changedFlags = Y.b_2.z(1);
                boolean z = this.flag;
                x6.a_2 onFinish = (x6.a_2) this.callback;
                TypingQuizScreen.Screen((TypingQuizViewModel) this.target, z, onFinish, composer, changedFlags);
                return k6.m_2.a;
            }
            case 1: {
                int changedFlags = Y.b_2.z(1);
                boolean z = this.flag;
                x6.a_2 onClose = (x6.a_2) this.callback;
                QuizComposables.QuizScreen((QuizViewModel2) this.target, z, onClose, composer, changedFlags);
                return k6.m_2.a;
            }
            case 2: {
                int changedFlags = Y.b_2.z(9);
                QuizStateScreen.Screen((QuizState) this.target, this.flag, (x6.a_2) this.callback, composer, changedFlags);
                return k6.m_2.a;
            }
            case 3: {
                int changedFlags = Y.b_2.z(1);
                QuizComposables.ShareScreen((ShareViewModel) this.target, (ShareListener) this.callback, this.flag, composer, changedFlags);
                return k6.m_2.a;
            }
            default: {
                int changedFlags = Y.b_2.z(385);
                boolean z = this.flag;
                x6.c_2 onItem = (x6.c_2) this.callback;
                ThumbnailListRenderer.renderItems((List) this.target, z, onItem, composer, changedFlags);
                return k6.m_2.a;
            }
        }
    }

    /**
     * kind must match the types of target and callback, because g casts them per kind and a
     * mismatch throws ClassCastException.
     */
    public ScreenLambda(Object target, boolean flag, k6.c_2 callback, int i, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.callback = callback;
    }
}

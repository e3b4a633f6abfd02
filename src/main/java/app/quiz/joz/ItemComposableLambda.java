package app.quiz.joz;

import L0.f0_2;

import android.content.Context;

import app.dispatch.AppUtils;
import app.quiz.data.QuizState;
import app.quiz.model.JozItem;
import app.quran.ui.ShareComposeState;

import java.util.List;

/**
 * For kind 0, items hold JozItem and argument is a SortViewModel. For any other kind, items hold
 * QuizState and argument is a Context. A mismatch throws ClassCastException.
 */
public final class ItemComposableLambda implements x6.g_2 {
    public final int kind;
    public final List items;
    public final Object argument;

    public ItemComposableLambda(List items, Object argument, int kind) {
        this.kind = kind;
        this.items = items;
        this.argument = argument;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                J.k_2 itemScope = (J.k_2) obj;
                int index = ((Number) obj2).intValue();
                Y.s_2 composer = (Y.s_2) obj3;
                int dirty = ((Number) obj4).intValue();
                // A slot is filled only when neither of its bits was set by the caller: 4 or 2 for
                // the scope, 32 or 16 for the index.
                if ((dirty & 6) == 0) {
                    dirty |= composer.g(itemScope) ? 4 : 2;
                }
                if ((dirty & 48) == 0) {
                    dirty |= composer.e(index) ? 32 : 16;
                }
                // Mask 147 keeps bits 1, 2, 16 and 128. The result equals 146 only when bit 1 is
                // clear and bits 2, 16 and 128 are set.
                if (!composer.S(dirty & 1, (dirty & 147) != 146)) {
                    composer.V();
                    return k6.m_2.a;
                }
                final JozItem item = (JozItem) this.items.get(index);
                composer.b0(1683656340);
                // The item content is always laid out left-to-right.
                Y.b_2.a(f0_2.n.a(f1.l_2.Ltr), g0.h.e(-640852455, new ShareComposeState(3, item, (SortViewModel) this.argument), composer), composer, 56);
                composer.q(false);
                return k6.m_2.a;
            default:
                I.d_2 itemScope2 = (I.d_2) obj;
                int index2 = ((Number) obj2).intValue();
                Y.s_2 composer2 = (Y.s_2) obj3;
                int dirty2 = ((Number) obj4).intValue();
                if ((dirty2 & 6) == 0) {
                    dirty2 |= composer2.g(itemScope2) ? 4 : 2;
                }
                if ((dirty2 & 48) == 0) {
                    dirty2 |= composer2.e(index2) ? 32 : 16;
                }
                if (!composer2.S(dirty2 & 1, (dirty2 & 147) != 146)) {
                    composer2.V();
                    return k6.m_2.a;
                }
                final QuizState quizState = (QuizState) this.items.get(index2);
                composer2.b0(867291841);
                AppUtils.renderQuizItemContainer(k7.b_2.e(androidx.compose.foundation.layout.c_2.e(l0.k_2.a, 1.0F)), quizState, (Context) this.argument, composer2, 6);
                composer2.q(false);
                return k6.m_2.a;
        }
    }
}

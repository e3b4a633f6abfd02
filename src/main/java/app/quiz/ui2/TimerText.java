package app.quiz.ui2;

import V.C2_2;
import V.D2_2;
import V.w2_2;

import ir.melsarex.noor.R;

/**
 * Timer label that reads both holders on every pass; e.g. 59999 ms left gives colorBackground,
 * while 60000 ms keeps color.
 */
public final class TimerText implements x6.e_2 {

    public final long color;
    public final Y.Z_2 remainingMillis;
    public final Y.Z_2 text;

    public TimerText(long color, Y.Z_2 remainingMillis, Y.Z_2 text) {
        this.color = color;
        this.remainingMillis = remainingMillis;
        this.text = text;
    }

    @Override
    public final Object g(Object p0, Object p1) {

         Y.s_2 composer0 = (Y.s_2)p0;
        if((((Number)p1).intValue() & 3) == 2 && composer0.E()){
            composer0.V();
        }else {
            // Less than a minute left switches to the warning colour
            long v1 = ((Number)this.remainingMillis.getValue()).longValue() < 60000L ? QuizThemeColors.colorBackground : this.color;
            String value = (String)this.text.getValue();
            U0.K_2 captionStyle1 = ((C2_2)composer0.k(D2_2.a)).h;
            X0.p_2 fontFamily = a.a_2.b(a7.m_2.e(R.font.vazir_regular_fd, null, 14));
            w2_2.b(value, androidx.compose.foundation.layout.a_2.k(l0.k_2.a, 16, 8), v1, 0L, null, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, captionStyle1, composer0, 48, 0, 65464);
        }
        return k6.m_2.a;

    }
}

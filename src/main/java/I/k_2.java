package I;

import Y.C_2;
import androidx.compose.runtime.MutableState;

import app.quiz.ui2.QuizComposablesKt;
import app.quiz.ui2.TimerScreens;

import app.quran.reader.ConfigSection;
import app.quran.reader.ShareScreenKt;

import java.util.List;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A no-argument action selected by kind; most kinds write a fixed value into state. Kinds 0 to 3
 * and 25 read state and need it to hold the type they cast to.
 */
public final class k_2 implements Function0 {
    public final int k;
    public final MutableState l;

    public k_2(MutableState state, int kind) {
        this.k = kind;
        this.l = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.l;
        switch (k) {
            case 0:
                return new h((Function1) state.getValue());
            case 1:
                return new J.i_2((Function1) state.getValue());
            case 2:
                // Kind 2 returns the result of the stored function; kind 25 calls it and discards
                // the result.
                return (K.w_2) ((Function0) state.getValue()).a();
            case 3:
                // Kind 3 is the only one that checks state for null, returning null in that case.
                if (state != null) {
                    return (List) state.getValue();
                }
                return null;
            case 4:
                // Kind 4 stores the int 0 rather than a Boolean.
                state.setValue(0);
                return unit;
            case 5:
                state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                // Reading the font here does not affect the value written; the kind still sets a
                // constant.
                FontFamily fontFamily = TimerScreens.vazirRegularFont;
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                state.setValue(Boolean.TRUE);
                return unit;
            case 8:
                state.setValue(Boolean.TRUE);
                return unit;
            case 9:
                state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                state.setValue(Boolean.FALSE);
                return unit;
            case 13:
                state.setValue(Boolean.TRUE);
                return unit;
            case 14:
                state.setValue(Boolean.FALSE);
                return unit;
            case 15:
                state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                // Kind 16 toggles the boolean held in state.
                state.setValue(!QuizComposablesKt.getBooleanValue(state));
                return unit;
            case 17:
                state.setValue(Boolean.TRUE);
                return unit;
            case 18:
                state.setValue(Boolean.FALSE);
                return unit;
            case 19:
                state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                state.setValue(Boolean.TRUE);
                return unit;
            case 21:
                state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                state.setValue(Boolean.FALSE);
                return unit;
            case 24:
                state.setValue(Boolean.FALSE);
                return unit;
            case 25:
                ((Function0) state.getValue()).a();
                return unit;
            case 26:
                state.setValue(ConfigSection.FORMAT);
                return unit;
            case 27:
                state.setValue(ConfigSection.BACKGROUND);
                return unit;
            case 28:
                // The darkThemeLocal reads in this and the default kind do not change what is
                // written.
                C_2 darkTheme = ShareScreenKt.darkThemeLocal;
                state.setValue(Boolean.FALSE);
                return unit;
            default:
                C_2 darkThemeLocal = ShareScreenKt.darkThemeLocal;
                state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}

package app.quiz.ui2;

import V.w2_2;

import app.quran.reader.UiBlockLambdas;
import ir.melsarex.noor.R;
import app.ui.layout.StateValueProvider;

/**
 * One composable lambda class per variant: 0 draws the question title, 1 the progress line, 2 the
 * sound icon, and 3, 4 and the default draw icon buttons.
 */
public final class QuizContentLambda implements x6.e_2 {
    public final int variant;
    public final Y.Z_2 state;

    public QuizContentLambda(Y.Z_2 mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        l0.k_2 modifierCompanion = l0.k_2.a;
        Y.V_2 composerEmptyMarker = Y.n_2.a;
        k6.m_2 unit = k6.m_2.a;
        Y.Z_2 mutableState = this.state;
        switch (this.variant) {
            case 0: {
                Y.s_2 composer = (Y.s_2) obj;
                int flags = ((Number) obj2).intValue();
                // Content is emitted unless the low two flag bits equal 2 and composer.E() is
                // true; in that case composer.V() runs instead. The other variants follow the same
                // pattern.
                if ((flags & 3) != 2 || !composer.E()) {
                    X0.p_2 fontFamily = TimerScreens.vazirRegularFont;
                    // Variants 0 and 1 expect state to hold a PuzzleUiState, while variant 2
                    // expects a Boolean. The caller's variant must match the state type, or the
                    // cast throws.
                    String title = ((PuzzleUiState) mutableState.getValue()).questionTitle;
                    X0.p_2 fontFamily2 = TimerScreens.vazirRegularFont;
                    long textColor = s0.r_2.f;
                    long fontSize = a7.e_2.C(14);
                    X0.x_2 fontWeight = X0.x_2.p;
                    w2_2.b(title, androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16, 6), textColor, fontSize, fontWeight, fontFamily2, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1772976, 0, 130960);
                } else {
                    composer.V();
                }
                return unit;
            }

            case 1: {
                Y.s_2 composer2 = (Y.s_2) obj;
                int flags2 = ((Number) obj2).intValue();
                if ((flags2 & 3) != 2 || !composer2.E()) {
                    X0.p_2 fontFamily3 = TimerScreens.vazirRegularFont;
                    // For question 3 of 10 this reads "سوال 3 از 10".
                    String progress = "سوال " + ((PuzzleUiState) mutableState.getValue()).currentQuestionNum + " از " + ((PuzzleUiState) mutableState.getValue()).totalQuestions;
                    X0.p_2 fontFamily4 = TimerScreens.vazirRegularFont;
                    w2_2.b(progress, androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16, 4), s0.r_2.f, a7.e_2.C(13), null, fontFamily4, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 1576368, 0, 130992);
                } else {
                    composer2.V();
                }
                return unit;
            }

            case 2: {
                Y.s_2 composer3 = (Y.s_2) obj;
                int flags3 = ((Number) obj2).intValue();
                if ((flags3 & 3) != 2 || !composer3.E()) {
                    // sound icon reflects the current on/off state
                    x0.b_2 painter;
                    // true shows the volume-up icon in the accent color; false shows the
                    // volume-off icon tinted s0.r_2.d.
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        composer3.b0(277434620);
                        painter = a7.e_2.L(R.drawable.ic_volume_up, composer3);
                        composer3.q(false);
                    } else {
                        composer3.b0(277437149);
                        painter = a7.e_2.L(R.drawable.ic_volume_off, composer3);
                        composer3.q(false);
                    }
                    long tint = ((Boolean) mutableState.getValue()).booleanValue() ? QuizThemeColors.accentColor : s0.r_2.d;
                    V.s0_2.a(painter, "Sound", null, tint, composer3, 48, 4);
                } else {
                    composer3.V();
                }
                return unit;
            }

            case 3: {
                Y.s_2 composer5 = (Y.s_2) obj;
                int flags4 = ((Number) obj2).intValue();
                if ((flags4 & 3) != 2 || !composer5.E()) {
                    composer5.b0(578466605);
                    // The handler is built only when the slot is empty. It therefore stays bound
                    // to the state captured at first composition.
                    Object remembered = composer5.P();
                    if (remembered == composerEmptyMarker) {
                        remembered = new StateValueProvider(mutableState, 21);
                        composer5.m0(remembered);
                    }
                    x6.a_2 onClick = (x6.a_2) remembered;
                    composer5.q(false);
                    // Variants 3, 4 and the default differ only in the StateValueProvider variant
                    // (21, 22, 28) and the icon content passed in.
                    V.w1_2.k(onClick, null, false, null, null, null, PlaybackState.iconContent, composer5, 805306374, 510);
                } else {
                    composer5.V();
                }
                return unit;
            }

            case 4: {
                Y.s_2 composer6 = (Y.s_2) obj;
                int flags5 = ((Number) obj2).intValue();
                if ((flags5 & 3) != 2 || !composer6.E()) {
                    composer6.b0(578497328);
                    Object remembered2 = composer6.P();
                    if (remembered2 == composerEmptyMarker) {
                        remembered2 = new StateValueProvider(mutableState, 22);
                        composer6.m0(remembered2);
                    }
                    x6.a_2 onClick2 = (x6.a_2) remembered2;
                    composer6.q(false);
                    V.w1_2.k(onClick2, null, false, null, null, null, PlaybackState.alternateIconContent, composer6, 805306374, 510);
                } else {
                    composer6.V();
                }
                return unit;
            }


            default: {
                Y.s_2 composer7 = (Y.s_2) obj;
                int flags6 = ((Number) obj2).intValue();
                if ((flags6 & 3) != 2 || !composer7.E()) {
                    composer7.b0(-3599857);
                    Object remembered3 = composer7.P();
                    if (remembered3 == composerEmptyMarker) {
                        remembered3 = new StateValueProvider(mutableState, 28);
                        composer7.m0(remembered3);
                    }
                    x6.a_2 onClick3 = (x6.a_2) remembered3;
                    composer7.q(false);
                    V.w1_2.k(onClick3, null, false, null, null, null, UiBlockLambdas.iconContent, composer7, 805306374, 510);
                } else {
                    composer7.V();
                }
                return unit;
            }
        }
    }
}

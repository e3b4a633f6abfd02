/*
 * Composable slots for the puzzle quiz header that all read one captured State, which must hold a
 * PuzzleUiState for variants 0 and 1 and a Boolean for variant 2. Each drawing branch skips when
 * the composer reports no change, and otherwise emits Text or Icon through ComposeInterop. Any
 * other variant draws nothing.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;

import ir.melsarex.noor.R;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * One composable lambda class per variant: 0 draws the question title, 1 the progress line, 2 the
 * sound icon (the icon buttons of 3, 4 and the default are in QuizContentLambdaOtherCases).
 */
public final class QuizContentLambda implements Function2 {
    public final int variant;
    public final State state;

    public QuizContentLambda(State mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Object composerEmptyMarker = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        State mutableState = this.state;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // Low two flag bits equal to 2 together with a skipping composer mean no input
                // changed, so the previous title is kept.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    FontFamily fontFamily = TimerScreens.vazirRegularFont;
                    String title = ((PuzzleUiState) mutableState.getValue()).questionTitle;
                    FontFamily fontFamily2 = TimerScreens.vazirRegularFont;
                    // ARGB 0xFFFFFFFF is opaque white, used for both text slots.
                    long textColor = ColorKt.Color(0xFFFFFFFFL);
                    long fontSize = TextUnitKt.getSp(14);
                    FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                    // The title is semi-bold at 14 sp in the Vazir font, reading questionTitle on
                    // each recomposition.
                    ComposeInterop.Text(title, ComposeInterop.padding(modifierCompanion, 16, 6), textColor, fontSize, null, fontWeight, fontFamily2, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772976, 0, 130960);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 1: {
                Composer composer2 = (Composer) obj;
                int flags2 = ((Number) obj2).intValue();
                if ((flags2 & 3) != 2 || !composer2.getSkipping()) {
                    FontFamily fontFamily3 = TimerScreens.vazirRegularFont;
                    // Builds the progress label from the current question number and the total;
                    // for example, 3 and 10 give "سوال 3 از 10".
                    String progress = "سوال " + ((PuzzleUiState) mutableState.getValue()).currentQuestionNum + " از " + ((PuzzleUiState) mutableState.getValue()).totalQuestions;
                    FontFamily fontFamily4 = TimerScreens.vazirRegularFont;
                    // The progress line uses 13 sp, one step below the title, with no font weight
                    // set.
                    ComposeInterop.Text(progress, ComposeInterop.padding(modifierCompanion, 16, 4), ColorKt.Color(0xFFFFFFFFL), TextUnitKt.getSp(13), null, null, fontFamily4, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 1576368, 0, 130992);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }

            case 2: {
                Composer composer3 = (Composer) obj;
                int flags3 = ((Number) obj2).intValue();
                if ((flags3 & 3) != 2 || !composer3.getSkipping()) {
                    // sound icon reflects the current on/off state
                    Painter painter;
                    // Each painter lookup sits in its own replace group with a distinct key, so
                    // flipping the flag swaps one icon's group for the other.
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        composer3.startReplaceGroup(277434620);
                        painter = PainterResources_androidKt.painterResource(R.drawable.ic_volume_up, composer3, 0);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(277437149);
                        painter = PainterResources_androidKt.painterResource(R.drawable.ic_volume_off, composer3, 0);
                        composer3.endReplaceGroup();
                    }
                    // Tint is the accent color when sound is on and grey 0xFF888888 when off,
                    // matching the chosen icon.
                    long tint = ((Boolean) mutableState.getValue()).booleanValue() ? QuizThemeColors.colorAccent : ColorKt.Color(0xFF888888L);
                    // "Sound" is passed as the icon's content description.
                    ComposeInterop.Icon(painter, "Sound", null, tint, composer3, 48, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }

            // Variants without a branch here return Unit without drawing.
            default:
                return unit;
        }
    }
}

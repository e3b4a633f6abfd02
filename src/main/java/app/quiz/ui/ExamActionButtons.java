/*
 * Provides twelve shared composable bodies as singletons, and invoke picks what to draw by
 * switching on the instance's variant number. Seven branches draw an icon from a drawable
 * resource, four draw a full-width text, and one draws a close cross built from vector path
 * commands. Each call receives a Composer and a changed-flag integer; a branch renders unless the
 * low two bits of that flag equal 2 and the composer can skip, in which case it jumps to the end
 * of its group. The close cross is built on first use and kept in a static field shared by every
 * instance.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.SizeKt;
import ir.melsarex.noor.R;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ExamActionButtons implements Function2 {
    /**
     * Each singleton passes its number to the constructor, and that number alone selects the
     * switch branch in invoke; the field name has no effect on what is drawn.
     */
    public static final ExamActionButtons retryAction = new ExamActionButtons(0);
    public static final ExamActionButtons helpAction = new ExamActionButtons(1);
    public static final ExamActionButtons restartAction = new ExamActionButtons(2);
    public static final ExamActionButtons restartIconAction = new ExamActionButtons(3);
    public static final ExamActionButtons nextAction = new ExamActionButtons(4);
    public static final ExamActionButtons exitAction = new ExamActionButtons(5);
    public static final ExamActionButtons exitConfirmAction = new ExamActionButtons(6);
    public static final ExamActionButtons restartTextAction = new ExamActionButtons(7);
    public static final ExamActionButtons restartFromStartAction = new ExamActionButtons(8);
    public static final ExamActionButtons restartSimpleAction = new ExamActionButtons(9);
    public static final ExamActionButtons closeIconAction = new ExamActionButtons(10);
    public static final ExamActionButtons nextWordAction = new ExamActionButtons(11);
    /**
     * Null until variant 10 first renders; after that it holds the built cross for all later
     * renders of any instance.
     */
    public static ImageVector closeIcon;
    /**
     * Values 0 to 10 have their own cases; any other value, including 11 and negatives, falls to
     * the default branch.
     */
    public final int variant;

    public ExamActionButtons(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                // Renders unless (flag & 3) == 2 and the composer reports skipping. For example,
                // flag 6 (binary 110) gives 2, so a skipping composer jumps past the icon, while
                // flag 0 gives 0 and the icon is always drawn.
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Passes null as the modifier, so this icon takes no explicit size, unlike
                    // variants 4, 10 and the default branch, which pass a size modifier.
                    ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_refresh_black_24dp, composer, 0), "Retry", null, ColorKt.Color(4293880832L), composer, 3120, 4);
                    break;
                } else {
                    // Keeps what the last full run emitted instead of emitting the icon again.
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_baseline_help_outline_24, composer2, 0), "Help", null, ColorKt.Color(4293880832L), composer2, 3120, 4);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 2:
                Composer composer3 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // Passes 0L as the tint with trailing arguments 48 and 12 instead of 3120 and
                    // 4, so this call differs from variants 3 and 9 in the colour it hands to
                    // ComposeInterop.Icon.
                    ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_refresh_black_24dp, composer3, 0), "Restart", null, 0L, composer3, 48, 12);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            case 3:
                Composer composer4 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    // Same grey tint and arguments as variant 9, but with the
                    // ic_baseline_refresh_24 drawable rather than ic_refresh_black_24dp.
                    ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_baseline_refresh_24, composer4, 0), "Restart", null, ColorKt.Color(0xFF888888L), composer4, 3120, 4);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            case 4:
                Composer composer5 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    Painter nextIcon = PainterResources_androidKt.painterResource(R.drawable.ic_down_arrow, composer5, 0);
                    // Tint comes from the shared theme colour rather than a literal, so changing
                    // QuizThemeColors.colorSecondary recolours this arrow.
                    long nextTint = QuizThemeColors.colorSecondary;
                    // Sized 34 through ComposeInterop.size, larger than the 28 used by the close
                    // and default-branch icons.
                    ComposeInterop.Icon(nextIcon, "Next", ComposeInterop.size(modifierCompanion, 34), nextTint, composer5, 3504, 0);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            case 5:
                Composer composer6 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    // Variants 5 to 8 make the same Text call and differ only in the string: each
                    // fills the full width and passes ComposeInterop.textAlign(2) with identical
                    // trailing flags 54, 0 and 130556.
                    ComposeInterop.Text("\u062e\u0631\u0648\u062c \u0627\u0632 \u0622\u0632\u0645\u0648\u0646", SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0L, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(2), 0L, 0, false, 0, 0, null, null, composer6, 54, 0, 130556);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            case 6:
                Composer composer7 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    ComposeInterop.Text("\u0622\u06cc\u0627 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0632 \u0622\u0632\u0645\u0648\u0646 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f", SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0L, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(2), 0L, 0, false, 0, 0, null, null, composer7, 54, 0, 130556);
                    break;
                } else {
                    composer7.skipToGroupEnd();
                    break;
                }
            case 7:
                Composer composer8 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer8.getSkipping()) {
                    ComposeInterop.Text("\u0634\u0631\u0648\u0639 \u0645\u062c\u062f\u062f", SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0L, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(2), 0L, 0, false, 0, 0, null, null, composer8, 54, 0, 130556);
                    break;
                } else {
                    composer8.skipToGroupEnd();
                    break;
                }
            case 8:
                Composer composer9 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer9.getSkipping()) {
                    ComposeInterop.Text("\u0622\u06cc\u0627 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u0627\u0632 \u0627\u0648\u0644 \u0634\u0631\u0648\u0639 \u06a9\u0646\u06cc\u062f\u061f", SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0L, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(2), 0L, 0, false, 0, 0, null, null, composer9, 54, 0, 130556);
                    break;
                } else {
                    composer9.skipToGroupEnd();
                    break;
                }
            case 9:
                Composer composer10 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer10.getSkipping()) {
                    ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_refresh_black_24dp, composer10, 0), "Restart", null, ColorKt.Color(0xFF888888L), composer10, 3120, 4);
                    break;
                } else {
                    composer10.skipToGroupEnd();
                    break;
                }
            case 10:
                Composer composer11 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer11.getSkipping()) {
                    // The icon is built on first use and stored in the static
                    // closeIcon, so later renders skip building the path. This branch
                    // draws whatever that field holds, including a value put there by any other
                    // writer.
                    ImageVector closeIcon = ExamActionButtons.closeIcon;
                    if (closeIcon == null) {
                        // Build the close icon once and cache it
                        ImageVector.Builder vectorBuilder = ComposeInterop.imageVectorBuilder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f);
                        // The path's own fill is opaque black, but the Icon call below tints the
                        // drawn cross white.
                        Brush fill = ComposeInterop.solidColor(ColorKt.Color(0xFF000000L));
                        PathBuilder pathBuilder = new PathBuilder();
                        // Traces the X as one closed polygon, starting at the top-right arm. Each
                        // outer step moves 1.41 units diagonally and each inner step moves 5.59
                        // units to a notch next to the centre: (19, 6.41) goes to (17.59, 5) and
                        // then to (12, 10.59). The path goes round all four arms in turn, and
                        // close joins the last point back to the start.
                        pathBuilder.moveTo(19.0f, 6.41f);
                        pathBuilder.lineTo(17.59f, 5.0f);
                        pathBuilder.lineTo(12.0f, 10.59f);
                        pathBuilder.lineTo(6.41f, 5.0f);
                        pathBuilder.lineTo(5.0f, 6.41f);
                        pathBuilder.lineTo(10.59f, 12.0f);
                        pathBuilder.lineTo(5.0f, 17.59f);
                        pathBuilder.lineTo(6.41f, 19.0f);
                        pathBuilder.lineTo(12.0f, 13.41f);
                        pathBuilder.lineTo(17.59f, 19.0f);
                        pathBuilder.lineTo(19.0f, 17.59f);
                        pathBuilder.lineTo(13.41f, 12.0f);
                        pathBuilder.close();
                        // getNodes hands the recorded commands to the vector builder with the
                        // black brush; build then yields the vector that is cached.
                        ComposeInterop.addPath(vectorBuilder, pathBuilder.getNodes(), fill);
                        closeIcon = vectorBuilder.build();
                        ExamActionButtons.closeIcon = closeIcon;
                    }
                    // White tint and size 28, so the cross is drawn white whatever colour the path
                    // was filled with.
                    long closeTint = ColorKt.Color(0xFFFFFFFFL);
                    ComposeInterop.Icon(closeIcon, "\u0628\u0633\u062a\u0646", ComposeInterop.size(modifierCompanion, 28), closeTint, composer11, 3504, 0);
                    break;
                } else {
                    composer11.skipToGroupEnd();
                    break;
                }
            // Reached by variant 11 and by any number without its own case.
            default:
                Composer composer12 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer12.getSkipping()) {
                    Painter nextWordIcon = PainterResources_androidKt.painterResource(R.drawable.ic_down_arrow, composer12, 0);
                    long nextWordTint = ColorKt.Color(0xFFFFFFFFL);
                    // Same drawable as variant 4, but at size 28 and tinted white instead of the
                    // theme colour.
                    ComposeInterop.Icon(nextWordIcon, "\u06a9\u0644\u0645\u0647 \u0628\u0639\u062f", ComposeInterop.size(modifierCompanion, 28), nextWordTint, composer12, 3504, 0);
                    break;
                } else {
                    composer12.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}

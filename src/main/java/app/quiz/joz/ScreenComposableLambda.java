/*
 * Screen-level content lambdas, chosen by kind, that read their inputs from first, second and
 * third. Kind 0 builds a two-column lazy vertical grid from a Modifier, a LazyGridState and a
 * SortViewModel. Kind 2 works out whether to use a dark theme from a setting string and the system
 * setting, then draws the audio share content right-to-left. Every other kind draws nothing. Both
 * drawing paths skip to the group end when Compose reports no changed inputs.
 */
package app.quiz.joz;



import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import app.quiz.ui.TypingQuizViewModel;

import app.quran.reader.ShareViewModel;
import app.quran.reader.StandaloneAyahModel;
import app.quran.reader.ReaderViewModel;
import app.quran.reader.AudioShareContent;

import app.core.ScopedAction;

import ir.melsarex.noor.ui.share.AudioShareActivity;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

public final class ScreenComposableLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ScreenComposableLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Low bits equal to 2, together with a skipping composer, mean nothing changed, so
                // the else branch reuses the previous output.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Two columns, laid out with spacing 18 and 15.
                    GridCells.Fixed columns = new GridCells.Fixed(2);
                    // first must be a Modifier; the grid fills its full height.
                    Modifier gridModifier = SizeKt.fillMaxHeight((Modifier) this.first, 1.0F);
                    // In LazyVerticalGrid's parameter order, 18 is the space between rows and 15
                    // the space between the two columns.
                    Arrangement.HorizontalOrVertical verticalSpacing = ComposeInterop.spacedBy(18);
                    Arrangement.HorizontalOrVertical horizontalSpacing = ComposeInterop.spacedBy(15);
                    composer.startReplaceGroup(-1782302044);
                    SortViewModel sortViewModel = (SortViewModel) this.third;
                    boolean changed = composer.changedInstance(sortViewModel);
                    Object content = composer.rememberedValue();
                    // Rebuilt only when sortViewModel reports a change or the slot is empty.
                    if (changed || content == Composer.Companion.getEmpty()) {
                        // The remembered FilterCallback is passed as the grid's content argument,
                        // so it supplies the grid's items from sortViewModel.
                        content = new FilterCallback(sortViewModel, 1);
                        composer.updateRememberedValue(content);
                    }
                    composer.endReplaceGroup();
                    // second must be the LazyGridState shared with other screen parts, and user
                    // scrolling is enabled.
                    LazyGridDslKt.LazyVerticalGrid(columns, gridModifier, (LazyGridState) this.second, null, false, verticalSpacing, horizontalSpacing, null, true, null, (Function1) content, composer, 0, 0, 920);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    boolean darkTheme = DarkThemeKt.isSystemInDarkTheme(composer3, 0);
                    composer3.startReplaceGroup(492043645);
                    String theme = (String) this.first;
                    // The result is keyed on both the setting string and the system flag, so
                    // changing either recomputes it.
                    boolean changed3 = composer3.changed(theme) | composer3.changed(darkTheme);
                    Object remembered = composer3.rememberedValue();
                    if (changed3 || remembered == Composer.Companion.getEmpty()) {
                        // An explicit "night" or "day" setting overrides the system value
                        if (Intrinsics.areEqual(theme, "night")) {
                            // For example, a "night" setting gives dark even while the system is
                            // light; null or any other string leaves the system value in place.
                            darkTheme = true;
                        } else if (Intrinsics.areEqual(theme, "day")) {
                            darkTheme = false;
                        }
                        remembered = Boolean.valueOf(darkTheme);
                        composer3.updateRememberedValue(remembered);
                    }
                    boolean useDarkTheme = ((Boolean) remembered).booleanValue();
                    composer3.endReplaceGroup();
                    // Right-to-left direction is provided to the whole share content, which
                    // receives the resolved theme flag along with the view model and the activity
                    // from third.
                    CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl), (Function2) ComposableLambdaKt.rememberComposableLambda(-1030971007, true, new AudioShareContent(useDarkTheme, (ShareViewModel) this.second, (AudioShareActivity) this.third), composer3, 54), composer3, 56);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            // Kind 1 and all other unlisted kinds draw nothing and just return Unit.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}

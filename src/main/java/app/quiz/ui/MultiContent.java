/*
 * Bundles four unrelated composable bodies in one Function2, picked by kind: a text button, a bold
 * centred full-width text, a themed panel and a light or dark Material theme wrapper. The payload
 * and flag fields feed whichever body is chosen. The payload is cast to the type that body needs,
 * so a kind that does not match its payload fails with a ClassCastException when invoked.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material3.ButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MultiContent implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object payload;

    /**
     * Shortcut for kind 0: the callback becomes the text button's click handler.
     */
    public MultiContent(Function0 actionCallback, boolean flag) {
        this.kind = 0;
        this.payload = actionCallback;
        this.flag = flag;
    }

    public MultiContent(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        boolean flag = this.flag;
        // Kind 0 needs a Function0, 1 a String, 2 an AyahActionViewModel and every other value a
        // ReaderViewModel.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // Standard Compose skip test: when the low change bits equal 2 and the composer
                // allows skipping, the group is skipped to its end instead of redrawn.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    // The button's label comes from UpdateProgressRunnable, which uses flag to
                    // choose its text colour.
                    ButtonKt.TextButton((Function0) payload, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1250709766, true, new UpdateProgressRunnable(flag), composer, 54), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // flag selects the text colour through NoorColors.selectColor.
                    app.util.ComposeInterop.Text((String) payload, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), NoorColors.selectColor(flag), 0L, null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, app.util.ComposeInterop.textAlign(2), 0L, 0, false, 0, 0, null, null, composer2, 196656, 0, 130520);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    app.quran.reader.QuranScreens.ThemedPanel(flag, (Function2) ComposableLambdaKt.rememberComposableLambda(941950337, true, new app.quran.reader.PairLambda(2, (app.quran.reader.AyahActionViewModel) payload), composer3, 54), composer3, 48);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            // Any kind other than 0, 1 or 2 lands here, including out-of-range values.
            default:
                Composer composer4 = (Composer) obj;
                int flags3 = ((Number) obj2).intValue();
                if ((flags3 & 3) != 2 || !composer4.getSkipping()) {
                    // flag true picks the dark colour scheme and false the light one; the toolbar
                    // content is built from the ReaderViewModel payload.
                    androidx.compose.material3.MaterialThemeKt.MaterialTheme(flag ? app.util.ComposeInterop.darkColorScheme() : app.util.ComposeInterop.lightColorScheme(), null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1323873519, true, new app.quran.reader.ToolbarContent((app.quran.reader.ReaderViewModel) payload, 1), composer4, 54), composer4, 3072, 6);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}

/*
 * Renders one tab label for the share screen's section switcher. Mode picks the text: 0 for ayah,
 * 1 for translation, 2 for ayah details and any other value for equalizer. The label color comes
 * from the selected flag and the color captured at construction. Each branch repeats the same skip
 * check and Text call and differs only in the string.
 */
package app.quran.reader;

import androidx.compose.runtime.Composer;

import app.util.ComposeInterop;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionTitle implements Function2 {
    public final int mode;
    public final boolean selected;
    public final long color;

    /**
     * The arguments come in the order mode, color, selected, which differs from the field order.
     */
    public SectionTitle(int i, long j, boolean z) {
        this.mode = i;
        this.selected = z;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped when the flags show no change and the composer is skipping;
                // otherwise the label is emitted again.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // A selected tab always uses ShareScreenKt.accentColor and ignores the given color.
                    long labelColor = this.selected ? ShareScreenKt.accentColor : this.color;
                    // Only the string and the color vary between branches; every other argument to
                    // Text is the same in all four.
                    ComposeInterop.Text("آیه", null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    long labelColor = this.selected ? ShareScreenKt.accentColor : this.color;
                    ComposeInterop.Text("ترجمه", null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131066);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    long labelColor = this.selected ? ShareScreenKt.accentColor : this.color;
                    ComposeInterop.Text("مشخصات آیه", null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131066);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    long labelColor = this.selected ? ShareScreenKt.accentColor : this.color;
                    ComposeInterop.Text("اکولایزر", null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131066);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

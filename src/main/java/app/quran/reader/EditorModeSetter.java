/*
 * Writes three shared MutableState holders from one incoming value, using the variant fixed at
 * construction to choose the update path. Variant 0 takes a Float, stores it in ease, then picks
 * the ConfigSection for animate from the current loop flag. Any other variant takes an
 * AudioPlayer, stores it in ease, sets loop to true and selects EDITOR.
 */
package app.quran.reader;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditorModeSetter implements Function1 {
    public final int variant;
    public final MutableState animate;
    public final MutableState ease;
    public final MutableState loop;

    public EditorModeSetter(MutableState ease, MutableState loop, MutableState animate, int variant) {
        this.variant = variant;
        this.ease = ease;
        this.loop = loop;
        this.animate = animate;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                Float f = (Float) value;
                // Calling getClass makes a null Float throw a NullPointerException before any
                // state is written.
                f.getClass();
                this.ease.setValue(f);
                // loop is read after ease is written: true gives EDITOR, false gives BACKGROUND.
                if (((Boolean) this.loop.getValue()).booleanValue()) {
                    this.animate.setValue(ConfigSection.EDITOR);
                } else {
                    this.animate.setValue(ConfigSection.BACKGROUND);
                }
                break;
            default:
                AudioPlayer audioPlayer = (AudioPlayer) value;
                // A null player throws here, so none of the three states changes.
                Intrinsics.checkNotNullParameter(audioPlayer, "bg");
                this.ease.setValue(audioPlayer);
                this.loop.setValue(Boolean.TRUE);
                this.animate.setValue(ConfigSection.EDITOR);
                break;
        }
        return Unit.INSTANCE;
    }
}

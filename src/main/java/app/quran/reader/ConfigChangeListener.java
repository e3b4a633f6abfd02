/*
 * Routes an edited TextConfig to the Arabic callback or to the translation callback, according to
 * the display mode fixed at construction; mode chooses between two routing rules.
 */
package app.quran.reader;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConfigChangeListener implements Function1 {
    public final int mode;
    public final DisplayMode displayMode;
    public final Function1 arabicCallback;
    public final Function1 translationCallback;

    public ConfigChangeListener(DisplayMode displayMode, Function1 callback, Function1 callback2, int i) {
        this.mode = i;
        this.displayMode = displayMode;
        this.arabicCallback = callback;
        this.translationCallback = callback2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // Mode 0 forwards only in ARABIC or TRANSLATION. In any other display mode, such as
            // EQUALIZER or NONE, the config is dropped and Unit is returned.
            case 0:
                TextConfig textConfig = (TextConfig) obj;
                DisplayMode displayMode = DisplayMode.ARABIC;
                DisplayMode displayMode2 = this.displayMode;
                if (displayMode2 == displayMode) {
                    this.arabicCallback.invoke(textConfig);
                } else if (displayMode2 == DisplayMode.TRANSLATION) {
                    this.translationCallback.invoke(textConfig);
                }
                return Unit.INSTANCE;
            default:
                // Any mode other than 0 sends every non-ARABIC display mode, NONE and EQUALIZER
                // included, to the translation callback.
                TextConfig textConfig2 = (TextConfig) obj;
                if (this.displayMode == DisplayMode.ARABIC) {
                    this.arabicCallback.invoke(textConfig2);
                } else {
                    this.translationCallback.invoke(textConfig2);
                }
                return Unit.INSTANCE;
        }
    }
}

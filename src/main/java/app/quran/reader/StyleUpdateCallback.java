/*
 * Turns a change of one value into a whole new style: invoke casts its argument to the type its
 * case expects, builds a TextConfig from baseStyle with that one value through TextConfig.copy,
 * hands it to callback and returns Unit. caseIndex picks the field, and cases 4 to 6 and default
 * repeat cases 0 to 3 argument for argument.
 */
package app.quran.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StyleUpdateCallback implements Function1 {
    /**
     * Fixed per instance; 0 and 4 take a Boolean and every other value takes a Float, and any
     * index outside 0 to 6, negatives included, falls to default.
     */
    public final int caseIndex;
    public final Function1 callback;
    public final TextConfig baseStyle;

    /**
     * The index comes last here but is stored first; all three arguments are kept as given.
     */
    public StyleUpdateCallback(Function1 function1, TextConfig quranElementStyle, int i) {
        this.caseIndex = i;
        this.callback = function1;
        this.baseStyle = quranElementStyle;
    }

    @Override
    public final Object invoke(Object any) {
        switch(caseIndex) {
            case 0 -> {
                // A null argument throws NullPointerException on unboxing and a wrong type throws
                // ClassCastException, both before callback is reached.
                boolean fontWeightValue = (Boolean) any;
                // Each mask is 63 with one bit cleared, and that bit matches the slot holding the
                // new value: 31 = 63 - 32 clears bit 5, the sixth slot after baseStyle, where
                // fontWeightValue goes; 59 = 63 - 4 clears bit 2, the third slot, used by case 1.
                TextConfig updatedStyle = TextConfig.copy(baseStyle, 0L, 0, 0.0F, 0.0F, 0.0F, fontWeightValue, 31);
                callback.invoke(updatedStyle);
                return Unit.INSTANCE;
            }
            case 1 -> {
                float fontSizeValue = (Float) any;
                TextConfig updatedStyle = TextConfig.copy(baseStyle, 0L, 0, fontSizeValue, 0.0F, 0.0F, false, 59);
                callback.invoke(updatedStyle);
                return Unit.INSTANCE;
            }
            case 2 -> {
                float lineHeightValue = (Float) any;
                TextConfig updatedStyle = TextConfig.copy(baseStyle, 0L, 0, 0.0F, lineHeightValue, 0.0F, false, 55);
                callback.invoke(updatedStyle);
                return Unit.INSTANCE;
            }
            case 3 -> {
                float letterSpacingValue = (Float) any;
                TextConfig updatedStyle = TextConfig.copy(baseStyle, 0L, 0, 0.0F, 0.0F, letterSpacingValue, false, 47);
                callback.invoke(updatedStyle);
                return Unit.INSTANCE;
            }
            case 4 -> {
                boolean fontWeightValue = (Boolean) any;
                TextConfig updatedStyle = TextConfig.copy(baseStyle, 0L, 0, 0.0F, 0.0F, 0.0F, fontWeightValue, 31);
                callback.invoke(updatedStyle);
                return Unit.INSTANCE;
            }
            case 5 -> {
                float fontSizeValue = (Float) any;
                TextConfig updatedStyle = TextConfig.copy(baseStyle, 0L, 0, fontSizeValue, 0.0F, 0.0F, false, 59);
                callback.invoke(updatedStyle);
                return Unit.INSTANCE;
            }
            case 6 -> {
                float lineHeightValue = (Float) any;
                TextConfig updatedStyle = TextConfig.copy(baseStyle, 0L, 0, 0.0F, lineHeightValue, 0.0F, false, 55);
                callback.invoke(updatedStyle);
                return Unit.INSTANCE;
            }
            default -> {
                float letterSpacingValue = (Float) any;
                TextConfig updatedStyle = TextConfig.copy(baseStyle, 0L, 0, 0.0F, 0.0F, letterSpacingValue, false, 47);
                callback.invoke(updatedStyle);
                return Unit.INSTANCE;
            }
        }
    }
}

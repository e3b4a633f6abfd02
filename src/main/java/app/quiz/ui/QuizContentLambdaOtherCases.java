/*
 * Renders one of three alternative button contents, picked by variant. Unless skipping is allowed,
 * each branch opens a replace group and keeps a click handler in the composer's remembered slot.
 * It then passes that handler, with an icon content, to V.w1_2.k and hands back unit.
 */
package app.quiz.ui;

// Kept out of the build: the cases 3, 4 and default of QuizContentLambda. Nothing builds those variants
// (text buttons over StateValueProvider 21/22/28 with PlaybackState/UiBlockLambdas icon contents that
// exist nowhere).
final class QuizContentLambdaOtherCases {
    /**
     * obj is the Composer, obj2 the changed flags, composerEmptyMarker the value rememberedValue
     * returns for an empty slot, and unit the value returned from every branch.
     */
    static Object invoke(int variant, Object obj, Object obj2, Object mutableState, Object composerEmptyMarker, Object unit) {
        switch (variant) {
            case 3: {
                Composer composer5 = (Composer) obj;
                int flags4 = ((Number) obj2).intValue();
                // The body runs unless the low two bits of the flags are 2 and the composer is
                // skipping; in that case it jumps to the group end and the earlier output stays.
                if ((flags4 & 3) != 2 || !composer5.getSkipping()) {
                    composer5.startReplaceGroup(578466605);
                    Object remembered = composer5.rememberedValue();
                    // The handler is created only when the slot is empty, so later recompositions
                    // reuse it even if a different mutableState is passed in.
                    if (remembered == composerEmptyMarker) {
                        remembered = new StateValueProvider(mutableState, 21);
                        composer5.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer5.endReplaceGroup();
                    V.w1_2.k(onClick, null, false, null, null, null, PlaybackState.iconContent, composer5, 805306374, 510);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }

            case 4: {
                Composer composer6 = (Composer) obj;
                int flags5 = ((Number) obj2).intValue();
                if ((flags5 & 3) != 2 || !composer6.getSkipping()) {
                    composer6.startReplaceGroup(578497328);
                    Object remembered2 = composer6.rememberedValue();
                    if (remembered2 == composerEmptyMarker) {
                        remembered2 = new StateValueProvider(mutableState, 22);
                        composer6.updateRememberedValue(remembered2);
                    }
                    Function0 onClick2 = (Function0) remembered2;
                    composer6.endReplaceGroup();
                    V.w1_2.k(onClick2, null, false, null, null, null, PlaybackState.alternateIconContent, composer6, 805306374, 510);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }


            // Any variant other than 3 or 4 lands here, with its own group key and handler kind.
            default: {
                Composer composer7 = (Composer) obj;
                int flags6 = ((Number) obj2).intValue();
                if ((flags6 & 3) != 2 || !composer7.getSkipping()) {
                    composer7.startReplaceGroup(-3599857);
                    Object remembered3 = composer7.rememberedValue();
                    if (remembered3 == composerEmptyMarker) {
                        remembered3 = new StateValueProvider(mutableState, 28);
                        composer7.updateRememberedValue(remembered3);
                    }
                    Function0 onClick3 = (Function0) remembered3;
                    composer7.endReplaceGroup();
                    V.w1_2.k(onClick3, null, false, null, null, null, UiBlockLambdas.iconContent, composer7, 805306374, 510);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

/*
 * Builds a lookup table that turns an enum ordinal into a small branch number: ordinal 2 gives 1,
 * ordinal 3 gives 2, and ordinals 0 and 1 give 0. rebuildDisplayText indexes it and styles each
 * asked word by the result.
 */
package app.quiz.ui;

public abstract class SoundIconMapping {
    public static final int[] $SwitchMap$app$quiz$ui2$QuizStage;

    static {
        int[] stageMap = new int[4];
        try {
            stageMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        int[] map = new int[4];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$quiz$ui2$QuizStage = map;
    }
}

/*
 * Builds, once at class load, a table that turns a QuizMode ordinal into a case number for a
 * switch statement; any slot that is not set stays 0. statusMap is filled the same way but never
 * stored in a field.
 */
package app.quiz.ui;

/**
 * Ordinal-to-case tables. Only modeMap is published: indices 1, 2 and 3 map to 1, 2 and 3, and
 * index 0 maps to 4.
 */
public abstract class QuizModeSwitchMap {
    public static final int[] $SwitchMap$app$quiz$ui2$QuizMode;

    static {
        // The table is sized by the number of QuizMode constants; fewer than four would make a
        // store throw ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not
        // catch.
        int[] modeMap = new int[QuizMode.values().length];
        try {
            modeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        int[] statusMap = new int[X.c_2.b(4).length];
        try {
            statusMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$quiz$ui2$QuizMode = modeMap;
    }
}

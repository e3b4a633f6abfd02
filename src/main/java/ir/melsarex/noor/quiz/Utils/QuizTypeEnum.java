package ir.melsarex.noor.Quiz.Utils;

/**
 * Declares no constants, so values() is empty and no instance exists.
 */
public enum QuizTypeEnum {
    ;
}

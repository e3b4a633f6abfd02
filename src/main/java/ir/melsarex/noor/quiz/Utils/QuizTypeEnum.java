/*
 * Declares an enum type that has no constants and no members.
 */
package ir.melsarex.noor.quiz.Utils;

public enum QuizTypeEnum {
    ;
}

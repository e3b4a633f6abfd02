/*
 * Declares an empty public class with no fields or methods.
 */
package ir.melsarex.noor.quiz.Utils;

public class QustionHelp {

}

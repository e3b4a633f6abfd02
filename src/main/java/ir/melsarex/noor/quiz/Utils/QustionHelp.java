package ir.melsarex.noor.Quiz.Utils;

/**
 * Has no fields or methods, so instances carry no state.
 */
public class QustionHelp {

}

/*
 * Four display modes for a Meaning; a new Meaning starts at Show.
 */
package ir.melsarex.noor.classes;

public enum ShowMeaningState {
    Show,
    ShowAye,
    ShowTranslate,
    Hide
}

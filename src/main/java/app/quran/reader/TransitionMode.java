/*
 * Two transition styles as constants, with no data attached.
 */
package app.quran.reader;

public enum TransitionMode {
    LINEAR, CIRCULAR
}

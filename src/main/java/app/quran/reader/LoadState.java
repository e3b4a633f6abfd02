/*
 * Three load outcomes as constants, with no data attached.
 */
package app.quran.reader;

public enum LoadState {
    LOADING, SUCCESS, ERROR
}

/*
 * Immutable wrapper for one string value.
 */
package app.model;

public final class Token {
    public final String value;

    public Token(String value) {
        this.value = value;
    }
}

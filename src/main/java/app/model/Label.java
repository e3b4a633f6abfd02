/*
 * Serializable, immutable wrapper around one text string.
 */
package app.model;

import java.io.Serializable;

public final class Label implements Serializable {
    public final String text;

    public Label(String text) {
        this.text = text;
    }
}

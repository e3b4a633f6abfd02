/*
 * Value wrapper around a platform KeyEvent whose equality, hash and string form all come from the
 * wrapped event.
 */
package app.input;

import android.view.KeyEvent;

import checks.ComposeChecks;

public final class KeyEventWrapper {
    public final KeyEvent nativeKeyEvent;

    public KeyEventWrapper(KeyEvent keyEvent) {
        nativeKeyEvent = keyEvent;
    }

    public boolean equals(Object other) {
        if (!(other instanceof KeyEventWrapper)) return false;
        KeyEventWrapper that = (KeyEventWrapper) other;
        return ComposeChecks.areEqual(nativeKeyEvent, that.nativeKeyEvent);
    }

    public int hashCode() {
        // Unlike equals, which defers to ComposeChecks.areEqual, this calls hashCode on the event
        // itself, so it needs a non-null event.
        return nativeKeyEvent.hashCode();
    }

    public String toString() {
        return "KeyEvent(nativeKeyEvent=" + nativeKeyEvent + ")";
    }
}

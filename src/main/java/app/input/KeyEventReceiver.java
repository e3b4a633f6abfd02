/*
 * Node that responds to keys only in the pre-event hook, where it wraps the KeyEvent and hands it
 * to keyEventCallback.
 */
package app.input;

import platform.KeyCallback;

import android.view.KeyEvent;

import modifier.BaseNode;

public final class KeyEventReceiver extends BaseNode implements KeyEventHandler {
    public KeyCallback keyEventCallback;

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public boolean onPreKeyEvent(KeyEvent keyEvent) {
        KeyCallback callback = keyEventCallback;
        // With no callback set this returns false, and the callback's result must be a Boolean
        // because it is cast and unboxed.
        return callback != null ? ((Boolean) callback.invoke(new KeyEventWrapper(keyEvent))).booleanValue() : false;
    }
}

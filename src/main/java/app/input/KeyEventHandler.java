/*
 * Declares a node's two key hooks, a pre-event hook and a main hook, each returning a boolean for
 * the given platform KeyEvent.
 */
package app.input;

import node.ModifierNode;

import android.view.KeyEvent;

public interface KeyEventHandler extends ModifierNode {
    boolean onKeyEvent(KeyEvent keyEvent);

    boolean onPreKeyEvent(KeyEvent keyEvent);
}

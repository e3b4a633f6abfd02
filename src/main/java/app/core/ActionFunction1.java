/*
 * Adapts a no-argument ActionCallback to the one-argument ColorSink interface, and every path
 * returns Unit.INSTANCE.
 */
package app.core;

import base.Unit;

import functions.ActionCallback;
import functions.ColorSink;

// One-argument callback that ignores its argument and runs the action.
public final class ActionFunction1 implements ColorSink {
    public final int kind;
    public final ActionCallback action;

    public ActionFunction1(ActionCallback action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0: action.invoke(); return Unit.INSTANCE;
            // Any kind but 0 unboxes p1 as a Boolean before the action runs, so a non-Boolean
            // argument throws ClassCastException and null throws NullPointerException, and in both
            // cases the action is skipped.
            default: ((Boolean) p1).booleanValue(); action.invoke(); return Unit.INSTANCE;
        }
    }
}

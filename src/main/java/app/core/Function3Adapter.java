/*
 * Routes a three-argument call to one of three target types chosen by kind: a ColorSink given a
 * pointer position, an ErrorCallback given a Throwable, or a CompletionHandle that is completed.
 * Each kind reads only the argument it needs.
 */
package app.core;

import app.util.ErrorCallback;

import base.Unit;

import flow.CompletionHandle;

import functions.AnimatedVisibilityContent;
import functions.ColorSink;

import geometry.PointValue;

import pointer.PointerSample;

// Three-argument callback whose behaviour is selected by kind.
public final class Function3Adapter implements AnimatedVisibilityContent {
    public final Object target;
    public final int kind;

    public Function3Adapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            // Reads the second argument, not the first, and wraps the sample's position in a new
            // PointValue.
            case 0: ((ColorSink) target).invoke(new PointValue(((PointerSample) p2).position)); return Unit.INSTANCE;
            case 1: ((ErrorCallback) target).invoke((Throwable) p1); return Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here, so target must be a CompletionHandle for
            // those kinds.
            default: ((CompletionHandle) target).complete(); return Unit.INSTANCE;
        }
    }
}

/*
 * Sequence pairing a source object with a transformer function, where mode picks the iterator.
 * Mode 0 gives a FilteringIterator, mode 1 a SourceIterator, and any other value an InputIterator.
 */
package util.sequence;

import app.text.InputIterator;

import graphics.ColorSink;

import transforms.InputTransformer;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class SourceSequence implements Sequence {
    public final int mode;
    public final Object source;
    public final Function1 transformer;

    public SourceSequence(String input, InputTransformer transformer) {
        // The string constructor always uses mode 2, so iteration goes through InputIterator.
        this.mode = 2;
        this.source = input;
        this.transformer = transformer;
    }

    /**
     * With mode 0, the source must be a WrappedSequence and the transformer must be castable to
     * MediaBinder, as FilteringIterator requires.
     */
    public SourceSequence(Object obj, ColorSink colorSink, int i) {
        this.mode = i;
        this.source = obj;
        this.transformer = colorSink;
    }

    @Override // util.sequence.Sequence
    public final Iterator iterator() {
        switch (mode) {
            case 0:
                return new FilteringIterator(this);
            case 1:
                return new SourceIterator(this);
            default:
                return new InputIterator(this);
        }
    }
}

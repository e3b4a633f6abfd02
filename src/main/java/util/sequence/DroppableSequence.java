/*
 * Sequence that can return itself without its first i elements.
 */
package util.sequence;

public interface DroppableSequence extends Sequence {
    Sequence drop(int i);
}

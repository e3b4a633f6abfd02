/*
 * Wraps an int with a kind fixed at construction. The int constructor sets kind 1, so toString
 * prints the number. The no-argument constructor sets kind 0, and toString then uses Object's
 * form.
 */
package ir.melsarex.noor.ui.quiz.Utils;

public final class ValueHolder {
    public final int kind;
    public int value;

    public ValueHolder() {
        this.kind = 0;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return String.valueOf(this.value);
            default:
                return super.toString();
        }
    }

    public ValueHolder(int value) {
        this.kind = 1;
        this.value = value;
    }
}

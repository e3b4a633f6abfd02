/*
 * Pairs how many times a pattern character repeats with a numeric token type.
 */
package app.network;

public final class PatternToken {
    public final int count;
    public final int type;

    public PatternToken(int count, int type) {
        this.count = count;
        this.type = type;
    }
}

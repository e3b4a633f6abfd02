/*
 * Matches an object equal to the stored string. Testing a non-String throws ClassCastException,
 * and testing null throws NullPointerException.
 */
package app.network;

import java.util.function.Predicate;

public final class EqualsStringPredicate implements Predicate {
    public final String elem;

    public EqualsStringPredicate(String str) {
        this.elem = str;
    }

    @Override
    public final boolean test(Object obj) {
        return ((String) obj).equals(elem);
    }
}

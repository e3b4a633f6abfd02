/*
 * Extends b_2 and fixes toString as final, delegating it to t_2.E.a.
 */
package i7;

import j7.t_2;

public abstract class a_2 extends b_2 {
    @Override
    public final String toString() {
        return t_2.E.a(this);
    }
}

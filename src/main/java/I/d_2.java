/*
 * Two mutable e0_2 slots; i_2 passes an instance to each item lambda.
 */
package I;

import Y.e0_2;

public final class d_2 {
    public e0_2 a;
    public e0_2 b;
}

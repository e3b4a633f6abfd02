/*
 * Static helpers that turn a layout info's item list into a neighbouring index. Going forward,
 * they take the item that l6.l_2.K picks from the list and add one; going backward, they take the
 * item l6.l_2.E picks and subtract one. The five instance fields are plain mutable holders with no
 * logic here.
 */
package I;

import C.o0_2;

import java.util.List;

public final class a_2 {
    public int a;
    public boolean b;
    public int c;
    public float d;
    public Object e;

    public static int a(J.p_2 layoutInfo, boolean forward) {
        if (forward) {
            return ((J.q_2) l6.l_2.K((List) layoutInfo.m)).a + 1;
        }
        return ((J.q_2) l6.l_2.E((List) layoutInfo.m)).a - 1;
    }

    public static int b(q_2 layoutInfo, boolean forward) {
        if (forward) {
            return ((r_2) l6.l_2.K((List) layoutInfo.k)).a + 1;
        }
        return ((r_2) l6.l_2.E((List) layoutInfo.k)).a - 1;
    }

    /**
     * Steps the same way as a, but the number read depends on orientation: p when layoutInfo.q is
     * Vertical, q for any other orientation.
     */
    public static int c(J.p_2 layoutInfo, boolean forward) {
        int line;
        o0_2 vertical = o0_2.Vertical;
        if (forward) {
            J.q_2 lastItem = (J.q_2) l6.l_2.K((List) layoutInfo.m);
            if (layoutInfo.q == vertical) {
                line = lastItem.p;
            } else {
                line = lastItem.q;
            }
            return line + 1;
        }
        J.q_2 firstItem = (J.q_2) l6.l_2.E((List) layoutInfo.m);
        if (layoutInfo.q == vertical) {
            return firstItem.p - 1;
        }
        return firstItem.q - 1;
    }
}

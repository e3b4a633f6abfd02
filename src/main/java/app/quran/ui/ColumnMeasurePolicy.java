/*
 * Sizes a column's children using a value read for each child through v0_2 (held as weight):
 * children with weight zero are sized first and share the main-axis budget left after spacing, and
 * children with positive weight split what remains in proportion to their weight. Methods a and j
 * use this two-pass scheme to find the largest child result for a main-axis limit, while f and g
 * add up main-axis sizes for a given cross size. Methods e, b and c pass the work on to v0_2.m,
 * verticalArrangement.b and a new s_2 instance. The two fields feed every method that needs
 * spacing, and they also decide equality.
 */
package app.quran.ui;

import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.Measurable;

public final class ColumnMeasurePolicy implements MeasurePolicy, f0_2 {
    /**
     * Gives the spacing through a(), which the scope's j turns into an int, and receives the b
     * call that fills outPositions; equals compares it null-aware.
     */
    public final e_2 verticalArrangement;
    /**
     * Read here only by equals, hashCode and toString; c hands this whole policy to s_2.
     */
    public final Alignment.Horizontal horizontalAlignment;

    public ColumnMeasurePolicy(e_2 verticalArrangement, Alignment.Horizontal horizontalAlignment) {
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
    }

    @Override
    public final int a(I0.s_2 measureScope, List list, int constraints) {
        int spacing = measureScope.j(this.verticalArrangement.a());
        // An empty list returns 0 before any child or weight is read.
        if (list.isEmpty()) {
            return 0;
        }
        // Gaps between n children cost (n - 1) * spacing, capped at constraints; for example, 3
        // children with spacing 4 and constraints 100 start used at 8.
        int min = Math.min((list.size() - 1) * spacing, constraints);
        int size = list.size();
        int used = min;
        float totalWeight = 0.0f;
        int maxSize = 0;
        for (int index = 0; index < size; index++) {
            Measurable child = (Measurable) list.get(index);
            float weight = v0_2.k(v0_2.j(child));
            // Fixed children are taken in list order, each capped by what earlier ones left: with
            // constraints 100 and used 8, a child whose f(MAX_VALUE) is 30 takes 30 and used
            // becomes 38. A negative weight matches neither branch, so that child counts in
            // neither pass.
            if (weight == 0.0f) {
                // Integer.MAX_VALUE marks an unbounded budget and is kept as is rather than
                // subtracted from.
                int remaining = constraints == Integer.MAX_VALUE ? Integer.MAX_VALUE : constraints - used;
                int childSize = Math.min(child.f(Integer.MAX_VALUE), remaining);
                used += childSize;
                maxSize = Math.max(maxSize, child.A(childSize));
            } else if (weight > 0.0f) {
                totalWeight += weight;
            }
        }
        // Leftover budget per unit of weight, clamped at zero and rounded: continuing the example
        // with weights 1 and 3, round(62 / 4) = round(15.5) = 16. It is 0 with no weighted
        // children and stays MAX_VALUE when unbounded.
        int weightUnit = totalWeight == 0.0f ? 0 : constraints == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.round(Math.max(constraints - used, 0) / totalWeight);
        int size2 = list.size();
        int result = maxSize;
        for (int index = 0; index < size2; index++) {
            Measurable child = (Measurable) list.get(index);
            float weight = v0_2.k(v0_2.j(child));
            if (weight > 0.0f) {
                // Each weighted child is asked with its share, round(unit * weight), so weight 3
                // gets 48 in the example; result keeps the largest A value over both passes.
                result = Math.max(result, child.A(weightUnit != Integer.MAX_VALUE ? Math.round(weightUnit * weight) : Integer.MAX_VALUE));
            }
        }
        return result;
    }

    @Override
    public final void b(int totalSize, int[] sizes, int[] outPositions, I0.S s) {
        // Passes the scope first and totalSize ahead of the arrays; outPositions is filled by the
        // arrangement, not by this class.
        this.verticalArrangement.b(s, totalSize, sizes, outPositions);
    }

    @Override
    public final I0.Q_2 c(
            I0.b0_2[] placeables, I0.S s, int[] mainPositions, int mainSize, int crossSize,
            int[] childSizes, int beforeOffset, int afterOffset, int startIndex) {
        // The placement captures the placeables, this policy, crossSize, the scope and
        // mainPositions; s.C then receives crossSize ahead of mainSize.
        s_2 placement = new s_2(placeables, this, crossSize, s, mainPositions);
        return s.C(crossSize, mainSize, l6.u_2.k, placement);
    }

    @Override
    public final int d(I0.b0_2 placeable) {
        return placeable.l;
    }

    @Override
    public final I0.Q_2 e(I0.S s, List list, long constraints) {
        // Unpacks four bounds from the packed constraints, then gives them, the spacing and an
        // empty placeables array sized to the child list to v0_2.m, whose result is returned.
        int minWidth = f1.a_2.i(constraints);
        int maxWidth = f1.a_2.j(constraints);
        int minHeight = f1.a_2.g(constraints);
        int maxHeight = f1.a_2.h(constraints);
        int spacing = s.j(this.verticalArrangement.a());
        int size = list.size();
        I0.b0_2[] placeables = new I0.b0_2[size];
        return v0_2.m(this, minWidth, maxWidth, minHeight, maxHeight, spacing, s, list, placeables, list.size());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColumnMeasurePolicy)) {
            return false;
        }
        ColumnMeasurePolicy columnMeasurePolicy = (ColumnMeasurePolicy) obj;
        // The arrangement is compared null-aware through Intrinsics.areEqual, and the alignment
        // through its own equals.
        return Intrinsics.areEqual(this.verticalArrangement, columnMeasurePolicy.verticalArrangement)
                &&
                this.horizontalAlignment.equals(columnMeasurePolicy.horizontalAlignment);
    }

    @Override
    public final int f(I0.s_2 measureScope, List list, int crossAxisSize) {
        int spacing = measureScope.j(this.verticalArrangement.a());
        if (list.isEmpty()) {
            return 0;
        }
        int fixedTotal = 0;
        int maxPerWeight = 0;
        float totalWeight = 0.0f;
        for (int index = 0; index < list.size(); index++) {
            Measurable child = (Measurable) list.get(index);
            float weight = v0_2.k(v0_2.j(child));
            int childSize = child.f(crossAxisSize);
            if (weight == 0.0f) {
                fixedTotal += childSize;
            } else if (weight > 0.0f) {
                totalWeight += weight;
                maxPerWeight = Math.max(maxPerWeight, Math.round(childSize / weight));
            }
        }
        // Any weighted child fits when every one gets the largest size-per-weight times its
        // weight. For example, spacing 4 with sizes 20 (weight 0), 30 (weight 1) and 30 (weight 2)
        // gives maxPerWeight max(30, 15) = 30 and a total of 2*4 + 20 + round(30*3) = 118.
        return ((list.size() - 1) * spacing) + fixedTotal + Math.round(maxPerWeight * totalWeight);
    }

    @Override
    public final int g(I0.s_2 measureScope, List list, int crossAxisSize) {
        int spacing = measureScope.j(this.verticalArrangement.a());
        if (list.isEmpty()) {
            return 0;
        }
        int fixedTotal = 0;
        int maxPerWeight = 0;
        float totalWeight = 0.0f;
        for (int index = 0; index < list.size(); index++) {
            Measurable child = (Measurable) list.get(index);
            float weight = v0_2.k(v0_2.j(child));
            // Same arithmetic as f, except that each child is sized with J instead of f.
            int childSize = child.J(crossAxisSize);
            if (weight == 0.0f) {
                fixedTotal += childSize;
            } else if (weight > 0.0f) {
                totalWeight += weight;
                maxPerWeight = Math.max(maxPerWeight, Math.round(childSize / weight));
            }
        }
        return ((list.size() - 1) * spacing) + fixedTotal + Math.round(maxPerWeight * totalWeight);
    }

    @Override
    public final int h(I0.b0_2 placeable) {
        return placeable.k;
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields that equals compares: the float bits of the alignment's a
        // plus 31 times the arrangement hash.
        return Float.floatToIntBits(this.horizontalAlignment.a) + (this.verticalArrangement.hashCode() *
                31);
    }

    @Override
    public final long i(int mainMin, int mainMax, int crossMax, boolean useAlternate) {
        // Both branches get identical arguments in the same order, with cross range 0..crossMax
        // and main range mainMin..mainMax; the flag only picks which builder packs them.
        if (useAlternate) {
            return A6.a_2.v(0, crossMax, mainMin, mainMax);
        }
        return f1.b_2.a(0, crossMax, mainMin, mainMax);
    }

    @Override
    public final int j(I0.s_2 measureScope, List list, int constraints) {
        int spacing = measureScope.j(this.verticalArrangement.a());
        if (list.isEmpty()) {
            return 0;
        }
        int min = Math.min((list.size() - 1) * spacing, constraints);
        int size = list.size();
        int used = min;
        float totalWeight = 0.0f;
        int maxSize = 0;
        for (int index = 0; index < size; index++) {
            Measurable child = (Measurable) list.get(index);
            float weight = v0_2.k(v0_2.j(child));
            if (weight == 0.0f) {
                int remaining = constraints == Integer.MAX_VALUE ? Integer.MAX_VALUE : constraints - used;
                int childSize = Math.min(child.f(Integer.MAX_VALUE), remaining);
                used += childSize;
                // Same budgeting as a, still sized with f, but the largest F value is kept instead
                // of A.
                maxSize = Math.max(maxSize, child.F(childSize));
            } else if (weight > 0.0f) {
                totalWeight += weight;
            }
        }
        int weightUnit = totalWeight == 0.0f ? 0 : constraints == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.round(Math.max(constraints - used, 0) / totalWeight);
        int size2 = list.size();
        int result = maxSize;
        for (int index = 0; index < size2; index++) {
            Measurable child = (Measurable) list.get(index);
            float weight = v0_2.k(v0_2.j(child));
            if (weight > 0.0f) {
                result = Math.max(result, child.F(weightUnit != Integer.MAX_VALUE ? Math.round(weightUnit * weight) : Integer.MAX_VALUE));
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return "ColumnMeasurePolicy(verticalArrangement=" + this.verticalArrangement +
                ", " + "horizontalAlignment=" + this.horizontalAlignment +
                ')';
    }
}

package app.callbacks;

// ConstraintLayout's constructor body, which R8 had inlined into ClassOpenCallback after `new ConstraintLayout(activity)`;
// the served library runs it itself, so this file stays out of the build.
final class ClassOpenCallbackLibraryInternals {
    static void init(androidx.constraintlayout.widget.ConstraintLayout lessonsLayout) {
                    lessonsLayout.k = new SparseArray<>();
                    lessonsLayout.l = new ArrayList<>(4);
                    lessonsLayout.m = new n1.e_2();
                    lessonsLayout.n = 0;
                    lessonsLayout.o = 0;
                    lessonsLayout.p = Integer.MAX_VALUE;
                    lessonsLayout.q = Integer.MAX_VALUE;
                    lessonsLayout.r = true;
                    lessonsLayout.s = 257;
                    lessonsLayout.t = null;
                    lessonsLayout.u = null;
                    lessonsLayout.v = -1;
                    lessonsLayout.w = new HashMap<>();
                    lessonsLayout.x = new SparseArray<>();
                    lessonsLayout.y = new q1.e_2(lessonsLayout, lessonsLayout);
                    lessonsLayout.i(null, 0);
    }
}

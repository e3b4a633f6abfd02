package app.quiz.ui2;

public final class FlagToggleLambda implements x6.e_2 {
    public final boolean enabled;
    public final int changedFlags;

    public FlagToggleLambda(int changedFlags, boolean enabled) {
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The incoming int is unboxed but unused. changedFlags with bit 1 set is always passed in
        // its place.
        QuizComposablesKt.QuizBackground(Y.b_2.z(this.changedFlags | 1), (Y.s_2) obj, this.enabled);
        return k6.m_2.a;
    }
}

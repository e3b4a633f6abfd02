package app.quiz.ui2;

import quiz.QuizComposables;

// -- KeyboardInputLambda: recomposes a single keyboard key --
public final class KeyboardInputLambda implements x6.e_2 {
    public final boolean enabled;

    public final char key;

    public final long startValue;

    public final long endValue;

    public final l0.n_2 modifier;

    public final x6.a_2 onClick;

    public final int flags;

    public KeyboardInputLambda(boolean enabled, char key, long startValue, long endValue, l0.n_2 modifier, x6.a_2 onClick, int flags) {
        this.enabled = enabled;
        this.key = key;
        this.startValue = startValue;
        this.endValue = endValue;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        // The lowest bit of the stored flags is set before they pass through Y.b_2.z. Every other
        // field reaches KeyButton unchanged.
        int changedFlags = Y.b_2.z(flags | 1);
        l0.n_2 modifier = this.modifier;
        x6.a_2 onClick = this.onClick;
        QuizComposables.KeyButton(enabled, key, startValue, endValue, modifier, onClick, composer, changedFlags);
        return k6.m_2.a;
    }
}

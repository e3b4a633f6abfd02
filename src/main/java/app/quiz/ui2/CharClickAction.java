package app.quiz.ui2;

/**
 * Passes the clicked character to the callback.
 */
public final class CharClickAction implements x6.a_2 {

    public final int kind;

    public final x6.c_2 callback;

    public final char action;

    public CharClickAction(x6.c_2 cb, char ch, int i) {
        this.kind = i;
        this.callback = cb;
        this.action = ch;
    }

    @Override
    public final Object a() {
        // Every kind acts alike: the character is boxed and passed to the callback, and the
        // callback's result is discarded.
        int i = this.kind;
        char c = this.action;
        x6.c_2 callback = this.callback;
        switch (i) {
            case 0:
                Character valueOf = Character.valueOf(c);
                callback.i(valueOf);
                return k6.m_2.a;
            case 1:
                Character valueOf2 = Character.valueOf(c);
                callback.i(valueOf2);
                return k6.m_2.a;
            case 2:
                Character valueOf3 = Character.valueOf(c);
                callback.i(valueOf3);
                return k6.m_2.a;
            default:
                Character valueOf4 = Character.valueOf(c);
                callback.i(valueOf4);
                return k6.m_2.a;
        }
    }
}

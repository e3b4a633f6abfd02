package app.quiz.ui2;

public final class ContentLambda implements x6.e_2 {
    public final l0.n_2 modifier;
    public final float size;
    public final g0.c_2 content;


    public ContentLambda(l0.n_2 modifier, float size, g0.c_2 content,
                         int typeEmoji

    ) {
        this.modifier = modifier;
        this.size = size;
        this.content = content;
    }




    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        // The caller's flags in obj2 are ignored; the fixed value from Y.b_2.z(433) is passed
        // every time.
        int changed = Y.b_2.z(433);
        g0.c_2 content = this.content;
        TimerScreens.LoadingIndicator(this.modifier, this.size, content, composer, changed);
        return k6.m_2.a;

    }
}

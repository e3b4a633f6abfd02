package app.quran.reader;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content that app.quiz.ui.MultiContent kind 2 (the verse menu's root) hands to QuranScreens.ThemedPanel, written
 * from that caller: kind 2 is the verse menu's Scaffold over its AyahActionViewModel (ShareScreenKt.AyahActionScaffold).
 */
public final class PairLambda implements Function2 {
    public final int kind;
    public final Object state;

    public PairLambda(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.kind == 2) {
            ShareScreenKt.AyahActionScaffold((AyahActionViewModel) this.state, composer, 0);
        } else {
            throw new IllegalArgumentException("PairLambda kind " + this.kind);
        }
        return Unit.INSTANCE;
    }
}

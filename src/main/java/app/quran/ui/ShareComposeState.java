package app.quran.ui;

import androidx.compose.runtime.Composer;

import app.quran.reader.ShareScreenKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Root content of the share screens, chosen by kind: 6 is AyahActionActivity's (first = the stored
 * night mode, second = the Lazy of its AyahActionViewModel), 7 StandaloneShareActivity's image screen
 * (first = night mode, second = its ReaderViewModel). ShareScreenKt.ShareRoot draws them through the
 * root composable, app.quiz.ui.MultiContent: kind 2 the verse menu, kind 3 (its default) the image share.
 */
public final class ShareComposeState implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ShareComposeState(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (this.kind) {
            case 6:
                ShareScreenKt.ShareRoot((String) this.first, 2, ((Lazy) this.second).getValue(), composer, 0);
                break;
            case 7:
                ShareScreenKt.ShareRoot((String) this.first, 3, this.second, composer, 0);
                break;
            default:
                throw new IllegalArgumentException("ShareComposeState kind " + this.kind);
        }
        return Unit.INSTANCE;
    }
}

/*
 * A single composable function object that dispatches on kind to one of five screens, passing the
 * captured target, flag and callback with a fixed changed-flags value. target and callback are
 * stored as Object and cast per branch, so kind must match what was passed in: 0
 * MatchingQuizViewModel with Function0, 1 TypingQuizViewModel with Function0, 2 QuizState with
 * Function0, 3 ShareViewModel with ShareListener, and any other value a List with Function1.
 */
package app.quiz.ui;

import java.util.List;

import app.quran.reader.ShareListener;
import app.quran.reader.ShareViewModel;
import app.quiz.typing.TypingQuizScreens;
import app.quran.reader.ShareScreenKt;
import app.util.AppUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final int kind;

    public final Object target;

    public final Object callback;

    public final boolean flag;

    /**
     * Ignores its int argument and always sets kind to 3, so instances built here render the
     * settings screen.
     */
    public ScreenLambda(ShareViewModel target, ShareListener callback, boolean flag, int i) {
        this.kind = 3;
        this.target = target;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // A kind that does not match the stored types fails with ClassCastException at that
        // branch's cast.
        switch (kind) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                boolean z = this.flag;
                Function0 onFinish = (Function0) this.callback;
                AppUtils.gameScreen((MatchingQuizViewModel) this.target, z, onFinish, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                boolean z = this.flag;
                Function0 onClose = (Function0) this.callback;
                TypingQuizScreens.renderFinishScreen((TypingQuizViewModel) this.target, z, onClose, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                // Base flags differ by branch (1, 9 and 385). Each is fixed for its callee and
                // passed through updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
                MushafTypingSheet.Content((QuizState) this.target, this.flag, (Function0) this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                app.dispatch.AppUtils.renderSettingsScreen((ShareViewModel) this.target, (ShareListener) this.callback, this.flag, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
                boolean z = this.flag;
                Function1 onItem = (Function1) this.callback;
                ShareScreenKt.BackgroundPicker((List) this.target, z, onItem, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor where the caller chooses kind. Its argument order differs from the other
     * constructor: flag comes before callback, and kind is last.
     */
    public ScreenLambda(Object target, boolean flag, kotlin.Function callback, int i, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.callback = callback;
    }
}

/*
 * Coroutine body that copies the current ChapterRef from one Compose state into another. invoke
 * builds a fresh instance through create and runs invokeSuspend with Unit right away. The body has
 * no suspension point, so it finishes in one step.
 */
package app.quran.reader;

import app.model.ChapterRef;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReciterSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState sourceState;

    public final MutableState targetState;

    public ReciterSyncCoroutine(MutableState sourceState, MutableState targetState, Continuation continuation) {
        super(2, continuation);
        this.sourceState = sourceState;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope coroutineScope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;

        Unit unit = Unit.INSTANCE;
        return ((ReciterSyncCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        // Each run gets a new instance sharing the same two state objects, so the copy always
        // reads and writes those same states.
        return new ReciterSyncCoroutine(sourceState, targetState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object p1) {

        // Rethrows if the coroutine was resumed with a failure result, before any state is
        // touched.
        ResultKt.throwOnFailure(p1);

        // A null source leaves the target as it was. Any non-null value must be a ChapterRef, or
        // the cast throws.
        if (sourceState.getValue() != null) {

            ChapterRef ref = (ChapterRef) sourceState.getValue();

            targetState.setValue(ref);
        }

        return Unit.INSTANCE;
    }
}

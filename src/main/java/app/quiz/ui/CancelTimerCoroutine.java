/*
 * Runs, inside a coroutine, whatever action the owning QuizState holds in its timerJob field.
 * invoke builds a fresh copy bound to the given continuation and runs its body at once. The body
 * reads timerJob when it runs, not when the coroutine was built, and does nothing if that field is
 * null.
 */
package app.quiz.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Coroutine body that runs the pending timer action of the owner, if there is one.
 */
public final class CancelTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuizState owner;

    public CancelTimerCoroutine(QuizState quizState, Continuation continuation) {
        super(2, continuation);
        this.owner = quizState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CancelTimerCoroutine cancelTimerCoroutine = (CancelTimerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cancelTimerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CancelTimerCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure; invoke passes Unit, which goes
        // through.
        ResultKt.throwOnFailure(obj);
        QuizStepAction3 timerJob = this.owner.timerJob;
        if (timerJob != null) {
            timerJob.invoke();
        }
        return Unit.INSTANCE;
    }
}

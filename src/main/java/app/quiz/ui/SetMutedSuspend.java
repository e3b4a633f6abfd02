/*
 * Coroutine body that calls QuizComposablesKt.playFeedback once with the captured context and
 * muted flag and false as the third argument. invoke rebuilds the lambda through create, which
 * keeps the context and flag and takes only the new continuation, then runs it at once and returns
 * Unit.
 */
package app.quiz.ui;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetMutedSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Context $context;
	public final boolean $muted;

	@Override
	public final Object invoke(Object obj, Object obj2) {
		SetMutedSuspend setMuted = (SetMutedSuspend) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		setMuted.invokeSuspend(unit);
		return unit;
	}

	public SetMutedSuspend(Context context, Continuation continuation, boolean muted) {
		super(2, continuation);
		this.$context = context;
		this.$muted = muted;
	}

	@Override
	public final Continuation create(Object $result, Continuation $completion) {
		return new SetMutedSuspend(this.$context, $completion, this.$muted);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		ResultKt.throwOnFailure($result);
		QuizComposablesKt.playFeedback(this.$context, this.$muted, false);
		return Unit.INSTANCE;
	}
}

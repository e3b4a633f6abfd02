/*
 * Coroutine body that, when run, reads the captured auto-advance flag and calls the advance
 * callback only if that flag is true. invoke builds a fresh instance through create with the same
 * two captures, runs its body at once and returns Unit without suspending.
 */
package app.quiz.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;

public final class AutoAdvanceSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
	public final MutableState $autoAdvance;
	public final Function0 $onAdvance;

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// create ignores its first argument, so the scope passed in plays no part; the new
		// instance carries only the callback, the flag and the continuation.
		AutoAdvanceSuspend suspend = (AutoAdvanceSuspend) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		suspend.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Object $result, Continuation $completion) {
		return new AutoAdvanceSuspend($onAdvance, $autoAdvance, $completion);
	}

	public AutoAdvanceSuspend(Function0 $onAdvance, MutableState $autoAdvance, Continuation $completion) {
		super(2, $completion);
		this.$onAdvance = $onAdvance;
		this.$autoAdvance = $autoAdvance;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		ResultKt.throwOnFailure($result);
		State autoAdvanceState = this.$autoAdvance;
		FontFamily vazirRegularFamily = QuizComposablesKt.vazirRegularFamily;
		// The flag is read when the body runs, not when the lambda is built, so a change made
		// before the coroutine starts is seen.
		if (((Boolean) autoAdvanceState.getValue()).booleanValue()) {
			this.$onAdvance.invoke();
		}
		return Unit.INSTANCE;
	}
}

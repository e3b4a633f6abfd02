package app.quiz.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that calls onAdvance once, and only if autoAdvance is true when the body runs rather
 * than when it was launched.
 */
public final class AutoAdvanceSuspend extends SuspendLambda implements Function2 {
	public final Y.Z_2 $autoAdvance;
	public final Function0 $onAdvance;

	@Override
	public final Object invoke(Object obj, Object obj2) {
		AutoAdvanceSuspend suspend = (AutoAdvanceSuspend) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		suspend.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Object $result, Continuation $completion) {
		// Arguments follow the constructor order: onAdvance, then autoAdvance, then the
		// completion.
		return new AutoAdvanceSuspend($onAdvance, $autoAdvance, $completion);
	}

	public AutoAdvanceSuspend(Function0 $onAdvance, Y.Z_2 $autoAdvance, Continuation $completion) {
		super(2, $completion);
		this.$onAdvance = $onAdvance;
		this.$autoAdvance = $autoAdvance;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		ResultKt.throwOnFailure($result);
		Y.V0_2 autoAdvanceState = this.$autoAdvance;
		X0.p_2 vazirRegularFamily = QuizComposablesKt.vazirRegularFamily;
		if (((Boolean) autoAdvanceState.getValue()).booleanValue()) {
			this.$onAdvance.invoke();
		}
		return Unit.INSTANCE;
	}
}

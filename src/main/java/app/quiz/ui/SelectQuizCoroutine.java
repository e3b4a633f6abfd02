/*
 * Wraps one call to controller.select(position) as a Kotlin suspend lambda, so it can be started
 * as a coroutine.
 */
package app.quiz.ui;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

// Selects the juz at the given position on the controller.
public final class SelectQuizCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

public final QuizController controller;
	public final int position;

	public SelectQuizCoroutine
(QuizController controller, int position, Continuation continuation) {
		super(2, continuation);
		this.controller = controller;this.position = position;}

	@Override
	public Object invoke (Object receiver, Object continuation) {
		// Builds a fresh instance through create and runs it at once; the result of invokeSuspend
		// is discarded and Unit is returned.
		SelectQuizCoroutine coroutine = (SelectQuizCoroutine) create(receiver, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override public Continuation create(Object obj, Continuation coroutine) {
		return new SelectQuizCoroutine(controller, position, coroutine);
	}

	@Override public Object invokeSuspend(Object obj) {
		// Rethrows if the value it was resumed with is a failure, before selecting.
		ResultKt.throwOnFailure(obj);
		controller.select(position);
		return Unit.INSTANCE;
}
}

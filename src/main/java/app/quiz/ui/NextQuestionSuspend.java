/*
 * Coroutine body that raises TypingQuizViewModel's question index by one and loads that question,
 * or sets the finished flag once the index would pass the end of the list. invoke rebuilds the
 * lambda through create with the same view model and context and runs it immediately.
 */
package app.quiz.ui;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Moves TypingQuizViewModel to the next question, or marks the quiz finished after the last one.
 */
public final class NextQuestionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
	public final TypingQuizViewModel $viewModel;
	public final Context $context;

	@Override
	public final Object invoke(Object obj, Object obj2) {
		NextQuestionSuspend suspend = (NextQuestionSuspend) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		suspend.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Object $result, Continuation $completion) {
		return new NextQuestionSuspend(this.$viewModel, $context, $completion);
	}

	public NextQuestionSuspend(TypingQuizViewModel $viewModel, Context $context, Continuation $completion) {
		super(2, $completion);
		this.$viewModel = $viewModel;
		this.$context = $context;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		ResultKt.throwOnFailure($result);
		TypingQuizViewModel viewModel = this.$viewModel;

		// Example: with five questions and index 3, i is 4 and question 4 is loaded; at index 4, i
		// is 5, which fails the size check, so the quiz is marked finished and the index stays at
		// 4.
		int i = ((Number) (viewModel.questionIndex.getValue())).intValue() + 1;
		if (i < viewModel.questionList.size()) {
			Integer nextIndex = new Integer(i);
			MutableStateFlow questionIndex = viewModel.questionIndex;
			questionIndex.getClass();
			// The new index is published before loadQuestion is called with the same value.
			questionIndex.setValue(nextIndex);
			viewModel.loadQuestion($context, i);
		} else {
			MutableStateFlow isFinished = viewModel.isFinished;
			isFinished.getClass();
			isFinished.setValue(Boolean.TRUE);
		}
		return Unit.INSTANCE;
	}
}

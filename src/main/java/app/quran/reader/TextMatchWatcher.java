/*
 * A coroutine body that moves a shared counter state from 1 to 2 unless a shared text state
 * contains a fixed string, then returns without suspending. Each invoke builds a fresh instance
 * through create, which carries over the same two MutableState objects, and runs its body once.
 * The caller's two states are the only state it touches.
 */
package app.quran.reader;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

public final class TextMatchWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState counter;
    public final MutableState $text;

    public TextMatchWatcher(MutableState counter, MutableState text, Continuation continuation) {
        super(2, continuation);
        this.counter = counter;
        this.$text = text;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        TextMatchWatcher watcher = (TextMatchWatcher) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is discarded and Unit is returned directly.
        watcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TextMatchWatcher(this.counter, this.$text, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure.
        ResultKt.throwOnFailure(obj);
        MutableState state = this.counter;
        // Advances counter from 1 to 2 only when StringsKt.contains is false for the current text against the
        // fixed string. Any other counter value is left untouched.
        if (((Number) state.getValue()).intValue() == 1) {
            String currentText = (String) this.$text.getValue();
            // The match is case-sensitive because ignoreCase is false.
            if (!StringsKt.contains(currentText, "\u062f\u0631 \u062d\u0627\u0644 \u0645\u062d\u0627\u0633\u0628\u0647", false)) {
                state.setValue(2);
            }
        }
        return Unit.INSTANCE;
    }
}

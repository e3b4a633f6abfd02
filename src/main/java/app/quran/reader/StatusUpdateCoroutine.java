/*
 * Suspend lambda that moves a status value from 1 to 2, but only when the status text does not
 * contain a fixed Persian phrase. Any status other than 1 is left alone. invoke runs the body
 * directly through a copy made by create.
 */
package app.quran.reader;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StatusUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState statusState;
    public final MutableState statusText;

    public StatusUpdateCoroutine(MutableState statusState, MutableState statusText, Continuation continuation) {
        super(2, continuation);
        this.statusState = statusState;
        this.statusText = statusText;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StatusUpdateCoroutine coroutine = (StatusUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StatusUpdateCoroutine(this.statusState, this.statusText, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableState mutableState = this.statusState;
        if (((Number) mutableState.getValue()).intValue() == 1) {
            // The substring check is case-sensitive. For example, status 1 with text lacking the
            // phrase becomes 2, while status 1 with the phrase present stays 1.
            if (!StringsKt.contains((String) this.statusText.getValue(), "در حال محاسبه", false)) {
                mutableState.setValue(Integer.valueOf(2));
            }
        }
        return Unit.INSTANCE;
    }
}

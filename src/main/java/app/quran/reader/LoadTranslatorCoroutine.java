/*
 * A suspend lambda that copies the ChapterRef held in source into target. Target is left untouched
 * when source holds null, and each run works on a fresh copy made by create.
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

public final class LoadTranslatorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState source;
    public final MutableState target;

    public LoadTranslatorCoroutine(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.source = mutableState;
        this.target = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh instance, and invokeSuspend runs on that copy rather than on this.
        LoadTranslatorCoroutine loadTranslatorCoroutine = (LoadTranslatorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and invoke always returns Unit. That holds
        // because invokeSuspend never suspends.
        loadTranslatorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadTranslatorCoroutine(this.source, this.target, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.source;
        // The value must be a ChapterRef or null, otherwise the cast fails. It is read a second
        // time for the copy.
        if (((ChapterRef) mutableState.getValue()) != null) {
            this.target.setValue((ChapterRef) mutableState.getValue());
        }
        return Unit.INSTANCE;
    }
}

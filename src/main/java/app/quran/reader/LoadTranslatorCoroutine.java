package app.quran.reader;

import app.model.ChapterRef;
import app.ui.ApiUrls;

/**
 * Copies the ChapterRef in source into target. When source holds null, target is left unchanged.
 */
public final class LoadTranslatorCoroutine extends q6.i_2 implements x6.e_2 {
    public final Y.Z_2 source;
    public final Y.Z_2 target;

    public LoadTranslatorCoroutine(Y.Z_2 mutableState, Y.Z_2 mutableState2, o6.c_2 continuation) {
        super(2, continuation);
        this.source = mutableState;
        this.target = mutableState2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // h builds a fresh instance, and k runs on that copy rather than on this.
        LoadTranslatorCoroutine loadTranslatorCoroutine = (LoadTranslatorCoroutine) h((I6.v_2) obj, (o6.c_2) obj2);
        k6.m_2 unit = k6.m_2.a;
        loadTranslatorCoroutine.k(unit);
        return unit;
    }

    @Override
    public final o6.c_2 h(Object obj, o6.c_2 continuation) {
        return new LoadTranslatorCoroutine(this.source, this.target, continuation);
    }

    @Override
    public final Object k(Object obj) {
        // A failure result passed in stops the run here, before any state is touched.
        ApiUrls.throwOnFailure(obj);
        Y.Z_2 mutableState = this.source;
        if (((ChapterRef) mutableState.getValue()) != null) {
            this.target.setValue((ChapterRef) mutableState.getValue());
        }
        return k6.m_2.a;
    }
}

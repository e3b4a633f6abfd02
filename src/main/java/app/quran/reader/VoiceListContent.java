/*
 * Fills a lazy list scope with one VoiceItemRowAlt entry for each element of the
 * availableTranslators state. The list is read once per call, and that same instance is counted
 * for n and handed to both the row and IndexedNoOpFunction, so the indexes rows receive refer to
 * it. unselectedColor is forwarded as each row's FALLBACK color.
 */
package app.quran.reader;

import android.content.Context;

import app.quiz.joz.IndexedNoOpFunction;
import app.reader.PlaybackViewModel;

import java.util.List;

public final class VoiceListContent implements x6.c_2 {
    public final Y.Z_2 availableTranslators;
    public final PlaybackViewModel handler;
    public final Y.Z_2 needVoice;
    public final Y.Z_2 selected;
    public final long selectedColor;
    public final long unselectedColor;
    public final Context validateFiles;

    public VoiceListContent(long selectedColor, long unselectedColor, Y.Z_2 availableTranslators, Y.Z_2 selected, Y.Z_2 needVoice, Context context, PlaybackViewModel playbackViewModel) {
        this.availableTranslators = availableTranslators;
        this.handler = playbackViewModel;
        this.validateFiles = context;
        this.selectedColor = selectedColor;
        this.selected = selected;
        this.needVoice = needVoice;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public final Object i(Object scopeArg) {
        I.h listScope = (I.h) scopeArg;
        y6.j_2.e(listScope, "$this$LazyColumn");
        // The cast assumes the state holds a List; a null value fails at list.size().
        List list = (List) this.availableTranslators.getValue();
        // A new VoiceItemRowAlt carrying the current field values is built on every call of this
        // method.
        listScope.n(list.size(), null, new IndexedNoOpFunction(7, list), new g0.c_2(802480018, new VoiceItemRowAlt(list, this.handler, this.validateFiles, this.selectedColor, this.selected, this.needVoice, this.unselectedColor), true));
        return k6.m_2.a;
    }
}

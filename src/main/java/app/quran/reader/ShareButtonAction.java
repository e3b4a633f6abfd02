/*
 * Click handler for the audio share button that works in two stages driven by loadState. It first
 * checks that ayahs, a reciter and, when translation is on, a translator are chosen, and shows a
 * short toast and stops at the first failed check. From state 0 it marks loading and asks the view
 * model to load audio. From state 2 it checks the duration limit, collects the loaded ayahs from
 * the view model, and launches AudioShareLoader in the view model's scope. All inputs come from
 * shared Compose states read at click time.
 */
package app.quran.reader;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.model.ChapterRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ShareButtonAction implements Function0 {

    public final Context context;
    public final ShareViewModel viewModel;

    /**
     * Compared only in the export stage: values above 15 block the export.
     */
    public final int durationMinutes;
    public final ShareListener exporter;

    public final MutableState selectedAyahs;
    public final MutableState selectedAudio;

    public final MutableState translationEnabled;
    public final MutableState selectedTranslator;
    /**
     * Holds an int. 0 starts a load, 2 starts an export, and any other value, such as the 1 set
     * while loading, makes the click do nothing after the checks.
     */
    public final MutableState loadState;
    public final MutableState startOffset;

    public final MutableState endOffset;
    public final MutableState useFullLength;

    public ShareButtonAction(Context context, ShareViewModel viewModel, int durationMinutes, ShareListener exporter, MutableState selectedAyahs, MutableState selectedAudio, MutableState translationEnabled, MutableState selectedTranslator, MutableState loadState, MutableState startOffset, MutableState endOffset, MutableState useFullLength) {
        this.context = context;
        this.viewModel = viewModel;
        this.durationMinutes = durationMinutes;
        this.exporter = exporter;
        this.selectedAyahs = selectedAyahs;
        this.selectedAudio = selectedAudio;
        this.translationEnabled = translationEnabled;
        this.selectedTranslator = selectedTranslator;
        this.loadState = loadState;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.useFullLength = useFullLength;
    }

    @Override
    public final Object invoke() {

        // The checks run in this order and each failure ends the call after its toast. An empty
        // ayah list is caught first, then a missing reciter, then a missing translator while
        // translation is on.
        if (((List) selectedAyahs.getValue()).size() == 0) {
            Toast.makeText(this.context, "\u0644\u0637\u0641\u0627\u064b \u062d\u062f\u0627\u0642\u0644 \u06cc\u06a9 \u0622\u06cc\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
        } else {

            if (((ChapterRef) selectedAudio.getValue()) == null) {
                Toast.makeText(this.context, "\u0644\u0637\u0641\u0627\u064b \u06cc\u06a9 \u0642\u0627\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
            } else {

                if (((Boolean) this.translationEnabled.getValue()).booleanValue() && ((ChapterRef) this.selectedTranslator.getValue()) == null) {
                    Toast.makeText(this.context, "\u0644\u0637\u0641\u0627\u064b \u0645\u062a\u0631\u062c\u0645 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
                } else {

                    if (((Number) this.loadState.getValue()).intValue() == 0) {
                        // Switching to 1 before the load starts means further clicks fall through
                        // both branches until the state leaves 1.
                        this.loadState.setValue(1);
                        ChapterRef translator = null;
                        if (((Boolean) this.translationEnabled.getValue()).booleanValue()) {
                            WeakHashMap cache = AudioDownloadUtils.cache;
                            // The translator passed on is the result of resolveFallbackQari on the
                            // selected translator. When translation is off, null is passed
                            // instead.
                            translator = AudioDownloadUtils.resolveFallbackQari((ChapterRef) this.selectedTranslator.getValue());
                        }
                        ChapterRef qari = (ChapterRef) this.selectedAudio.getValue();
                        // Already checked non-null above, so this only guards the read of the same
                        // state.
                        Intrinsics.checkNotNull(qari);
                        this.viewModel.startAudioLoad(
                                this.context,
                                qari,
                                translator,
                                ((Number) this.startOffset.getValue()).intValue(),
                                ((Number) this.endOffset.getValue()).intValue(),
                                ((Boolean) this.useFullLength.getValue()).booleanValue()
                        );

                    } else {

                        if (((Number) this.loadState.getValue()).intValue() == 2) {

                            int i = this.durationMinutes;
                            Log.i("testmin", String.valueOf(i));
                            // The limit is inclusive: 15 minutes goes on to export, while 16 shows
                            // a toast and stops.
                            if (i > 15) {
                                Toast.makeText(this.context, "\u0641\u0627\u06cc\u0644 \u0635\u0648\u062a  \u062d\u062f\u0627\u06a9\u062b\u0631 \u0628\u0627\u06cc\u062f 15 \u062f\u0642\u06cc\u0642\u0647 \u0628\u0627\u0634\u062f ", Toast.LENGTH_SHORT).show();
                            } else {

                                ChapterRef translator = null;
                                if (((Boolean) this.translationEnabled.getValue()).booleanValue()) {
                                    WeakHashMap cache = AudioDownloadUtils.cache;
                                    translator = AudioDownloadUtils.resolveFallbackQari((ChapterRef) this.selectedTranslator.getValue());
                                }
                                // Full length gives -1, otherwise the end offset is used, so an
                                // end offset of 3 gives 3. This follows the -1 versus positive
                                // convention that AudioConcatHelper.writeConcatFile reads.
                                int audioDuration = ((Boolean) this.useFullLength.getValue()).booleanValue()
                                        ? -1
                                        : ((Number) this.endOffset.getValue()).intValue();
                                ChapterRef selectedQari = (ChapterRef) this.selectedAudio.getValue();
                                Intrinsics.checkNotNull(selectedQari);
                                ChapterRef qari = selectedQari;
                                int startValue = ((Number) this.startOffset.getValue()).intValue();
                                ShareListener shareListener = this.exporter;

                                // The ayahs to export come from the view model's progressFlow
                                // value, not from selectedAyahs, and are copied into a new list
                                // first.
                                Iterable iterable = (Iterable) this.viewModel.progressFlow.getValue();
                                ArrayList ayahs = new ArrayList();
                                Iterator it = iterable.iterator();
                                while (it.hasNext()) {
                                    Object next = it.next();
                                    ayahs.add(next);
                                }
                                // If that list is empty, nothing is launched and loadState stays
                                // at 2, so the click has no visible effect.
                                if (!ayahs.isEmpty()) {
                                    // collectionSizeOrDefault gives the list's own size as initial
                                    // capacity, and the ids keep the same order as the ayahs.
                                    ArrayList ayahIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(ayahs, 10));

                                    Iterator it2 = ayahs.iterator();
                                    while (it2.hasNext()) {
                                        ayahIds.add(Integer.valueOf(((SelectableAyah) it2.next()).ayahId));
                                    }
                                    // Launched in viewModelScope with default start, so the work
                                    // begins at once and is cancelled if the view model is
                                    // cleared. Both the id list and the ayah objects are handed
                                    // over along with the duration and start offset.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AudioShareLoader(this.viewModel, shareListener, ayahIds, qari, translator, ayahs, this.context, audioDuration, startValue, null));
                                }

                            }

                        }

                    }

                }

            }

        }
        return Unit.INSTANCE;
    }
}

/*
 * Estimates how long the combined audio for the selected ayahs will play and publishes it on the
 * view model as whole minutes and as a minutes-and-seconds text. It runs as a coroutine body with
 * no suspension points. Each ayah's clip length is measured from its local file for the chosen
 * reciter. To that are added an optional basmala, a companion reciter's clip, a pause and a
 * doubling, and the per-ayah sum is multiplied by repeatCount. Lengths that read as zero or less
 * fall back to fixed values.
 */
package app.quran.reader;

import android.content.Context;

import app.model.ChapterRef;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TimeEstimateCalculator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareViewModel viewModel;
    public final ChapterRef sourceChapter;
    public final Context context;
    public final ChapterRef audioChapter;
    public final boolean doubled;
    public final int pauseSeconds;
    public final int repeatCount;

    public TimeEstimateCalculator(ShareViewModel shareViewModel, ChapterRef chapterRef, Context context, ChapterRef chapterRef2, boolean z, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = shareViewModel;
        this.sourceChapter = chapterRef;
        this.context = context;
        this.audioChapter = chapterRef2;
        this.doubled = z;
        this.pauseSeconds = i;
        this.repeatCount = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TimeEstimateCalculator(this.viewModel, this.sourceChapter, this.context, this.audioChapter, this.doubled, this.pauseSeconds, this.repeatCount, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The whole estimate runs synchronously before Unit is returned.
        TimeEstimateCalculator calculator = (TimeEstimateCalculator) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        calculator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ShareViewModel viewModel = this.viewModel;
        // Shows the in-progress text only when no estimate text is set yet; an existing text stays
        // until the result replaces it.
        viewModel.estimateTextFlow.compareAndSet(null, "در حال محاسبه دقیق...");
        WeakHashMap cache = AudioDownloadUtils.cache;
        // May be null, in which case no companion clip time is added.
        ChapterRef companionChapter = AudioDownloadUtils.resolveFallbackQari(this.sourceChapter);
        // Every item in progressFlow's current value must be a SelectableAyah, or the cast throws.
        Iterable iterable = (Iterable) viewModel.progressFlow.getValue();
        ArrayList<SelectableAyah> ayahs = new ArrayList<>();
        for (Object item : iterable) {
            ayahs.add((SelectableAyah) item);
        }
        double d = 0.0d;
        // Fallback durations in seconds are used when a clip length is unknown.
        for (SelectableAyah selectableAyah : ayahs) {
            int i = selectableAyah.sura;
            boolean z = false;
            // Basmala time is added once per first ayah and is not multiplied by repeatCount.
            // Suras 1 and 9 skip it.
            if ((selectableAyah.ayahNumber == 1) && i != 1 && i != 9) {
                z = true;
            }
            Context context = this.context;
            ChapterRef chapterRef = this.audioChapter;
            if (z) {
                File file = AudioDownloadUtils.basmalaFile(chapterRef, context);
                double basmalaSeconds;
                if (file == null) {
                    basmalaSeconds = 0.0d;
                } else {
                    basmalaSeconds = AudioConcatHelper.getAudioDurationSeconds(file.getAbsolutePath());
                    // Uses 3 seconds when the measured length is zero, negative or NaN; a missing
                    // basmala file adds nothing.
                    if (!(basmalaSeconds > 0.0d)) {
                        basmalaSeconds = 3.0d;
                    }
                }
                d += basmalaSeconds;
            }
            WeakHashMap weakHashMap = AudioDownloadUtils.cache;
            int ayahId = selectableAyah.ayahId;
            double ayahSeconds = AudioConcatHelper.getAudioDurationSeconds(AudioDownloadUtils.getLocalAudioPath(context, ayahId, chapterRef));
            // An ayah clip that reads as zero or less counts as 8 seconds; the companion clip
            // below falls back to 7.
            if (ayahSeconds <= 0.0d) {
                ayahSeconds = 8.0d;
            }
            // Example: a 10 s ayah, doubled, with a 9 s companion clip and repeatCount 2 gives
            // (10+10+9)*2 = 58 s; the pause is skipped because doubled is set.
            double totalSeconds = 0.0d + ayahSeconds;
            if (this.doubled) {
                totalSeconds += ayahSeconds;
            }
            if (companionChapter != null) {
                double companionSeconds = AudioConcatHelper.getAudioDurationSeconds(AudioDownloadUtils.getLocalAudioPath(context, ayahId, companionChapter));
                if (companionSeconds <= 0.0d) {
                    companionSeconds = 7.0d;
                }
                totalSeconds += companionSeconds;
            }
            // With pauseSeconds 2 and no doubling, a 10 s ayah with no companion adds
            // (10+2)*repeatCount.
            if (!this.doubled && this.pauseSeconds > 0) {
                totalSeconds += (double) this.pauseSeconds;
            }
            d += totalSeconds * this.repeatCount;
        }
        // Both parts are truncated, so 125.7 s gives 2 minutes and 5 seconds. An empty selection,
        // or repeatCount 0 with no basmala, gives 0 and 0.
        int i2 = (int) (d / 60);
        int i3 = (int) (d % 60);
        // estimatedMinutes is set before the text, and both are overwritten on every run.
        viewModel.estimatedMinutes = i2;
        viewModel.estimateTextFlow.setValue(i2 + " دقیقه و " + i3 + " ثانیه");
        return Unit.INSTANCE;
    }
}

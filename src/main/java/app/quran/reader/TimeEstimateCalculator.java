package app.quran.reader;

import android.content.Context;

import app.listeners3.AdScheduler;
import app.model.ChapterRef;
import common.Support;
import continuation.Continuation;
import coroutine.SuspendLambdaBase;
import functions.Callback2;
import lang.Unit;
import coroutines.runtime.CoroutineScope;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Coroutine body that estimates how long the selected ayahs will play and publishes the result on
 * the view model as minutes and seconds.
 */
public final class TimeEstimateCalculator extends SuspendLambdaBase implements Callback2 {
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
        // Builds a fresh instance and runs the body directly. The body has no suspension points,
        // so it finishes before invoke returns.
        TimeEstimateCalculator calculator = (TimeEstimateCalculator) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        calculator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Support.throwOnFailure(obj);
        ShareViewModel viewModel = this.viewModel;
        // The placeholder text is written only while the flow still holds null.
        viewModel.estimateTextFlow.compareAndSet(null, "در حال محاسبه دقیق...");
        WeakHashMap cache = AudioDownloadUtils.cache;
        ChapterRef companionChapter = AudioDownloadUtils.companionChapter(this.sourceChapter);
        Iterable iterable = (Iterable) viewModel.ayahItems.getValue();
        ArrayList<SelectableAyah> ayahs = new ArrayList<>();
        for (Object item : iterable) {
            ayahs.add((SelectableAyah) item);
        }
        double d = 0.0d;
        // Fallback durations in seconds are used when a clip length is unknown.
        for (SelectableAyah selectableAyah : ayahs) {
            int i = selectableAyah.isBasmala;
            boolean z = false;
            // Basmala time is added once per first ayah and is not multiplied by repeatCount.
            // isBasmala values 1 and 9 skip it.
            if ((selectableAyah.ayahNumber == 1) && i != 1 && i != 9) {
                z = true;
            }
            Context context = this.context;
            ChapterRef chapterRef = this.audioChapter;
            if (z) {
                File file = AdScheduler.getAudioFile(chapterRef, context);
                double basmalaSeconds;
                // A missing basmala file adds nothing. An existing file whose length reads as zero
                // or less counts as 3 s.
                if (file == null) {
                    basmalaSeconds = 0.0d;
                } else {
                    basmalaSeconds = AudioConcatHelper.durationSeconds(file.getAbsolutePath());
                    if (!(basmalaSeconds > 0.0d)) {
                        basmalaSeconds = 3.0d;
                    }
                }
                d += basmalaSeconds;
            }
            WeakHashMap weakHashMap = AudioDownloadUtils.cache;
            int ayahId = selectableAyah.ayahId;
            double ayahSeconds = AudioConcatHelper.durationSeconds(AudioDownloadUtils.audioPath(context, ayahId, chapterRef));
            if (ayahSeconds <= 0.0d) {
                ayahSeconds = 8.0d;
            }
            double totalSeconds = 0.0d + ayahSeconds;
            // When doubled, the ayah clip counts twice and the pause below is left out.
            if (this.doubled) {
                totalSeconds += ayahSeconds;
            }
            if (companionChapter != null) {
                double companionSeconds = AudioConcatHelper.durationSeconds(AudioDownloadUtils.audioPath(context, ayahId, companionChapter));
                if (companionSeconds <= 0.0d) {
                    companionSeconds = 7.0d;
                }
                totalSeconds += companionSeconds;
            }
            if (!this.doubled && this.pauseSeconds > 0) {
                totalSeconds += (double) this.pauseSeconds;
            }
            // Example: ayah 10 s, companion 6 s, pause 2, not doubled, repeatCount 3 gives
            // (10+6+2)*3 = 54 s. With repeatCount 0 only basmala time remains.
            d += totalSeconds * this.repeatCount;
        }
        // Both parts truncate, so 125.7 s shows as 2 minutes and 5 seconds. An empty ayah list
        // shows 0 and 0.
        int i2 = (int) (d / 60);
        int i3 = (int) (d % 60);
        viewModel.estimatedMinutes = i2;
        viewModel.estimateTextFlow.setValue(i2 + " دقیقه و " + i3 + " ثانیه");
        return Unit.INSTANCE;
    }
}

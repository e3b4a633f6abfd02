/*
 * Runs the press action that first starts an audio load and later launches video generation, using
 * the shared stage state to tell the two passes apart. It first checks that a selection and the
 * associated string exist, showing a toast and stopping otherwise. At stage 0 it moves the stage
 * to 1 and asks the view model to load audio. At stage 2 it checks the estimated length, works out
 * a duration in seconds, cancels any earlier job, launches a VideoGenerationTask and stores its
 * Job back in the shared state. Any other stage value makes a press do nothing.
 */
package app.quran.reader;

import android.content.Context;
import android.widget.Toast;

import app.model.ChapterRef;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.WeakHashMap;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProcessVideoAction implements Function0 {
    public final String $associatedAyah;
    public final Context $context;
    public final EqualizerConfig $callback;
    public final MutableState $durationText;
    public final boolean $keepAudio;
    public final MutableState $outputPath;
    public final MutableState $progress;
    public final ShareViewModel $processor;
    public final MutableState $processingJob;
    public final MutableState $quality;
    public final CoroutineScope $scope;
    public final MutableState $selectedClip;
    public final MutableState $selectedVideo;
    public final MutableState $stage;
    public final MutableState $trimEnabled;
    public final MutableState $volume;
    public final MutableState $yesDelete;

    /**
     * Every MutableState argument is a Compose state object held by reference. Values read in
     * invoke are therefore those current at press time, and writes made here reach every other
     * holder of the same state.
     */
    public ProcessVideoAction(Context context, String associatedAyah, ShareViewModel audioViewModel, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, boolean z, EqualizerConfig exportState, MutableState mutableState10, MutableState mutableState11) {
        this.$context = context;
        this.$associatedAyah = associatedAyah;
        this.$processor = audioViewModel;
        this.$scope = coroutineScope;
        this.$selectedVideo = mutableState;
        this.$trimEnabled = mutableState2;
        this.$selectedClip = mutableState3;
        this.$yesDelete = mutableState4;
        this.$quality = mutableState5;
        this.$stage = mutableState6;
        this.$volume = mutableState7;
        this.$durationText = mutableState8;
        this.$processingJob = mutableState9;
        this.$keepAudio = z;
        this.$callback = exportState;
        this.$progress = mutableState10;
        this.$outputPath = mutableState11;
    }

    @Override
    public final Object invoke() {
        // A missing selection stops here with a toast; nothing else is read or changed.
        if (((ChapterRef) this.$selectedVideo.getValue()) == null) {
            Toast.makeText(this.$context, "لطفاً یک قاری انتخاب کنید", Toast.LENGTH_SHORT).show();
        } else {
            String associatedAyah = this.$associatedAyah;
            // This string is fixed at construction, so a null here repeats on every press of this
            // instance.
            if (associatedAyah == null) {
                Toast.makeText(this.$context, "خطا: تصویر ویدیو یافت نشد", Toast.LENGTH_SHORT).show();
            } else {
                ChapterRef chapterRef = (ChapterRef) this.$selectedVideo.getValue();
                if (chapterRef != null) {
                    ChapterRef selectedClip;
                    // With trimming on, the selected clip is passed through
                    // AudioDownloadUtils.resolveFallbackQari. With it off the clip is null, so
                    // both the audio load and the video task receive no clip.
                    if (((Boolean) this.$trimEnabled.getValue()).booleanValue()) {
                        WeakHashMap weakHashMap = AudioDownloadUtils.cache;
                        selectedClip = AudioDownloadUtils.resolveFallbackQari((ChapterRef) this.$selectedClip.getValue());
                    } else {
                        selectedClip = null;
                    }
                    int quality;
                    // The delete flag replaces the chosen quality with -1 for the video task. For
                    // example, quality 3 with the flag set gives -1, and with it clear gives 3.
                    if (((Boolean) this.$yesDelete.getValue()).booleanValue()) {
                        quality = -1;
                    } else {
                        quality = ((Number) this.$quality.getValue()).intValue();
                    }
                    // Moving to stage 1 before the load starts means a second press during loading
                    // matches neither branch and is ignored. This class never sets stage 2 itself,
                    // so that change has to come from elsewhere.
                    if (((Number) this.$stage.getValue()).intValue() == 0) {
                        this.$stage.setValue(1);
                        ShareViewModel audioViewModel = this.$processor;
                        Context context = this.$context;
                        int intValue = ((Number) this.$volume.getValue()).intValue();
                        int intValue2 = ((Number) this.$quality.getValue()).intValue();
                        Object value = this.$yesDelete.getValue();
                        // The load receives the raw quality state and the delete flag as separate
                        // arguments, not the combined quality worked out above.
                        audioViewModel.startAudioLoad(context, chapterRef, selectedClip, intValue, intValue2, (Boolean) value);
                    } else if (((Number) this.$stage.getValue()).intValue() == 2) {
                        int i = this.$processor.estimatedMinutes;
                        // The limit applies to whole minutes of the estimate: 15 passes, while 16
                        // shows a toast and launches nothing.
                        if (i > 15) {
                            Toast.makeText(this.$context, "زمان ویدیو نباید بیشتر از ۱۵ دقیقه باشد!", Toast.LENGTH_SHORT).show();
                        } else {
                            // An IntRef is used instead of a plain int so that the same mutable
                            // holder is handed to VideoGenerationTask. It starts at the estimate
                            // in seconds; for example, 7 minutes gives 420.
                            Ref.IntRef durationSeconds = new Ref.IntRef();
                            durationSeconds.element = i * 60;
                            try {
                                // Persian and Arabic-Indic digits become ASCII digits before parsing
                                String normalized = (String) this.$durationText.getValue();
                                normalized = StringsKt.replace(normalized, "۰", "0", false);
                                normalized = StringsKt.replace(normalized, "۱", "1", false);
                                normalized = StringsKt.replace(normalized, "۲", "2", false);
                                normalized = StringsKt.replace(normalized, "۳", "3", false);
                                normalized = StringsKt.replace(normalized, "۴", "4", false);
                                normalized = StringsKt.replace(normalized, "۵", "5", false);
                                normalized = StringsKt.replace(normalized, "۶", "6", false);
                                normalized = StringsKt.replace(normalized, "۷", "7", false);
                                normalized = StringsKt.replace(normalized, "۸", "8", false);
                                normalized = StringsKt.replace(normalized, "۹", "9", false);
                                normalized = StringsKt.replace(normalized, "٠", "0", false);
                                normalized = StringsKt.replace(normalized, "١", "1", false);
                                normalized = StringsKt.replace(normalized, "٢", "2", false);
                                normalized = StringsKt.replace(normalized, "٣", "3", false);
                                normalized = StringsKt.replace(normalized, "٤", "4", false);
                                normalized = StringsKt.replace(normalized, "٥", "5", false);
                                normalized = StringsKt.replace(normalized, "٦", "6", false);
                                normalized = StringsKt.replace(normalized, "٧", "7", false);
                                normalized = StringsKt.replace(normalized, "٨", "8", false);
                                normalized = StringsKt.replace(normalized, "٩", "9", false);
                                // Java's \d matches only ASCII digits unless Unicode classes are
                                // enabled, which is why the digits were replaced above. The first
                                // number followed by optional spaces and this pattern's word is
                                // taken as minutes.
                                Pattern minutePattern = Pattern.compile("(\\d+)\\s*دقیقه");
                                Matcher minuteMatcher = minutePattern.matcher(normalized);
                                MatchResult matchGroup;
                                if (!minuteMatcher.find(0)) {
                                    matchGroup = null;
                                } else {
                                    matchGroup = minuteMatcher.toMatchResult();
                                }
                                int minutes;
                                if (matchGroup != null) {
                                    minutes = Integer.parseInt(matchGroup.group(1));
                                } else {
                                    minutes = 0;
                                }
                                // The seconds number is found the same way, independently of the
                                // minutes match, so either may be present alone.
                                Pattern secondPattern = Pattern.compile("(\\d+)\\s*ثانیه");
                                Matcher secondMatcher = secondPattern.matcher(normalized);
                                MatchResult matchGroup2;
                                if (!secondMatcher.find(0)) {
                                    matchGroup2 = null;
                                } else {
                                    matchGroup2 = secondMatcher.toMatchResult();
                                }
                                int seconds;
                                if (matchGroup2 != null) {
                                    seconds = Integer.parseInt(matchGroup2.group(1));
                                } else {
                                    seconds = 0;
                                }
                                // Parsed text replaces the estimate only when it yields a positive
                                // total. Text with 2 before the minutes word and 30 before the
                                // seconds word gives 150, whereas text matching neither, or with
                                // both numbers zero, keeps the estimate.
                                if (minutes > 0 || seconds > 0) {
                                    durationSeconds.element = minutes * 60 + seconds;
                                }
                            } catch (Exception e) {
                                // A number too long for an int makes parseInt throw. It is caught
                                // here, and because the assignment above had not yet run, the
                                // estimate stays in place.
                                e.printStackTrace();
                            }
                            // Any earlier generation job held in the state is asked to stop before
                            // a new one replaces it there.
                            Job previousJob = (Job) this.$processingJob.getValue();
                            if (previousJob != null) {
                                previousJob.cancel((java.util.concurrent.CancellationException) null);
                            }
                            // The task is launched on the given scope with default start, so it is
                            // scheduled at once. Its Job is written into the same state the task
                            // also receives, which lets a later press find it and cancel it.
                            this.$processingJob.setValue(BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new VideoGenerationTask(this.$context, chapterRef, quality, associatedAyah, this.$keepAudio, this.$callback, durationSeconds, this.$progress, this.$outputPath, selectedClip, this.$volume, this.$processingJob)));
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

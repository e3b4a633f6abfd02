package app.quran.reader;

import android.content.Context;
import android.widget.Toast;

import app.model.ChapterRef;
import app.text.MatchGroups;
import app.text.StringUtils;
import coroutines.runtime.CoroutineJob;
import coroutines.runtime.CoroutineLauncher;
import coroutines.runtime.CoroutineScope;
import matching.MatchGroup;
import refs.IntHolder;

import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Click handler for the export button. It first validates the selection, then either starts
 * loading audio (stage 0) or launches video processing (stage 2). Every other stage ignores the
 * click.
 */
public final class ProcessVideoAction implements functions.ActionCallback {
    public final String $associatedAyah;
    public final Context $context;
    public final ExportState $callback;
    public final uistate.MutableState $durationText;
    public final boolean $keepAudio;
    public final uistate.MutableState $outputPath;
    public final uistate.MutableState $progress;
    public final AudioViewModel $processor;
    public final uistate.MutableState $processingJob;
    public final uistate.MutableState $quality;
    public final CoroutineScope $scope;
    public final uistate.MutableState $selectedClip;
    public final uistate.MutableState $selectedVideo;
    public final uistate.MutableState $stage;
    public final uistate.MutableState $trimEnabled;
    public final uistate.MutableState $volume;
    public final uistate.MutableState $yesDelete;

    public ProcessVideoAction(Context context, String associatedAyah, AudioViewModel audioViewModel, CoroutineScope coroutineScope, uistate.MutableState mutableState, uistate.MutableState mutableState2, uistate.MutableState mutableState3, uistate.MutableState mutableState4, uistate.MutableState mutableState5, uistate.MutableState mutableState6, uistate.MutableState mutableState7, uistate.MutableState mutableState8, uistate.MutableState mutableState9, boolean z, ExportState exportState, uistate.MutableState mutableState10, uistate.MutableState mutableState11) {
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

    @Override // functions.ActionCallback
    public final Object run() {
        // The checks run in order. A missing selection stops first, then a missing associatedAyah,
        // and each shows its own toast.
        if (((ChapterRef) this.$selectedVideo.getValue()) == null) {
            Toast.makeText(this.$context, "لطفاً یک قاری انتخاب کنید", 0).show();
        } else {
            String associatedAyah = this.$associatedAyah;
            if (associatedAyah == null) {
                Toast.makeText(this.$context, "خطا: تصویر ویدیو یافت نشد", 0).show();
            } else {
                ChapterRef chapterRef = (ChapterRef) this.$selectedVideo.getValue();
                if (chapterRef != null) {
                    ChapterRef selectedClip;
                    // The clip is resolved only when trimming is on. Otherwise null is passed on.
                    if (((Boolean) this.$trimEnabled.getValue()).booleanValue()) {
                        WeakHashMap weakHashMap = TranslatorCache.cache;
                        selectedClip = TranslatorCache.resolveFallbackQari((ChapterRef) this.$selectedClip.getValue());
                    } else {
                        selectedClip = null;
                    }
                    int quality;
                    // The processing job gets -1 instead of the chosen quality when yesDelete is
                    // set. startAudioLoad still receives the raw quality and the flag separately.
                    if (((Boolean) this.$yesDelete.getValue()).booleanValue()) {
                        quality = -1;
                    } else {
                        quality = ((Number) this.$quality.getValue()).intValue();
                    }
                    if (((Number) this.$stage.getValue()).intValue() == 0) {
                        // Stage moves to 1 before the load starts, so repeated taps while stage is
                        // 1 do nothing.
                        this.$stage.setValue(1);
                        AudioViewModel audioViewModel = this.$processor;
                        Context context = this.$context;
                        int intValue = ((Number) this.$volume.getValue()).intValue();
                        int intValue2 = ((Number) this.$quality.getValue()).intValue();
                        Object value = this.$yesDelete.getValue();
                        audioViewModel.startAudioLoad(context, chapterRef, selectedClip, intValue, intValue2, (Boolean) value);
                    } else if (((Number) this.$stage.getValue()).intValue() == 2) {
                        int i = this.$processor.pageIndex;
                        // pageIndex is compared as minutes. Values above 15 are rejected before
                        // any duration text is parsed.
                        if (i > 15) {
                            Toast.makeText(this.$context, "زمان ویدیو نباید بیشتر از ۱۵ دقیقه باشد!", 0).show();
                        } else {
                            IntHolder durationSeconds = new IntHolder();
                            // Fallback duration in seconds, taken from pageIndex. For example, 3
                            // gives 180.
                            durationSeconds.value = i * 60;
                            try {
                                // Persian and Arabic-Indic digits become ASCII digits before parsing
                                String normalized = (String) this.$durationText.getValue();
                                // Java's \d matches only ASCII digits, so without this mapping the
                                // patterns below would find no number in Persian or Arabic-Indic
                                // text.
                                normalized = StringUtils.replace(normalized, "۰", "0");
                                normalized = StringUtils.replace(normalized, "۱", "1");
                                normalized = StringUtils.replace(normalized, "۲", "2");
                                normalized = StringUtils.replace(normalized, "۳", "3");
                                normalized = StringUtils.replace(normalized, "۴", "4");
                                normalized = StringUtils.replace(normalized, "۵", "5");
                                normalized = StringUtils.replace(normalized, "۶", "6");
                                normalized = StringUtils.replace(normalized, "۷", "7");
                                normalized = StringUtils.replace(normalized, "۸", "8");
                                normalized = StringUtils.replace(normalized, "۹", "9");
                                normalized = StringUtils.replace(normalized, "٠", "0");
                                normalized = StringUtils.replace(normalized, "١", "1");
                                normalized = StringUtils.replace(normalized, "٢", "2");
                                normalized = StringUtils.replace(normalized, "٣", "3");
                                normalized = StringUtils.replace(normalized, "٤", "4");
                                normalized = StringUtils.replace(normalized, "٥", "5");
                                normalized = StringUtils.replace(normalized, "٦", "6");
                                normalized = StringUtils.replace(normalized, "٧", "7");
                                normalized = StringUtils.replace(normalized, "٨", "8");
                                normalized = StringUtils.replace(normalized, "٩", "9");
                                Pattern minutePattern = Pattern.compile("(\\d+)\\s*دقیقه");
                                Matcher minuteMatcher = minutePattern.matcher(normalized);
                                MatchGroup matchGroup;
                                // Only the first minutes match is used. Later ones are ignored.
                                if (!minuteMatcher.find(0)) {
                                    matchGroup = null;
                                } else {
                                    matchGroup = new MatchGroup(minuteMatcher, normalized);
                                }
                                int minutes;
                                if (matchGroup != null) {
                                    if (matchGroup.secondary == null) {
                                        matchGroup.secondary = new MatchGroups(matchGroup);
                                    }
                                    MatchGroups matchGroups = (MatchGroups) matchGroup.secondary;
                                    minutes = Integer.parseInt((String) matchGroups.get(1));
                                } else {
                                    minutes = 0;
                                }
                                Pattern secondPattern = Pattern.compile("(\\d+)\\s*ثانیه");
                                Matcher secondMatcher = secondPattern.matcher(normalized);
                                MatchGroup matchGroup2;
                                // Seconds are parsed independently, so text with only seconds, or
                                // only minutes, still works.
                                if (!secondMatcher.find(0)) {
                                    matchGroup2 = null;
                                } else {
                                    matchGroup2 = new MatchGroup(secondMatcher, normalized);
                                }
                                int seconds;
                                if (matchGroup2 != null) {
                                    if (matchGroup2.secondary == null) {
                                        matchGroup2.secondary = new MatchGroups(matchGroup2);
                                    }
                                    MatchGroups matchGroups2 = (MatchGroups) matchGroup2.secondary;
                                    seconds = Integer.parseInt((String) matchGroups2.get(1));
                                } else {
                                    seconds = 0;
                                }
                                // If both parts are absent or zero, the pageIndex fallback stays.
                                // Otherwise text with 2 minutes and 30 seconds gives 150.
                                if (minutes > 0 || seconds > 0) {
                                    durationSeconds.value = minutes * 60 + seconds;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Any earlier processing job is cancelled first, so at most one export
                            // job writes to progress and outputPath at a time.
                            CoroutineJob previousJob = (CoroutineJob) this.$processingJob.getValue();
                            if (previousJob != null) {
                                previousJob.cancel(null);
                            }
                            // durationSeconds is passed as a holder, and the processingJob state
                            // is handed on too, so the job can reach that state.
                            this.$processingJob.setValue(CoroutineLauncher.launch(this.$scope, null, new ProcessVideoContinuation(this.$context, chapterRef, quality, associatedAyah, this.$keepAudio, this.$callback, durationSeconds, this.$progress, this.$outputPath, selectedClip, this.$volume, this.$processingJob, null), 3));
                        }
                    }
                }
            }
        }
        return core.Unit.INSTANCE;
    }
}

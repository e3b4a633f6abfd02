/*
 * Links the quran page activity to chain playback. Its methods store chain state on the activity
 * and post view changes through runOnUiThread, using the task classes in this package.
 * advancePlayback decides what comes after a verse finishes. As a LiveData observer, it rebuilds
 * the pager at the same page when the verse filter changes, and stores the value and stops range
 * playback when alpha or range start changes. The activity is the only shared state.
 */
package app.quran.listeners;

import androidx.lifecycle.Observer;

import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import app.model.AyaSegment;
import app.model.PlaybackState;
import app.model.Verse;
import app.model.VerseFilter;
import app.reader.AyaListViewModel;
import app.reader.PlaybackViewModel;

import java.util.List;

/**
 * Drives chain playback for the quran page and observes its settings. As an observer, {@code kind}
 * selects the observed value: 1 = verse filter, 2 = alpha, others = range start.
 */
public final class PlaybackController implements Observer {

    public final int kind;
    public final ActivityQuranPage activity;

    public PlaybackController(final ActivityQuranPage page, final int tag, final boolean backfill) {
        kind = tag;
        activity = page;
    }

    /** Shows the chain progress on the UI thread. */
    public void postProgress(final int current, final int total, final int progress, final String stage) {
        // The views are touched only inside the posted task, so this method can be called from a
        // thread other than the UI thread.
        final ProgressUpdateTask task = new ProgressUpdateTask(this, stage, current, total, progress);
        activity.runOnUiThread(task);
    }

    public void selectPart(final AyaSegment part, final boolean flag) {
        final PlaybackController p = this;
        final ActivityQuranPage a = p.activity;
        // The activity fields are set before the highlight is posted, so code that runs before the
        // task already sees the new segment.
        a.ayaSegment = part;
        a.rangeFlag = flag;
        final MultiActionTask task = new MultiActionTask(0, p, part, flag);
        a.runOnUiThread(task);
    }

    public void clearSelectedVerse(final Verse verse) {
        final PlaybackController p = this;
        final ActivityQuranPage a = p.activity;
        // Clears the current segment and the range flag, then posts VerseSelectTask kind 1, which
        // adds the verse to the selected set and restores its line.
        a.ayaSegment = null;
        a.rangeFlag = false;
        final VerseSelectTask task = new VerseSelectTask(p, verse, 1);
        a.runOnUiThread(task);
    }

    /** No second reciter is chosen for the translation step, so playback stops. */
    public void onSecondQariMissing() {
        activity.playbackViewModel.setPlayState(PlaybackState.STOPPED);
    }

    /** Set controls visible. True shows the memorized buttons, false the chain controls. */

    public void setControlsVisible(final boolean controlsVisible) {
        // True hides the chain controls and shows the memorized buttons. False does the reverse
        // and also empties the selection.
        final ToggleReadingModeTask task = new ToggleReadingModeTask(this, controlsVisible);
        activity.runOnUiThread(task);
    }

    /**
     * Picks what follows the current verse. With no verse, playback stops. In range mode, it asks
     * whether to repeat. While recording at the range end, it repeats until the limit is reached.
     * Otherwise it selects the next verse, moving to a new page when the verse is last in its
     * list.
     */
    public void advancePlayback() {
        final boolean b = ActivityQuranPage.useAlternateAudio;
        final ActivityQuranPage a = activity;
        // Capture the position before advancing
        final Verse before = a.getCurrentAye();
        // Determine the original page before performing any page changes
        final int originalPage = a.viewPager.getCurrentItem();
        // Set only by branches that actually move or replay; used at the end to decide whether
        // playback must be restarted by hand.
        boolean advanceTriggered = false;
        final Verse ayeToPlay = a.getCurrentAye();
        if (ayeToPlay == null) {
            a.playbackViewModel.setPlayState(PlaybackState.STOPPED);
        } else if (a.rangeMode) {
            a.askRepeatRange();
            advanceTriggered = false;
        } else if (a.recording && a.playbackViewModel.ayaTotal.getValue() != null
                && ayeToPlay.id == a.playbackViewModel.ayaTotal.getValue().id) {
            // Counts one finished pass of the recorded range. With a limit of 3, the first two
            // passes replay from startAya. On the third pass cnt reaches 3, which is at least 3,
            // so playback stops and the counter goes back to 0.
            final PlaybackViewModel vm = a.playbackViewModel;
            final Object cur = vm.playbackPosition.getValue();
            int cnt = cur != null ? (Integer) cur : 0;
            cnt += 1;
            vm.playbackPosition.setValue(cnt);
            final Object limit = a.playbackViewModel.limitRepeatCount.getValue();
            // A missing limit counts as 1, so the first finished pass stops.
            final int limitInt = limit != null ? (Integer) limit : 1;
            final boolean done = cnt >= limitInt;
            if (done) {
                a.playbackViewModel.setPlayState(PlaybackState.STOPPED);
                final Integer zero = 0;
                a.playbackViewModel.playbackPosition.setValue(zero);
            } else {
                a.viewModel.setHasNext(Boolean.TRUE);
                a.playAye(a.playbackViewModel.startAya.getValue());
                a.getCurrentAye().isSelected = false;
                a.applyAyeVisibility(true);
                advanceTriggered = true;
            }
        } else {
            final AyaListViewModel vm = a.viewModel;
            final Verse selected = vm.selectedAya.getValue();
            final List ayas = (List) vm.selectedAyaList.getValue();
            // The selected verse's juz is compared with the last index of the selected list. With
            // 7 verses, a juz of 6 or more counts as the end of the list. This branch is also
            // taken when playback is not PLAYING.
            if (selected.juz >= ayas.size() - 1
                    || a.playbackViewModel.playState.getValue() != PlaybackState.PLAYING) {
                final AyaListViewModel current = a.viewModel;
                // Playback stops unless the verse is at the list end and the pager is on a page
                // above 0. In that case the state is set to INTEROP_AFTER_PAGE_CHANGED before
                // selectNext, and if selectNext fails, playback stops.
                if (current.selectedAya.getValue().juz < ((List) current.selectedAyaList.getValue()).size() - 1
                        || originalPage <= 0) {
                    a.playbackViewModel.setPlayState(PlaybackState.STOPPED);
                } else {
                    a.playbackViewModel.setPlayState(PlaybackState.INTEROP_AFTER_PAGE_CHANGED);
                    a.viewModel.setHasNext(Boolean.TRUE);
                    if (!a.viewModel.selectNext(a)) {
                        a.playbackViewModel.setPlayState(PlaybackState.STOPPED);
                    } else {
                        advanceTriggered = true;
                    }
                }
            } else {
                a.viewModel.setHasNext(Boolean.TRUE);
                a.viewModel.selectNext(a);
                advanceTriggered = true;
            }
        }
        // Confirm the current verse position after advancing
        final Verse after = a.getCurrentAye();
        boolean sameVerse = false;
        // If an advance happened but the current verse id did not change (for example 12 before
        // and 12 after), the same verse is selected again, so playback is restarted directly.
        if (advanceTriggered && before != null && after != null && before.id == after.id) {
            sameVerse = true;
        }
        if (sameVerse) {
            a.startPlayback();
        }
    }

    @Override
    public void onChanged(final Object raw) {
        switch (kind) {
            case 1: {
                final VerseFilter filter = (VerseFilter) raw;
                if (filter != null) {
                    final ActivityQuranPage a = activity;
                    // Resets the repeat count and reattaches the adapter so each page is built
                    // again with the new filter; the saved index then puts the user back on the
                    // same page without animation.
                    a.repeatCount = 1;
                    final int idx = a.viewPager.getCurrentItem();
                    a.viewPager.setAdapter(null);
                    a.viewPager.setAdapter(a.pagerAdapter);
                    a.viewPager.setCurrentItem(idx, false);
                }
                break;
            }
            case 2: {
                // Null values are ignored, as in the other branches.
                final Float boxed = (Float) raw;
                if (boxed != null) {
                    final float v = boxed.floatValue();
                    final ActivityQuranPage a = activity;
                    a.alpha = v;
                    ActivityQuranPage.stopRangePlayback(a);
                }
                break;
            }
            default: {
                final Integer boxedInt = (Integer) raw;
                if (boxedInt != null) {
                    final int v = boxedInt.intValue();
                    final ActivityQuranPage a = activity;
                    a.rangeStart = v;
                    ActivityQuranPage.stopRangePlayback(a);
                }
            }
        }
    }

    public PlaybackController(final ActivityQuranPage page, final int variant) {
        kind = variant;
        switch (variant) {
            case 3:
                activity = page;
                final int v = page.rangeStart;
                break;
            default:
                activity = page;
                final float a = page.alpha;
        }
    }
}

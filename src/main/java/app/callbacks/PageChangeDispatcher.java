/*
 * Routes ViewPager2 page-change callbacks to screen logic chosen by kind. Kind 1, made by the
 * no-argument constructor, forwards every callback to each entry of a callback list and turns a
 * ConcurrentModificationException during that loop into an IllegalStateException. Kinds 2 and 3
 * pass the selected index to a step or question screen, and kind 4 syncs a quiz view model with
 * the selected aya group. Kind 5 records in onPageScrollStateChanged whether the Quran page pager
 * is idle, and onPageSelected reads that flag to decide whether to stop playback.
 */
package app.callbacks;

import app.model.AyaGroup;
import app.model.PageType;
import app.model.PlaybackState;
import app.model.Verse;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import ir.melsarex.noor.ui.hifz.ActivityPlaning;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignReadyQuestions;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public final class PageChangeDispatcher extends OnPageChangeCallback {
    public final int kind;
    /**
     * An ArrayList of callbacks for kind 1, otherwise the screen the branch casts it to.
     */
    public final Object target;

    public PageChangeDispatcher(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.kind) {
            case 1:
                try {
                    // Callbacks run in list order; adding or removing one from inside a callback
                    // makes the iterator throw.
                    Iterator<OnPageChangeCallback> it = ((ArrayList<OnPageChangeCallback>) this.target).iterator();
                    while (it.hasNext()) {
                        it.next().onPageScrollStateChanged(state);
                    }
                    break;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 5:
                ActivityQuranPage page = (ActivityQuranPage) this.target;
                // State 1 is SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE; settling, state 2,
                // leaves pagerIdle as it was.
                if (state == 1) {
                    page.pagerIdle = false;
                } else if (state == 0) {
                    // onPageChanged runs before pagerIdle is set, so during that call the pager
                    // still counts as not idle.
                    page.onPageChanged();
                    page.pagerIdle = true;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.kind) {
            case 1:
                try {
                    Iterator<OnPageChangeCallback> it = ((ArrayList<OnPageChangeCallback>) this.target).iterator();
                    while (it.hasNext()) {
                        it.next().onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    break;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                break;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        Object obj = this.target;
        switch (this.kind) {
            case 1:
                try {
                    Iterator<OnPageChangeCallback> it = ((ArrayList<OnPageChangeCallback>) obj).iterator();
                    while (it.hasNext()) {
                        it.next().onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 2: {
                int ignored = ActivityPlaning.START_STEP;
                ((ActivityPlaning) obj).showStep(i);
                return;
            }

            case 3: {
                int ignored = ActivityDesignReadyQuestions.defaultIndex;
                ((ActivityDesignReadyQuestions) obj).showQuestion(i);
                return;
            }
            case 4: {

                ActivityQuizOnQuranPage page = (ActivityQuizOnQuranPage) obj;
                // listState is cleared before the null check, so it changes even when no groups
                // are loaded.
                page.quizViewModel.listState.setValue(Boolean.FALSE);

                if (page.quizViewModel.ayaGroupList.getValue() != null) {
                    // The selected group's surah becomes the page number, so index 3 with surah 4
                    // sets both currentPageNumber and jumpTarget to 4.
                    int pageNumber = page.quizViewModel.ayaGroupList.getValue().get(i).surah;
                    page.currentPageNumber = pageNumber;

                    page.quizViewModel.jumpTarget.setValue(pageNumber);

                    page.quizViewModel.lastIndex.setValue(i);
                    page.quizViewModel.selectedAyaList.setValue(page.quizViewModel.ayaGroupList.getValue().get(i).verses);

                    Verse verse = page.quizViewModel.currentPage.getValue();
                    // A pending verse applies only if its id is non-zero and its sa matches the
                    // new page number; it is then cleared so it applies once, before
                    // scheduleAdvance.
                    if (verse != null && verse.id != 0) {
                        if (verse.sa == page.currentPageNumber) {
                            page.quizViewModel.setHasPrevious(Boolean.TRUE);
                            page.quizViewModel.selectAya(verse, page);
                            page.quizViewModel.currentPage.setValue(null);
                            page.scheduleAdvance();
                        }
                    }

                    // Refreshed for every selection that has a loaded group list, whether or not a
                    // verse was applied.
                    page.updatePageLabel();
                }
                return;
            }

            default:

                ActivityQuranPage quranPage = (ActivityQuranPage) obj;
                // This is the branch for kind 5 and any other unlisted kind. Playback is stopped
                // only when it is playing and the pager is not idle.
                if (quranPage.configChanging || quranPage.pageType == PageType.CHAINHIFZ) return;
                // A drag sets pagerIdle false before the new page is selected, so playback stops.
                // A programmatic change that never enters dragging leaves pagerIdle as it was, so
                // after an earlier settle it stays true and audio plays on.
                if ((quranPage.playbackViewModel.playState.getValue() == PlaybackState.PLAYING && quranPage.pagerIdle) || quranPage.playbackViewModel.playState.getValue() != PlaybackState.PLAYING) return;
                quranPage.playbackViewModel.setPlayState(PlaybackState.STOPPED);
        }

    }

    /**
     * Starts with an empty list of capacity 3, and nothing is forwarded until callbacks are added
     * to target.
     */
    public PageChangeDispatcher() {
        super();
        this.kind = 1;
        this.target = new ArrayList<>(3);
    }

}

/*
 * Acts for the Quran page in three callback roles: as a LiveData observer, as a permission result
 * callback, and as a selection listener for a chosen aye. Each path ends by changing
 * ActivityQuranPage fields or its view models, or by calling one of its methods. The kind value
 * only steers onChanged; onActivityResult and onResult behave the same for every kind.
 */
package app.quran.listeners;

import android.view.View;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import app.model.ChapterRef;
import app.model.PageType;
import app.model.PlaybackState;
import app.model.Verse;
import app.ui.toast.FancyToast;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observer for the page. For onChanged(), kind selects the observed value: 1 is footer visibility, 2 the
 * current verse, 3 the chapter reference, anything else auto-continue.
 * onActivityResult handles microphone permission and onResult a selected aye.
 */
public final class QuranPageListener implements ActivityResultCallback, Observer, SelectionListener {

    public final int kind;

    public final ActivityQuranPage page;

    public QuranPageListener(ActivityQuranPage page, int kind) {
        this.kind = kind; this.page = page;
    }

    @Override
    public void onChanged(Object state) {
        Boolean show;
        switch (kind) {
            default: ActivityQuranPage quranPage = this.page;
                    Boolean autoContinue = (Boolean) state;
                    // A null or false value does nothing. A true value resets repeatCount to 1,
                    // and it switches to PLAYING only from the two INTEROP states, leaving any
                    // other state alone.
                    if (autoContinue != null && autoContinue) {
                        quranPage.repeatCount = 1;
                        if (quranPage.playbackViewModel.playState.getValue() == PlaybackState.INTEROP_AFTER_PAGE_CHANGED ||
                            quranPage.playbackViewModel.playState.getValue() == PlaybackState.INTEROP_BEFORE_FONT_DOWNLOAD) {
                            quranPage.playbackViewModel.setPlayState(PlaybackState.PLAYING);
                        }
                    }
                    break;
            case 1: ActivityQuranPage activityQuranPage4 = this.page;
                    show = (Boolean) state;
                    // The Boolean is unboxed, so the observed value must be non-null.
                    if (show) {
                        activityQuranPage4.showFooterImage.setVisibility(View.VISIBLE);
                        activityQuranPage4.footerView.setVisibility(View.GONE);
                        break;
                    } else {
                        activityQuranPage4.showFooterImage.setVisibility(View.GONE);
                        // The footer stays hidden on CHAINHIFZ pages even when the footer image is
                        // hidden.
                        if (activityQuranPage4.pageType != PageType.CHAINHIFZ) {
                            activityQuranPage4.footerView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            case 2: ActivityQuranPage activityQuranPage = this.page;
                    // Values that are not a Verse, including null, are ignored.
                    Verse verse = state instanceof Verse ? (Verse) state : null;

                    if (verse != null) {
                        activityQuranPage.viewModel.setHasNext(Boolean.TRUE);
                        // The aya played is the view model's current aya value, not the emitted
                        // verse itself.
                        activityQuranPage.playAye(activityQuranPage.viewModel.getCurrentAya().getValue());
                    }
                    break;
            case 3: ActivityQuranPage activityQuranPage3 = this.page;
                    ChapterRef chapterRef = (ChapterRef) state;
                    // A null chapter reference skips the segment table update.
                    if (chapterRef != null) {
                        activityQuranPage3.updateSegmentTable();
                    }
                    break;
        }
    }

    @Override
    public void onActivityResult(Object shouldRecord) {
        Boolean permissionGranted = (Boolean) shouldRecord;
        // Unboxing requires a non-null result. A grant opens the record range dialog; a denial
        // shows a toast asking for microphone access.
        if (permissionGranted) {
            ActivityQuranPage activityQuranPage = this.page;
            activityQuranPage.showRecordRangeDialog();
        } else {
            FancyToast.makeStyledToast(this.page, "برای ضبط صدا نیاز به اجازه دسترسی میکروفون است.", 1, 2).show();
        }
    }

    @Override
    public void onResult(Verse verse) {
        int i = 0;
        ActivityQuranPage activityQuranPage = this.page;
        Verse ayah = verse;
        boolean containsKey = false;
        if (ayah == null) {
            return;
        }
        // A picked aye enables previous and disables next before it is played. A null pick changes
        // nothing.
        activityQuranPage.viewModel.setHasPrevious(Boolean.TRUE);
        activityQuranPage.viewModel.setHasNext(Boolean.FALSE);
        // Resolve the selected aye to the page's own instance, first by id, then by its sa value
        if (ayah.lastIndex < 0) {
            int j = 0;
            while (true) {
                if (j < ((List) activityQuranPage.viewModel.ayaList.getValue()).size()) {
                    if (((Verse) ((List) activityQuranPage.viewModel.ayaList.getValue()).get(j)).id == ayah.id) {
                        ayah = (Verse) ((List) activityQuranPage.viewModel.ayaList.getValue()).get(j);
                        containsKey = true;
                        break;
                    }
                    j++;
                } else {
                    break;
                }
            }
            if (!containsKey) {
                while (true) {
                    if (i < ((List) activityQuranPage.viewModel.ayaList.getValue()).size()) {
                        if (((Verse) ((List) activityQuranPage.viewModel.ayaList.getValue()).get(i)).sa == ayah.sa) {
                            ayah = (Verse) ((List) activityQuranPage.viewModel.ayaList.getValue()).get(i);
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
        }
        activityQuranPage.playAye(ayah);
    }
}

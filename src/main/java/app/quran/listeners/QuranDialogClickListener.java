/*
 * Handles the buttons of several dialogs on the Quran page, with the constructor's integer
 * choosing the action. The actions are starting playback, clearing a range selection, restarting
 * or exiting, starting a voice recording over a chosen range, and finishing the page with a
 * summary. Every branch works on the one ActivityQuranPage it holds, reading and changing shared
 * state such as rangeItems, chainSession, mediaRecorder and the view models. The final branch
 * finishes the page and opens a summary screen whose counts come from the page's verse list.
 */
package app.quran.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.Toast;

import app.listeners.IntRange;
import app.model.Mode;
import app.model.PageType;
import app.model.PlaybackState;
import app.model.Session;
import app.model.Verse;
import app.model.VerseFilter;
import app.reader.AyaListViewModel;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ChainSettings;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.hifz.EndMoroorDetails;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class QuranDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ActivityQuranPage activity;

    public QuranDialogClickListener(ActivityQuranPage activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // audioItem stays null unless a two-point word range is available; reviewedCount is filled
        // only by the default branch's tally.
        IntRange audioItem = null;
        int reviewedCount = 0;
        ActivityQuranPage activityQuranPage = this.activity;
        switch (type) {
            case 0: {
                if (activityQuranPage.getCurrentAye() == null) {
                    return;
                }
                activityQuranPage.playbackViewModel.setPlayState(PlaybackState.PLAYING);
                // The playback index comes from the verse's juz on a QURAN_PAGE and from its
                // lastIndex on any other page type.
                int currentIndex = activityQuranPage.pageType == PageType.QURAN_PAGE ? activityQuranPage.getCurrentAye().juz : activityQuranPage.getCurrentAye().lastIndex;
                // In range mode with at least two picked items, the range runs from the first
                // item's scrollPosition.left to the second's scrollPosition.top. With fewer items,
                // or outside range mode, null is passed instead.
                if (activityQuranPage.rangeMode) {
                    ArrayList arrayList = activityQuranPage.rangeItems;
                    if (arrayList != null && arrayList.size() >= 2) {
                        audioItem = new IntRange(((Session) arrayList.get(0)).scrollPosition.left, ((Session) arrayList.get(1)).scrollPosition.top);
                    }
                }
                activityQuranPage.audioPlayer.startPlayback(currentIndex, audioItem);
                dialog.dismiss();
                return;
            }
            case 1:
                // Any partly chosen range is discarded so the user can pick again; this branch
                // does not call dismiss itself.
                activityQuranPage.rangeItems.clear();
                FancyToast.makeStyledToast(activityQuranPage, "کلمه انتهای محدوده تقطیع را انتخاب کنید", 1, 4).show();
                return;
            case 2: {
                activityQuranPage.errorShown = false;
                ChainSettings chainSession = activityQuranPage.chainSession;
                // When there is no session, or it has no first verse, this button exits the page.
                // Otherwise it stops the player, clears both selection sets and restarts the chain
                // from startVerse.
                if (chainSession != null && chainSession.startVerse != null) {
                    QuranAudioPlayer quranAudioPlayer = activityQuranPage.audioPlayer;
                    if (quranAudioPlayer != null) {
                        quranAudioPlayer.stop();
                    }
                    activityQuranPage.selectedSet.clear();
                    AyaListViewModel ayaListViewModel = activityQuranPage.viewModel;
                    // A fresh empty set is posted to the LiveData, whose setValue notifies its
                    // active observers, while the page's own selectedSet is cleared in place just
                    // above.
                    HashSet set = new HashSet<>();
                    ayaListViewModel.selectedSet.setValue(set);
                    // stopRequested and hasNext are set before playAye is called, so both are
                    // already in place when playback of the start verse begins.
                    activityQuranPage.stopRequested = true;
                    activityQuranPage.viewModel.setHasNext(Boolean.TRUE);
                    activityQuranPage.playbackViewModel.setPlayState(PlaybackState.PLAYING);
                    activityQuranPage.playAye(activityQuranPage.chainSession.startVerse);
                } else {
                    activityQuranPage.stopAndExit();
                }
                return;
            }
            case 3:
                activityQuranPage.errorShown = false;
                activityQuranPage.stopAndExit();
                return;
            // Chooses the index and range the same way as case 0, but passes the verse and the
            // range-mode flag to playAya and leaves the play state unchanged. With no current
            // verse, nothing happens and the dialog is not dismissed here.
            case 4: {
                boolean activeFlag = ActivityQuranPage.activeFlag;
                Verse currentAye = activityQuranPage.getCurrentAye();
                if (currentAye != null) {
                    int currentIndex2 = activityQuranPage.pageType == PageType.QURAN_PAGE ? currentAye.juz : currentAye.lastIndex;
                    if (activityQuranPage.rangeMode) {
                        ArrayList arrayList2 = activityQuranPage.rangeItems;
                        if (arrayList2 != null && arrayList2.size() >= 2) {
                            audioItem = new IntRange(((Session) arrayList2.get(0)).scrollPosition.left, ((Session) arrayList2.get(1)).scrollPosition.top);
                        }
                    }
                    int intValue = activityQuranPage.playbackViewModel.repeatCount.getValue().intValue();
                    activityQuranPage.audioPlayer.playAya(currentIndex2, currentAye, activityQuranPage.rangeMode, audioItem);
                    dialog.dismiss();
                }
                return;
            }
            case 5: {
                boolean activeFlag = ActivityQuranPage.activeFlag;
                // Ends range selection and marks playback STOPPED before closing the dialog.
                activityQuranPage.endRangeSelection();
                activityQuranPage.playbackViewModel.setPlayState(PlaybackState.STOPPED);
                dialog.dismiss();
                return;
            }
            case 6:
                // Recording needs both startAye and listeningAye; if either is missing, a toast
                // asks for a range and the dialog is dismissed.
                if (activityQuranPage.startAye != null && activityQuranPage.listeningAye != null) {
                    if (activityQuranPage.pageType == PageType.MOROOR_PAGE) {
                        // On a MOROOR_PAGE, the current display mode is kept in previousFilter so
                        // the default branch can restore it when the recording ends.
                        activityQuranPage.previousFilter = activityQuranPage.translationViewModel.displayMode.getValue();
                    }
                    // Any existing recorder is stopped before a new one replaces it, so the page
                    // holds a single recorder.
                    if (activityQuranPage.mediaRecorder != null) {
                        activityQuranPage.stopRecording();
                    }
                    activityQuranPage.mediaRecorder = new MediaRecorder();
                    // Every failure leaves this block and falls through to the generic error toast below.
                    recording: {
                        try {
                            // Recordings go into a HifzQuran folder under the app's music
                            // directory and always use the same file name, so a new recording
                            // replaces the previous one. A folder that cannot be created, or an
                            // old file that cannot be deleted, aborts the attempt.
                            File file = new File(activityQuranPage.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "HifzQuran");
                            if (!file.exists() && !file.mkdirs()) {
                                FancyToast.makeStyledToast(activityQuranPage, "خطا در ایجاد دایرکتوری ذخیره\u200cسازی.", 1, 3).show();
                                activityQuranPage.releaseRecorder();
                                break recording;
                            }
                            File file2 = new File(file, "myrecords.m4a");
                            if (file2.exists() && !file2.delete()) {
                                FancyToast.makeStyledToast(activityQuranPage, "خطا در حذف فایل ضبط قبلی.", 1, 3).show();
                                activityQuranPage.releaseRecorder();
                                break recording;
                            }
                            activityQuranPage.selectedPath = file2.getAbsolutePath();
                            // The source, container and encoder are set with raw integer
                            // constants, followed by 44100 Hz, one channel and 128000 bits per
                            // second. MediaRecorder needs these setters and setOutputFile before
                            // prepare(), and prepare() before start(); calling them out of order
                            // raises IllegalStateException, which is caught below.
                            activityQuranPage.mediaRecorder.setAudioSource(1);
                            activityQuranPage.mediaRecorder.setOutputFormat(2);
                            activityQuranPage.mediaRecorder.setAudioEncoder(3);
                            activityQuranPage.mediaRecorder.setAudioSamplingRate(44100);
                            activityQuranPage.mediaRecorder.setAudioChannels(1);
                            activityQuranPage.mediaRecorder.setAudioEncodingBitRate(128000);
                            activityQuranPage.mediaRecorder.setOutputFile(activityQuranPage.selectedPath);
                            activityQuranPage.mediaRecorder.prepare();
                            activityQuranPage.mediaRecorder.start();
                        } catch (IOException e) {
                            FancyToast.makeStyledToast(activityQuranPage, "خطا در شروع ضبط صدا.", 1, 3).show();
                            activityQuranPage.releaseRecorder();
                            break recording;
                        } catch (IllegalStateException e10) {
                            FancyToast.makeStyledToast(activityQuranPage, "خطا در ضبط صدا.", 1, 3).show();
                            activityQuranPage.releaseRecorder();
                            break recording;
                        }
                        // The page switches to RECORDING mode and plays from startAye only after
                        // start() succeeds. This path returns early, so the error toast after the
                        // block is skipped.
                        activityQuranPage.applyPlayState(Mode.RECORDING);
                        activityQuranPage.playAye(activityQuranPage.startAye);
                        FancyToast.makeStyledToast(activityQuranPage, "ضبط صدا آغاز شد.", 1, 4).show();
                        dialog.dismiss();
                        return;
                    }
                    FancyToast.makeStyledToast(activityQuranPage, "خطا در شروع ضبط صدا.", 1, 3).show();
                } else {
                    FancyToast.makeStyledToast(activityQuranPage, "لطفاً محدوده را انتخاب کنید.", 1, 2).show();
                }
                dialog.dismiss();
                return;
            default: {
                boolean activeFlag = ActivityQuranPage.activeFlag;
                // The dialog is cancelled first, which also fires any attached OnCancelListener,
                // before the page is finished below.
                dialog.cancel();
                // A recording still running on a MOROOR_PAGE is stopped, and the display mode is
                // restored from previousFilter, else lastPlayMode, else ONLY_NUMBERS.
                if (activityQuranPage.pageType == PageType.MOROOR_PAGE && activityQuranPage.viewModel.translateState.getValue() == Mode.RECORDING) {
                    try {
                        activityQuranPage.stopRecording();
                    } catch (Exception e) {
                        // A recorder that fails to stop is ignored here.
                    }
                    activityQuranPage.verseHidden = false;
                    VerseFilter filter = activityQuranPage.previousFilter;
                    if (filter == null) {
                        filter = activityQuranPage.lastPlayMode;
                    }
                    VerseFilter appliedFilter = filter == null ? VerseFilter.ONLY_NUMBERS : filter;
                    activityQuranPage.translationViewModel.setDisplayMode(appliedFilter, ActivityQuranPage.instance, activityQuranPage.pageType);
                    activityQuranPage.applyPlayState(Mode.MOROOR);
                }
                // Without a verse list, only a toast is shown and the page stays open.
                List list = (List) activityQuranPage.viewModel.ayaList.getValue();
                if (list == null) {
                    Toast.makeText(activityQuranPage, "لیست آیات موجود نیست", Toast.LENGTH_SHORT).show();
                } else {
                    int size = list.size();
                    int weakCount = 0;
                    int memorizedCount = 0;
                    // repeat is read as a review status: 2 is not counted as reviewed, 0 counts as
                    // reviewed and weak, 1 as reviewed and memorized, and any other value as
                    // reviewed only. Statuses 0, 1, 2 and 5, for example, give kol 4, moroor 3,
                    // zaeef 1 and hefz 1.
                    for (Verse verse : (List<Verse>) list) {
                        int reviewStatus = verse.repeat;
                        if (reviewStatus != 2) {
                            reviewedCount++;
                            if (reviewStatus == 0) {
                                weakCount++;
                                continue;
                            }
                            if (reviewStatus == 1) {
                                memorizedCount++;
                            }
                        }
                    }
                    Intent intent = new Intent(activityQuranPage, EndMoroorDetails.class);
                    // The verse list reaches the next screen through a static field, not the
                    // intent; the four counts and the project id travel as extras.
                    EndMoroorDetails.verses = list;
                    intent.putExtra("kol", size);
                    intent.putExtra("moroor", reviewedCount);
                    intent.putExtra("zaeef", weakCount);
                    intent.putExtra("hefz", memorizedCount);
                    intent.putExtra("projectid", activityQuranPage.projectId);
                    // finish() is called before startActivity, yet the new activity still
                    // launches, using this activity as its context.
                    activityQuranPage.finish();
                    activityQuranPage.startActivity(intent);
                }
                return;
            }
        }
    }
}

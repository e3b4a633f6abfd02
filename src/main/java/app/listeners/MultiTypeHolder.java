/*
 * Reacts to each new current verse published to a Quran page activity, comparing it with the
 * previously handled verse kept in first. A repeat of the same verse only resets the playback
 * verse id and may mark playback as not playing. A different verse resets the repeat counter, may
 * close a word range selection and scrolls to the verse's page. In chain mode it then either stops
 * at the end of the chosen range or restarts chain audio, and otherwise it updates playback and
 * review-page controls. Every handled non-null verse ends up stored in first.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import android.util.Log;
import android.view.View;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ChainSettings;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import app.model.Mode;
import app.model.PageType;
import app.model.PlaybackState;
import app.model.Verse;
import app.ui.toast.FancyToast;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MultiTypeHolder implements Observer {
    // Selects which role this holder plays; toString() depends on it.
    public final int type;
    /**
     * Previously handled verse. It is reassigned after each different verse, including on the
     * early chain-end returns, so the next emission is compared against it.
     */
    public Object first;
    /**
     * The owning activity, cast to ActivityQuranPage in onChanged. It is final, so one holder
     * always serves the same activity.
     */
    public final Object second;

    /**
     * General constructor that stores the role number and both references as given. The other
     * constructor fixes the role to 12 and starts from a blank Verse.
     */
    public MultiTypeHolder(final int type, final Object first, final Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Casts the emitted value to Verse and second to ActivityQuranPage, so any other types throw
     * ClassCastException. A null emission is only logged and leaves first unchanged.
     */
    @Override
    public final void onChanged(final Object value) {
        final Verse verse = (Verse)value;
        final ActivityQuranPage activityQuranPage = (ActivityQuranPage)this.second;
        if (verse != null) {
            Log.e("ChainDebug", "Observer ENTRY -> NewID: " + verse.shaye + " | PrevID: " + ((Verse)this.first).shaye + " | Flag: " + activityQuranPage.stopRequested + " | PageMode: " + activityQuranPage.pageType);
            // Verses are matched by id, so a re-emission of an equal verse takes the short branch
            // and skips page scrolling and the header text updates.
            if (((Verse)this.first).id == verse.id) {
                Log.e("ChainDebug", "Observer: IDs are SAME. Ignoring chain restart logic.");
                activityQuranPage.playbackViewModel.setAyaId(0);
                final Boolean notPlaying = Boolean.FALSE;
                // Boolean.FALSE.equals tolerates a null hasNext value: null simply fails the test,
                // so playback state is left alone.
                if (notPlaying.equals(activityQuranPage.viewModel.hasNext.getValue())) {
                    final boolean useAlternateAudio = ActivityQuranPage.useAlternateAudio;
                    activityQuranPage.playbackViewModel.isPlaying.setValue(notPlaying);
                    if (activityQuranPage.rangeMode) {
                        ActivityQuranPage.loadWordDetails(activityQuranPage, activityQuranPage.viewModel.ayaFilter.getValue(), activityQuranPage.getCurrentAye().id);
                    }
                }
            }
            else {
                Log.e("ChainDebug", "Observer: IDs are DIFFERENT. Checking Chain Logic...");
                activityQuranPage.playbackViewModel.setAyaId(0);
                activityQuranPage.repeatCount = 1;
                // Unboxing the LiveData value here expects hasNext to already hold a value when a
                // different verse arrives.
                final boolean playing = activityQuranPage.viewModel.hasNext.getValue();
                if (!playing) {
                    activityQuranPage.playbackViewModel.setAyaId(0);
                    activityQuranPage.playbackViewModel.playbackPosition.setValue(0);
                    final boolean useAlternateAudio = ActivityQuranPage.useAlternateAudio;
                    activityQuranPage.playbackViewModel.isPlaying.setValue(Boolean.FALSE);
                    if (activityQuranPage.rangeMode) {
                        activityQuranPage.playbackViewModel.setPlayState(PlaybackState.STOPPED);
                        // Range mode branches on how many words are selected. None reloads the
                        // word details for the current verse. One shows a message and ends the
                        // selection. Two or more end the selection without a message.
                        final ArrayList list = activityQuranPage.rangeItems;
                        if (list.isEmpty()) {
                            ActivityQuranPage.loadWordDetails(activityQuranPage, activityQuranPage.viewModel.ayaFilter.getValue(), activityQuranPage.getCurrentAye().id);
                        }
                        else if (list.size() == 1) {
                            FancyToast.makeStyledToast(activityQuranPage, "\u06a9\u0644\u0645\u0647 \u0627\u0646\u062a\u0647\u0627 \u0628\u0627\u06cc\u062f \u062c\u0632\u0621 \u0647\u0645\u0627\u0646 \u0622\u06cc\u0647 \u0628\u0627\u0634\u062f.", 1, 4).show();
                            activityQuranPage.playButton.setImageResource(R.drawable.play_svg2);
                            activityQuranPage.endRangeSelection();
                        }
                        else {
                            activityQuranPage.playButton.setImageResource(R.drawable.play_svg2);
                            activityQuranPage.endRangeSelection();
                        }
                    }
                }
                final int currentPage = activityQuranPage.currentPage;
                final int sa = verse.sa;
                // Scrolls only when the verse lies on another page. For example, currentPage 5 and
                // verse.sa 7 calls scrollToPage(7), while 7 and 7 skips the call.
                if (currentPage != sa) {
                    activityQuranPage.scrollToPage(sa);
                }
                Log.e("ChainDebug", "99. waitingForChainRestart " + activityQuranPage.stopRequested);
                final PageType pageType = activityQuranPage.pageType;
                final PageType chainhifz = PageType.CHAINHIFZ;
                if (pageType == chainhifz) {
                    final ChainSettings chainSession = activityQuranPage.chainSession;
                    if (chainSession != null) {
                        final Verse endVerse = chainSession.endVerse;
                        if (endVerse != null) {
                            final QuranAudioPlayer audioPlayer = activityQuranPage.audioPlayer;
                            // When the chain runs past the end verse's lastIndex, playback stops
                            // and a dialog is shown. The method then returns early, skipping the
                            // header texts and setPlaying, but first is still updated so the next
                            // emission compares against this verse.
                            if (audioPlayer != null && audioPlayer.chainActive && verse.lastIndex > endVerse.lastIndex) {
                                audioPlayer.stop();
                                activityQuranPage.playbackViewModel.setPlayState(PlaybackState.STOPPED);
                                activityQuranPage.showRangeEndDialog("\u0645\u062d\u062f\u0648\u062f\u0647 \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u062a\u0645\u0627\u0645 \u0634\u062f.");
                                this.first = verse;
                                return;
                            }
                        }
                    }
                }
                // The stop request flag is cleared before the chain restarts, so a later emission
                // does not restart the chain again unless the flag is set anew.
                if (pageType == chainhifz && activityQuranPage.stopRequested) {
                    activityQuranPage.stopRequested = false;
                    Log.e("ChainDebug", "9. Observer triggered in CHAINHIFZ. Flag: " + activityQuranPage.stopRequested + " | AyeID: " + verse.shaye);
                    final ChainSettings chainSession2 = activityQuranPage.chainSession;
                    if (chainSession2 == null || chainSession2.endVerse == null) {
                        Log.e("ChainDebug", "11. Error: Config or Player is null");
                    }
                    else {
                        Log.e("ChainDebug", "11. Starting Chain for new Aye: " + verse.shaye);
                        // Repeats the range bound check on this restart path. Unlike the earlier
                        // check, it applies even when the player or its chain is not active.
                        if (verse.lastIndex > activityQuranPage.chainSession.endVerse.lastIndex) {
                            activityQuranPage.playbackViewModel.setPlayState(PlaybackState.STOPPED);
                            activityQuranPage.showRangeEndDialog("\u067e\u0627\u06cc\u0627\u0646 \u0645\u062d\u062f\u0648\u062f\u0647 \u062a\u0639\u06cc\u06cc\u0646 \u0634\u062f\u0647.");
                            this.first = verse;
                            return;
                        }
                    }
                    final ChainSettings chainSession3 = activityQuranPage.chainSession;
                    if (chainSession3 != null && activityQuranPage.audioPlayer != null) {
                        // The session's current verse is set before start() is called, so playback
                        // begins at the newly emitted verse.
                        chainSession3.currentVerse = verse;
                        activityQuranPage.playbackViewModel.setPlayState(PlaybackState.PLAYING);
                        activityQuranPage.audioPlayer.start(activityQuranPage.chainSession);
                    }
                    activityQuranPage.juzText.setText(MessageFormat.format("{0}", activityQuranPage.getCurrentAye().joz));
                    activityQuranPage.pageNumberText.setText(MessageFormat.format("{0}", activityQuranPage.getCurrentAye().sa));
                    activityQuranPage.surahNameText.setText(MessageFormat.format("{0} ({1})", activityQuranPage.getCurrentAye().sname, activityQuranPage.getCurrentAye().shso));
                    this.first = verse;
                    // Sets hasNext to true after each handled different verse. A later repeat of
                    // the same verse therefore leaves playing state alone unless something else
                    // has set it to false.
                    activityQuranPage.viewModel.setHasNext(Boolean.TRUE);
                }
                else {
                    Log.e("ChainDebug", "10. Flag is FALSE. Ignoring chain restart.");
                    if (activityQuranPage.pageType != chainhifz) {
                        // The PAUSED check runs first and turns a pause into STOPPED. The PLAYING
                        // check below then fails for it, so only a state that is actually PLAYING
                        // restarts playback on the new verse.
                        if (activityQuranPage.playbackViewModel.playState.getValue() == PlaybackState.PAUSED) {
                            activityQuranPage.playbackViewModel.setPlayState(PlaybackState.STOPPED);
                        }
                        if (activityQuranPage.playbackViewModel.playState.getValue() == PlaybackState.PLAYING) {
                            activityQuranPage.startPlayback();
                        }
                    }
                    if (activityQuranPage.pageType == PageType.MOROOR_PAGE) {
                        // On the review page, the current verse id is saved to preferences so that
                        // the position can be restored later.
                        activityQuranPage.prefsHelper.setAyeIdLastMoroor(activityQuranPage.getCurrentAye().id);
                        // In listening mode the play buttons appear only for a selected verse.
                        // Otherwise, when the verse is not hidden, a selected verse shows its
                        // image and hides the correct and weak buttons, and an unselected verse
                        // shows the play buttons.
                        if (activityQuranPage.viewModel.translateState.getValue() == Mode.LISTENING) {
                            if (verse.isSelected) {
                                activityQuranPage.showPlayButtons();
                            }
                        }
                        else if (!activityQuranPage.verseHidden) {
                            if (verse.isSelected) {
                                activityQuranPage.showAyeImage.setVisibility(View.VISIBLE);
                                activityQuranPage.correctButton.setVisibility(View.INVISIBLE);
                                activityQuranPage.weakButton.setVisibility(View.INVISIBLE);
                            }
                            else {
                                activityQuranPage.showPlayButtons();
                            }
                        }
                        // Shows the verse number and colours its background by bookmark state,
                        // green for bookmarked and yellow for not, unless the verse is hidden.
                        if (!activityQuranPage.verseHidden) {
                            activityQuranPage.jabeText.setText("" + activityQuranPage.getCurrentAye().ayahNumber);
                            if (activityQuranPage.getCurrentAye().isBookmarked) {
                                activityQuranPage.jabeText.setBackgroundResource(R.drawable.layout_bg_green4);
                            }
                            else {
                                activityQuranPage.jabeText.setBackgroundResource(R.drawable.layout_bg_yellow);
                            }
                        }
                    }
                    // Refreshes the juz, page and surah headers from getCurrentAye(). The surah
                    // line reads as the name followed by its number in parentheses.
                    activityQuranPage.juzText.setText(MessageFormat.format("{0}", activityQuranPage.getCurrentAye().joz));
                    activityQuranPage.pageNumberText.setText(MessageFormat.format("{0}", activityQuranPage.getCurrentAye().sa));
                    activityQuranPage.surahNameText.setText(MessageFormat.format("{0} ({1})", activityQuranPage.getCurrentAye().sname, activityQuranPage.getCurrentAye().shso));
                    this.first = verse;
                    activityQuranPage.viewModel.setHasNext(Boolean.TRUE);
                    // The eye icon reflects whether the emitted verse is selected.
                    activityQuranPage.showAyeButton.setImageResource(verse.isSelected ? R.drawable.eye_svg2 : R.drawable.eye_off);
                }
            }
        }
        else {
            Log.e(activityQuranPage.TAG, "onChanged: AYE NULL");
        }
    }

    /**
     * Holder in role 12 bound to the given activity. first begins as a newly constructed Verse, so
     * the first real emission is compared against that blank verse's id.
     */
    public MultiTypeHolder(final ActivityQuranPage activityQuranPage) {
        this.type = 12;
        this.second = activityQuranPage;
        this.first = new Verse();
    }
}

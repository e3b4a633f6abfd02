/*
 * Runs page-level UI tasks chosen by a mode fixed at construction, all working on shared
 * ActivityQuranPage state. Modes 1 and 2 clear the page's busy flag once audio work ends. Mode 2
 * also sets two static audio flags and moves a pending download state to PLAYING. Mode 3 redraws
 * the repeat counter, and mode 0 hands off to the highlight task, which is the default branch.
 */
package app.quran.listeners;

import app.model.PageType;
import app.model.PlaybackState;
import app.reader.PlaybackViewModel;
import ir.melsarex.noor.common.utils.helpers.MediaPlayerService;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.List;

// One runnable class for the page's UI tasks; mode selects which task it runs.
public final class QuranPageRunnable implements Runnable {
   public final int mode;
   public final ActivityQuranPage page;

   public QuranPageRunnable(ActivityQuranPage page, int mode) {
      this.mode = mode;
      this.page = page;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            ActivityQuranPage page = this.page;
            // Only CHAINHIFZ pages with a segment set get the highlight refresh. runOnUiThread
            // runs it at once when already on the UI thread and posts it otherwise.
            if (page.pageType == PageType.CHAINHIFZ && page.ayaSegment != null) {
               page.runOnUiThread(new QuranPageRunnable(page, 4));
            }
            break;
         }
         case 1: {
            ActivityQuranPage page = this.page;
            page.busy = false;
            // Any CHAINHIFZ player is paused after the state becomes STOPPED, so the player and
            // the view model agree.
            page.playbackViewModel.setPlayState(PlaybackState.STOPPED);
            if (page.pageType == PageType.CHAINHIFZ) {
               QuranAudioPlayer player = page.audioPlayer;
               if (player != null) {
                  player.pause();
               }
            }
            break;
         }
         case 2: {
            ActivityQuranPage page = this.page;
            page.busy = false;
            ActivityQuranPage.singleAudioMode = true;
            ActivityQuranPage.useAlternateAudio = true;
            if (page.playbackViewModel.playState.getValue() == PlaybackState.INTEROP_BEFORE_AUDIO_DOWNLOAD) {
               PlaybackViewModel playbackViewModel = page.playbackViewModel;
               PlaybackState playing = PlaybackState.PLAYING;
               playbackViewModel.setPlayState(playing);
               if (page.pageType == PageType.CHAINHIFZ) {
                  QuranAudioPlayer player = page.audioPlayer;
                  if (player != null) {
                     MediaPlayerService service = player.service;
                     // Restarts only when the service is missing or idle. An active chain resumes;
                     // otherwise playback starts at currentIndex with abRange, provided there is a
                     // current aya and the player's settings report PLAYING.
                     if (service == null || !service.isPlaying()) {
                        if (player.chainActive) {
                           player.paused = false;
                           player.resume();
                        } else if (player.currentIndex >= 0 && player.currentAya != null && player.settings.playState.getValue() == playing) {
                           player.startPlayback(player.currentIndex, player.abRange);
                        }
                     }
                  }
               }
            }
            break;
         }
         case 3: {
            ActivityQuranPage page = this.page;
            Integer count = page.playbackViewModel.repeatCount.getValue();
            Integer current = page.playbackViewModel.playbackPosition.getValue();
            if (count == null) {
               count = 1;
            }
            if (current == null) {
               current = 0;
            }
            String countText;
            // A count of 99 or more shows the locale's infinity symbol.
            if (count.intValue() >= 99) {
               countText = String.valueOf(DecimalFormatSymbols.getInstance().getInfinity());
            } else {
               countText = String.valueOf(count);
            }
            if (count.intValue() > 1) {
               int next = current.intValue() + 1;
               int shown = next > count.intValue() && count.intValue() < 99 ? count.intValue() : next;
               // The format puts the count first and the step second, and the step is capped at
               // the count when the count is finite. Count 5 at position 2 shows 5/3, and at
               // position 6 shows 5/5; count 99 at position 120 shows ∞/121.
               page.repeatText.setText(MessageFormat.format("{1}/{0}", Integer.valueOf(shown), countText));
            } else {
               page.repeatText.setText(countText);
            }
            break;
         }
         default: {
            ActivityQuranPage page = this.page;
            // Applies the page's segment and range flag to each attached PageFragment.
            for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
               if (fragment instanceof PageFragment) {
                  ((PageFragment) fragment).setHighlight(page.ayaSegment, page.rangeFlag);
               }
            }
            break;
         }
      }
   }
}

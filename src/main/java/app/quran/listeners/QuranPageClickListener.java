/*
 * Handles clicks for the Quran page's controls by branching on a mode fixed at construction. Each
 * branch then reads and changes the shared ActivityQuranPage: its view models, its
 * QuranAudioPlayer, its recorded-clip MediaPlayer and its attached PageFragments. Simple play and
 * pause toggles only change PlaybackViewModel state, while the chain-repetition branches move the
 * player's segment, review and group indices themselves. The recording branches switch the page
 * between LISTENING, RECORDING and MOROOR modes and create and release page.mediaPlayer. Any mode
 * above 23 falls through to a sura picker.
 */
package app.quran.listeners;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.PlaybackCompletionListener;
import app.dispatch.DispatchRunnable;
import app.model.Mode;
import app.model.PageType;
import app.model.PlaybackState;
import app.model.Verse;
import app.reader.DisplaySettingsViewModel;
import app.reader.PlaybackViewModel;
import app.ui.toast.FancyToast;
import sheets.QariSelectorSheet;
import sheets.SettingsSheet;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.MediaPlayerService;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// One listener class for the page's controls; mode selects which control it handles.
public final class QuranPageClickListener implements View.OnClickListener {
   public final int mode;
   public final ActivityQuranPage page;

   public QuranPageClickListener(ActivityQuranPage page, int mode) {
      this.mode = mode;
      this.page = page;
   }

   @Override
   public final void onClick(View v) {
      switch (this.mode) {
         case 0: {
            ActivityQuranPage page = this.page;
            // Swaps the chain-show button for the two memorized buttons. It then moves the current
            // aya out of the view model's selection into the page's selectedSet and asks each
            // attached PageFragment to restore that aya's line.
            page.chainShowAyeButton.setVisibility(View.GONE);
            page.memorizedButton.setVisibility(View.VISIBLE);
            page.notMemorizedButton.setVisibility(View.VISIBLE);
            // With no current aya, only the button visibility changes.
            Verse selected = page.viewModel.getCurrentAya().getValue();
            if (selected != null) {
               selected.isSelected = false;
               page.selectedSet.add(selected.id);
               page.viewModel.removeSelection(selected.id);
               for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                  if (fragment instanceof PageFragment) {
                     ((PageFragment) fragment).restoreLine(selected.id);
                  }
               }
            }
            break;
         }
         case 1: {
            QuranAudioPlayer player = this.page.audioPlayer;
            // Acts only while a chain is running. It stops the service and clears both handlers'
            // pending messages so that no queued tick or action from the old segment fires, and it
            // resets the elapsed time.
            if (player != null && player.chainActive) {
               player.paused = false;
               player.setPlaybackState(PlaybackState.PLAYING);
               MediaPlayerService service = player.service;
               if (service != null) {
                  service.stopPlayback();
               }
               player.actionHandler.removeCallbacksAndMessages(null);
               player.tickHandler.removeCallbacksAndMessages(null);
               player.elapsedMs = 0L;
               // With 4 segments and segmentIndex 2, the index moves to 3 and playback restarts in
               // mode 0. At index 3 the else branch posts a ChainActionTask to the UI thread
               // instead.
               if (player.segmentIndex < player.segments.size() - 1) {
                  player.segmentIndex++;
                  player.mode = 0;
                  player.nextMode(true);
               } else {
                  PlaybackController view = player.view;
                  if (view != null) {
                     ChainActionTask runnable = new ChainActionTask(view, 0);
                     view.activity.runOnUiThread(runnable);
                  }
               }
            }
            break;
         }
         case 2: {
            QuranAudioPlayer player = this.page.audioPlayer;
            if (player != null) {
               int playState = player.mode;
               PlaybackController view = player.view;
               // In player mode 7, each click adds one to reviewIndex. While reviewIndex stays
               // below 3, the progress text is refreshed, covering segments 1 to segmentIndex+1.
               // Once it reaches 3, the controls are hidden and the player moves to the next
               // segment. For example, 1 becomes 2 and shows progress 2 of 3, while 2 becomes 3
               // and calls nextSegment. At 3 or more, the click does nothing.
               if (playState == 7) {
                  int repeatDone = player.reviewIndex;
                  if (repeatDone < 3) {
                     if ((player.reviewIndex = repeatDone + 1) < 3) {
                        if (view != null) {
                           String title = "\u0645\u0631\u0648\u0631 \u062a\u062c\u0645\u0639\u06cc\u06cc (\u0642\u0637\u0639\u0647 \u06f1 \u062a\u0627 "
                                 + (player.segmentIndex + 1) + ") ";
                           view.postProgress(player.reviewIndex, 3, 0, title);
                        }
                     } else {
                        if (view != null) {
                           view.setControlsVisible(false);
                        }
                        player.nextSegment();
                     }
                  }
               } else if (playState == 8) {
                  if (view != null && player.groupIndex < player.groupVerses.size()) {
                     view.clearSelectedVerse(player.groupVerses.get(player.groupIndex));
                  }
                  player.groupIndex++;
                  player.playGroupItem();
               }
            }
            break;
         }
         case 3: {
            QuranAudioPlayer player = this.page.audioPlayer;
            if (player != null) {
               int playState = player.mode;
               PlaybackController view = player.view;
               // Collects segments 0 through segmentIndex inclusive, so segmentIndex 2 gives three
               // entries, and opens a SectionPickerTask with them on the UI thread.
               if (playState == 7) {
                  if (view != null) {
                     ArrayList list = new ArrayList<>();
                     ArrayList segments = player.segments;
                     if (segments != null && !segments.isEmpty()) {
                        for (int i = 0; i <= player.segmentIndex; i++) {
                           list.add(player.segments.get(i));
                        }
                     }
                     SectionPickerTask runnable = new SectionPickerTask(view, list, 1);
                     view.activity.runOnUiThread(runnable);
                  }
               } else if (playState == 8) {
                  Verse verse = player.groupVerses.get(player.groupIndex);
                  player.currentVerse = verse;
                  player.segmentIndex = 0;
                  player.loadSegments();
                  if (view != null) {
                     view.setControlsVisible(false);
                     ArrayList list = new ArrayList<>();
                     SectionPickerTask runnable = new SectionPickerTask(view, list, 0);
                     Activity activity = view.activity;
                     activity.runOnUiThread(runnable);
                     if (!player.segments.isEmpty()) {
                        view.selectPart(player.segments.get(0), false);
                     } else {
                        view.clearSelectedVerse(verse);
                     }
                     String message = "\u062a\u06a9\u0631\u0627\u0631 \u0632\u0646\u062c\u06cc\u0631\u0647: \u0622\u06cc\u0647 "
                           + verse.shaye;
                     activity.runOnUiThread(new DispatchRunnable(14, view, message));
                  }
                  player.enterState(3);
               }
            }
            break;
         }
         case 4: {
            ActivityQuranPage page = this.page;
            QuranAudioPlayer player = page.audioPlayer;
            // Ignored while guide audio plays. Otherwise it pauses when the view model reports
            // PLAYING and resumes for any other value, null included.
            if (player != null && !player.isGuidePlaying()) {
               if (page.playbackViewModel.playState.getValue() == PlaybackState.PLAYING) {
                  page.audioPlayer.pause();
               } else {
                  page.audioPlayer.resume();
               }
            }
            break;
         }
         case 5: {
            // Uses the static ActivityQuranPage.instance as the menu's context, but takes the aya,
            // view model, database and page type from this listener's page. Mode 17 does exactly
            // the same.
            ActivityQuranPage instance = ActivityQuranPage.instance;
            ActivityQuranPage page = this.page;
            HifzHelpers.showAyeMenu(instance, v, page.getCurrentAye(), false, null, page.viewModel, page.quranDatabase, null, page.pageType);
            break;
         }
         case 6: {
            ActivityQuranPage page = this.page;
            Integer count = page.playbackViewModel.repeatCount.getValue();
            // Cycles the repeat count through 1 to 10, then 99, then back to 1. A missing value
            // counts as 1, so the first click sets 2. From 10 upward, 10 becomes 99 and any higher
            // value becomes 1.
            if (count == null) {
               count = 1;
            }
            if (count.intValue() < 10) {
               PlaybackViewModel playbackViewModel = page.playbackViewModel;
               int next = count.intValue() + 1;
               playbackViewModel.setRepeatCount(ActivityQuranPage.instance, next);
            } else if (count.intValue() == 10) {
               page.playbackViewModel.setRepeatCount(ActivityQuranPage.instance, 99);
            } else {
               page.playbackViewModel.setRepeatCount(ActivityQuranPage.instance, 1);
            }
            break;
         }
         case 7: {
            ActivityQuranPage page = this.page;
            // An open range selection is simply closed. Otherwise playback is stopped first. Range
            // selection then starts only when this is not the first run and the chosen qari's
            // position is 9; every other case shows the qari picker.
            if (page.rangeMode) {
               page.endRangeSelection();
            } else {
               page.playbackViewModel.setPlayState(PlaybackState.STOPPED);
               if (page.firstRun) {
                  page.showQariPickerForCut();
               } else if (page.playbackViewModel.qari.getValue().position != 9) {
                  page.showQariPickerForCut();
               } else {
                  page.startRangeSelection();
               }
            }
            break;
         }
         case 8: {
            ActivityQuranPage page = this.page;
            QuranAudioPlayer player = page.audioPlayer;
            // Unlike mode 4, a null player does not block this branch.
            if (player == null || !player.isGuidePlaying()) {
               // The toggle goes through the view model. It is refused with a toast while audio
               // awaits download or the page is busy. PAUSED becomes PLAYING, PLAYING becomes
               // PAUSED, and any other state, such as STOPPED, becomes PLAYING.
               if (page.playbackViewModel.playState.getValue() != PlaybackState.INTEROP_BEFORE_AUDIO_DOWNLOAD && !page.busy) {
                  Object state = page.playbackViewModel.playState.getValue();
                  PlaybackState paused = PlaybackState.PAUSED;
                  PlaybackState playing = PlaybackState.PLAYING;
                  if (state == paused) {
                     page.playbackViewModel.setPlayState(playing);
                  } else if (page.playbackViewModel.playState.getValue() == playing) {
                     page.playbackViewModel.setPlayState(paused);
                  } else {
                     page.playbackViewModel.setPlayState(playing);
                  }
               } else {
                  Toast.makeText(page,
                        "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0635\u0648\u062a... \u0644\u0637\u0641\u0627\u064b \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f",
                        0).show();
               }
            }
            break;
         }
         case 9: {
            ActivityQuranPage page = this.page;
            // Playback is stopped before the qari selector sheet opens, with -1 passed as its
            // second argument.
            page.playbackViewModel.setPlayState(PlaybackState.STOPPED);
            QariSelectorSheet.newInstance(page.projectId, -1).show(page.getSupportFragmentManager(), "QariSelector");
            break;
         }
         case 10: {
            ActivityQuranPage page = this.page;
            SettingsSheet sheet = new SettingsSheet();
            // The sheet receives the page type before it is shown, so it is set before the sheet's
            // own setup runs.
            sheet.settingsState = page.pageType;
            sheet.show(page.getSupportFragmentManager(), "SettingsBottomSheet");
            break;
         }
         case 11:
            this.page.stopAndExit();
            break;
         case 12: {
            ActivityQuranPage page = this.page;
            // A result other than 0 (PERMISSION_GRANTED) only starts the permission launcher. The
            // record dialog opens on a later click, once RECORD_AUDIO is granted.
            if (ContextCompat.checkSelfPermission(page, "android.permission.RECORD_AUDIO") != 0) {
               page.permissionLauncher.launch("android.permission.RECORD_AUDIO");
            } else {
               page.showRecordRangeDialog();
            }
            break;
         }
         case 13: {
            ActivityQuranPage page = this.page;
            // Compares the current aya with the one being listened to, by id. On a match,
            // recording ends, the page returns to LISTENING, hasNext is cleared and playback
            // restarts from startAye. Otherwise the current aya is shown and selection moves to
            // the next aya.
            if (page.getCurrentAye().id == page.listeningAye.id) {
               page.verseHidden = false;
               page.playRecordedButton.setImageResource(R.drawable.play_svg2);
               page.applyAyeVisibility(false);
               page.applyPlayState(Mode.LISTENING);
               page.viewModel.setHasNext(Boolean.FALSE);
               page.playAye(page.startAye);
               page.stopRecording();
               FancyToast.makeStyledToast(page,
                     "\u0636\u0628\u0637 \u0635\u062f\u0627 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f",
                     0, 4).show();
            } else {
               page.applyAyeVisibility(true);
               page.viewModel.selectNext(page);
            }
            break;
         }
         case 14: {
            ActivityQuranPage page = this.page;
            // eyeHidden serves as the is-playing flag for the recorded clip: when true the click
            // pauses the clip, and when false in LISTENING mode it starts it. query records that
            // the existing player was paused, so a paused clip resumes instead of being reloaded
            // from selectedPath.
            if (page.eyeHidden) {
               page.eyeHidden = false;
               page.playRecordedButton.setImageResource(R.drawable.play_svg2);
               MediaPlayer mediaPlayer = page.mediaPlayer;
               if (mediaPlayer != null) {
                  page.query = "pause";
                  mediaPlayer.pause();
               }
            } else if (page.viewModel.translateState.getValue() == Mode.LISTENING) {
               page.eyeHidden = true;
               page.playRecordedButton.setImageResource(R.drawable.pause_svgrepo_com);
               if (page.query.equals("pause")) {
                  MediaPlayer mediaPlayer = page.mediaPlayer;
                  if (mediaPlayer != null) {
                     mediaPlayer.start();
                  }
                  page.query = "playing";
               } else {
                  // A fresh player is created for selectedPath. If setting the source or preparing
                  // throws IOException, the flag and icon are reset and the player is released and
                  // cleared, so a later click starts over.
                  MediaPlayer mediaPlayer = page.mediaPlayer = new MediaPlayer();
                  try {
                     mediaPlayer.setDataSource(page.selectedPath);
                     page.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(7, page));
                     page.mediaPlayer.prepare();
                     page.mediaPlayer.start();
                  } catch (IOException e) {
                     page.eyeHidden = false;
                     page.playRecordedButton.setImageResource(R.drawable.play_svg2);
                     mediaPlayer.release();
                     page.mediaPlayer = null;
                  }
               }
            }
            break;
         }
         case 15: {
            ActivityQuranPage page = this.page;
            Object currentMode = page.viewModel.translateState.getValue();
            Mode listening = Mode.LISTENING;
            // From LISTENING, the clip's player is released and the current aya plays in MOROOR
            // mode. From RECORDING, recording stops and startAye plays in LISTENING mode. In any
            // other mode the click does nothing.
            if (currentMode == listening) {
               page.eyeHidden = false;
               MediaPlayer mediaPlayer = page.mediaPlayer;
               if (mediaPlayer != null) {
                  mediaPlayer.release();
                  page.mediaPlayer = null;
               }
               page.applyPlayState(Mode.MOROOR);
               page.playAye(page.getCurrentAye());
            } else if (page.viewModel.translateState.getValue() == Mode.RECORDING) {
               page.verseHidden = false;
               page.playRecordedButton.setImageResource(R.drawable.play_svg2);
               page.stopRecording();
               page.applyPlayState(listening);
               page.playAye(page.startAye);
               FancyToast.makeStyledToast(page,
                     "\u0636\u0628\u0637 \u0635\u062f\u0627 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f",
                     1, 4).show();
            }
            break;
         }
         case 16:
            // markAyeResult receives 1 here and 0 from mode 18.
            this.page.markAyeResult(1);
            break;
         case 17: {
            ActivityQuranPage instance = ActivityQuranPage.instance;
            ActivityQuranPage page = this.page;
            HifzHelpers.showAyeMenu(instance, v, page.getCurrentAye(), false, null, page.viewModel, page.quranDatabase, null, page.pageType);
            break;
         }
         case 18:
            this.page.markAyeResult(0);
            break;
         case 19: {
            ActivityQuranPage page = this.page;
            AlertDialog dialog = new AlertDialog.Builder(page).create();
            dialog.setMessage("\u0631\u0646\u06af \u0633\u0628\u0632 \u0628\u0647 \u0627\u06cc\u0646 \u0645\u0639\u0646\u0627\u0633\u062a \u06a9\u0647 \u0627\u06cc\u0646 \u0622\u06cc\u0647 \u0622\u0645\u0627\u062f\u0647 \u0645\u0631\u0648\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u0631\u0648\u0631 \u0631\u0648\u06cc \u0633\u0637\u062d \u0622\u0646 \u0627\u062b\u0631 \u0645\u06cc \u06af\u0630\u0627\u0631\u062f.\n\u0631\u0646\u06af \u0632\u0631\u062f \u0628\u0647 \u0627\u06cc\u0646 \u0645\u0639\u0646\u0627\u0633\u062a \u06a9\u0647 \u0632\u0645\u0627\u0646 \u0645\u0631\u0648\u0631 \u0627\u06cc\u0646 \u0622\u06cc\u0647 \u0641\u0631\u0627\u0646\u0631\u0633\u06cc\u062f\u0647 \u0648 \u062a\u0627 \u0622\u0646 \u0632\u0645\u0627\u0646 \u0633\u0637\u062d \u0622\u06cc\u0647 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u062e\u0648\u0627\u0647\u062f \u06a9\u0631\u062f.");
            // The dialog has a single neutral button (-3 is AlertDialog.BUTTON_NEUTRAL), whose
            // click goes to DialogButtonListener mode 0.
            dialog.setButton(-3, "\u062a\u0627\u06cc\u06cc\u062f", new DialogButtonListener(0));
            dialog.show();
            break;
         }
         case 20: {
            ActivityQuranPage page = this.page;
            // Reveals one word per click. It finds the PageFragment for the ViewPager's current
            // page by the tag "f" plus its position, then looks for the first word of the current
            // aya that is not special and whose tag slot 5 equals repeatCount. That word is
            // recoloured, and if slot 6 also equals repeatCount, the aya's selection is flipped
            // from its value before the click.
            boolean wasSelected = page.getCurrentAye().isSelected;
            String tag = "f" + page.viewPager.getCurrentItem();
            androidx.fragment.app.Fragment container = page.getSupportFragmentManager().findFragmentByTag(tag);
            int repeatCount = page.repeatCount;
            PageFragment fragment = (PageFragment) container;
            Verse selected = fragment.pageViewModel.getCurrentAya().getValue();
            if (fragment.wordViews != null) {
               boolean nightMode = fragment.isNightMode();
               Iterator iterator = fragment.wordViews.iterator();
               // Only the first word of the selected aya at the current step is recoloured.
               while (iterator.hasNext()) {
                  TextView wordView = (TextView) iterator.next();
                  int[] wordTag = (int[]) wordView.getTag();
                  int ayaId = wordTag[1];
                  int wordKind = wordTag[2];
                  int colorStep = wordTag[5];
                  int toggleStep = wordTag[6];
                  if (ayaId == selected.id && !PageFragment.isSpecialVerse(wordKind) && colorStep == repeatCount) {
                     PageFragment.animateTextColor(wordView, 0, fragment.pickWordColor(ayaId == fragment.pageViewModel.getCurrentAya().getValue().id, nightMode), 0L);
                     if (toggleStep == repeatCount) {
                        boolean nowSelected = selected.isSelected = !wasSelected;
                        fragment.primaryDownloadListener.onToggle(nowSelected);
                     }
                     break;
                  }
               }
            }
            // repeatCount advances even when no word matched. For example, with repeatCount 3 the
            // word tagged 3 in slot 5 is recoloured, and the next click looks for 4.
            page.repeatCount = repeatCount + 1;
            break;
         }
         case 21: {
            ActivityQuranPage page = this.page;
            // Resets the step counter that mode 20 advances back to 1, clears the aya's selection
            // and shows the aya again.
            page.repeatCount = 1;
            page.getCurrentAye().isSelected = false;
            page.applyAyeVisibility(true);
            break;
         }
         case 22: {
            ActivityQuranPage page = this.page;
            DisplaySettingsViewModel displayViewModel = page.translationViewModel;
            // Leaves fullscreen in the live view model and also hands the same value to savePref
            // under the key isfullscreen.
            Boolean fullscreen = Boolean.FALSE;
            displayViewModel.isFullscreen.setValue(fullscreen);
            DisplaySettingsViewModel.savePref(page, "isfullscreen", fullscreen);
            break;
         }
         case 23:
            // Passes false where mode 21 and the no-match branch of mode 13 pass true.
            this.page.applyAyeVisibility(false);
            break;
         default: {
            ActivityQuranPage page = this.page;
            PageType pageType = page.pageType;
            PageType chainHifz = PageType.CHAINHIFZ;
            // Does nothing on CHAINHIFZ pages. Otherwise it opens a picker over all suras. It uses
            // the current aya list and picker mode 3 on HIFZ and MOROOR pages, and on QURAN_PAGE
            // when fetchWhere is listwithoutProject. In every other case it uses no list and mode
            // 1. The result goes to QuranPageListener mode 4.
            if (pageType != chainHifz) {
               ArrayList items = page.quranDatabase.getSures();
               PageType currentType = page.pageType;
               List selectedItems;
               int pickerMode;
               if (currentType == PageType.QURAN_PAGE) {
                  if ("listwithoutProject".equals(page.fetchWhere)) {
                     selectedItems = (List) page.viewModel.ayaList.getValue();
                     pickerMode = 3;
                  } else {
                     selectedItems = null;
                     pickerMode = 1;
                  }
               } else if (currentType == PageType.HIFZ_PAGE || currentType == PageType.MOROOR_PAGE || currentType == chainHifz) {
                  selectedItems = (List) page.viewModel.ayaList.getValue();
                  pickerMode = 3;
               } else {
                  selectedItems = null;
                  pickerMode = 1;
               }
               new ArrayPickerDialog(page, items, selectedItems, pickerMode, 1, new QuranPageListener(page, 4)).show();
            }
            break;
         }
      }
   }
}

package app.util;

import android.view.View;

import app.listeners.CardRefreshTask;
import app.ui.adapters.ChatAdapter;
import app.ui.adapters.DownloadViewHolder;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.ui.bookmarks.AyesWithNotesActivity;
import ir.melsarex.noor.ui.bookmarks.BookmarksActivity;
import ir.melsarex.noor.ui.bookmarks.HighlightedWordsActivity;
import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;

/**
 * One Runnable whose work is chosen by kind: new Action(kind, target) runs case kind on target.
 * Posted to the UI thread by its callers (runOnUiThread). Cases: 3, 4 and 5 a filter of the notes,
 * bookmarks or highlighted-words list changed; 9 a lesson file's download finished; 10 a chat voice
 * download ended; 17 the hifz card's audio download finished; 18 one tick of the review card's timed
 * reveal.
 */
public final class Action implements Runnable {
    public final int kind;
    public final Object target;

    public Action(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((AyesWithNotesActivity) target).applyFilter();
                return;
            case 4:
                ((BookmarksActivity) target).applyFilter();
                return;
            case 5:
                ((HighlightedWordsActivity) target).applyFilter();
                return;
            case 9:
                // The file is whole in Documents: the row's progress goes, as a downloaded file's
                // row shows no download control.
                ((DownloadViewHolder) target).progressLayout.setVisibility(View.GONE);
                return;
            case 10:
                // Posted on every end of a voice download, whether it was saved or not.
                ((ChatAdapter) target).isSending = false;
                return;
            case 17: {
                // The verses' audio is now on disk: play the current one, as the press that
                // started the download asked.
                ActivityHifzCard activity = (ActivityHifzCard) target;
                FancyToast.makeStyledToast(activity.getApplicationContext(), "دانلود انجام شد", 1, 1).show();
                if (!activity.isPlaying) {
                    activity.togglePlayPause();
                }
                return;
            }
            case 18: {
                // One tick of the timed reveal: the next word of the verse is shown, as a tap on
                // the word button does (CardClickListener 3). After the last word the timer stops
                // and the answer buttons show.
                ActivityMoroorCard card = ((CardRefreshTask) target).card;
                if (card.ayeSpeedNames != null && card.scrollOffset < card.ayeSpeedNames.length) {
                    card.ayeText.setVisibility(View.VISIBLE);
                    card.pendingText = card.pendingText + " " + card.ayeSpeedNames[card.scrollOffset];
                    if (card.scrollOffset == card.ayeSpeedNames.length - 1) {
                        card.ayeText.setText(card.pendingText + "  " + ActivityMoroorCard.toArabicDigits(card.currentAye.shaye));
                    } else {
                        card.ayeText.setText(card.pendingText + " ..." + ActivityMoroorCard.toArabicDigits(card.currentAye.shaye));
                    }
                    card.scrollOffset++;
                }
                if (card.ayeSpeedNames == null || card.scrollOffset >= card.ayeSpeedNames.length) {
                    card.timer.cancel();
                    card.isAutoPlaying = false;
                    card.showNavigationButtons();
                }
                return;
            }
            default:
                return;
        }
    }
}

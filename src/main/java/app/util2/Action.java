package app.util2;

import app.listeners2.CardRefreshTask;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;

/**
 * One Runnable whose work is chosen by kind: new Action(kind, target) runs case kind on target.
 * Posted to the UI thread by its callers (runOnUiThread). Cases: 17 the hifz card's audio download
 * finished; 18 one tick of the review card's timed reveal. Other parts add their cases here.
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
                    card.ayeText.setVisibility(0);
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

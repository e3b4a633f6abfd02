/*
 * Handles taps on the card screen; the action number from the constructor picks the behavior, and
 * all state lives on the ActivityMoroorCard. The actions cycle the card font size, toggle the
 * isTarjomeShown text, show a help dialog, reveal ayeSpeedNames piece by piece, call
 * toggleAutoPlay, and by default record the current aya's review and advance. The reveal and
 * advance paths rely on the activity keeping scrollOffset, selectedIndex, currentAye and ayehas
 * consistent, with selectedIndex one past the current item's list position.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.callbacks.DialogButtonListener;
import app.model.Project;
import app.model.Verse;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;

import java.util.ArrayList;

public final class CardClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityMoroorCard card;

    public CardClickListener(ActivityMoroorCard activityMoroorCard, int i) {
        this.action = i;
        this.card = activityMoroorCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityMoroorCard activityMoroorCard = this.card;
        switch (this.action) {
            case 0:
                // The size grows by 2 per tap and only an exact 35 wraps to 25, giving for example
                // 31, 33, 35, 25, 27.
                int cardFontSize = activityMoroorCard.settingsHelper.getCardFontSize();
                if (cardFontSize == 35) {
                    cardFontSize = 25;
                } else {
                    cardFontSize += 2;
                }
                TextView textView = activityMoroorCard.ayeText;
                textView.setTextSize(2, cardFontSize);
                PrefsManager settingsHelper = activityMoroorCard.settingsHelper;
                // The preferences are fetched by file name and stored back on the helper before
                // writing, so the new size is saved under "cardfontsize" in that file; apply()
                // writes asynchronously.
                SharedPreferences sharedPreferences = ((Context) settingsHelper.context)
                        .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                settingsHelper.preferences = sharedPreferences;
                sharedPreferences.edit().putInt("cardfontsize", cardFontSize).apply();
                break;
            case 1:
                // The flag is flipped first. If it is now on and the text is already VISIBLE (0),
                // the text is hidden; in every other case updateTarjomeView redraws from the new
                // flag.
                activityMoroorCard.isTarjomeShown = !activityMoroorCard.isTarjomeShown;
                if (!activityMoroorCard.isTarjomeShown || activityMoroorCard.tarjomeText.getVisibility() != 0) {
                    activityMoroorCard.updateTarjomeView();
                    break;
                } else {
                    activityMoroorCard.tarjomeText.setVisibility(View.GONE);
                    break;
                }
            case 2:
                ArrayList<Verse> arrayList = ActivityMoroorCard.sharedAyehas;
                AlertDialog alertDialogCreate = new AlertDialog.Builder(activityMoroorCard).create();
                alertDialogCreate.setMessage("رنگ سبز به این معناست که این آیه آماده مرور می باشد و مرور روی سطح آن اثر می گذارد.\nرنگ زرد به این معناست که زمان مرور این آیه فرانرسیده و تا آن زمان سطح آیه تغییر نخواهد کرد.");
                // -3 is the dialog's neutral button slot, and DialogButtonListener with action 7
                // handles its press.
                alertDialogCreate.setButton(-3, "تایید", new DialogButtonListener(7));
                alertDialogCreate.show();
                break;
            case 3:
                // Each tap appends the entry at scrollOffset to pendingText; once scrollOffset
                // reaches the array length, further taps do nothing.
                if (activityMoroorCard.scrollOffset < activityMoroorCard.ayeSpeedNames.length) {
                    activityMoroorCard.ayeText.setVisibility(View.VISIBLE);
                    activityMoroorCard.pendingText = activityMoroorCard.pendingText + " " + activityMoroorCard.ayeSpeedNames[activityMoroorCard.scrollOffset];
                    // The last piece is shown without " ..." and earlier ones with it, and both
                    // add the aya number in Arabic digits. With 3 entries, taps 1 and 2 end in
                    // "...", and tap 3 shows the full text and brings up the navigation buttons.
                    if (activityMoroorCard.scrollOffset == activityMoroorCard.ayeSpeedNames.length - 1) {
                        activityMoroorCard.ayeText.setText(activityMoroorCard.pendingText + "  " + ActivityMoroorCard.toArabicDigits(activityMoroorCard.currentAye.shaye));
                    } else {
                        activityMoroorCard.ayeText.setText(activityMoroorCard.pendingText + " ..." + ActivityMoroorCard.toArabicDigits(activityMoroorCard.currentAye.shaye));
                    }
                    activityMoroorCard.scrollOffset++;
                    if (activityMoroorCard.scrollOffset == activityMoroorCard.ayeSpeedNames.length) {
                        activityMoroorCard.showNavigationButtons();
                        break;
                    }
                }
                break;
            case 4:
                ArrayList<Verse> arrayList2 = ActivityMoroorCard.sharedAyehas;
                activityMoroorCard.toggleAutoPlay();
                break;
            default:
                // The current aya is at ayehas index selectedIndex - 1, so selectedIndex must be
                // at least 1 or the get calls below throw.
                if (activityMoroorCard.selectedIndex <= activityMoroorCard.ayehas.size()) {
                    // A bookmarked aya is recorded with flag 1 whatever its ayahNumber, and any
                    // other aya uses its ayahNumber as the flag, so ayahNumber 4 gives flag 4. The
                    // flag goes on both currentAye and the list entry before it is passed to
                    // recordReview.
                    if (activityMoroorCard.currentAye.ayahNumber > 1 && activityMoroorCard.currentAye.isBookmarked) {
                        activityMoroorCard.currentAye.flag = 1;
                        activityMoroorCard.ayehas.get(activityMoroorCard.selectedIndex - 1).flag = 1;
                        activityMoroorCard.quranStore.recordReview(activityMoroorCard.currentAye, 1, activityMoroorCard.projectId, 0, 0);
                    } else if (activityMoroorCard.currentAye.ayahNumber <= 1 && activityMoroorCard.currentAye.isBookmarked) {
                        activityMoroorCard.currentAye.flag = 1;
                        activityMoroorCard.ayehas.get(activityMoroorCard.selectedIndex - 1).flag = 1;
                        activityMoroorCard.quranStore.recordReview(activityMoroorCard.currentAye, 1, activityMoroorCard.projectId, 0, 0);
                    } else if (!activityMoroorCard.currentAye.isBookmarked) {
                        Verse verse = activityMoroorCard.currentAye;
                        int i = activityMoroorCard.currentAye.ayahNumber;
                        verse.flag = i;
                        activityMoroorCard.ayehas.get(activityMoroorCard.selectedIndex - 1).flag = i;
                        activityMoroorCard.quranStore.recordReview(activityMoroorCard.currentAye, i, activityMoroorCard.projectId, 0, 0);
                    }
                    // repeat is reset to 0 on both copies; when the review ends,
                    // DialogClickListener counts repeat-0 items as "zaeef".
                    activityMoroorCard.currentAye.repeat = 0;
                    activityMoroorCard.ayehas.get(activityMoroorCard.selectedIndex - 1).repeat = 0;
                    Project selectedSura = activityMoroorCard.sureInfo;
                    // endPage 1 marks the project average as not calculated, then it is cleared to 0 so the
                    // update runs only once.
                    if (selectedSura.endPage == 1) {
                        activityMoroorCard.quranStore.markAverageNotCalced(selectedSura.id);
                        activityMoroorCard.sureInfo.endPage = 0;
                    }
                    // While items remain, moving the spinner to the next position advances the
                    // review. After the last item, the saved last aya id is set to 0 and the end
                    // dialog opens.
                    if (activityMoroorCard.selectedIndex < activityMoroorCard.ayehas.size()) {
                        activityMoroorCard.sureSpinner.setSelection(activityMoroorCard.selectedIndex);
                    } else {
                        activityMoroorCard.settingsHelper.setAyeIdLastMoroor(0);
                        activityMoroorCard.showGoToDetailsDialog();
                    }
                    break;
                }
                break;
        }
    }
}

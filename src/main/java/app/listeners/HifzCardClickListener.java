/*
 * Handles clicks on the controls of a hifz card screen. The mode given at construction picks the
 * behaviour: stepping font size, toggling translation, cycling the repeat count, moving to the
 * next or previous verse, delegating text and playback toggles, or opening a reciter picker. All
 * state read and written belongs to the ActivityHifzCard passed in.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import sheets.QariSelectorSheet;

import java.text.DecimalFormatSymbols;

/**
 * Click handler for the buttons of ActivityHifzCard; mode selects which button it serves.
 */
public final class HifzCardClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityHifzCard card;

    public HifzCardClickListener(ActivityHifzCard activityHifzCard, int mode) {
        this.mode = mode;
        this.card = activityHifzCard;
    }

    @Override
    public final void onClick(View view) {
        ActivityHifzCard activityHifzCard = this.card;
        // Each mode keeps its own rules; values other than 0 to 6 open the reciter picker.
        switch (this.mode) {
            case 0:
                int cardFontSize = activityHifzCard.prefsHelper.getCardFontSize();
                // Font size rises by 2 and wraps to 25 after 35, e.g. 33 becomes 35 and 35 becomes
                // 25. Unit 2 is scale-independent pixels.
                if (cardFontSize == 35) {
                    cardFontSize = 25;
                } else {
                    cardFontSize += 2;
                }
                activityHifzCard.ayeText.setTextSize(2, (float) cardFontSize);
                PrefsManager prefsHelper = activityHifzCard.prefsHelper;
                // The preferences file is looked up again and stored back on the helper before the
                // new size is written under cardfontsize.
                SharedPreferences sharedPreferences = ((Context) prefsHelper.context)
                        .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.preferences = sharedPreferences;
                sharedPreferences.edit().putInt("cardfontsize", cardFontSize).apply();
                return;
            case 1:
                boolean showJoz = activityHifzCard.showJoz;
                activityHifzCard.showJoz = !showJoz;
                // showJoz holds the old value here. When switching it on while the translation is
                // visible, the translation is hidden; every other case refreshes the translation.
                if (!showJoz && activityHifzCard.translationText.getVisibility() == 0) {
                    activityHifzCard.translationText.setVisibility(View.GONE);
                    return;
                } else {
                    activityHifzCard.updateTranslation();
                    return;
                }
            case 2:
                Context context = ActivityHifzCard.appContext;
                activityHifzCard.toggleAyeText();
                return;
            case 3:
                // The repeat count cycles 1 to 10, then 99 shown as the locale's infinity sign,
                // then back to 1.
                if (activityHifzCard.repeatCount < 10) {
                    activityHifzCard.repeatCount = activityHifzCard.repeatCount + 1;
                    activityHifzCard.repeatText.setText(activityHifzCard.repeatCount + "");
                    return;
                } else if (activityHifzCard.repeatCount == 10) {
                    activityHifzCard.repeatCount = 99;
                    activityHifzCard.repeatText.setText(DecimalFormatSymbols.getInstance().getInfinity() + "");
                    return;
                } else {
                    activityHifzCard.repeatCount = 1;
                    activityHifzCard.repeatText.setText(activityHifzCard.repeatCount + "");
                    return;
                }
            case 4:
                // The spinner is zero-based and ayePosition one-based, as these offsets imply, so
                // index ayePosition is the next verse and ayePosition - 2 the previous. Playback
                // is stopped and auto-advance switched off before moving, and out-of-range moves
                // only show a toast.
                if (activityHifzCard.ayePosition < activityHifzCard.ayaList.size()) {
                    activityHifzCard.isPlaying = false;
                    if (activityHifzCard.mediaService != null) {
                        activityHifzCard.mediaService.stopPlayback();
                    }
                    activityHifzCard.playButton.setImageResource(R.drawable.play_svg2);
                    activityHifzCard.autoAdvance = false;
                    activityHifzCard.sureSpinner.setSelection(activityHifzCard.ayePosition);
                    return;
                }
                Toast.makeText(activityHifzCard.getApplicationContext(), "خارج از محدوده ی مرور", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                if (activityHifzCard.ayePosition > 1) {
                    activityHifzCard.isPlaying = false;
                    if (activityHifzCard.mediaService != null) {
                        activityHifzCard.mediaService.stopPlayback();
                    }
                    activityHifzCard.playButton.setImageResource(R.drawable.play_svg2);
                    activityHifzCard.autoAdvance = false;
                    activityHifzCard.sureSpinner.setSelection(activityHifzCard.ayePosition - 2);
                    return;
                }
                Toast.makeText(activityHifzCard.getApplicationContext(), "خارج از محدوده ی مرور", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                Context context2 = ActivityHifzCard.appContext;
                activityHifzCard.togglePlayPause();
                return;
            default:
                // The reciter picker is opened for the card's project with -1 as its second
                // argument, under the tag QariSelectorHifz.
                QariSelectorSheet.newInstance(activityHifzCard.projectId, -1).show(activityHifzCard.getSupportFragmentManager(), "QariSelectorHifz");
                return;
        }
    }
}

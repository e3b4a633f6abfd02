/*
 * Handles taps on the aye detail screen's controls. The action code given at construction picks
 * which branch onClick runs, so one listener class serves every button. Each branch reads and
 * writes the activity's public fields directly: the media player and its flags, the word list and
 * adapter, the toggle group and the prefs helper. The activity must have these in place before a
 * tap arrives. Font sizes are written to a private SharedPreferences file, and the word grid is
 * rebuilt by posting an AyeExplainRunnable.
 */
package app.quran.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.cardview.widget.CardView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.common.utils.helpers.ColorPickerDialog;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;
import app.callbacks.TaggedCallback;
import app.model.Options;
import app.quiz.listeners.ActionDispatcher;
import app.adapters.WordByWordAdapter;
import app.ui.toast.FancyToast;
import app.util.FilterMapper;

import java.util.ArrayList;
import java.util.Iterator;

public final class AyeExplainClickListener implements View.OnClickListener {

    /**
     * Selects the branch: 0 sura picker, 1 audio, 2 copy, 3 share, 4 next aye, 5 previous aye, 6
     * word playback, 7 full-screen toggle, 8 background color, 9 font size, and any other value
     * cycles the word display mode.
     */
    public final int action;
    public final ActivityAyeExplain activity;

    public AyeExplainClickListener(ActivityAyeExplain activity, int action) {
        this.action = action; this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: ActivityAyeExplain explain = this.activity;
                    int i = ActivityAyeExplain.DEFAULT_ZERO;
                    // The picker's result goes to a TaggedCallback tagged 29, which wraps a second
                    // TaggedCallback tagged 28 bound to the activity.
                    app.callbacks.TaggedCallback callback = new app.callbacks.TaggedCallback(28, explain);
                    ArrayList arrayList = explain.ayeDataManager.getSures();
                    // The picker lists whatever ayeDataManager.getSures() returns.
                    new ArrayPickerDialog(explain, arrayList, null, 1, 0, new app.callbacks.TaggedCallback(29, callback)).show();
                    break;
            case 1: ActivityAyeExplain activity2 = this.activity;
                    // The audio URL is built from the aye number, sura and reciter. It is compared
                    // with currentAudioUrlBase, the loaded player's file, to decide between toggling
                    // and reloading.
                    String audioUrl = ActivityAyeExplain.buildAudioUrl(activity2.currentAudioItem.createdAt, activity2.audioFileId());
                    // A toggle is only possible when a player exists and has finished preparing.
                    // Otherwise, or when the loaded URL differs, control falls through to the
                    // release and reload path below.
                    if (activity2.mediaPlayer != null && activity2.isPrepared) {
                        String currentUrl = activity2.currentAudioUrlBase;
                        // Same file already loaded: just toggle pause/resume
                        if (currentUrl != null && currentUrl.equals(audioUrl)) {
                            // A playing player is paused and shows the play icon. A paused one is
                            // resumed, scheduleProgressUpdate is called again, and the pause icon
                            // is shown.
                            if (activity2.mediaPlayer.isPlaying()) {
                                activity2.mediaPlayer.pause();
                                activity2.playButton.setImageResource(R.drawable.play_svg2);
                                break;
                            }
                            activity2.mediaPlayer.start();
                            activity2.scheduleProgressUpdate();
                            activity2.playButton.setImageResource(R.drawable.pause_svgrepo_com);
                            break;
                        }
                    }
                    // Reaching this line means there is no prepared player holding this URL, so
                    // the old player is released before a new source is chosen.
                    activity2.releasePlayer();
                    boolean checked = activity2.streamOnlineCheckBox.isChecked();
                    // If the file is neither downloaded nor allowed to stream, only downloadAudio
                    // runs and nothing plays yet. Playback starts here only when the file is
                    // already downloaded or streaming is checked.
                    if (!activity2.isAudioDownloaded && !checked) {
                        activity2.downloadAudio();
                    } else {
                        // The changeqari broadcast is sent and the pause icon set before
                        // startAudioPlayback is called.
                        activity2.sendBroadcast(new Intent("ir.melsarex.noor.audioplayer.changeqari"));
                        activity2.playButton.setImageResource(R.drawable.pause_svgrepo_com);
                        activity2.startAudioPlayback();
                    }
                    break;
            case 2: ActivityAyeExplain activity3 = this.activity;
                    // With the words tab checked, the word list is copied. With any other tab, the
                    // main text is copied, provided it is not empty.
                    if (activity3.toggleGroup.getCheckedButtonId() == R.id.btn_words) {
                        ArrayList<Options> words = activity3.wordList;
                        // A null or empty word list copies nothing and shows no toast.
                        if (words != null && !words.isEmpty()) {
                            StringBuilder builder = new StringBuilder();
                            // Each word becomes one "label : start" line. For example, two words
                            // {a, x} and {b, y} give "a : x\n" and then "b : y\n".
                            for (Options word : activity3.wordList) {
                                builder.append(word.label);
                                builder.append(" : ");
                                builder.append(word.start);
                                builder.append("\n");
                            }
                            // The footer starts with a newline, so a blank line separates the word
                            // lines from the sname and shaye line and the closing app line.
                            StringBuilder copied = builder.append("\nسوره ").append(activity3.currentAye.sname)
                                    .append(" - آیه ").append(activity3.currentAye.shaye)
                                    .append("\nنرم افزار حفظ النور");
                            ((ClipboardManager) activity3.getSystemService("clipboard"))
                                    .setPrimaryClip(ClipData.newPlainText("Copied Words", copied.toString()));
                            FancyToast.makeStyledToast(activity3.getApplicationContext(), "تمامی کلمات کپی شدند", 0, 4).show();
                        }
                    } else if (!activity3.matnText.getText().equals("")) {
                        ((ClipboardManager) activity3.getSystemService("clipboard"))
                                .setPrimaryClip(ClipData.newPlainText("Copied Text",
                                activity3.matnText.getText() + "    " + activity3.currentAye.sname + "  - " + activity3.currentAye.shaye));
                        FancyToast.makeStyledToast(activity3.getApplicationContext(), "محتوا کپی شد", 1, 4).show();
                    }
                    break;
            case 3: ActivityAyeExplain activity4 = this.activity;
                    // Shares the same text the copy branch builds for non-word tabs: the main
                    // text, then sname and shaye. The text goes through a system chooser. Empty
                    // text shares nothing.
                    if (!activity4.matnText.getText().equals("")) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", activity4.matnText.getText() + "    " + activity4.currentAye.sname + "  - " + activity4.currentAye.shaye);
                        intent.putExtra("android.intent.extra.SUBJECT", "آیه");
                        activity4.startActivity(Intent.createChooser(intent, "Share..."));
                        break;
                    }
                    break;
            case 4: ActivityAyeExplain activity5 = this.activity;
                    int ayeId = activity5.currentAye.id;
                    // Moving forward only happens while the current id is below 6236; at 6236 or
                    // above the tap does nothing. goToNextAye is given the current id, while
                    // goToPreviousAye takes no argument.
                    if (ayeId < 6236) {
                        activity5.goToNextAye(ayeId);
                        break;
                    }
                    break;
            case 5: ActivityAyeExplain activity6 = this.activity;
                    // Ids of 1 or less have no previous aye, so the tap is ignored.
                    if (activity6.currentAye.id > 1) {
                        activity6.goToPreviousAye();
                        break;
                    }
                    break;
            case 6: ActivityAyeExplain activity7 = this.activity;
                    // Toggles word-by-word playback. Starting needs a non-empty wordList; if the
                    // list is null or empty, the flag and icon stay unchanged.
                    if (!activity7.isWordPlaybackActive) {
                        ArrayList<Options> list = this.activity.wordList;
                        if (list != null && !list.isEmpty()) {
                            ActivityAyeExplain activity8 = this.activity;
                            activity8.isWordPlaybackActive = true;
                            activity8.playAllWordsButton.setImageResource(R.drawable.pause_svgrepo_com);
                            // The adapter's listener is replaced with an ActionDispatcher tagged
                            // 21 before highlightCurrentWord runs.
                            activity8.wordAdapter.listener = new ActionDispatcher(21, activity8);
                            activity8.highlightCurrentWord();
                            break;
                        }
                    } else {
                        // Stopping always clears the flag and restores the play icon. stopPlayback
                        // is called only when an adapter exists.
                        this.activity.isWordPlaybackActive = false;
                        ActivityAyeExplain activity9 = this.activity;
                        activity9.playAllWordsButton.setImageResource(R.drawable.play_svg2);
                        WordByWordAdapter wordByWordAdapter = activity9.wordAdapter;
                        if (wordByWordAdapter != null) {
                            wordByWordAdapter.stopPlayback();
                            break;
                        }
                    }
                    break;
            case 7: ActivityAyeExplain activity10 = this.activity;
                    // isSeeking serves as the full-screen flag here. When true, it hides the
                    // toggle group, the text card and the chooser, and switches the button to the
                    // exit icon. When false, it shows them all again.
                    activity10.isSeeking = !activity10.isSeeking;
                    CardView cardView = (CardView) activity10.findViewById(R.id.lay_matn);
                    if (activity10.isSeeking) {
                        activity10.toggleGroup.setVisibility(View.GONE);
                        cardView.setVisibility(View.GONE);
                        activity10.chooserLayout.setVisibility(View.GONE);
                        activity10.fullScreenButton.setImageResource(R.drawable.ic_baseline_fullscreen_exit_24);
                        break;
                    } else {
                        activity10.toggleGroup.setVisibility(View.VISIBLE);
                        cardView.setVisibility(View.VISIBLE);
                        activity10.chooserLayout.setVisibility(View.VISIBLE);
                        activity10.fullScreenButton.setImageResource(R.drawable.ic_baseline_fullscreen_24);
                        break;
                    }
            // The picker opens on the stored background color id and reports back to the activity
            // as its listener.
            case 8: ColorPickerDialog dialog = ColorPickerDialog.newInstance("back", this.activity.preferenceHelper.getTafsirBackColorId());
                    dialog.listener = this.activity;
                    // Back presses and outside taps cannot dismiss the dialog.
                    dialog.setCancelable(false);
                    dialog.show(this.activity.getSupportFragmentManager(), "ColorPickerDialogFragment");
                    break;
            case 9: ActivityAyeExplain activity11 = this.activity;
                    int checkedButtonId = activity11.toggleGroup.getCheckedButtonId();
                    // For the translation and tafsir tabs, the size steps up by 2 from the saved
                    // value, which defaults to 16. A saved value of exactly 24 wraps back to 16,
                    // so the cycle runs 16, 18, 20, 22, 24, 16.
                    if (checkedButtonId == R.id.btn_tarjome || checkedButtonId == R.id.btn_tafsir) {
                        PrefsManager prefs = activity11.preferenceHelper;
                        // The helper's storage field is reopened from the same private preferences
                        // file before the read, and again before the write.
                        SharedPreferences storage = ((Context) prefs.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                        prefs.storage = storage;
                        int savedSize = storage.getInt("tafsirfontsize", 16);
                        boolean atMax = savedSize == 24;
                        int newSize = 16;
                        if (!atMax) {
                            newSize = savedSize + 2;
                        }
                        // Unit 2 is scaled pixels (sp), so the new size follows the user's font
                        // scale.
                        activity11.matnText.setTextSize(2, newSize);
                        PrefsManager prefs1 = activity11.preferenceHelper;
                        SharedPreferences storage1 = ((Context) prefs1.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                        prefs1.storage = storage1;
                        storage1.edit().putInt("tafsirfontsize", newSize).apply();
                        break;
                    } else if (checkedButtonId == R.id.btn_words) {
                        WordByWordAdapter wordByWordAdapter2 = activity11.wordAdapter;
                        int currentSize = wordByWordAdapter2.fontSize;
                        if (currentSize >= 22) {
                            wordByWordAdapter2.fontSize = 14;
                        } else {
                            wordByWordAdapter2.fontSize = currentSize + 2;
                        }
                        int newFontSize = wordByWordAdapter2.fontSize;
                        PrefsManager prefs2 = wordByWordAdapter2.helper;
                        prefs2.storage = ((Context) prefs2.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = ((SharedPreferences) prefs2.storage).edit();
                        edit.putInt("meaningfontsize", newFontSize);
                        edit.apply();
                        // notifyDataSetChanged redraws the items with the new size.
                        wordByWordAdapter2.notifyDataSetChanged();
                        if (activity11.recyclerView != null) {
                            // apply() updates the in-memory preferences at once, so the posted
                            // AyeExplainRunnable action 1 reads the new meaningfontsize when it
                            // rebuilds the grid spans. Other tabs change nothing.
                            activity11.recyclerView.post(new AyeExplainRunnable(activity11, 1));
                            break;
                        }
                    }
                    break;
            default: ActivityAyeExplain activity12 = this.activity;
                    // Cycle through the four display modes
                    int next = FilterMapper.ordinal(activity12.wordHighlightValue) + 1;
                    int index = 0;
                    if (next <= 3) {
                        index = next;
                    }
                    activity12.wordHighlightValue = FilterMapper.values(4)[index];
                    // wordList must be non-null here. Every word's speed field gets the new mode,
                    // so the adapter reads it per item when it redraws.
                    Iterator it = activity12.wordList.iterator();
                    while (it.hasNext()) {
                        ((Options) it.next()).speed = this.activity.wordHighlightValue;
                    }
                    ActivityAyeExplain activity13 = this.activity;
                    int mode = activity13.wordHighlightValue;
                    // Modes 1, 4, 2 and 3 each pick an eye icon; any other value leaves the icon
                    // unchanged.
                    if (mode == 1) {
                        activity13.visibleButton.setImageResource(R.drawable.eye_svg2);
                        activity13.visibleButton.setImageResource(R.drawable.eye_svg2);
                    } else if (mode == 4) {
                        activity13.visibleButton.setImageResource(R.drawable.eye_off);
                    } else if (mode == 2) {
                        activity13.visibleButton.setImageResource(R.drawable.ayah);
                    } else if (mode == 3) {
                        activity13.visibleButton.setImageResource(R.drawable.translation_svgrepo_com);
                    }
                    activity13.wordAdapter.notifyDataSetChanged();
                    break;
        }
    }
}

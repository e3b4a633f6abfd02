/*
 * Handles the confirm button of the chain settings dialog: it first writes every control's value
 * to shared preferences, then builds a fresh ChainSettings session from the same controls and
 * hands it to the page's audio player. The constructor only captures the widgets, the page, the
 * verse holders and the dialog, and nothing is read until onClick, so the values used are those on
 * screen at the moment of the click. Writes go through the page's PrefsManager, whose storage
 * field is reassigned before each write. The new session is shared with the page through its
 * chainSession field.
 */
package app.quran.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.model.ChapterRef;
import app.model.PlaybackState;
import app.model.Verse;
import ir.melsarex.noor.common.utils.helpers.ChainSettings;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;

public final class ChainSettingsClickListener implements View.OnClickListener {
    public final ActivityQuranPage page;
    public final CheckBox reciteWholeBox;
    public final EditText reciteCountInput;
    public final CheckBox translationBox;
    public final EditText translationCountInput;
    /**
     * Raw list of ChapterRef items in the same order as translationSpinner's entries; the
     * spinner's selected position is used directly as an index into it, so the two must stay
     * aligned.
     */
    public final ArrayList translationRefs;
    public final Spinner translationSpinner;
    /**
     * Same pairing as above for audioSpinner: the list order must match the spinner's entries,
     * because the selected position is used as the list index.
     */
    public final ArrayList audioRefs;
    public final Spinner audioSpinner;
    public final CheckBox chainABox;
    /**
     * Each of the stages A to D pairs a checkbox with a repeat-count field, and onClick handles
     * the four pairs in exactly the same way.
     */
    public final EditText chainACountInput;
    public final CheckBox chainBBox;
    public final EditText chainBCountInput;
    public final CheckBox chainCBox;
    public final EditText chainCCountInput;
    public final CheckBox chainDBox;
    public final EditText chainDCountInput;
    public final CheckBox repeatBox;
    public final CheckBox playCompleteTickBox;
    public final CheckBox showChainDialogBox;
    /**
     * Its zero-based selected position is both saved as the guide type and copied into the
     * session's guideVoice with no mapping, so reordering the spinner's entries changes what the
     * stored numbers mean.
     */
    public final Spinner guideChoiceSpinner;
    /**
     * Only element 0 of start and end is read, and only inside onClick, so the caller may fill or
     * replace it after building this listener and the latest value is used.
     */
    public final Verse[] start;
    public final Verse[] end;
    /**
     * Dismissed only after playback has been started; when the stage check fails, the dialog stays
     * open so the user can change the choice.
     */
    public final AlertDialog alertDialog;

    public ChainSettingsClickListener(ActivityQuranPage page, CheckBox reciteWholeBox, EditText reciteCountInput, CheckBox translationBox, EditText translationCountInput, ArrayList translationRefs, Spinner translationSpinner, ArrayList audioRefs, Spinner audioSpinner, CheckBox chainABox, EditText chainACountInput, CheckBox chainBBox, EditText chainBCountInput, CheckBox chainCBox, EditText chainCCountInput, CheckBox chainDBox, EditText chainDCountInput, CheckBox repeatBox, CheckBox playCompleteTickBox, CheckBox showChainDialogBox, Spinner guideChoiceSpinner, Verse[] start, Verse[] end, AlertDialog alertDialog) {
        this.page = page;
        this.reciteWholeBox = reciteWholeBox;
        this.reciteCountInput = reciteCountInput;
        this.translationBox = translationBox;
        this.translationCountInput = translationCountInput;
        this.translationRefs = translationRefs;
        this.translationSpinner = translationSpinner;
        this.audioRefs = audioRefs;
        this.audioSpinner = audioSpinner;
        this.chainABox = chainABox;
        this.chainACountInput = chainACountInput;
        this.chainBBox = chainBBox;
        this.chainBCountInput = chainBCountInput;
        this.chainCBox = chainCBox;
        this.chainCCountInput = chainCCountInput;
        this.chainDBox = chainDBox;
        this.chainDCountInput = chainDCountInput;
        this.repeatBox = repeatBox;
        this.playCompleteTickBox = playCompleteTickBox;
        this.showChainDialogBox = showChainDialogBox;
        this.guideChoiceSpinner = guideChoiceSpinner;
        this.start = start;
        this.end = end;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        ActivityQuranPage activityQuranPage = this.page;
        // Each setting is saved in the same four steps: read the control, get the preferences file
        // from the PrefsManager's base context, store that handle in prefsManager.storage, then
        // edit and apply. apply() writes asynchronously, so the value is visible in memory at once
        // but may not yet be on disk.
        PrefsManager prefsManager = activityQuranPage.prefsHelper;
        boolean reciteWhole = this.reciteWholeBox.isChecked();
        SharedPreferences sharedPreferences = ((Context) prefsManager.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager.storage = sharedPreferences;
        sharedPreferences.edit().putBoolean("chain_recite_whole", reciteWhole).apply();
        PrefsManager prefsManager2 = activityQuranPage.prefsHelper;
        // Count fields are passed as text to parsePositiveInt. The same text is parsed again when
        // the session is built below, so the saved count and the session's count come from one
        // input.
        int reciteCount = ActivityQuranPage.parsePositiveInt(this.reciteCountInput.getText().toString());
        SharedPreferences sharedPreferences2 = ((Context) prefsManager2.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager2.storage = sharedPreferences2;
        sharedPreferences2.edit().putInt("chain_count_recite_whole", reciteCount).apply();
        PrefsManager prefsManager3 = activityQuranPage.prefsHelper;
        boolean translation = this.translationBox.isChecked();
        SharedPreferences sharedPreferences3 = ((Context) prefsManager3.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager3.storage = sharedPreferences3;
        sharedPreferences3.edit().putBoolean("chain_translation", translation).apply();
        PrefsManager prefsManager4 = activityQuranPage.prefsHelper;
        int translationCount = ActivityQuranPage.parsePositiveInt(this.translationCountInput.getText().toString());
        SharedPreferences sharedPreferences4 = ((Context) prefsManager4.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager4.storage = sharedPreferences4;
        sharedPreferences4.edit().putInt("chain_count_translation", translationCount).apply();
        // The translation choice is saved to a different preferences file from the chain keys,
        // under selected_translate. An empty list skips the save, so the spinner's position is
        // never used as an index when there is nothing to pick.
        ArrayList arrayList = this.translationRefs;
        if (!arrayList.isEmpty()) {
            // The spinner position indexes the list directly: position 2, for example, selects the
            // third ChapterRef, and that item's id is what gets stored.
            ChapterRef selectedTranslation = (ChapterRef) arrayList.get(this.translationSpinner.getSelectedItemPosition());
            PrefsManager prefsManager5 = activityQuranPage.prefsHelper;
            int translationId = selectedTranslation.id;
            SharedPreferences sharedPreferences5 = ((Context) prefsManager5.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            prefsManager5.storage = sharedPreferences5;
            sharedPreferences5.edit().putInt("selected_translate", translationId).apply();
        }
        ArrayList arrayList2 = this.audioRefs;
        // A reciter is applied only when the list has entries; otherwise the stored id, the view
        // model's reciter and its image are left as they were.
        if (!arrayList2.isEmpty()) {
            ChapterRef selectedQari = (ChapterRef) arrayList2.get(this.audioSpinner.getSelectedItemPosition());
            PrefsManager prefsManager6 = activityQuranPage.prefsHelper;
            int qariId = selectedQari.id;
            SharedPreferences sharedPreferences6 = ((Context) prefsManager6.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
            prefsManager6.storage = sharedPreferences6;
            sharedPreferences6.edit().putInt("chain_main_qari_id", qariId).apply();
            activityQuranPage.playbackViewModel.setQari(selectedQari, ActivityQuranPage.instance);
            // The drawable is looked up by using the ChapterRef's label as a resource name.
            // Resources.getIdentifier returns 0 when no drawable has that name, and that 0 is
            // posted to qariImageRes unchanged.
            int identifier = activityQuranPage.getResources().getIdentifier(selectedQari.label, "drawable", activityQuranPage.getPackageName());
            activityQuranPage.playbackViewModel.qariImageRes.setValue(Integer.valueOf(identifier));
        }
        // Called after the reciter choice is applied, and it runs even when the reciter list was
        // empty.
        activityQuranPage.updateSegmentTable();
        PrefsManager prefsManager7 = activityQuranPage.prefsHelper;
        boolean chainA = this.chainABox.isChecked();
        SharedPreferences sharedPreferences7 = ((Context) prefsManager7.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager7.storage = sharedPreferences7;
        sharedPreferences7.edit().putBoolean("chain_a", chainA).apply();
        PrefsManager prefsManager8 = activityQuranPage.prefsHelper;
        int chainACount = ActivityQuranPage.parsePositiveInt(this.chainACountInput.getText().toString());
        SharedPreferences sharedPreferences8 = ((Context) prefsManager8.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager8.storage = sharedPreferences8;
        sharedPreferences8.edit().putInt("chain_count_a", chainACount).apply();
        PrefsManager prefsManager9 = activityQuranPage.prefsHelper;
        boolean chainB = this.chainBBox.isChecked();
        SharedPreferences sharedPreferences9 = ((Context) prefsManager9.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager9.storage = sharedPreferences9;
        sharedPreferences9.edit().putBoolean("chain_b", chainB).apply();
        PrefsManager prefsManager10 = activityQuranPage.prefsHelper;
        int chainBCount = ActivityQuranPage.parsePositiveInt(this.chainBCountInput.getText().toString());
        SharedPreferences sharedPreferences10 = ((Context) prefsManager10.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager10.storage = sharedPreferences10;
        sharedPreferences10.edit().putInt("chain_count_b", chainBCount).apply();
        PrefsManager prefsManager11 = activityQuranPage.prefsHelper;
        boolean chainC = this.chainCBox.isChecked();
        SharedPreferences sharedPreferences11 = ((Context) prefsManager11.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager11.storage = sharedPreferences11;
        sharedPreferences11.edit().putBoolean("chain_c", chainC).apply();
        PrefsManager prefsManager12 = activityQuranPage.prefsHelper;
        int chainCCount = ActivityQuranPage.parsePositiveInt(this.chainCCountInput.getText().toString());
        SharedPreferences sharedPreferences12 = ((Context) prefsManager12.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager12.storage = sharedPreferences12;
        sharedPreferences12.edit().putInt("chain_count_c", chainCCount).apply();
        PrefsManager prefsManager13 = activityQuranPage.prefsHelper;
        boolean chainD = this.chainDBox.isChecked();
        SharedPreferences sharedPreferences13 = ((Context) prefsManager13.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager13.storage = sharedPreferences13;
        sharedPreferences13.edit().putBoolean("chain_d", chainD).apply();
        PrefsManager prefsManager14 = activityQuranPage.prefsHelper;
        int chainDCount = ActivityQuranPage.parsePositiveInt(this.chainDCountInput.getText().toString());
        SharedPreferences sharedPreferences14 = ((Context) prefsManager14.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager14.storage = sharedPreferences14;
        sharedPreferences14.edit().putInt("chain_count_d", chainDCount).apply();
        PrefsManager prefsManager15 = activityQuranPage.prefsHelper;
        boolean repeat = this.repeatBox.isChecked();
        SharedPreferences sharedPreferences15 = ((Context) prefsManager15.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager15.storage = sharedPreferences15;
        sharedPreferences15.edit().putBoolean("chain_repeat", repeat).apply();
        PrefsManager prefsManager16 = activityQuranPage.prefsHelper;
        boolean playTick = this.playCompleteTickBox.isChecked();
        SharedPreferences sharedPreferences16 = ((Context) prefsManager16.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager16.storage = sharedPreferences16;
        sharedPreferences16.edit().putBoolean("chain_play_tick", playTick).apply();
        PrefsManager prefsManager17 = activityQuranPage.prefsHelper;
        boolean showDialog = this.showChainDialogBox.isChecked();
        SharedPreferences sharedPreferences17 = ((Context) prefsManager17.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager17.storage = sharedPreferences17;
        sharedPreferences17.edit().putBoolean("chain_show_dialog", showDialog).apply();
        PrefsManager prefsManager18 = activityQuranPage.prefsHelper;
        int guideType = this.guideChoiceSpinner.getSelectedItemPosition();
        SharedPreferences sharedPreferences18 = ((Context) prefsManager18.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        prefsManager18.storage = sharedPreferences18;
        sharedPreferences18.edit().putInt("chain_guide_type", guideType).apply();
        // The new session replaces the page's chainSession here, before the stage check. A
        // rejected click therefore still leaves this fresh, unstarted session on the page, and the
        // previous session object is dropped.
        ChainSettings chainSettings = new ChainSettings();
        activityQuranPage.chainSession = chainSettings;
        chainSettings.startVerse = this.start[0];
        // QuranAudioPlayer.start plays from currentVerse, so it must hold the starting verse.
        chainSettings.currentVerse = chainSettings.startVerse;
        chainSettings.endVerse = this.end[0];
        // The repeat checkbox, saved above as chain_repeat, drives cumulativeReview in the
        // session.
        chainSettings.cumulativeReview = this.repeatBox.isChecked();
        activityQuranPage.chainSession.fullVerseEnabled = this.reciteWholeBox.isChecked();
        activityQuranPage.chainSession.fullVerseRepeats = ActivityQuranPage.parsePositiveInt(this.reciteCountInput.getText().toString());
        // The translation checkbox and count feed the second-reciter fields, which is why the
        // translation list also supplies secondQari below.
        activityQuranPage.chainSession.secondQariEnabled = this.translationBox.isChecked();
        activityQuranPage.chainSession.secondQariRepeats = ActivityQuranPage.parsePositiveInt(this.translationCountInput.getText().toString());
        // secondQari is assigned, and setTranslator called, only when the option is on and the
        // list is non-empty; otherwise this method leaves secondQari unset.
        if (activityQuranPage.chainSession.secondQariEnabled && arrayList.size() > 0) {
            activityQuranPage.chainSession.secondQari = (ChapterRef) arrayList.get(this.translationSpinner.getSelectedItemPosition());
            activityQuranPage.playbackViewModel.setTranslator(activityQuranPage.chainSession.secondQari, ActivityQuranPage.instance);
        }
        // Stages A to D map, in order, to listening, whisper, reading and memory.
        activityQuranPage.chainSession.listeningEnabled = this.chainABox.isChecked();
        activityQuranPage.chainSession.listeningRepeats = ActivityQuranPage.parsePositiveInt(this.chainACountInput.getText().toString());
        activityQuranPage.chainSession.whisperEnabled = this.chainBBox.isChecked();
        activityQuranPage.chainSession.whisperRepeats = ActivityQuranPage.parsePositiveInt(this.chainBCountInput.getText().toString());
        activityQuranPage.chainSession.readingEnabled = this.chainCBox.isChecked();
        activityQuranPage.chainSession.readingRepeats = ActivityQuranPage.parsePositiveInt(this.chainCCountInput.getText().toString());
        activityQuranPage.chainSession.memoryEnabled = this.chainDBox.isChecked();
        activityQuranPage.chainSession.memoryRepeats = ActivityQuranPage.parsePositiveInt(this.chainDCountInput.getText().toString());
        activityQuranPage.chainSession.guideVoice = this.guideChoiceSpinner.getSelectedItemPosition();
        activityQuranPage.chainSession.tickEnabled = this.playCompleteTickBox.isChecked();
        activityQuranPage.chainSession.showDialog = this.showChainDialogBox.isChecked();
        // At least one of the four stages must be enabled. This check runs only after every
        // preference has been saved, so a rejected click still keeps its choices. It returns
        // before dismissing, so the dialog stays open. With only stage B checked, for example, the
        // check passes and playback starts.
        if (!activityQuranPage.chainSession.listeningEnabled && !activityQuranPage.chainSession.whisperEnabled && !activityQuranPage.chainSession.readingEnabled && !activityQuranPage.chainSession.memoryEnabled) {
            Toast.makeText(activityQuranPage, "حداقل یک مرحله از مراحل چهارگانه را فعال کنید!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Start order: the page first plays the starting verse, then the play state becomes
        // PLAYING, then the player receives the session and starts from its currentVerse; the
        // dialog closes last.
        activityQuranPage.playAye(activityQuranPage.chainSession.startVerse);
        activityQuranPage.playbackViewModel.setPlayState(PlaybackState.PLAYING);
        activityQuranPage.audioPlayer.start(activityQuranPage.chainSession);
        this.alertDialog.dismiss();
    }
}

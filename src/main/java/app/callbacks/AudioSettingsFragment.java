/*
 * Builds the audio playback settings panel. It binds the layout's controls, fills them from the
 * activity-scoped PlaybackViewModel and AyaListViewModel, and passes user changes to small tagged
 * listener objects. Before showing the play range, it resets the start verse to the reader's
 * current verse and the end verse to the last verse of the same sura in the selected list, unless
 * isPlaying is true and a range is already set. Reciter and translation lists come from the
 * content database helpers. The repeat counts typed by the user are written back in onPause.
 */
package app.callbacks;

import app.adapters.NumberedSpinnerAdapter;
import app.model.ChapterRef;
import app.model.PageType;
import app.model.Verse;
import app.reader.AyaListViewModel;
import app.reader.PlaybackViewModel;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.NumberRangeInputFilter;
import ir.melsarex.noor.common.utils.helpers.ResultListener;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * All view fields are bound in onCreateView, so they are null until it has run; setRangeVisibility
 * null-checks its layouts for that reason.
 */
public class AudioSettingsFragment extends Fragment {
    /**
     * Holds ChapterRef entries; after onCreateView, list index i is qariSpinner position i, which
     * is how a stored reciter is mapped to a spinner selection.
     */
    public ArrayList qariList;
    /**
     * Only ChapterRef entries whose position is 6, kept in the same order as the translation
     * spinner's labels.
     */
    public ArrayList translationList;
    public TextView startAyeText;
    public TextView endAyeText;
    public Spinner qariSpinner;
    public Spinner translationSpinner;
    public LinearLayout speedLayout;
    public LinearLayout startAyeLayout;
    public LinearLayout endAyeLayout;
    public LinearLayout limitRepeatLayout;
    public LinearLayout repeatCountLayout;
    public Context context;
    public Spinner speedSpinner;
    public SwitchMaterial limitSwitch;
    public SwitchMaterial translationSwitch;
    public SwitchMaterial pauseSwitch;
    public Spinner pauseSpinner;
    public TextView secondsText;
    public EditText repeatAyeEdit;
    public EditText repeatLimitEdit;
    public AyaListViewModel readerViewModel;
    public PlaybackViewModel audioViewModel;
    public ResultListener hostCallback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_audio_settings, container, false);
        context = requireContext();
        readerViewModel = new ViewModelProvider(requireActivity()).get(AyaListViewModel.class);
        audioViewModel = new ViewModelProvider(requireActivity()).get(PlaybackViewModel.class);
        // The host context must implement ResultListener; any other host fails here with a
        // ClassCastException.
        hostCallback = (ResultListener) context;
        pauseSwitch = root.findViewById(R.id.cb_pause_between);
        speedSpinner = root.findViewById(R.id.sp_speed);
        limitSwitch = root.findViewById(R.id.cb_limit);
        repeatAyeEdit = root.findViewById(R.id.ed_repeat_aye);
        repeatLimitEdit = root.findViewById(R.id.ed_repeat_limit);
        qariSpinner = root.findViewById(R.id.sp_qari);
        startAyeText = root.findViewById(R.id.txt_ayeaz);
        endAyeText = root.findViewById(R.id.txt_ayeta);
        TextView repeatAyeText = root.findViewById(R.id.txt_tekrar_aye);
        secondsText = root.findViewById(R.id.txt_seccond);
        pauseSpinner = root.findViewById(R.id.sp_pause_between);
        speedLayout = root.findViewById(R.id.fl_speed);
        translationSwitch = root.findViewById(R.id.cb_translation);
        translationSpinner = root.findViewById(R.id.sp_translation);
        startAyeLayout = root.findViewById(R.id.lay_start_aye);
        endAyeLayout = root.findViewById(R.id.lay_end_aye);
        limitRepeatLayout = root.findViewById(R.id.lay_limit_repeat);
        repeatCountLayout = root.findViewById(R.id.lay_repeat_count);
        // Both repeat fields get the same NumberRangeInputFilter settings, replacing any filters
        // set in the layout.
        repeatAyeEdit.setFilters(new InputFilter[]{new NumberRangeInputFilter("99", 1)});
        repeatLimitEdit.setFilters(new InputFilter[]{new NumberRangeInputFilter("99", 1)});
        // The integer tag tells the shared listener class which control fired: 0 for the start
        // verse and 1 for the end verse. The focus listeners below use 0 for the limit field and 1
        // for the repeat field.
        startAyeText.setOnClickListener(new SpeechClickListener(this, 0));
        endAyeText.setOnClickListener(new SpeechClickListener(this, 1));
        repeatLimitEdit.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        repeatAyeEdit.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        // The start verse is kept only when it exists, its shaye is non-zero and isPlaying is
        // true; otherwise it is reset to the reader's current verse. The null test comes first so
        // shaye is never read on a null value.
        if (audioViewModel.startAya.getValue() == null || audioViewModel.startAya.getValue().shaye == 0 || !audioViewModel.isPlaying.getValue()) {
            Verse selected = readerViewModel.getCurrentAya().getValue();
            audioViewModel.startAya.setValue(selected);
        }
        if (audioViewModel.ayaTotal.getValue() == null || audioViewModel.ayaTotal.getValue().shaye == 0 || !audioViewModel.isPlaying.getValue()) {
            // The end verse is derived from the start verse just set, so this block must follow
            // the previous one; findRangeStart shows how it walks the selected list.
            Verse end = findRangeStart(audioViewModel.startAya.getValue(), (List) readerViewModel.selectedAyaList.getValue());
            audioViewModel.ayaTotal.setValue(end);
        }
        boolean repeatMode = Boolean.TRUE.equals(audioViewModel.isRepeating.getValue());
        // 0 and 8 are View.VISIBLE and View.GONE, so the seconds label and pause spinner show only
        // while isRepeating is true; a null value counts as false.
        int repeatVisibility = repeatMode ? 0 : 8;
        secondsText.setVisibility(repeatVisibility);
        pauseSpinner.setVisibility(repeatVisibility);
        startAyeText.setText(describeAye(audioViewModel.startAya.getValue()));
        endAyeText.setText(describeAye(audioViewModel.ayaTotal.getValue()));
        limitSwitch.setChecked(audioViewModel.isPlaying.getValue());
        pauseSwitch.setChecked(audioViewModel.isRepeating.getValue());
        repeatAyeEdit.setText(audioViewModel.repeatCount.getValue().toString());
        repeatLimitEdit.setText(audioViewModel.limitRepeatCount.getValue().toString());
        // The speed control is hidden below API 23 (Android 6.0).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            speedLayout.setVisibility(View.GONE);
        }

        String[] speeds = {"0.5 x", "0.7 x", "1.0 x", "1.2 x", "1.5 x", "1.7 x", "2.0 x", "3.0 x"};
        ArrayAdapter<String> speedAdapter = new ArrayAdapter<>(context, R.layout.spin_item_smaller, speeds);
        speedSpinner.setAdapter(speedAdapter);
        // playSpeedIndex is taken directly as a position in speeds (0..7); the listener receives
        // the same array to map a position back to its label.
        speedSpinner.setSelection(audioViewModel.playSpeedIndex.getValue().intValue());
        speedSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, this, speeds));

        // Position 0 is the text option, and positions 1 to 30 are labelled with their own number,
        // so for those the spinner position equals the stored pause value.
        String[] pauseOptions = new String[31];
        pauseOptions[0] = "به میزان قرائت";
        for (int index = 1; index < 31; index++) {
            pauseOptions[index] = String.valueOf(index);
        }

        ArrayAdapter<String> pauseAdapter = new ArrayAdapter<>(context, R.layout.spin_item_smaller, pauseOptions);
        pauseSpinner.setAdapter(pauseAdapter);
        Integer pauseDurationValue = audioViewModel.pauseDuration.getValue();
        int selectedPause = pauseDurationValue == null ? 0 : pauseDurationValue;
        // -1 maps to the text option at position 0. Anything else outside 1..30, including a null
        // value (read as 0), falls back to position 1. Example: 12 selects position 12, while 45
        // selects position 1.
        if (selectedPause == -1) {
            selectedPause = 0;
        } else if (selectedPause < 1 || selectedPause > 30) {
            selectedPause = 1;
        }
        pauseSpinner.setSelection(selectedPause);
        pauseSpinner.setOnItemSelectedListener(new PlaybackSettingsSelectionListener(this, 0));

        pauseSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 3));
        limitSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 0));

        // Load Qari spinner
        HifzHelpers.ensureContentDatabase(context);
        // The helpers are used through their static instance fields, read only after
        // ensureContentDatabase has run; HefzDatabaseHelper is opened writable and then passed
        // into getQariList.
        HefzDatabaseHelper hefzDatabase = HefzDatabaseHelper.instance;
        hefzDatabase.openWritableDatabase();
        HifzHelpers.ensureContentDatabase(context);
        AppDatabaseHelper manager = AppDatabaseHelper.instance;
        manager.ensureDatabaseOpen();

        // The query argument is 0 on QURAN_PAGE screens and the current sessionId for every other
        // page type.
        qariList = manager.getQariList(
                readerViewModel.ayaTextVisible.getValue() == PageType.QURAN_PAGE ? 0 : readerViewModel.sessionId.getValue().intValue(),
                hefzDatabase
        );

        ArrayList<String> qariNames = new ArrayList<>();
        for (int i = 0; i < qariList.size(); i++) {
            ChapterRef item = (ChapterRef) qariList.get(i);
            // The test does not depend on the item, so on CHAINHIFZ every entry is removed and the
            // spinner is empty; otherwise every name is kept. Stepping i back after a removal
            // keeps the loop from skipping the entry that shifts into slot i.
            boolean removeItem = readerViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ;
            if (removeItem) {
                qariList.remove(i);
                i--;
            } else {
                qariNames.add(item.displayName());
            }
        }

        ArrayAdapter<String> qariAdapter = new ArrayAdapter<>(context, R.layout.spin_item_smaller, qariNames);
        qariSpinner.setAdapter(qariAdapter);

        // The stored reciter is matched by id. If none matches or nothing is stored, the spinner
        // keeps its default first position.
        ChapterRef selectedQari = audioViewModel.qari.getValue();
        if (selectedQari != null) {
            for (int i = 0; i < qariList.size(); i++) {
                if (((ChapterRef) qariList.get(i)).id == selectedQari.id) {
                    qariSpinner.setSelection(i);
                    break;
                }
            }
        }

        qariSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this, hefzDatabase));

        // The translation spinner is shown only while the translation switch is on.
        translationSwitch.setChecked(audioViewModel.translateOn.getValue());
        translationSpinner.setVisibility(translationSwitch.isChecked() ? View.VISIBLE : View.GONE);
        translationSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 2));

        // Load Translation spinner
        HifzHelpers.ensureContentDatabase(context);
        // The helpers are read again from their static fields. Here getQariList always gets 0,
        // whatever the page type, and the result is then filtered.
        HefzDatabaseHelper transDatabase = HefzDatabaseHelper.instance;
        transDatabase.openWritableDatabase();
        HifzHelpers.ensureContentDatabase(context);
        AppDatabaseHelper transManager = AppDatabaseHelper.instance;
        transManager.ensureDatabaseOpen();


        ArrayList<ChapterRef> allItems = transManager.getQariList(0, transDatabase);
        translationList = new ArrayList<>();
        ArrayList transNames = new ArrayList<>();

        for (ChapterRef item : allItems) {
            if (item.position == 6) { // فقط ترجمه‌ها
                translationList.add(item);
                transNames.add(item.displayName());
            }
        }

        ArrayAdapter<String> transAdapter = new ArrayAdapter<>(context, R.layout.spin_item_smaller, transNames);
        translationSpinner.setAdapter(transAdapter);

        // A stored translation is matched by id against translationList positions. With none
        // stored, the first translation is applied through setTranslator, which matches the
        // spinner's default position 0.
        ChapterRef selectedTrans = audioViewModel.selectedTranslate.getValue();
        if (selectedTrans != null) {

            for (int i = 0; i < translationList.size(); i++) {

                if (((ChapterRef) translationList.get(i)).id == selectedTrans.id) {

                    translationSpinner.setSelection(i);
                    break;

                }

            }

        } else if (!translationList.isEmpty()) {

            audioViewModel.setTranslator((ChapterRef) translationList.get(0), context);

        }

        translationSpinner.setOnItemSelectedListener(new PlaybackSettingsSelectionListener(this, 1));


        // A CompoundButton keeps only one checked-change listener, so this replaces the one set on
        // limitSwitch earlier, and changes on that switch reach the tag 1 handler.
        limitSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, 1));
        // In CHAINHIFZ mode this hides the range texts, reciter, translation and limit sections,
        // the limit field and the pause switch.
        if (readerViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ) {
            limitSwitch.setVisibility(View.GONE);
            root.findViewById(R.id.layTranslation).setVisibility(View.GONE);
            root.findViewById(R.id.fl_limit).setVisibility(View.GONE);
            root.findViewById(R.id.layQari).setVisibility(View.GONE);
            startAyeText.setVisibility(View.GONE);
            endAyeText.setVisibility(View.GONE);
            repeatLimitEdit.setVisibility(View.GONE);
            pauseSwitch.setVisibility(View.GONE);
        }

        // Observing with the view lifecycle owner ends the observation when this view is
        // destroyed, so a recreated view does not stack observers.
        audioViewModel.isPlaying.observe(getViewLifecycleOwner(), new TaggedCallback(0, this));


        return root;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both repeat fields are committed when the fragment pauses, so a value typed into either
        // one is stored when the user leaves the screen.
        saveRepeatAye();
        saveRepeatLimit();
    }

    /**
     * Empty text or exactly "0" is rejected, and the field is restored from limitRepeatCount. Any
     * other text is parsed and written to both the LiveData and the lim_repeat_count preference.
     * Example: "7" stores 7, while "" shows the current limit again.
     */
    public final void saveRepeatLimit() {
        String limitText = repeatLimitEdit.getText().toString().trim();
        if (!limitText.isEmpty() && !limitText.equals("0")) {
            int limitValue = Integer.parseInt(limitText);
            audioViewModel.limitRepeatCount.setValue(limitValue);
            PlaybackViewModel.savePref(context, "lim_repeat_count", limitValue);
        } else {
            repeatLimitEdit.setText(audioViewModel.limitRepeatCount.getValue().toString());
        }

    }

    /**
     * Uses the same rule as saveRepeatLimit, but a valid count goes through setRepeatCount with
     * the context instead of setting the LiveData and preference here.
     */
    public final void saveRepeatAye() {
        String countText = repeatAyeEdit.getText().toString().trim();
        if (!countText.isEmpty() && !countText.equals("0")) {
            int repeatCount = Integer.parseInt(countText);
            audioViewModel.setRepeatCount(context, repeatCount);
        } else {
            repeatAyeEdit.setText(audioViewModel.repeatCount.getValue().toString());
        }
    }

    public final void showRangeDialog(String title, boolean isStart) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = getLayoutInflater()
                .inflate(R.layout.dialog_select_range_to_play, null);
        // One-element arrays act as mutable holders: the selection listener receives them and so
        // does the confirm listener, which gets them together with the adapter.
        final int[] updatedStart = new int[1];
        final int[] newEnd = new int[1];
        Spinner ayaSpinner = dialogView.findViewById(R.id.spin_aye);
        ((TextView) dialogView.findViewById(R.id.textOnvan)).setText(title);
        // The dialog lists the whole ayaList, not the selected list. It starts on the lastIndex of
        // the current start or end verse, depending on isStart.
        NumberedSpinnerAdapter adapter = new NumberedSpinnerAdapter(R.layout.spin_item, context, (List) readerViewModel.ayaList.getValue());
        ayaSpinner.setAdapter(adapter);
        ayaSpinner.setSelection(isStart ? audioViewModel.startAya.getValue().lastIndex : audioViewModel.ayaTotal.getValue().lastIndex);
        ayaSpinner.setOnItemSelectedListener(new IndexCaptureSelectionListener(isStart, updatedStart, newEnd));

        builder.setPositiveButton("تایید", new AyahRangeClickListener(this, isStart, adapter, updatedStart, newEnd));

        builder.setNegativeButton("انصراف", new DialogButtonListener(0));

        // The dialog is not cancelable, so it closes only through its confirm or cancel button.
        builder.setCancelable(false);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns the last verse of start's sura (shso) in the unbroken run that begins at start in
     * verseList. Example: ids 10..15 in sura 2 followed by id 16 in sura 3, with start id 12, give
     * id 15. If start is absent from the list, start itself is returned. With a null start the
     * list's last verse is returned, and with a null or empty list the result is null.
     */
    public static Verse findRangeStart(Verse start, List<Verse> verseList) {
        if (start == null || verseList == null || verseList.isEmpty()) {
            return verseList != null && !verseList.isEmpty() ? verseList.get(verseList.size() - 1) : null;
        }

        int sura = start.shso;
        boolean reachedStart = false;
        Verse found = start;

        for (Verse verse : verseList) {
            if (verse.id == start.id) {
                reachedStart = true;
            }

            // Verses before start are skipped, and the first verse of another sura after start
            // ends the walk.
            if (reachedStart) {
                if (verse.shso == sura) {
                    found = verse;
                } else {
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Formats the name, a space, the aye number and a spaced closing parenthesis; sname X with
     * shaye 5 gives "X (5 )".
     */
    public static String describeAye(Verse aye) {
        return aye.sname + " (" + aye.shaye + " )";
    }

    /**
     * Shows all four range and repeat rows when the flag is true and removes them from layout
     * (GONE) otherwise.
     */
    public final void setRangeVisibility(boolean isRepeating) {
        int mode = isRepeating ? View.VISIBLE : View.GONE;
        if (startAyeLayout != null) startAyeLayout.setVisibility(mode);
        if (endAyeLayout != null) endAyeLayout.setVisibility(mode);
        if (limitRepeatLayout != null) limitRepeatLayout.setVisibility(mode);
        if (repeatCountLayout != null) repeatCountLayout.setVisibility(mode);
    }

}

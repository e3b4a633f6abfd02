package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.callbacks.MultiClickListener;
import app.callbacks.TelralorActionCallback;
import app.dialogs.PickerState;
import app.listeners.ActionClickListener;
import app.model.Category;
import app.model.Verse;
import app.network.callbacks.MultiViewAdapter;
import app.network.callbacks.ResponseCallback;
import app.util.AppHelpers;
import ir.melsarex.noor.R;

/**
 * The go-to picker: picks one verse by surah and aye, by page, by juz or by hizb and hands it to
 * the selection listener.
 * <ul>
 * <li>mode 1: surah and aye buttons, and number inputs for page, juz and hizb;</li>
 * <li>mode 2: surah and aye only;</li>
 * <li>mode 3: lists: the given verses for aye, and their pages for page.</li>
 * </ul>
 * requestType is the order handed to {@code new Verse(value, ctx, type, order)}: 0 or 1 gives the
 * first verse of the picked page, juz or hizb, any other value the last one (start or end of a range).
 * The last chosen type (aye, page, juz, hizb) is kept in STORAGE/SelectedGoType as the button's id.
 */
public final class ArrayPickerDialog {
    public final Context context;
    /** The surahs (Category) the surah button offers. */
    public final List items;
    /** Mode 3: the verses the lists offer; null elsewhere. */
    public final List sections;
    public final int mode;
    public final int requestType;
    public final SelectionListener selectionListener;
    public final PrefsManager prefs;

    public ArrayPickerDialog(Context context, List items, List sections, int mode, int requestType, SelectionListener selectionListener) {
        this.context = context;
        this.items = items;
        this.sections = sections;
        this.mode = mode;
        this.requestType = requestType;
        this.selectionListener = selectionListener;
        this.prefs = new PrefsManager(context, 1);
    }

    /**
     * Turns a chosen verse into the full row of that verse id (sname, page, juz, ...), keeping its
     * place in the offered list (lastIndex), which the range guards compare; null or an empty
     * verse (id 0) is handed back as it is.
     */
    public final Verse buildResult(Verse verse) {
        if (verse == null || verse.id == 0) {
            return verse;
        }
        Verse full = new Verse(verse.id, this.context, 1, 1);
        full.lastIndex = verse.lastIndex;
        return full.id != 0 ? full : verse;
    }

    /** Persian or Arabic digits typed into the inputs become ASCII digits. */
    public static String normalizeDigits(String text) {
        return AppHelpers.persianToEnglishDigits(text);
    }

    public final void show() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_array_picker, null);
        AlertDialog dialog = new AlertDialog.Builder(this.context).setView(view).create();
        MaterialButtonToggleGroup toggleGroup = view.findViewById(R.id.toggleGoType);
        LinearLayout panel = view.findViewById(R.id.panelSurahAye);
        MaterialButton surahButton = view.findViewById(R.id.btnPickSurah);
        MaterialButton ayeButton = view.findViewById(R.id.btnPickAye);
        RecyclerView ayeList = view.findViewById(R.id.listPickAye);
        EditText pageInput = view.findViewById(R.id.edPickPage);
        RecyclerView pageList = view.findViewById(R.id.listPickPage);
        EditText juzInput = view.findViewById(R.id.edPickJuz);
        EditText hizbInput = view.findViewById(R.id.edPickHizb);
        MaterialButton confirmButton = view.findViewById(R.id.btnPickConfirm);

        Category[] surahs = new Category[1];
        Verse[] selections = new Verse[1];
        surahButton.setOnClickListener(new MultiClickListener(this, surahs, surahButton, 5));
        ayeButton.setOnClickListener(new ActionClickListener(this, surahs, selections, ayeButton, 3));

        if (this.mode == 3) {
            List<Verse> verses = this.sections != null ? (List<Verse>) this.sections : new ArrayList<Verse>();
            ayeList.setLayoutManager(new RtlGridLayoutManager(3));
            ayeList.setAdapter(new MultiViewAdapter(verses, new ResponseCallback(this, selections, dialog, 8)));
            TreeSet<Integer> pageSet = new TreeSet<>();
            for (Verse verse : verses) {
                pageSet.add(verse.sa);
            }
            PickerState pickerState = new PickerState(this, new int[1], selections, dialog);
            pageList.setLayoutManager(new RtlGridLayoutManager(3));
            pageList.setAdapter(new MultiViewAdapter(new ArrayList<Integer>(pageSet), new TelralorActionCallback(pickerState, null, null, null, 2)));
        }

        toggleGroup.addOnButtonCheckedListener(new GoToInputToggle(this, panel, ayeList, pageInput, pageList, juzInput, hizbInput));
        int checkedId = R.id.btnAye;
        if (this.mode == 2) {
            // Mode 2 picks by surah and aye only.
            toggleGroup.setVisibility(View.GONE);
        } else {
            int saved = this.context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE).getInt("SelectedGoType", R.id.btnAye);
            if (saved == R.id.btnPage || saved == R.id.btnJuz || saved == R.id.btnHizb) {
                checkedId = saved;
            }
        }
        if (toggleGroup.getCheckedButtonId() == checkedId) {
            toggleGroup.clearChecked();
        }
        toggleGroup.check(checkedId);

        confirmButton.setOnClickListener(new ReadingRangeClickListener(this, toggleGroup, surahs, selections,
                pageInput, new int[1], juzInput, new int[1], hizbInput, new int[1], dialog));
        dialog.show();
    }
}

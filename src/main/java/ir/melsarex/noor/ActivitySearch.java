/*
 * Runs a search screen that matches a query either against ayah text or against one translation
 * table, and lists the matches in a RecyclerView. onCreate opens three database helpers, fills the
 * translator spinner, and restores the translator table saved in preferences. It then wires the
 * listeners and either searches text passed in the intent or preloads results from a fixed query.
 * runSearch picks the source from the y flag of the two buttons, replaces the static results list,
 * sets the count and calls showResults, which builds a new adapter.
 */
package ir.melsarex.noor;

import Z4.ButtonClickListener;
import Z4.SearchTextWatcher;
import Z4.SpinnerItemListener;
import Z4.ToggleListener;

import a5.ResultsAdapter;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c5.Translator;
import c5.Ayah;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import i2.h;

import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Search screen over ayah text or over one translation table. The views and results are static
 * fields; the views are cleared when the instance that set them is destroyed.
 */
public class ActivitySearch extends BaseActivity {

    /**
     * Static, so these outlive the instance: onCreate sets the views and onDestroy clears them
     * only while they still belong to this instance.
     */
    public static EditText searchBox;
    public static RecyclerView resultsView;
    public static TextView resultCountView;
    /**
     * Each search assigns a new list here rather than changing the old one; showResults reads
     * whatever list is current.
     */
    public static ArrayList<Ayah> results = new ArrayList<>();
    public MaterialButton searchQuranButton, searchTranslateButton;
    public ArrayList<Translator> translators;
    public Translator selectedTranslator;
    public Spinner translatorSpinner;
    public AppSettings quranDb;
    public SharedPreferences prefs;
    public LinearLayout translatorLayout;
    public String lastQuery;
    public AppHelper translationDb;


    // -------------------- SETUP METHODS --------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quransearch);
        searchQuranButton = (MaterialButton) findViewById(R.id.btnSearchQuran);
        searchTranslateButton = (MaterialButton) findViewById(R.id.btnSearchTranslate);
        translatorSpinner = (Spinner) findViewById(R.id.sp_translator);
        ImageButton cleartext = (ImageButton) findViewById(R.id.btncleartext);
        searchBox = (EditText) findViewById(R.id.ed_search);
        resultCountView = (TextView) findViewById(R.id.txt_result_count);

        MaterialButtonToggleGroup toggleSearchType = (MaterialButtonToggleGroup) findViewById(R.id.toggleSearchType);
        translatorSpinner = (Spinner) findViewById(R.id.sp_translator);
        translatorLayout = (LinearLayout) findViewById(R.id.layTranslatorSelect);
        quranDb = new AppSettings(this);
        quranDb.openDatabase();
        translationDb = new AppHelper(this);
        translationDb.openDatabase();
        DatabaseHelper.getInstance(this).openDatabase();

        prefs = getSharedPreferences("QuranSearchPrefs", MODE_PRIVATE);

        translators = quranDb.getTranslators();
        ArrayList<String> names = new ArrayList<>();
        for (Translator t : translators) {
            names.add(t.name);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spin_item, names);
        adapter.setDropDownViewResource(R.layout.spin_item);
        translatorSpinner.setAdapter(adapter);

        // The default for the saved key is the first translator's table name, or an empty string
        // when there are none. If the saved name matches no translator, the loop leaves
        // selectedTranslator null and the next check falls back to the first entry.
        String savedTable = prefs.getString("selectedTranslator", translators.isEmpty() ? "" : translators.get(0).tableName);
        selectedTranslator = null;
        for (Translator t : translators) {
            if (t.tableName.equals(savedTable)) {
                selectedTranslator = t;
                break;
            }
        }
        if (selectedTranslator == null && !translators.isEmpty()) {
            selectedTranslator = translators.get(0);
        }
        if (selectedTranslator != null) {
            // names was filled in the same order as translators, so this list index is also the
            // spinner position of the matching name.
            int selectedIndex = translators.indexOf(selectedTranslator);
            translatorSpinner.setSelection(selectedIndex);
        }
        translatorSpinner.setOnItemSelectedListener(new SpinnerItemListener(3,this));

        toggleSearchType.g(R.id.btnSearchQuran, true);
        toggleSearchType.f(new ToggleListener(2, this));

        resultsView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        resultsView.setLayoutManager(layoutManager);
        resultsView.setItemAnimator(new h());

        cleartext.setOnClickListener(new ButtonClickListener(1));

        searchBox.addTextChangedListener(new SearchTextWatcher(this, cleartext, 1));
        // This is null when the extra is missing; it is only used when the flag extra below is
        // true.
        String textforsearch = getIntent().getStringExtra("textforsearch");

        // When the flag is set, the passed text is searched at once and the count and clear button
        // are made visible; otherwise the box starts empty and results is filled from a fixed
        // query string.
        if (getIntent().getBooleanExtra("isfromanotheractivity", false)) {
            searchBox.setText(textforsearch);
            runSearch(textforsearch);
            resultCountView.setVisibility(View.VISIBLE);
            cleartext.setVisibility(View.VISIBLE);
        } else {
            searchBox.setText("");
            results = quranDb.searchAyat("به صورت پیش فرض");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static views; comparing them with this
        // instance's own view stops a late onDestroy from clearing the newer instance's fields.
        if (searchBox == findViewById(R.id.ed_search)) {
            searchBox = null;
            resultsView = null;
            resultCountView = null;
        }
    }

    public final void runSearch(String lastquery) {
        // Queries of zero or one character do nothing, so results, count and list stay as they
        // were: "a" is ignored, while "ab" runs.
        if (lastquery.length() > 1) {
            // If neither button's y flag is set, or no translator is selected, results is left
            // unchanged and the old list is counted and shown again.
            if (searchQuranButton.y) {
                results = quranDb.searchAyat(lastquery);
            } else if (searchTranslateButton.y) {
                if (selectedTranslator != null) {
                    // Search inside the selected translation table
                    ArrayList<Ayah> found = new ArrayList<>();
                    // With a % on each side, LIKE matches the query anywhere in column tr; for
                    // example "abc" becomes "%abc%".
                    String query = "SELECT * from " + selectedTranslator.tableName + " where tr LIKE ?";
                    try (Cursor cursor = translationDb.getReadableDatabase()
                            .rawQuery(query, new String[]{"%" + lastquery + "%"})) {
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                // By the getters used here, column 0 is the id, 1 the translation
                                // text, 2 the sura and 3 the aya.
                                Ayah ayah = new Ayah();
                                ayah.id = cursor.getInt(0);
                                ayah.aya = cursor.getInt(3);
                                ayah.sura = cursor.getInt(2);
                                cursor.getString(1);
                                ayah.translation = cursor.getString(1);
                                ayah.selected = false;
                                found.add(ayah);
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // A failed query shows no list and no count, neither a partial nor the
                        // previous one.
                        e.printStackTrace();
                        results = new ArrayList<>();
                        resultCountView.setText("");
                        showResults();
                        return;
                    }
                    // results is replaced only after the whole cursor has been read; then the text
                    // of each match is looked up by id in the ayah store, one call per match.
                    results = found;
                    for (int i = 0; i < results.size(); i++) {
                        results.get(i).text = quranDb.getAyahText(results.get(i).id);
                    }
                }
            }
            resultCountView.setText(MessageFormat.format("{0} آیه", results.size()));
            showResults();
        }
    }

    public final void showResults() {
        try {
            // A fresh adapter is built on every call from the current results, the Quran button's
            // y flag and lastQuery; if building it throws, the trace is printed and the previous
            // adapter stays.
            ResultsAdapter adapter = new ResultsAdapter(results, this, searchQuranButton.y, lastQuery);
            resultsView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

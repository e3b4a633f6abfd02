/*
 * Searches the Quran text or one translation and lists the matching verses. onCreate opens the
 * Quran, translation and Hefz databases and fills a spinner with translators, restoring the saved
 * choice from preferences. It wires the spinner, toggle, clear button and text watcher to
 * listeners. performSearch fills the static results list, either from AppDatabaseHelper.searchText
 * or with a LIKE query on the chosen translator's table, then writes the count and calls
 * refreshResults to install a new RecyclerAdapter.
 */
package ir.melsarex.noor.ui.quran;

import app.listeners.CheckedChangeDispatcher;
import app.listeners.SelectionListener;

import app.quran.reader.TranslatorModel;
import app.model.Verse;

import app.network.callbacks.InputWatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.listeners.ActionClickListener2;

import app.quiz.adapters.RecyclerAdapter;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.text.MessageFormat;
import java.util.ArrayList;

import base.BaseActivity;

public class ActivitySearch extends BaseActivity {
    public SharedPreferences searchPrefs;
    /**
     * Static, so one reference is shared across instances. onDestroy nulls it only when it belongs
     * to the instance going away.
     */
    public static EditText searchInput;

    public MaterialButton quranSearchButton, translateSearchButton;

    public AppDatabaseHelper quranRepository;      public static RecyclerView resultList;

    /**
     * Static list of Verse objects. Every assignment replaces the whole list, and each new adapter
     * is built on the current one.
     */
    public static ArrayList results = new ArrayList<>();
    public TranslationDatabase translationDbHelper;
    public static TextView resultCount;
    public Spinner translatorSpinner;

    public LinearLayout translatorSelectLayout;

    /**
     * Stays null when the translator list is empty; translation search then leaves the results as
     * they were.
     */
    public TranslatorModel selectedTranslator;
    public ArrayList translators;
    public String selectedTranslatorKey;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quransearch);


        quranSearchButton = findViewById(R.id.btnSearchQuran);
       translateSearchButton = findViewById(R.id.btnSearchTranslate);
       translatorSpinner = findViewById(R.id.sp_translator);
        ImageButton btnCloseSearch = findViewById(R.id.btncleartext);
        searchInput = findViewById(R.id.ed_search);
        resultCount = findViewById(R.id.txt_result_count);

        MaterialButtonToggleGroup searchTypeGroup = findViewById(R.id.toggleSearchType);
        translatorSpinner = findViewById(R.id.sp_translator);
        translatorSelectLayout = findViewById(R.id.layTranslatorSelect);


        // Initialize database helpers
        quranRepository = new AppDatabaseHelper(this);
        // The database is opened before the translator list or any search reads from it.
        quranRepository.ensureDatabaseOpen();

        translationDbHelper = new TranslationDatabase(this);
        translationDbHelper.openWritableDatabase();

        HifzHelpers.init(this);
        HefzDatabaseHelper.instance.openWritableDatabase();

        searchPrefs = getSharedPreferences("QuranSearchPrefs", Context.MODE_PRIVATE);

        // Load available translators
        translators = quranRepository.getTranslatorsOfType1();
        // Names are added in the same order as translators, so spinner position i is
        // translators.get(i); the selection code below relies on this.
        ArrayList<String> translatorNames = new ArrayList<>();
        for (TranslatorModel translator : (ArrayList<TranslatorModel>) translators) {
            translatorNames.add(translator.name);
        }

        // Set up translator dropdown
        ArrayAdapter<String> translatorAdapter = new ArrayAdapter<>(
                this,
                R.layout.spin_item, // use a custom item layout
                translatorNames
        );
        translatorAdapter.setDropDownViewResource(R.layout.spin_item); // use custom dropdown layout
        translatorSpinner.setAdapter(translatorAdapter);

        // Load previously selected translator or default to first translator
        String savedTranslatorKey = searchPrefs.getString("selectedTranslator",
                translators.isEmpty() ? "" : ((TranslatorModel) translators.get(0)).name);

        // Find the selected translator object by matching the key
        selectedTranslator = null;
        // The saved name is matched with equals. With duplicate names the first one wins, and a
        // saved name that is no longer in the list matches none.
        for (TranslatorModel translator : (ArrayList<TranslatorModel>) translators) {
            if (translator.name.equals(savedTranslatorKey)) {
                selectedTranslator = translator;
                break;
            }
        }

        // Fallback to first translator if not found
        if (selectedTranslator == null && !translators.isEmpty()) {
            // For example, a saved translator that has been removed leaves selectedTranslator null
            // here, so the first translator is chosen.
            selectedTranslator = (TranslatorModel) translators.get(0);
        }

        // Set selected translator in spinner
        if (selectedTranslator != null) {
            // indexOf searches the same list the spinner was built from, so the index is a valid
            // spinner position.
            int index = translators.indexOf(selectedTranslator);
            translatorSpinner.setSelection(index);
        }

        // Listen for translator selection changes
        translatorSpinner.setOnItemSelectedListener(new SelectionListener(11,this));


        // Set default search mode to "Quran"
        searchTypeGroup.check(R.id.btnSearchQuran);

        // Toggle between Quran and Translation search
        searchTypeGroup.addOnButtonCheckedListener(new CheckedChangeDispatcher(10,this));



        resultList = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        resultList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());


        // Clear search text button
        btnCloseSearch.setOnClickListener(new ActionClickListener2(3));

        // Real-time search while typing
        searchInput.addTextChangedListener(new InputWatcher(4,this,btnCloseSearch));

        // Handle search if launched from another activity
        String searchTerm = getIntent().getStringExtra("textforsearch");
        // Missing extras give a null term and false, so the default branch runs.
        boolean isFromAnotherActivity = getIntent().getBooleanExtra("isfromanotheractivity", false);

        if (isFromAnotherActivity) {
            // The text watcher is already attached, so this setText also fires it before
            // performSearch is called directly.
            searchInput.setText(searchTerm);
            performSearch(searchTerm);
            // The count and clear button are made visible only here; in the default branch they
            // keep their state from the layout.
            resultCount.setVisibility(View.VISIBLE);
            btnCloseSearch.setVisibility(View.VISIBLE);
        } else {
            // Set default search text
            searchInput.setText("");
            // Fills results from a search for a fixed phrase without calling refreshResults, so
            // nothing from it is shown until a later refresh.
            results = quranRepository.searchText("به صورت پیش فرض");
        }
    }

    /**
     * Text shorter than two characters is ignored: "a" leaves the list, count and adapter
     * unchanged, while "ab" searches. The mode comes from the checked toggle button. If neither is
     * checked, or no translator is selected, the old results are recounted and shown again.
     */
    public final void performSearch(String searchText) {
        if (searchText.length() > 1) {
            if (quranSearchButton.isChecked()) {
                results = quranRepository.searchText(searchText);
            } else if (translateSearchButton.isChecked()) {
                if (selectedTranslator != null) {
                    // Search the selected translator's table for the text
                    SQLiteOpenHelper helper = translationDbHelper;
                    String table = selectedTranslator.tableName;
                    ArrayList found = new ArrayList<>();
                    // The table name comes from the translator record and is joined into the SQL.
                    // The search text is bound as a parameter wrapped in %, so it matches anywhere
                    // in the tr column.
                    String query = "SELECT * from " + table + " where tr LIKE ?";
                    try (Cursor cursor = helper.getReadableDatabase().rawQuery(query, new String[]{"%" + searchText + "%"})) {
                        // A null cursor or one with no rows leaves found empty, which gives a
                        // count of 0.
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                Verse verse = new Verse();
                                // Columns are read by position: 0 is the id, 1 is the text used
                                // for both displayText and translation, 2 is shso and 3 is shaye.
                                verse.id = cursor.getInt(0);
                                verse.shaye = cursor.getInt(3);
                                verse.shso = cursor.getInt(2);
                                verse.displayText = cursor.getString(1);
                                verse.translation = cursor.getString(1);
                                verse.isSelected = false;
                                found.add(verse);
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // A failed query shows no list and no count, neither a partial nor the
                        // previous one.
                        e.printStackTrace();
                        results = new ArrayList<>();
                        resultCount.setText("");
                        refreshResults();
                        return;
                    }
                    results = found;
                    // Each found verse then gets its sname from quranRepository.getUserName, one
                    // lookup per row; for example, 40 matches mean 40 calls.
                    for(int i=0;i<results.size();i++){
                        ((Verse)results.get(i)).sname=quranRepository.getUserName(((Verse)results.get(i)).id);

                    }
                }
            }

            // MessageFormat formats the count with the default locale, so a count such as 1234 may
            // show a grouping separator.
            resultCount.setText(MessageFormat.format("{0} آیه", results.size()));
            refreshResults();
        }
    }

    /**
     * Any exception while building or setting the adapter is printed and not rethrown.
     */
    public final void refreshResults() {
        try {
            // A new adapter is built on every search, so it gets the current search mode from
            // quranSearchButton.isChecked().
            RecyclerAdapter resultAdapter = new RecyclerAdapter(results, this, quranSearchButton.isChecked(), selectedTranslatorKey);
            resultList.setAdapter(resultAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static views are cleared when the instance that set them goes, so they do not keep
        // it in memory.
        if (searchInput != null && searchInput.getContext() == this) {
            searchInput = null;
            resultList = null;
            resultCount = null;
        }
        // Closes the translation helper opened in onCreate.
        if (translationDbHelper != null) {
            translationDbHelper.close();
        }
    }
}

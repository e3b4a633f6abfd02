/*
 * Reacts to text edits on several screens, with mode choosing the behaviour and owner holding the
 * screen or adapter. afterTextChanged handles modes 0 to 2: reformatting a donation amount,
 * toggling a clear icon and containers, and enabling a chat update button. onTextChanged handles
 * mode 3 (filtering the reciter list), mode 4 (verse search) and all other modes (searching the
 * surah list in the database). The mutable state field carries per-mode data: the last formatted
 * text, the text to compare against, or the clear button to show and hide.
 */
package app.network.callbacks;

import app.adapters.QariAdapter;
import app.model.Category;
import app.ui.adapters.ChatAdapter;
import app.ui.adapters.MultiTypeAdapter2;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.SearchFilter;
import ir.melsarex.noor.ui.auth.ActivityDonate;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import ir.melsarex.noor.ui.quran.ActivitySearch;
import ir.melsarex.noor.ui.quran.QuranFehrest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.TreeMap;

public final class InputWatcher implements TextWatcher {
    public final int mode;
    public final Object owner;
    /**
     * A String in modes 0 and 2, an ImageView in modes 1 and 3, an ImageButton in mode 4 and
     * default; a wrong type throws ClassCastException on first use.
     */
    public Object state;

    public InputWatcher(int mode, Object owner, Object state) {
        this.mode  = mode;
        this.owner = owner;
        this.state = state;
    }

    /**
     * Starting state at the empty string makes the first non-empty input differ from it and get
     * reformatted.
     */
    public InputWatcher(ActivityDonate owner) {
        this.mode  = 0;
        this.owner = owner;
        this.state = "";
    }

    /**
     * Mode 5 matches no named case in either callback, so the default branch of onTextChanged
     * serves it.
     */
    public InputWatcher(QuranFehrest owner, ImageButton state, ArrayList list) {
        this.mode  = 5;
        this.owner = owner;
        this.state = state;
    }

    // ---------- متدهای اصلی ----------
    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                String currentText = s.toString();
                if (!currentText.equals((String) InputWatcher.this.state)) {
                    ActivityDonate activity = (ActivityDonate) owner;
                    // The watcher detaches before setText and reattaches after, otherwise setText
                    // would call afterTextChanged again from inside itself.
                    activity.edPrice.removeTextChangedListener(InputWatcher.this);
                    // Strips ASCII commas and the Arabic thousands separator U+066C, so text
                    // grouped by an earlier pass parses again.
                    String clean = currentText.replaceAll("[,\u066c]", "");
                    clean = ActivityDonate.convertPersianDigits(clean);
                    try {
                        // Example: typing 1234567 becomes 1,234,567 with the cursor moved to the
                        // end. Empty text, letters or a value beyond the long range throw
                        // NumberFormatException, which resets state to empty and leaves the field
                        // as typed.
                        long number = Long.parseLong(clean);
                        DecimalFormat formatter = new DecimalFormat("#,###");
                        String formatted = formatter.format(number);

                        InputWatcher.this.state = formatted;
                        activity.edPrice.setText(formatted);
                        activity.edPrice.setSelection(formatted.length());
                    } catch (NumberFormatException e) {
                        InputWatcher.this.state = "";
                    }
                    activity.edPrice.addTextChangedListener(InputWatcher.this);
                }
                return;

            case 1:
                // Only empty text restores the original container and hides the search container;
                // non-empty text just shows the clear icon.
                if (s.toString().isEmpty()) {
                    ((ImageView) InputWatcher.this.state).setVisibility(View.GONE);
                    ActivityMainPageClass activity = (ActivityMainPageClass) owner;
                    activity.originalContainer.setVisibility(View.VISIBLE);
                    activity.searchContainer.setVisibility(View.GONE);
                } else {
                    ((ImageView) InputWatcher.this.state).setVisibility(View.VISIBLE);
                }
                return;

            case 2:
                // Empty text or text equal to state disables the button: with state "hi", typing
                // "hi" disables it and "hi!" enables it.
                if (s.length() < 1 || s.toString().contentEquals((String) InputWatcher.this.state)) {
                    ((ChatAdapter) owner).updateButton.setEnabled(false);
                } else {
                    ((ChatAdapter) owner).updateButton.setEnabled(true);
                }
                return;

            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0:
                return;

            default:
                return;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
                return;

            case 3: {
                // The clear icon is updated before the adapter null check, so it still tracks the
                // text while the reciter adapter is unset.
                if (s.length() > 0) {
                    ((ImageView) InputWatcher.this.state).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) InputWatcher.this.state).setVisibility(View.GONE);
                }
                ActivityDownloadManager downloadManager = (ActivityDownloadManager) owner;
                if (downloadManager.qariAdapter == null) {
                    return;
                }

                QariAdapter adapter = downloadManager.qariAdapter;
                adapter.getClass();
                SearchFilter searchFilter = new SearchFilter(adapter, 1);

                adapter = downloadManager.qariAdapter;
                adapter.getClass();
                searchFilter = new SearchFilter(adapter, 1);
                searchFilter.filter(s);
                return;
            }

            case 4: {
                String newText = s.toString().trim();
                ActivitySearch activity = (ActivitySearch) owner;

                // The trimmed text is stored before branching, on both the empty and the non-empty
                // path.
                activity.selectedTranslatorKey = newText;

                if (newText.isEmpty()) {
                    ActivitySearch.resultCount.setVisibility(View.GONE);
                    ((ImageButton) InputWatcher.this.state).setVisibility(View.GONE);

                    // Empty input refills results from searchText with a fixed query string
                    // instead of calling performSearch.
                    ActivitySearch.results = activity.quranRepository.searchText("\u0628\u0647 \u0635\u0648\u0631\u062a \u067e\u06cc\u0634 \u0641\u0631\u0636");
                } else {
                    activity.performSearch(newText);
                    ActivitySearch.resultCount.setVisibility(View.VISIBLE);
                    ((ImageButton) InputWatcher.this.state).setVisibility(View.VISIBLE);
                }
                activity.refreshResults();

                return;
            }

            default: {
                // Reads the static QuranFehrest.searchInput rather than s.
                String currentText = QuranFehrest.searchInput.getText().toString().trim();
                QuranFehrest activity = (QuranFehrest) owner;

                if (currentText.equals("")) {
                    ((ImageButton) InputWatcher.this.state).setVisibility(View.GONE);
                    activity.pageNumbers = activity.quranRepository.getSures();
                } else {
                    AppDatabaseHelper db_helper = activity.quranRepository;
                    String searchTerm = QuranFehrest.searchInput.getText().toString().trim();

                    db_helper.ensureDatabaseOpen();
                    // The helper's own sureList is cleared and refilled in place, so pageNumbers
                    // ends up referring to that shared list.
                    ArrayList<Category> results = db_helper.sureList;
                    results.clear();

                    try {
                        // The same pattern is bound to both placeholders, so a row matches when
                        // either sure or ar_name contains the term; binding keeps the term out of
                        // the SQL text.
                        String query = "select a.*,b.joz,b.sa from sure a left outer join (select shso,joz,sa from users where shaye = 1) b On b.shso= a.id where sure like ? or ar_name like ?";
                        // Example: the term Nas becomes %Nas%, matching it anywhere in the name.
                        String pattern = "%" + searchTerm + "%";

                        try (Cursor cursor = db_helper.database.rawQuery(query, new String[]{pattern, pattern})) {
                            // Each row gives id from column 0, name from column 1, size from
                            // column 2 and order from column 9.
                            for (int i = 0; i < cursor.getCount(); i++) {
                                cursor.moveToPosition(i);
                                Category item = new Category();
                                item.name = cursor.getString(1);
                                item.id = cursor.getInt(0);
                                item.size = cursor.getInt(2);
                                item.order = cursor.getInt(9);
                                cursor.getInt(10);
                                results.add(item);
                            }
                        }
                    } catch (Exception e) {
                        // A failing query is printed and stops the loop, so pageNumbers gets
                        // whatever rows were added before the failure.
                        e.printStackTrace();
                    }

                    activity.pageNumbers = results;
                    ((ImageButton) InputWatcher.this.state).setVisibility(View.VISIBLE);
                }

                try {
                    ArrayList<Category> items = activity.pageNumbers;
                    // A new MultiTypeAdapter2 in mode 2 is built on every edit and set on the
                    // static surahList, so the list shows the latest pageNumbers.
                    MultiTypeAdapter2 adapter = new MultiTypeAdapter2(2);
                    adapter.items = new ArrayList<>();
                    new ArrayList<>();
                    new TreeMap<>();
                    adapter.items.clear();
                    adapter.items = items;
                    adapter.context = activity;
                    QuranFehrest.surahList.setAdapter(adapter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
}

/*
 * Lets the user assemble a new project and save it through UserDb.insertAyeHainNewProject. The
 * project can be made from checked suras (type 0), a page range (type 1), checked joz entries
 * (type 2) or a hand-built list of ayat (type 4). The radio group picks the mode, and
 * changevisibilityoflayouts swaps the visible panels and the recycler adapter to match. In select
 * mode, three dialogs (search, range and single aye) add to the shared ayelist, and
 * SetAdapterForRecyclerView redisplays it. Submitting runs the page insert directly, or shows the
 * progress dialog dia and starts an AsyncTask. The task writes newprojid in the background, then
 * in onPostExecute opens the saved project or the project list and cancels dia, so dia must exist
 * before the task starts.
 */
package ir.melsarex.noor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.adapters.AdaptRAyeWithCheckBox;
import ir.melsarex.noor.adapters.AdaptRAyeWithRemove;
import ir.melsarex.noor.adapters.RJozAdapter;
import ir.melsarex.noor.adapters.RSureAdapter;
import ir.melsarex.noor.adapters.SpinAdapterSureName;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.Jozclass;
import ir.melsarex.noor.classes.Sureclass;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.InputFilterMinMax;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivitySelectforhefz extends Activity {

    /**
     * Panels that changevisibilityoflayouts shows or hides per mode: the page-number inputs, the
     * select-mode tool row and the select-mode area.
     */
    private FrameLayout layChoosePage, flTools, laySelect;
    private EditText edaz, edta;
    /**
     * selectedaz and selectedta hold the page numbers parsed on submit. newprojid holds the id
     * returned by the most recent insert; the background tasks write it and their onPostExecute
     * reads it.
     */
    int selectedaz = 0, selectedta = 0, newprojid = 0;
    private TextView tvSelectCount, btnClearList;
    /**
     * The hand-built selection used in select mode. Every add path skips an aye whose getAyeid is
     * already present, so ids in it stay unique. AddSelectedToHifzList sorts it in place before
     * saving.
     */
    private List<Ayeclass> ayelist = new ArrayList<>();
    /**
     * Scratch list of aye ids, cleared and refilled each time AddSelectedToHifzList runs, then
     * passed to the insert.
     */
    ArrayList<Integer> selecetedids = new ArrayList<>();
    private UserDb db;
    private ContentsDb cdb;

    private RecyclerView recyclerView;

    /**
     * Shared by the sura adapter in mode 1 and by every sura spinner in the dialogs.
     * AddSureToHifzList reads isSelected from these same entries.
     */
    private ArrayList<Sureclass> Surelist = new ArrayList<>();
    private ArrayList<Jozclass> Jozlist = new ArrayList<>();
    /**
     * Rebuilt whenever a sura spinner changes. The aye spinner listeners read their numbers from
     * these adapters, so the adapters must be set before an aye spinner reports a selection.
     */
    ArrayAdapter<Integer> adapterayeaz, adapterayeta;

    /**
     * The sura last picked in the range or single-aye dialog. The positive buttons read getID from
     * these fields rather than from the spinners.
     */
    Sureclass selecsureAz = new Sureclass();
    Sureclass selecsureTa = new Sureclass();
    RecyclerView.LayoutManager layoutManagerSearch;
    /**
     * Latest result of the search dialog; the add button scans only this list for checked items.
     */
    List<Ayeclass> ayatOfSearch = new ArrayList<>();
    /**
     * Progress dialog state shared by Startchecking, the submit handler and the three tasks; each
     * task's onPostExecute cancels dia.
     */
    AlertDialog.Builder mbuilder2;
    AlertDialog dia;
    ProgressBar mProgressBar;
    AdaptRAyeWithCheckBox sadapter;
    AdaptRAyeWithRemove selectayatadapter;

    private RadioGroup radioGroup1;
    private RadioButton rbSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectforhefz);

        edaz = findViewById(R.id.editaz);
        edta = findViewById(R.id.editta);
        tvSelectCount = findViewById(R.id.txt_selectcount);
        Button btnSettle = findViewById(R.id.submithefz);
        layChoosePage = findViewById(R.id.laychoose);
        laySelect = findViewById(R.id.layselect);
        FrameLayout flOneAye = findViewById(R.id.fl_oneaye);
        FrameLayout flSearchAye = findViewById(R.id.fl_search);
        FrameLayout flRangeAye = findViewById(R.id.fl_range);
        flTools = findViewById(R.id.fl_tools);
        btnClearList = findViewById(R.id.txt_deletelist);
        radioGroup1 = findViewById(R.id.radioGroup1);
        rbSure = findViewById(R.id.radiosure);


        // Both databases are opened here, before Getsure and every listener below query them.
        db = UserDb.getInstance(this);
        db.open();
        cdb = ContentsDb.getInstance(this);
        cdb.open();
        // InputFilterMinMax keeps typed page numbers within 1 to 604; an empty field is still
        // possible and is handled on submit.
        edaz.setFilters(new InputFilter[]{ new InputFilterMinMax("1", "604")});
        edta.setFilters(new InputFilter[]{ new InputFilterMinMax("1", "604")});

        //recycler v
        recyclerView = findViewById(R.id.my_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        layoutManagerSearch = new LinearLayoutManager(this);


        // Thirty joz entries are built locally, each with id i and a label holding its number,
        // e.g. id 3 with the prefix followed by 3.
        Jozlist.clear();
        for (int i = 1; i <= 30; i++) {
            Jozlist.add(new Jozclass(i, "جزء " + i));
        }

        Surelist.clear();
        // The list returned by Getsure replaces the field, so every adapter created later wraps
        // this instance.
        Surelist = cdb.Getsure();

        // Empties ayelist in place and rebinds without scrolling, which avoids scrolling to
        // position -1 on an empty list.
        btnClearList.setOnClickListener(v -> {
            ayelist.clear();
            SetAdapterForRecyclerView(ayelist, false);
        });


        // Each tap inflates a fresh search dialog with its own recycler, so no state survives from
        // an earlier dialog except ayelist.
        flSearchAye.setOnClickListener(op -> {
            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            final View mView2 = getLayoutInflater().inflate(R.layout.dialog_search_select, null);
            EditText edSearch = mView2.findViewById(R.id.ed_search);
            Button btnAddToList = mView2.findViewById(R.id.btn_add);
            Button btnClose = mView2.findViewById(R.id.btn_close);
            RecyclerView rc = mView2.findViewById(R.id.dialog_recycler);
            rc.setLayoutManager(new LinearLayoutManager(this));
            rc.setItemAnimator(new DefaultItemAnimator());

            ImageButton img_clearText = mView2.findViewById(R.id.btncleartext);

            // The same fixed query is used here and when the box is emptied, so the dialog opens
            // with, and resets to, the same result.
            ayatOfSearch = cdb.SearchForAyat("به صورت پیش فرض");
            sadapter = new AdaptRAyeWithCheckBox(ayatOfSearch);
            rc.setAdapter(sadapter);

            edSearch.setText("");
            img_clearText.setOnClickListener(v -> edSearch.setText(""));
            mBuilder.setView(mView2);
            final AlertDialog dialog = mBuilder.create();
            dialog.show();
            // Every keystroke reruns SearchForAyat and installs a new AdaptRAyeWithCheckBox over
            // the new result, replacing the list the add button will scan.
            edSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text that is empty after trimming hides the clear button and falls back to
                    // the default query; any other text is searched trimmed.
                    if (edSearch.getText().toString().trim().equals("")) {
                        img_clearText.setVisibility(View.GONE);
                        ayatOfSearch = cdb.SearchForAyat("به صورت پیش فرض");
                    } else {
                        ayatOfSearch = cdb.SearchForAyat(edSearch.getText().toString().trim());
                        img_clearText.setVisibility(View.VISIBLE);
                    }

                    try {
                        sadapter = new AdaptRAyeWithCheckBox(ayatOfSearch);
                        rc.setAdapter(sadapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(final Editable s) {


                }
            });

            // Adds every checked search result whose id is not already in ayelist, using a linear
            // scan per result. For example, with ayelist ids {5, 9} and results 5 (checked), 7
            // (checked) and 8 (unchecked), only 7 is added, counter becomes 1, and the list
            // scrolls and a success toast shows.
            btnAddToList.setOnClickListener(v -> {
                int counter = 0;
                for (Ayeclass am : ayatOfSearch) {
                    boolean exist = false;
                    for (Ayeclass ayc : ayelist) {
                        if (ayc.getAyeid() == am.getAyeid()) {
                            exist = true;
                            break;
                        }
                    }

                    if (!exist && am.isSelected()) {
                        ayelist.add(am);
                        counter++;
                    }
                }
                // Clearing the text fires onTextChanged, so the default query runs again before
                // the dialog closes.
                edSearch.setText("");
                if (counter > 0) {
                    SetAdapterForRecyclerView(ayelist, true);
                    FancyToast.makeText(this, "موارد انتخاب شده به لیست اضافه شدند", Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                }
                dialog.dismiss();
            });

            btnClose.setOnClickListener(v1 -> dialog.dismiss());
        });

        // The range dialog uses the same layout as the single-aye dialog, with both the from and
        // to halves visible.
        flRangeAye.setOnClickListener(view -> {
            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            final View mView = getLayoutInflater().inflate(R.layout.dialog_select_oneaye, null);
            Spinner spinneraz = mView.findViewById(R.id.spinayeaz);
            Spinner spinnerta = mView.findViewById(R.id.spinayeta);
            Spinner spinnerSureaz = mView.findViewById(R.id.spinsureaz);
            Spinner spinnerSureta = mView.findViewById(R.id.spinsureta);
            TextView tvOnvan = mView.findViewById(R.id.textOnvan);
            tvOnvan.setText("انتخاب محدوده ی آیات");

            // One-element arrays let the spinner lambdas record the chosen aye numbers; both start
            // at 1 until a spinner reports a choice.
            final int[] selectedaz = new int[]{1};
            final int[] selectedta = new int[]{1};

            SpinAdapterSureName adapterForSpinSurea = new SpinAdapterSureName(this, R.layout.spin_item_smaller, Surelist);
            spinnerSureaz.setAdapter(adapterForSpinSurea);
            spinnerSureaz.setSelection(0);

            SpinAdapterSureName adapterForSpinSureta = new SpinAdapterSureName(this, R.layout.spin_item_smaller, Surelist);
            spinnerSureta.setAdapter(adapterForSpinSureta);
            spinnerSureta.setSelection(0);


            // Picking a from-sura rebuilds its aye spinner and moves it to aye 1. If the to-sura
            // sits at an earlier position it is pushed forward, e.g. from-sura at position 4 with
            // to-sura at 2 sets to-sura to 4, keeping the suras in order.
            spinnerSureaz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    selecsureAz = adapterForSpinSurea.getItem(position);
                    // The spinner shows aye numbers 1 to getAyecount; a sura with 7 ayat yields
                    // items {1,2,3,4,5,6,7}.
                    Integer[] items = new Integer[selecsureAz.getAyecount()];
                    int i = 0;
                    while (i < selecsureAz.getAyecount()) {
                        items[i] = i + 1;
                        i++;
                    }
                    adapterayeaz = new ArrayAdapter<>(ActivitySelectforhefz.this, R.layout.spin_item_smaller, items);
                    spinneraz.setAdapter(adapterayeaz);
                    spinneraz.setSelection(0);

                    if (spinnerSureta.getSelectedItemPosition() < position) {
                        spinnerSureta.setSelection(position);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Picking a to-sura rebuilds its aye spinner and preselects the last aye. If the
            // from-sura sits at a later position, it is pulled back to the same sura.
            spinnerSureta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    selecsureTa = adapterForSpinSureta.getItem(position);
                    Integer[] items = new Integer[selecsureTa.getAyecount()];
                    int i = 0;
                    while (i < selecsureTa.getAyecount()) {
                        items[i] = i + 1;
                        i++;
                    }
                    adapterayeta = new ArrayAdapter<>(ActivitySelectforhefz.this, R.layout.spin_item_smaller, items);
                    spinnerta.setAdapter(adapterayeta);
                    // Index ayecount-1 is the last item, e.g. index 6 selects aye 7 of a 7-aye
                    // sura.
                    spinnerta.setSelection(selecsureTa.getAyecount()-1);

                    if (spinnerSureaz.getSelectedItemPosition() > position) {
                        spinnerSureaz.setSelection(position);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinneraz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The Integer from the adapter is unboxed into the holder array; the positive
                    // button reads it later.
                    selectedaz[0] = adapterayeaz.getItem(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinnerta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedta[0] = adapterayeta.getItem(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Maps both (sura, aye) pairs to global aye ids and counts the span inclusively. For
            // ido 10 and idt 15, countidt is 6. A reversed range gives a count below 1 and more
            // than 700 ayat is refused, each with a warning.
            mBuilder.setPositiveButton("تایید", (dialog, which) -> {
                int ido = cdb.GetIdOfAyeBySureAndAye(selecsureAz.getID(), selectedaz[0]);
                int idt = cdb.GetIdOfAyeBySureAndAye(selecsureTa.getID(), selectedta[0]);
                int countidt = idt-ido+1;


                if (countidt>700||countidt<1) {
                    FancyToast.makeText(ActivitySelectforhefz.this, "محدوده آیات آزمون باید بین 1 تا 700 آیه باشد", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();


                }else {

                    // The span is added to the current list size without removing overlap. With
                    // 695 ayat listed, a 10-aye range is refused even if some of those ayat are
                    // already present.
                    if (countidt + ayelist.size() > 700) {
                        FancyToast.makeText(ActivitySelectforhefz.this, "تعداد کل آیات انتخابی نباید بیشتر از 700 آیه باشد", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
                    } else {

                        // Fetches the ayat between the two ids and appends only those whose id is
                        // not already listed.
                        List<Ayeclass> al = cdb.GetAyeListForQuiz(new String[]{ido + "", idt + ""});
                        for (final Ayeclass am : al) {
                            boolean exist = false;
                            for (Ayeclass ayc : ayelist) {
                                if (ayc.getAyeid() == am.getAyeid()) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                ayelist.add(am);
                            }
                        }

                        SetAdapterForRecyclerView(ayelist, true);

                        dialog.dismiss();
                    }
                }
            });

            mBuilder.setNegativeButton("انصراف", (dialog, which) -> dialog.dismiss());

            // Not cancelable, so back or an outside tap does not close it; only the two buttons
            // do.
            mBuilder.setCancelable(false);
            mBuilder.setView(mView);
            final AlertDialog dialog = mBuilder.create();
            dialog.show();
        });


        // Single-aye dialog: reuses the range layout but hides the to half (layta), so only one
        // sura and one aye are chosen.
        flOneAye.setOnClickListener(view -> {

            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            final View mView = getLayoutInflater().inflate(R.layout.dialog_select_oneaye, null);
            ConstraintLayout layta = mView.findViewById(R.id.layta);
            Spinner spinneraz = mView.findViewById(R.id.spinayeaz);
            Spinner spinnerSureaz = mView.findViewById(R.id.spinsureaz);
            final int[] selectedaz = new int[]{1};


            SpinAdapterSureName adapterForSpinSurea = new SpinAdapterSureName(this, R.layout.spin_item_smaller, Surelist);
            spinnerSureaz.setAdapter(adapterForSpinSurea);
            spinnerSureaz.setSelection(0);

            layta.setVisibility(View.GONE);


            spinnerSureaz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    selecsureAz = adapterForSpinSurea.getItem(position);
                    Integer[] items = new Integer[selecsureAz.getAyecount()];
                    int i = 0;
                    while (i < selecsureAz.getAyecount()) {
                        items[i] = i + 1;
                        i++;
                    }
                    adapterayeaz = new ArrayAdapter<>(ActivitySelectforhefz.this, R.layout.spin_item_smaller, items);
                    spinneraz.setAdapter(adapterayeaz);
                    spinneraz.setSelection(0);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            spinneraz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedaz[0] = adapterayeaz.getItem(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mBuilder.setPositiveButton("تایید", (dialog, which) -> {
                // A size above 699 means 700 ayat are already listed, so one more would exceed the
                // cap.
                if (ayelist.size() > 699) {
                    FancyToast.makeText(ActivitySelectforhefz.this, "تعداد آیات نباید بیشتر از 700 آیه باشد", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
                } else {
                    // Resolves the chosen sura and aye to a global id. An id already in ayelist
                    // gets a warning and is not re-added, though the list is still redisplayed.
                    int ido = cdb.GetIdOfAyeBySureAndAye(selecsureAz.getID(), selectedaz[0]);
                    boolean exist = false;
                    for (Ayeclass amc : ayelist) {
                        if (amc.getAyeid() == ido) {
                            exist = true;
                            FancyToast.makeText(ActivitySelectforhefz.this, "این آیه را قبلا اضافه کرده بودید", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
                            break;
                        }
                    }

                    if (!exist) {
                        Ayeclass acs = cdb.GetOneAyeByIdForTafsir(new String[]{ido + ""});
                        ayelist.add(acs);

                    }
                    SetAdapterForRecyclerView(ayelist, true);
                    dialog.dismiss();
                }
            });
            mBuilder.setNegativeButton("انصراف", (dialog, which) -> dialog.dismiss());
            mBuilder.setCancelable(false);
            mBuilder.setView(mView);
            final AlertDialog dialog = mBuilder.create();
            dialog.show();

        });


        // Modes 1 to 4 map to sura, joz, page and select. Select mode also empties ayelist and
        // rebinds it. The subject choice starts ListOfSubjects with FLAG_ACTIVITY_NO_HISTORY
        // instead of changing panels.
        radioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radiosure) {
                changevisibilityoflayouts(1);
            } else if (checkedId == R.id.radiojoz) {
                changevisibilityoflayouts(2);
            } else if (checkedId == R.id.radiopage) {
                changevisibilityoflayouts(3);
            } else if (checkedId == R.id.radioselect) {
                changevisibilityoflayouts(4);
                ayelist.clear();
                SetAdapterForRecyclerView(ayelist, false);
            } else if (checkedId == R.id.radiosubject) {
                Intent intent = new Intent(ActivitySelectforhefz.this, ListOfSubjects.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        });


        // Submit dispatches on the checked radio button. Suras and joz go through Startchecking
        // and a background task, pages are inserted directly, and select mode first asks for a
        // name.
        btnSettle.setOnClickListener(v -> {
            // an empty page field counts as 0 so the checks below can report it
            selectedaz = edaz.getText().toString().trim().equals("") ? 0 : Integer.parseInt(edaz.getText().toString().trim());
            selectedta = edta.getText().toString().trim().equals("") ? 0 : Integer.parseInt(edta.getText().toString().trim());

            // Page order is checked only in page mode. From 20 to 10 shows a warning and nothing
            // is saved; equal numbers pass.
            if (radioGroup1.getCheckedRadioButtonId() == R.id.radiopage && selectedaz > selectedta) {
                FancyToast.makeText(ActivitySelectforhefz.this, "شماره صفحات را به درستی وارد نمایید.", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
            } else {
                // Reset so a stale id from an earlier submit is not reused.
                newprojid = 0;

                if (radioGroup1.getCheckedRadioButtonId() == R.id.radiosure) {
                    Startchecking("sure");

                } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radioselect) {
                    // An empty selection gets a warning. Otherwise a name dialog opens, prefilled
                    // with a default title, and a blank name is rejected.
                    if (ayelist.size() > 0) {
                        AlertDialog.Builder mBuilder1 = new AlertDialog.Builder(this);
                        View mView1 = getLayoutInflater().inflate(R.layout.dialoghefzha, null);
                        TextView mTitle = mView1.findViewById(R.id.edhefzonvan);
                        mTitle.setText("لیست حفظ من");
                        mBuilder1.setPositiveButton("تایید", (dialog, which) -> {
                            if (mTitle.getText().toString().trim().equals("")) {
                                FancyToast.makeText(ActivitySelectforhefz.this, "لطفا یک نام وارد نمایید", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
                            } else {
                                dialog.dismiss();

                                mbuilder2 = new AlertDialog.Builder(ActivitySelectforhefz.this);
                                View mView2 = getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
                                mProgressBar = mView2.findViewById(R.id.progressBar);
                                mbuilder2.setView(mView2);
                                dia = mbuilder2.create();
                                dia.show();
                                // dia is created and shown before execute because
                                // AddSelectedToHifzList cancels it in onPostExecute.
                                new AddSelectedToHifzList(mTitle.getText().toString()).execute();

                            }
                        });

                        mBuilder1.setNegativeButton("انصراف", (dialog, which) -> dialog.dismiss());
                        mBuilder1.setView(mView1);
                        final AlertDialog dialog1 = mBuilder1.create();
                        dialog1.show();
                    } else
                        FancyToast.makeText(ActivitySelectforhefz.this, "هیچ آیه ای انتخاب نشده است", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
                } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radiojoz) {
                    Startchecking("joz");

                } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radiopage) {

                    // page

                    if (edaz.getText().toString().trim().equals("") || edta.getText().toString().trim().equals(""))
                        FancyToast.makeText(ActivitySelectforhefz.this, "لطفا شماره صفحه را به درستی وارد نمایید.", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
                    else {
                        // Type 1 saves a page range on the main thread, e.g. pages 3 to 5 pass 3
                        // and 5 plus a title built from them, and the new project opens at once.
                        newprojid = db.insertAyeHainNewProject(1, "صفحه " + selectedaz + " تا " + selectedta, selectedaz, selectedta, null, cdb);
                        GoToOneHifz(newprojid);
                    }


                }

            }


        });


        // Checking the sura button fires the group listener only when the checked state changes,
        // so the explicit call below sets mode 1 in either case.
        rbSure.setChecked(true);

        changevisibilityoflayouts(1);

    }

    /**
     * Always wraps the ayelist field; amlist only feeds the count text. The observer refreshes
     * that text when the adapter reports a full data change. Callers pass scroll as true only
     * after an add path, when the list holds at least one item, so the last index is valid.
     */
    private void SetAdapterForRecyclerView(List<Ayeclass> amlist, boolean scroll) {
        selectayatadapter = new AdaptRAyeWithRemove(ayelist);
        selectayatadapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                tvSelectCount.setText("تعداد آیات لیست: " + amlist.size());
            }

        });
        recyclerView.setAdapter(selectayatadapter);
        tvSelectCount.setText("تعداد آیات انتخابی: "+ amlist.size());
        if (scroll)
            recyclerView.scrollToPosition(selectayatadapter.getItemCount() - 1); //Scroll to newly added item
    }

    /**
     * Accepts "sure" or "joz"; any other string does nothing. Each branch shows the progress
     * dialog before starting its task.
     */
    private void Startchecking(String choose) {
        if (choose.equals("sure")) {
            mbuilder2 = new AlertDialog.Builder(this);
            View mView2 = getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
            mProgressBar = mView2.findViewById(R.id.progressBar);

            mbuilder2.setView(mView2);
            dia = mbuilder2.create();
            dia.show();
            new AddSureToHifzList().execute();

        } else if (choose.equals("joz")) {
            mbuilder2 = new AlertDialog.Builder(this);
            View mView2 = getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
            mProgressBar = mView2.findViewById(R.id.progressBar);

            mbuilder2.setView(mView2);
            dia = mbuilder2.create();
            dia.show();
            new AddJozToHifzList().execute();

        }

    }

    /**
     * Inserts one type-0 project per checked sura in Surelist, so newprojid ends as the id of the
     * last one. An exception ends the loop silently, and selectedsureha then holds only the suras
     * reached before it.
     */
    @SuppressLint("StaticFieldLeak")
    private final class AddSureToHifzList extends AsyncTask<Void, Integer, String> {
        ArrayList<Sureclass> selectedsureha = new ArrayList<>();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                for (Sureclass sc : Surelist) {
                    if (sc.isSelected()) {
                        selectedsureha.add(sc);//add selected suras

                        // Arguments are the type code, a title made from a prefix plus the sura
                        // name, and the sura id; the second number is unused here and passed as 0.
                        newprojid = db.insertAyeHainNewProject(0, "سوره " + sc.getName(), sc.getID(), 0, null, cdb);

                    }

                }
            } catch (Exception e2) {
            }

            return "Executed";
        }

        /**
         * Runs on the main thread. More than one sura opens the project list, exactly one opens
         * that project by newprojid, and none shows a warning; dia is cancelled in every case.
         */
        protected void onPostExecute(String result) {
            if (selectedsureha.size() > 1)
                GoToHifzList();
            else if (selectedsureha.size() == 1)
                GoToOneHifz(newprojid);
            else
                FancyToast.makeText(getApplicationContext(), "سوره ای انتخاب نشده است", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
            dia.cancel();
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Same flow as the sura task, but over Jozlist with type code 2 and the joz label as the
     * title.
     */
    @SuppressLint("StaticFieldLeak")
    private final class AddJozToHifzList extends AsyncTask<Void, Integer, String> {
        ArrayList<Jozclass> selectedjozha = new ArrayList<>();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                for (Jozclass sc : Jozlist) {
                    if (sc.isSelected()) {
                        selectedjozha.add(sc);
                        newprojid = db.insertAyeHainNewProject(2, sc.getName(), sc.getID(), 0, null, cdb);

                    }

                }
            } catch (Exception e2) {
            }

            return "Executed";
        }

        /**
         * More than one joz opens the project list, exactly one opens it by newprojid, and none
         * shows a warning before dia is cancelled.
         */
        protected void onPostExecute(String result) {
            if (selectedjozha.size() > 1)
                GoToHifzList();
            else if (selectedjozha.size() == 1)
                GoToOneHifz(newprojid);
            else
                FancyToast.makeText(getApplicationContext(), "جزء انتخاب نشده است", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
            dia.cancel();
        }

        @Override
        protected void onCancelled() {
        }
    }  //addjoztohifz


    /**
     * Saves the whole of ayelist as one type-4 project under the name given in the dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private final class AddSelectedToHifzList extends AsyncTask<Void, Integer, String> {
        String onvan;

        public AddSelectedToHifzList(String onvan) {
            this.onvan = onvan;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                // Sorting uses Ayeclass's natural order and reorders ayelist itself, so the ids
                // below are collected in that order.
                Collections.sort(ayelist);
                newprojid = 0;
                selecetedids.clear();

                for (Ayeclass sc : ayelist) {
                    // Logs each selected aye at error level with its text and numbers.
                    Log.e("selected AYAT", sc.getAye() + " " + sc.getSnumber() + " " + sc.getAyeNumber());
                    selecetedids.add(sc.getAyeid());
                }
                // Passes the collected id list; the two numeric arguments are 0 for this type.
                newprojid = db.insertAyeHainNewProject(4, onvan, 0, 0, selecetedids, cdb);

            } catch (Exception e2) {
            }

            return "Executed";
        }

        /**
         * Always opens ActivityOneHefzProject. If the insert threw, newprojid still holds the 0
         * set above.
         */
        protected void onPostExecute(String result) {
            Intent hefze = new Intent(ActivitySelectforhefz.this, ActivityOneHefzProject.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            hefze.putExtra("projectid", newprojid);
            startActivity(hefze);
            finish();
            dia.cancel();
        }

        @Override
        protected void onCancelled() {
        }
    }  //addselectedtohifz

    /**
     * Opens one project by id under the "projectid" extra, and finishes this screen so back does
     * not return to it.
     */
    private void GoToOneHifz(int projectid) {
        Intent hefze = new Intent(ActivitySelectforhefz.this, ActivityOneHefzProject.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        hefze.putExtra("projectid", projectid);
        startActivity(hefze);
        finish();
    }

    /**
     * Opens the project list and finishes this screen.
     */
    private void GoToHifzList() {
        Intent hefze = new Intent(ActivitySelectforhefz.this, ActivityHifzList.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(hefze);
        finish();
    }

    /**
     * Modes 1 and 2 bind a fresh adapter over Surelist or Jozlist, and mode 3 shows only the page
     * inputs. Mode 4 shows the select panels but sets no adapter itself; the radio listener binds
     * ayelist right after.
     */
    private void changevisibilityoflayouts(int t) {
        if (t == 1) {
            //sure
            layChoosePage.setVisibility(View.GONE);
            flTools.setVisibility(View.GONE);
            laySelect.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            RSureAdapter mAdapter = new RSureAdapter(Surelist);

            recyclerView.setAdapter(mAdapter);
        } else if (t == 2) {
            //joz
            layChoosePage.setVisibility(View.GONE);
            flTools.setVisibility(View.GONE);
            laySelect.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            RJozAdapter mAdapter = new RJozAdapter(Jozlist);

            recyclerView.setAdapter(mAdapter);
        } else if (t == 3) {
            //page
            recyclerView.setVisibility(View.GONE);
            laySelect.setVisibility(View.GONE);
            layChoosePage.setVisibility(View.VISIBLE);
            flTools.setVisibility(View.GONE);
        } else if (t == 4) {
            //select
            recyclerView.setVisibility(View.VISIBLE);
            laySelect.setVisibility(View.VISIBLE);
            layChoosePage.setVisibility(View.GONE);
            flTools.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Adds nothing beyond the base lifecycle call.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}

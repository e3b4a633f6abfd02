/*
 * Routes clicks on the hifz selection screen by a mode chosen at construction. Several modes build
 * dialogs whose buttons are new instances of this class or of sibling listeners. All modes work on
 * state owned by ActivitySelectForHifz: selectedAyahs is the running selection, pendingAyahs holds
 * search results waiting to be added, and dialog holds the search dialog. Mode 4 must run before
 * modes 1 and 2, because they act on the pendingAyahs and dialog it sets. Other modes open a
 * subject picker, clear the list, or open range, single-ayah, surah, juz and page dialogs. The
 * default mode starts saving the selection.
 */
package app.listeners;

import app.callbacks.DialogButtonListener;
import app.model.Verse;
import app.ui.adapters.MultiTypeAdapter;
import app.ui.listeners.MultiScreenDialogClickListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.GridItemAdapter;
import ir.melsarex.noor.common.utils.helpers.RtlGridLayoutManager;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;
import ir.melsarex.noor.ui.hifz.ListOfSubjects;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivitySelectForHifz activity;

    public SelectDialogClickListener(ActivitySelectForHifz activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivitySelectForHifz activity = this.activity;
        switch (mode) {
            case 0:
                // Opens the subject list in result mode. The chosen ids come back asynchronously
                // through the activity's subjectLauncher, not through this method.
                Intent intent = new Intent(activity, ListOfSubjects.class);
                intent.putExtra("return_result_mode", true);
                activity.subjectLauncher.launch(intent);
                return;
            case 1:
                // Copies each enabled verse from pendingAyahs into selectedAyahs unless a verse
                // with the same id is already there, and i counts the additions. Example: pending
                // ids 5, 6 and 7, with 6 already selected and 7 disabled, add only 5, so i ends at
                // 1.
                Iterator it = activity.pendingAyahs.iterator();
                int i = 0;
                while (it.hasNext()) {
                    Verse verse = (Verse) it.next();
                    // This scans the whole selection, so n pending verses checked against m
                    // selected ones cost about n·m comparisons. Verses added earlier in this loop
                    // are included in the scan, so a duplicate inside pendingAyahs is added only
                    // once.
                    boolean exists = false;
                    Iterator it2 = activity.selectedAyahs.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            if (((Verse) it2.next()).id == verse.id) {
                                exists = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!exists && verse.enabled) {
                        activity.selectedAyahs.add(verse);
                        i++;
                    }
                }
                // The list is redrawn and a toast shown only when something was added; the dialog
                // closes either way.
                if (i > 0) {
                    activity.showSelection(activity.selectedAyahs, true);
                    app.ui.toast.FancyToast.makeStyledToast(activity, "موارد انتخاب شده به لیست اضافه شدند", Toast.LENGTH_LONG, 1).show();
                }

                activity.dialog.dismiss();
                return;
            case 2:
                // Close button of the search dialog: it dismisses without adding the pending
                // results and leaves pendingAyahs as it was.
                activity.dialog.dismiss();
                return;
            case 3:
                // Clears the selection list in place rather than replacing it, then redraws it
                // empty.
                activity.selectedAyahs.clear();
                activity.showSelection(activity.selectedAyahs, false);
                app.ui.toast.FancyToast.makeStyledToast(activity, "لیست پاک شد", Toast.LENGTH_SHORT, 4)
                        .show();
                return;
            case 4:
                View dv = activity.getLayoutInflater().inflate(R.layout.dialog_search_select, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                EditText edSearch = dv.findViewById(R.id.ed_search);
                Button btnAdd = dv.findViewById(R.id.btn_add);
                Button btnClose = dv.findViewById(R.id.btn_close);
                RecyclerView rv = dv.findViewById(R.id.dialog_recycler);
                ImageView btnclear = dv.findViewById(R.id.btncleartext);
                rv.setLayoutManager(new LinearLayoutManager(activity));

                // اعمال تنظیمات RecyclerView
                rv.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                // The search dialog opens with an initial searchText result. That result also
                // becomes pendingAyahs, so pressing add before typing adds these verses.
                ArrayList<Verse> list = activity.dataRepository.searchText("به صورت پیش فرض");
                activity.pendingAyahs = list;
                MultiTypeAdapter adapter = new MultiTypeAdapter(list);
                rv.setAdapter(adapter);
                edSearch.setText("");
                btnclear.setOnClickListener(new SurahAdapter(edSearch, 1));
                edSearch.addTextChangedListener(new VerseSearchTextWatcher(activity, edSearch, btnclear, rv, 1));
                // The add and close buttons are fresh instances of this class in modes 1 and 2.
                // They reach the results and the dialog only through the activity fields set here.
                btnAdd.setOnClickListener(new SelectDialogClickListener(activity, 1));
                btnClose.setOnClickListener(new SelectDialogClickListener(activity, 2));
                // ایجاد دیالوگ
                dialogBuilder.setView(dv);
                // The dialog is stored on the activity rather than kept locally, because modes 1
                // and 2 dismiss it from separate listener instances.
                activity.dialog = dialogBuilder.create();
                activity.dialog.show();
                return;
            case 5:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_select_oneaye, null);

                LinearLayout btnSelectAye = dialogView.findViewById(R.id.btnSelectStart);
                LinearLayout btnSelectAye1 = dialogView.findViewById(R.id.btnSelectEnd);

                TextView txtStartDisplay = dialogView.findViewById(R.id.txtStartValue);
                TextView txtEndDisplay = dialogView.findViewById(R.id.txtEndValue);
                TextView txtguide = dialogView.findViewById(R.id.txt_guide_select);
                txtguide.setText("لطفا محدوده آیات را انتخاب کنید");
                // One-element arrays act as shared mutable slots. The pickers write the chosen
                // verses into them and the confirm listener reads them later, and both stay null
                // until picked.
                final Verse[] start_ayah = {null};
                final Verse[] end_ayah = {null};

                // The start picker receives both slots and both displays, while the end picker
                // gets both slots but only the end display.
                btnSelectAye.setOnClickListener(new QuizActionListener(activity, start_ayah, txtStartDisplay, end_ayah, txtEndDisplay, 1));

                btnSelectAye1.setOnClickListener(new DownloadLauncher(activity, start_ayah, end_ayah, txtEndDisplay));

                // دکمه‌های مثبت/منفی
                builder.setPositiveButton("تایید", new MultiScreenDialogClickListener(activity, start_ayah, end_ayah, 4));
                builder.setNegativeButton("انصراف", new DialogButtonListener(13));

                // Not cancelable, so the dialog can close only through its confirm or cancel
                // button.
                builder.setCancelable(false);
                builder.setView(dialogView);

                AlertDialog rangeDialog = builder.create();
                rangeDialog.show();
                return;
            case 6:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                LayoutInflater inflater1 = activity.getLayoutInflater();
                View dialogView1 = inflater1.inflate(R.layout.dialog_select_oneaye, null);

                LinearLayout btnSelectAye2 = dialogView1.findViewById(R.id.btnSelectStart);
                LinearLayout btnSelectAye3 = dialogView1.findViewById(R.id.btnSelectEnd);

                TextView txtStartDisplay1 = dialogView1.findViewById(R.id.txtStartValue);
                TextView txtguide1 = dialogView1.findViewById(R.id.txt_guide_select);
                txtguide1.setText("لطفا یک آیه را انتخاب کنید");
                // Single-ayah variant of the same layout: only the single slot aye is shared
                // between the picker and the confirm listener.
                final Verse[] aye = {null};

                // Hiding the end picker leaves one selector, and its display starts with a prompt
                // text until a verse is picked.
                btnSelectAye3.setVisibility(View.GONE);
                txtStartDisplay1.setText("انتخاب آیه...");
                btnSelectAye2.setOnClickListener(new DownloadLauncher(activity, aye, txtStartDisplay1));

                // دکمه‌های مثبت/منفی
                builder1.setPositiveButton("تایید", new DialogClickListener2(2, activity, aye));
                builder1.setNegativeButton("انصراف", new DialogButtonListener(12));

                builder1.setCancelable(false);
                builder1.setView(dialogView1);

                AlertDialog rangeDialog1 = builder1.create();
                rangeDialog1.show();
                return;
            case 7:
                AlertDialog.Builder builderList = new AlertDialog.Builder(activity);

                LayoutInflater inflaterList = activity.getLayoutInflater();
                View dialogViewList = inflaterList.inflate(R.layout.dialog_simple_list, null);

                RecyclerView recycler = dialogViewList.findViewById(R.id.recycler);
                TextView title = dialogViewList.findViewById(R.id.title);
                title.setText("افزودن سوره");
                // Surahs are shown in a three-column grid, and the SurahSelectCallbacks instance
                // passed to the adapter receives the selections.
                recycler.setLayoutManager(new RtlGridLayoutManager(3));

                GridItemAdapter gridAdapter = new GridItemAdapter(
                        activity.chapterList,
                        new SurahSelectCallbacks(activity)
                );

                recycler.setAdapter(gridAdapter);

                builderList.setView(dialogViewList);
                builderList.setNegativeButton("بستن", new DialogButtonListener(11));

                // show() builds and displays the dialog in one step, so no reference to it is
                // kept.
                builderList.show();
                return;
            case 8:
                // The juz and page dialogs share one number-input layout. They differ in their
                // texts and in the GestureListener mode: 1 for juz, 0 for pages.
                AlertDialog.Builder juzBuilder = new AlertDialog.Builder(activity);

                LayoutInflater juzInflater = activity.getLayoutInflater();
                View juzView = juzInflater.inflate(R.layout.dialog_number_input, null);

                TextView juzTitle = juzView.findViewById(R.id.title);
                EditText edJuz = juzView.findViewById(R.id.edNumber);

                juzTitle.setText("افزودن جزء (1 تا 30)");
                edJuz.setHint("شماره جزء");

                juzBuilder.setView(juzView);

                // The EditText is handed to the positive-button listener, which handles whatever
                // the user typed.
                juzBuilder.setPositiveButton("افزودن", new GestureListener(activity, edJuz, 1));

                juzBuilder.setNegativeButton("بستن", new DialogButtonListener(10));

                juzBuilder.show();
                return;
            case 9:
                AlertDialog.Builder pageBuilder = new AlertDialog.Builder(activity);

                LayoutInflater pageInflater = activity.getLayoutInflater();
                View pageView = pageInflater.inflate(R.layout.dialog_number_input, null);

                TextView pageTitle = pageView.findViewById(R.id.title);
                EditText pageED = pageView.findViewById(R.id.edNumber);
                TextView pageHint = pageView.findViewById(R.id.hint);

                pageTitle.setText("افزودن صفحه");
                pageED.setHint("شماره صفحه (1 تا 604)");
                pageHint.setText("با وارد کردن شماره صفحه، تمام آیات همان صفحه به لیست اضافه می\u200cشود.");

                pageBuilder.setView(pageView);

                pageBuilder.setPositiveButton("افزودن", new GestureListener(activity, pageED, 0));

                pageBuilder.setNegativeButton("بستن", new DialogButtonListener(8));

                pageBuilder.show();
                return;
            default:
                // The default mode is the save action. The online or offline radio choice becomes
                // the FileCopyTask mode: 1 for online, 0 for offline.
                int selectedId = activity.onlineOfflineGroup.getCheckedButtonId();
                boolean isOnline = (selectedId == R.id.radio_online); // true = آنلاین, false = آفلاین
                //MODE SELECTION ******************************************************************

                int modeId = activity.selectTypeGroup.getCheckedButtonId();

                // Only the select-type radio option is handled. With any other option checked, the
                // click does nothing.
                if (modeId == R.id.radioselect)
                {
                    if (!activity.selectedAyahs.isEmpty())
                    {
                        // ساخت دیالوگ
                        AlertDialog.Builder dia = new AlertDialog.Builder(activity);
                        AlertDialog d1;
                        LayoutInflater inflater2 = activity.getLayoutInflater();
                        View dialogView2 = inflater2.inflate(R.layout.dialoghefzha, null);

                        TextView edHefzOnvan = dialogView2.findViewById(R.id.edhefzonvan);
                        edHefzOnvan.setText("لیست حفظ من");

                        // The title field is prefilled with a default list name, and that view is
                        // passed to the confirm listener.
                        dia.setPositiveButton("تایید", new FileCopyTask(activity, edHefzOnvan, isOnline ? 1 : 0));
                        dia.setNegativeButton("انصراف", new DialogButtonListener(9));

                        dia.setView(dialogView2);
                        d1 = dia.create();
                        d1.show();
                    } else {
                        // An empty selection gets a warning toast instead of the naming dialog.
                        app.ui.toast.FancyToast.makeStyledToast(activity, "هیچ آیه ای انتخاب نشده است", Toast.LENGTH_LONG, 2).show();
                    }
                }
                return;
        }
    }
}

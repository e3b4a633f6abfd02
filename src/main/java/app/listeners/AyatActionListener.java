/*
 * Handles the clicks on the verse-list management screen. Each button gets its own instance, and
 * the mode passed to the constructor picks the action. Modes 3, 4 and 5 build dialogs and connect
 * their buttons to other listeners. In mode 3 these include new instances of this class in modes 0
 * and 2 for the search dialog's add and close buttons. Those two depend on state that mode 3
 * leaves on the activity: searchResults, filled from the repository, and progressDialog, which
 * points at the search dialog. Modes 6 and 7 ask for confirmation before clearing or saving
 * selectedAyat, and any other mode finishes the activity.
 */
package app.listeners;

import app.callbacks.DialogButtonListener;
import app.model.Verse;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.ui.adapters.MultiTypeAdapter;
import app.ui.listeners.MultiScreenDialogClickListener;
import app.ui.toast.FancyToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import ir.melsarex.noor.ui.hifz.ListOfSubjects;

import java.util.Iterator;

public final class AyatActionListener implements View.OnClickListener {
    /**
     * The values 0 to 7 each choose a branch in onClick, and any other value closes the screen, so
     * a wrong mode silently finishes the activity.
     */
    public final int mode;
    public final ActivityManageAyat activity;

    public AyatActionListener(ActivityManageAyat activityManageAyat, int mode) {
        this.mode = mode;
        this.activity = activityManageAyat;
    }

    @Override
    public final void onClick(View view) {
        ActivityManageAyat activityManageAyat = this.activity;

        switch (mode) {
            case 0:
                // دکمه "افزودن" در دیالوگ جستجو
                int addedCount = 0;
                // Adds each enabled search result whose id is not yet in selectedAyat. Duplicates
                // are matched by id, and results added earlier in this same loop are included in
                // the scan. For example, results with ids 5, 6 and 7, where 6 is already selected
                // and 7 is disabled, add only 5, so addedCount is 1.
                for (Verse searchResult : activityManageAyat.searchResults) {
                    boolean exists = false;
                    Iterator iterator = activityManageAyat.selectedAyat.iterator();
                    // This linear scan stops at the first id match, so the total cost grows with
                    // the number of results times the number of selected verses.
                    while (true) {
                        if (iterator.hasNext()) {
                            if (((Verse) iterator.next()).id == searchResult.id) {
                                exists = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (searchResult.enabled) {
                        if (!exists) {
                            activityManageAyat.selectedAyat.add(searchResult);
                            addedCount++;
                        }
                    }
                }
                // The list is redrawn and the toast is shown only when something was added, so
                // pressing add with nothing new just closes the dialog.
                if (addedCount > 0) {
                    activityManageAyat.showAyat(activityManageAyat.selectedAyat, true);
                    FancyToast.makeStyledToast(
                            activityManageAyat,
                            "موارد انتخاب شده به لیست اضافه شدند",
                            1, 1
                    ).show();
                }

                // Dismissing here also fires the listener set in mode 3, which puts the earlier
                // loading dialog back into progressDialog.
                activityManageAyat.progressDialog.dismiss();
                return;
            case 1:
                // باز کردن لیست موضوعات برای انتخاب
                int i = ActivityManageAyat.defaultMode;
                // The subject list is started through the activity's pickerLauncher with
                // return_result_mode set, so its result goes to that launcher's registered
                // callback and not to this method.
                Intent intent = new Intent(activityManageAyat, ListOfSubjects.class);
                intent.putExtra("return_result_mode", true);
                activityManageAyat.pickerLauncher.launch(intent);
                return;
            case 2:
                // دکمه "انصراف" در دیالوگ جستجو
                activityManageAyat.progressDialog.dismiss();
                return;
            case 3:
                // دیالوگ جستجوی آیات
                int defaultMode1 = ActivityManageAyat.defaultMode;
                ActivityManageAyat ayatCtx = this.activity;
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(ayatCtx);

                View layout = ayatCtx.getLayoutInflater().inflate(R.layout.dialog_search_select, null);
                EditText mName = layout.findViewById(R.id.ed_search);
                Button add = layout.findViewById(R.id.btn_add);
                Button close = layout.findViewById(R.id.btn_close);
                RecyclerView mList = layout.findViewById(R.id.dialog_recycler);
                ImageView mCancel = layout.findViewById(R.id.btncleartext);

                mList.setLayoutManager(new LinearLayoutManager(ayatCtx, RecyclerView.VERTICAL, false));
                mList.setItemAnimator(new DefaultItemAnimator());

                // Mode 0 reads ayatCtx.searchResults when add is pressed, so it uses whatever list
                // is stored there at that moment, which may not be this initial one.
                ayatCtx.searchResults = ayatCtx.repository.searchText("به صورت پیش فرض");
                mList.setAdapter(new MultiTypeAdapter(ayatCtx.searchResults));

                mName.setText("");
                mCancel.setOnClickListener(new PresetAmountListener(mName, 0));
                mName.addTextChangedListener(new VerseSearchTextWatcher(
                        ayatCtx, mName, mCancel, mList, 0));

                add.setOnClickListener(new AyatActionListener(ayatCtx, 0));
                close.setOnClickListener(new AyatActionListener(ayatCtx, 2));

                mBuilder.setView(layout);
                // Kept in progressDialog, which "add" and "close" dismiss; once it is gone the
                // loading dialog that saving shows is put back.
                AlertDialog loadingDialog = ayatCtx.progressDialog;
                ayatCtx.progressDialog = mBuilder.create();
                ayatCtx.progressDialog.setOnDismissListener(d -> ayatCtx.progressDialog = loadingDialog);
                ayatCtx.progressDialog.show();
                return;
            case 4:
                // دیالوگ انتخاب محدوده آیات
                int defaultMode2 = ActivityManageAyat.defaultMode;
                ActivityManageAyat was = this.activity;
                AlertDialog.Builder startBuilder = new AlertDialog.Builder(was);
                View vStart = was.getLayoutInflater().inflate(R.layout.dialog_select_oneaye, null);

                LinearLayout btnSelectS = vStart.findViewById(R.id.btnSelectStart);
                LinearLayout btnSelectE = vStart.findViewById(R.id.btnSelectEnd);

                TextView txt_start = vStart.findViewById(R.id.txtStartValue);
                TextView txt_end = vStart.findViewById(R.id.txtEndValue);
                TextView txt_guide = vStart.findViewById(R.id.txt_guide_select);
                txt_guide.setText("لطفا محدوده آیات را انتخاب کنید");

                // These one-element arrays are passed by reference to the pickers and to the
                // confirm listener, so a value stored in slot 0 by one of them is seen by the
                // others. Both start as null.
                Verse[] mStart = {null};
                Verse[] mEnd = {null};

                btnSelectS.setOnClickListener(new QuizActionListener(was, mStart, txt_start, mEnd, txt_end, 0));
                btnSelectE.setOnClickListener(new ManageAyatClickListener(was, mStart, mEnd, txt_end));

                startBuilder.setPositiveButton("تایید", new MultiScreenDialogClickListener(was, mStart, mEnd, 2));
                startBuilder.setNegativeButton("انصراف", new DialogButtonListener(4));

                startBuilder.setView(vStart);
                startBuilder.create().show();
                return;
            case 5:
                // دیالوگ انتخاب یک آیه
                int defaultMode3 = ActivityManageAyat.defaultMode;
                AlertDialog.Builder sBuilder = new AlertDialog.Builder(activityManageAyat);
                View vStat = activityManageAyat.getLayoutInflater().inflate(R.layout.dialog_select_oneaye, null);

                LinearLayout btnStartSelect = vStat.findViewById(R.id.btnSelectStart);
                LinearLayout btnEndSelect = vStat.findViewById(R.id.btnSelectEnd);

                TextView txtStartVal = vStat.findViewById(R.id.txtStartValue);
                TextView txtGuide = vStat.findViewById(R.id.txt_guide_select);
                txtGuide.setText("لطفا یک آیه را انتخاب کنید");

                // The shared layout has a start picker and an end picker, and hiding the end one
                // turns it into a single-verse picker.
                btnEndSelect.setVisibility(View.GONE);
                txtStartVal.setText("انتخاب آیه...");
                // Holds the chosen verse in slot 0 for the confirm listener, and it stays null
                // until a verse is picked.
                Verse[] mS = {null};

                btnStartSelect.setOnClickListener(new ManageAyatClickListener(activityManageAyat, mS, txtStartVal));

                sBuilder.setPositiveButton("تایید", new DialogClickListener2(1, activityManageAyat, mS));
                sBuilder.setNegativeButton("انصراف", new DialogButtonListener(3));
                sBuilder.setView(vStat);
                sBuilder.create().show();
                return;
            case 6:
                // پاک کردن همه آیات لیست پس از تایید
                if (activityManageAyat.selectedAyat.isEmpty()) break;
                AlertDialog.Builder tBuilder = new AlertDialog.Builder(activityManageAyat);
                tBuilder.setTitle("هشدار");
                tBuilder.setMessage("آیا مطمئن هستید که می\u200cخواهید تمام آیات لیست را پاک کنید؟");
                tBuilder.setPositiveButton("بله", new ManageAyatDialogListener(activityManageAyat, 0));
                // A null listener on the No button just lets the dialog close.
                tBuilder.setNegativeButton("خیر", null);
                tBuilder.show();
                return;
            case 7:
                // ذخیره لیست آیات
                if (activityManageAyat.selectedAyat.isEmpty()) {
                    FancyToast.makeStyledToast(activityManageAyat, "لیست آیات نمی تواند خالی باشد", 1, 2).show();
                    return;
                }
                AlertDialog.Builder savBuilder = new AlertDialog.Builder(activityManageAyat);
                savBuilder.setMessage(R.string.savelist);
                // Because the dialog is not cancelable, back or a tap outside cannot close it, and
                // only Yes or No do.
                savBuilder.setCancelable(false);
                savBuilder.setPositiveButton("بله", new ManageAyatDialogListener(activityManageAyat, 1));
                savBuilder.setNegativeButton("خیر", new DialogButtonListener(5));
                savBuilder.create().show();
                return;
            default:
                // بستن صفحه
                int defaultMode4 = ActivityManageAyat.defaultMode;
                activityManageAyat.finish();
                return;
        }
    }
}

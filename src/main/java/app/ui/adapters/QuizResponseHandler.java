/*
 * Handles the replies of several quiz and management requests, with the kind passed at
 * construction choosing which branch of onResponse runs and how the untyped target, source,
 * position and code fields are read. Kind 0 checks a JSON status and may remove a matching row
 * from a FileListAdapter; kind 1 builds a list of score bands from the reply and shows it in a
 * dialog on an ActivityProfile. Kinds 2, 3 and the default branch update one row of a
 * RecyclerAdapter, AwardListAdapter or QuizListAdapter with code and refresh it. Every branch but
 * kind 0 ends by dismissing the ProgressDialog held in source.
 */
package app.ui.adapters;

import app.ui.toast.FancyToast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DialogCloseListener;
import app.quiz.adapters.AwardListAdapter;
import app.quiz.adapters.MedalListAdapter;
import app.quiz.adapters.QuizListAdapter;
import app.quiz.adapters.RecyclerAdapter;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.Utils.ScoreBand;
import ir.melsarex.noor.ui.quiz.Utils.Contest;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuizResponseHandler implements ResponseCallback {
    /**
     * Picks the onResponse branch; the casts in that branch decide which types target and source
     * must hold, so a mismatched kind fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * A ProgressDialog for every kind except 0, where it holds the FileListAdapter whose rows may
     * be removed.
     */
    public final Object source;
    /**
     * Read per kind: for 0, a value of 1 enables row removal; for 1, the user's result compared
     * against each band's count; for 2 and above, the index of the row to update.
     */
    public final int position;
    /**
     * For 0, the number whose decimal text names the row to remove; for 1, the selector of the
     * dialog's description and image (1 to 6); for 2 and above, the new state stored in the row.
     */
    public final int code;

    /**
     * General constructor; source is typed ProgressDialog here, which matches the dismiss casts in
     * kinds 1 and up.
     */
    public QuizResponseHandler(Object target, int position, int code, ProgressDialog source, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.code = code;
        this.source = source;
    }

    /**
     * Fixed to kind 0, taking the activity for toasts and the adapter for removal.
     */
    public QuizResponseHandler(int position, int code, FileListAdapter fileListAdapter, Activity context) {
        this.kind = 0;
        this.target = context;
        this.position = position;
        this.source = fileListAdapter;
        this.code = code;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onResponse(Object data) {
        switch (kind) {
            case 0: {
                Activity target = (Activity) this.target;
                FileListAdapter fla = (FileListAdapter) this.source;
                JSONObject response = (JSONObject) data;
                String errCode;

                try {
                    errCode = response.getString("resp");
                    // Only "ok" counts as success; any other status shows a generic retry toast,
                    // and a missing "resp" goes to the catch.
                    if ("ok".equals(errCode)) {
                        FancyToast.makeStyledToast(target, "عملیات با موفقیت انجام شد", 0, 1).show();
                        if (this.position == 1) {
                            // Removes only the first row whose name equals code as text, e.g. code
                            // 42 matches the name "42"; breaking right after remove keeps the
                            // index loop from running over the shifted list. Every row checked
                            // must be an app.groups.MemberInfo or the cast throws.
                            for (int i = 0; i < fla.files.size(); i++) {
                                if (((app.groups.MemberInfo) fla.files.get(i)).name.equals(String.valueOf(this.code))) {
                                    fla.files.remove(i);
                                    fla.notifyDataSetChanged();
                                    break;
                                }
                            }

                        }

                    } else {
                        FancyToast.makeStyledToast(target, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(target, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;
            }
            case 1: {
                JSONObject resp = (JSONObject) data;
                JSONArray array;
                JSONObject current;
                ActivityProfile target = (ActivityProfile) this.target;
                int typeLvl = 0;
                try {
                    String data2 = resp.getString("resp");
                    // The "resp" field holds the array as a string, so it is parsed a second time
                    // into a JSONArray.
                    array = new JSONArray(data2);
                    ArrayList<ScoreBand> marahel = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        current = array.getJSONObject(i);
                        int typeId = current.getInt("mb_type");
                        int id = current.getInt("mb_level");
                        int qNum = current.getInt("mb_var_count");
                        String title = current.getString("mb_text");

                        ScoreBand ir = new ScoreBand(id, qNum, typeLvl, title);
                        // Keeps every band whose count is at or below the user's result, plus the
                        // first band above it, then stops. Example: counts 10, 20, 30 with
                        // position 15 add the first two and skip 30; if no count exceeds position,
                        // all bands are added.
                        if (qNum > this.position) {
                            marahel.add(ir);
                            break;
                        } else {
                            //if it is lower than the user result
                            marahel.add(ir);
                        }
                    }
                    AlertDialog.Builder mainDialogBuilder = new AlertDialog.Builder(target);
                    LayoutInflater lastDialogInf = target.getLayoutInflater();
                    @SuppressLint("InflateParams") View mainDialogView = lastDialogInf.inflate(R.layout.dialog_listof_marahel, null);
                    mainDialogBuilder.setView(mainDialogView);
                    mainDialogBuilder.setCancelable(true);
                    AlertDialog mainDialog = mainDialogBuilder.create();

                    TextView mainDialogTitle = mainDialogView.findViewById(R.id.txtDesc);
                    RecyclerView mainDialogRV = mainDialogView.findViewById(R.id.my_recycler_view);
                    ImageView imgMedal = mainDialogView.findViewById(R.id.imgMedal);
                    Button btnCancell = mainDialogView.findViewById(R.id.btnCancell);

                    MedalListAdapter marhRecy = new MedalListAdapter();
                    (marhRecy.items = new ArrayList<>()).clear();
                    marhRecy.items = marahel;
                    marhRecy.context = target;
                    marhRecy.medalLevel = this.position;

                    // The adapter is stored on the activity first and then read back from that
                    // field for setAdapter, so both refer to the same object.
                    target.ayahPlayer = marhRecy;

                    mainDialogRV.setLayoutManager(new LinearLayoutManager(target,
                            LinearLayoutManager.VERTICAL, false));
                    mainDialogRV.setAdapter(target.ayahPlayer);
                    // Code values outside 1 to 6 leave the text and image as the layout defines
                    // them.
                    switch (this.code) {
                        case 1:
                            mainDialogTitle.setText("با شرکت در آزمون های آنلاین می توانید امتیاز خود را افزایش دهید.\n " +
                                    "با رسیدن امتیاز شما به مرحله تعیین شده، هر بار یک مدال دریافت می نمایید. با افزایش مدال ها" +
                                    " ، سطح کاربر نیز افزایش پیدا می کند.");
                            imgMedal.setImageResource(R.drawable.scoremedals);
                            break;
                        case 2:
                            mainDialogTitle.setText("با هر بار شرکت در آزمون های آنلاین شما این امکان را دارید که تعداد مدال های خود را افزایش دهید.\n " +
                                    "با رسیدن تعداد آزمون هایی که در آن شرکت کرده اید به حد مشخص شده، یک مدال دریافت می کنید.");
                            imgMedal.setImageResource(R.drawable.quiz);
                            break;
                        case 3:
                            mainDialogTitle.setText("اگر به تمام سوالات آزمون ها پاسخ صحیح بدهید فرصت کسب مدال را خواهید داشت. \n" +
                                    " هر بار که تعداد آزمون های با پاسخ صحیح برای شما به حد مشخص شده برسد یک مدال دریافت خواهید کرد.");
                            imgMedal.setImageResource(R.drawable.correct);
                            break;
                        case 4:
                            mainDialogTitle.setText("اگر تعداد آزمون هایی که در آن ها جزء 10 نفر برتر بوده اید، به حد نصاب مشخص شده برسد ، یک مدال دریافت خواهید کرد. \n" +
                                    " بعد از اتمام فرصت پاسخ به یک آزمون رتبه های برتر مشخص می شوند.");
                            imgMedal.setImageResource(R.drawable.r3);
                            break;
                        case 5:
                            mainDialogTitle.setText("اگر تعداد آزمون هایی که در آن ها جزء 3 نفر برتر بوده اید، به حد نصاب مشخص شده برسد ، یک مدال دریافت خواهید کرد. \n" +
                                    " بعد از اتمام فرصت پاسخ به یک آزمون رتبه های برتر مشخص می شوند.");
                            imgMedal.setImageResource(R.drawable.r2);
                            break;
                        case 6:
                            mainDialogTitle.setText("اگر تعداد آزمون هایی که در آن ها رتبه ی 1 را کسب نموده اید، به حد نصاب هر مرحله برسد ، یک مدال دریافت خواهید کرد. \n" +
                                    " بعد از اتمام فرصت پاسخ به یک آزمون رتبه های برتر مشخص می شوند.");
                            imgMedal.setImageResource(R.drawable.r1);
                            break;
                    }
                    btnCancell.setOnClickListener(new DialogCloseListener(mainDialog, 15));
                    mainDialog.show();

                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(target, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                ((ProgressDialog) this.source).dismiss();
                break;
            }

            case 2:
            {
                JSONObject resp = (JSONObject) data;
                RecyclerAdapter bannerAd = (RecyclerAdapter)this.target;

                // The reply body is not read here; reaching this branch is taken as success and
                // the toast is shown before the row changes.
                FancyToast.makeStyledToast(bannerAd.context, "تغییر وضعیت انجام شد", 0, 1).show();
                app.model.BannerAd old = (app.model.BannerAd) bannerAd.items.get(this.position);
                // The BannerAd is rebuilt rather than edited: every value is copied from the old
                // item except the seventh constructor argument, which becomes code. Only this row
                // is then redrawn.
                bannerAd.items.set(this.position, new app.model.BannerAd(old.id, old.user.getId(), old.price, old.number, old.description, old.date, this.code, old.adminDesc, old.type, old.user.getName(), old.user.getPhone()));
                bannerAd.notifyItemChanged(this.position);
                // The adapter's typeface field carries the owning screen; when set it must be an
                // ActivityManagement or the cast throws.
                Object listener = bannerAd.typeface;
                if(listener != null)
                {
                    ActivityManagement reqTab = (ActivityManagement) listener;
                    // Only when the pay-request toggle is checked is the list reset to page 1 with
                    // the filter and loading flags cleared, then reloaded; other tabs keep their
                    // current data.
                    if(reqTab.typeToggleGroup.getCheckedButtonId() == R.id.btnPayRequest) {
                        reqTab.currentPage = 1;
                        reqTab.isFiltered = false;
                        reqTab.isLoading = false;
                        reqTab.loadTransactions(reqTab.currentPage);
                    }
                }
                ((ProgressDialog) this.source).dismiss();
                break;
            }

            case 3:
            {
                JSONObject resp = (JSONObject) data;
                AwardListAdapter ala = (AwardListAdapter)this.target;

                FancyToast.makeStyledToast(ala.context, "با موفقیت انجام شد", 1, 1).show();
                ((Contest) ala.items.get(this.position)).setState(this.code);
                ala.notifyDataSetChanged();
                ((ProgressDialog) this.source).dismiss();
                break;
            }

            // Catches kind 4 and any other value not matched above, including negatives, and
            // treats target as a QuizListAdapter whose row at position is marked with code.
            default:
            {

                JSONObject resp = (JSONObject) data;
                QuizListAdapter qla = (QuizListAdapter)this.target;

                FancyToast.makeStyledToast((Context) qla.context, "با موفقیت انجام شد", 1, 1).show();
                ((ir.melsarex.noor.ui.quiz.Utils.QuizDetails) qla.items.get(this.position)).setSubmitted(this.code);
                qla.notifyDataSetChanged();
                ((ProgressDialog) this.source).dismiss();
                break;
            }
        }

    }
}

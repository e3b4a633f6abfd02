/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds a kind
 * code and a target object; onClick switches on the code, casts the target to the type that code
 * expects and runs that action. The actions range from closing or toggling views to checking form
 * input and sending JSON requests through ApiRequest for donations, paid participation, password
 * change and award design. Kind and target must be paired correctly, or the branch's cast fails,
 * and any code without its own case falls to the default. Kind 5 is the only action that uses the
 * plan item and takes its context from the clicked view.
 */
package app.listeners;

import app.network.callbacks.PlanItem;
import app.network.callbacks.ParticipationCallback;
import app.network.callbacks.PaymentCalculatorSheet;
import app.network.callbacks.DonatePaymentListener;
import app.network.callbacks.ResponseHandler;
import app.network.callbacks.DismissDialogListener;
import app.network.callbacks.JsonPostRequest;
import app.network.callbacks.ActionCountdownTimer;
import app.network.callbacks.MultiViewAdapter;

import app.quran.listeners.PageFragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ui.toast.FancyToast;
import app.network.ApiRequest;
import app.quiz.listeners.ChangePasswordCallback;
import app.callbacks.DialogButtonListener;
import com.google.gson.Gson;
import app.model.Verse;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ColorPickerDialog;
import ir.melsarex.noor.common.utils.helpers.JalaliDateTimeSheet;
import ir.melsarex.noor.ui.auth.ActivityParticipation;
import ir.melsarex.noor.ui.quiz.Utils.Contest;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

// Click listener that runs one of several screen actions, chosen by a kind code.
public final class DispatchingClickListener implements android.view.View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Codes 9, 10, 11, 21 and anything above 24 have no case
     * of their own and reach the default branch.
     */
    public final int $kind;

    /**
     * A plan row of the subscription list: kind 5 opens the plan's details.
     */
    public DispatchingClickListener(final MultiViewAdapter adapter, final PlanItem item) {
        // The adapter is stored as the target, but the kind-5 branch never reads the target; it
        // uses only the item and the clicked view.
        this.$target = adapter;
        this.$kind = 5;
        this.$item = item;
    }

    /**
     * Cast in each branch to the type that branch's kind expects, such as a fragment, an activity,
     * a sheet or a dialog.
     */
    public final Object $target;
    /** The plan of a kind-5 row; null for the other kinds. */
    public final PlanItem $item;

    /**
     * Used for every kind except the plan row. The item stays null, so these instances carry only
     * a code and a target.
     */
    public DispatchingClickListener(final int kind, final Object target) {
        this.$kind = kind;
        this.$target = target;
        this.$item = null;
    }

    @Override
    public void onClick(final android.view.View v) {
        // Each case returns on its own, so exactly one action runs per click.
        switch ($kind) {
            case 0: {
                Object $this = this.$target;
                TimePlanFragment holder = (TimePlanFragment) $this;
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(holder.requireContext());
                android.view.LayoutInflater inflater = holder.getLayoutInflater();
                // The layout is inflated with no parent because the AlertDialog supplies the
                // window it is shown in.
                View view = inflater.inflate(R.layout.cu_dialog_planing, null);
                android.widget.Button btnClose = view.findViewById(R.id.btn_close);
                builder.setView(view);
                android.app.AlertDialog dialog = builder.create();
                // The close button gets its own listener, kind 4 of DialogCloseListener, bound to
                // this dialog instance, so it can close the dialog after creation.
                btnClose.setOnClickListener(new DialogCloseListener(dialog, 4));
                dialog.show();
                return;
            }
            case 1: {
                Object $this = this.$target;
                ir.melsarex.noor.ui.auth.ActivityDonate holder = (ir.melsarex.noor.ui.auth.ActivityDonate) $this;
                // Commas and the Arabic thousands separator are removed before
                // ActivityDonate.convertPersianDigits runs, so "150,000" becomes "150000" and
                // parses to 150000.
                final String std_price_txt = ir.melsarex.noor.ui.auth.ActivityDonate.convertPersianDigits(
                        holder.edPrice.getText().toString().trim().replaceAll("[,\u066c]", ""));
                final String std_name_txt        = holder.edName.getText().toString().trim();
                final String std_description_txt = holder.edDescription.getText().toString().trim();
                final String std_mob_txt         = holder.edMobile.getText().toString().trim();

                // The checks run in order: price present, mobile present, mobile exactly 11
                // digits, price numeric, price at least 100000. The first failure shows a toast
                // and stops.
                if (std_price_txt.isEmpty()) {
                    FancyToast.makeStyledToast(holder, "لطفاً مبلغ حمایت را وارد کنید",
                            Toast.LENGTH_LONG, 3).show();
                    return;
                }
                if (std_mob_txt.isEmpty()) {
                    FancyToast.makeStyledToast(holder, "لطفاً شماره موبایل را وارد کنید",
                            Toast.LENGTH_LONG, 3).show();
                    return;
                }
                if (!std_mob_txt.matches("\\d{11}")) {
                    FancyToast.makeStyledToast(holder, "شماره موبایل باید 11 رقمی و فقط شامل اعداد باشد",
                            Toast.LENGTH_LONG, 3).show();
                    return;
                }
                final int amount;
                try {
                    // Text longer than int range, or left non-numeric after conversion, throws
                    // NumberFormatException and ends in the invalid-amount toast. For example,
                    // 99999 parses but fails the minimum.
                    amount = Integer.parseInt(std_price_txt);
                    if (amount < 100000) {
                        FancyToast.makeStyledToast(holder, "مبلغ نباید کمتر از 10 هزارتومان باشد",
                                Toast.LENGTH_LONG, 3).show();
                        return;
                    }
                } catch (NumberFormatException e) {
                    FancyToast.makeStyledToast(holder, "مبلغ نامعتبر است",
                            Toast.LENGTH_LONG, 3).show();
                    return;
                }
                // An empty name is sent as a fixed placeholder and an empty description as a
                // single space, so all four keys always carry a value.
                final String name        = std_name_txt.isEmpty()        ? "بدون نام" : std_name_txt;
                final String description = std_description_txt.isEmpty() ? " "        : std_description_txt;
                final String mobile      = std_mob_txt;

                org.json.JSONObject payload = new org.json.JSONObject();
                try {
                    payload.put("amount",      amount);
                    payload.put("name",        name);
                    payload.put("description", description);
                    payload.put("mobile",      mobile);
                } catch (Exception e) {
                    FancyToast.makeStyledToast(holder, "خطا در ایجاد درخواست پرداخت",
                            Toast.LENGTH_LONG, 3).show();
                    return;
                }

                // Two DonatePaymentListener instances on the same activity, told apart by codes 1
                // and 2, go into the request's two listener slots.
                new ApiRequest(holder)
                        .sendJsonRequest(true, "https://api.example/app/v9/trygoto_donate.php", 1, payload,
                                new DonatePaymentListener(holder, 1),
                                new DonatePaymentListener(holder, 2), true);
                return;
            }
            case 2: {
                Object $this = this.$target;
                ActionCountdownTimer holder = (ActionCountdownTimer) $this;
                // The countdown timer's host field is expected to be the login activity; the click
                // asks it to request the SMS code again.
                ir.melsarex.noor.ui.auth.ActivityLogin holder1 = (ir.melsarex.noor.ui.auth.ActivityLogin) holder.host;
                holder1.requestSmsCode();
                return;
            }
            case 3: {
                Object $this = this.$target;
                ir.melsarex.noor.ui.auth.ActivitySubscription holder = (ir.melsarex.noor.ui.auth.ActivitySubscription) $this;
                android.content.Intent loginIntent = new android.content.Intent(holder, ir.melsarex.noor.ui.auth.ActivityLogin.class);
                // The login screen gets this activity's class name under TARGET_CLASS. Finishing
                // afterwards removes the subscription screen from the back stack.
                loginIntent.putExtra("TARGET_CLASS", ir.melsarex.noor.ui.auth.ActivitySubscription.class.getName());
                holder.startActivity(loginIntent);
                holder.finish();
                return;
            }
            case 4: {
                // PaymentCalculatorSheet - pay button click
                PaymentCalculatorSheet sheet = (PaymentCalculatorSheet) this.$target;

                // An empty or unparsable field falls back to the minimum, so a blank users or days
                // field passes the range check below with its lowest value.
                int users = PaymentCalculatorSheet.parseIntOr(sheet.usersEdit.getText().toString(), sheet.minUsers);
                int days = PaymentCalculatorSheet.parseIntOr(sheet.daysEdit.getText().toString(), sheet.minDays);

                // Validation
                if (users < sheet.minUsers || users > sheet.maxUsers) {
                    sheet.usersEdit.setError("تعداد نفرات باید بین " + sheet.minUsers + " تا " + sheet.maxUsers + " باشد");
                    return;
                }
                if (days < sheet.minDays || days > sheet.maxDays) {
                    sheet.daysEdit.setError("تعداد روزها باید بین " + sheet.minDays + " تا " + sheet.maxDays + " باشد");
                    return;
                }

                // Validate minimum payment
                if (users * days * sheet.unitPrice < sheet.minPayment) {
                    FancyToast.makeStyledToast(sheet.getContext(),
                            "حداقل مبلغ حمایت " + sheet.minPayment / 10L + " تومان است",
                            Toast.LENGTH_LONG, 2).show();
                    return;
                }

                // Get mobile and name if needed
                String mobileStr = null;
                String nameStr = null;
                // Guest fields are read only when the sheet shows them. Otherwise both strings
                // stay null and are left out of the payload.
                if (sheet.showGuestInputs) {
                    mobileStr = sheet.guestMobileEdit.getText().toString().trim();
                    nameStr = sheet.guestNameEdit.getText().toString().trim();
                    // Any mobile of 10 or more characters passes here; no digit check is made.
                    if (TextUtils.isEmpty(mobileStr) || mobileStr.length() < 10) {
                        sheet.guestMobileEdit.setError("شماره موبایل الزامی است");
                        return;
                    }
                }

                ParticipationCallback callback = sheet.callback;
                // With no callback attached, nothing is sent and the sheet stays open.
                if (callback != null) {
                    String niyyatStr = sheet.niyyatEdit.getText().toString();
                    int isAnonymous = sheet.anonymousCheck.isChecked() ? 1 : 0;
                    ActivityParticipation participation = callback.participation;

                    // Request the payment from trygoto_pay_new.php
                    JSONObject payload = new JSONObject();
                    try {
                        payload.put("users_count", users);
                        payload.put("days_count", days);
                        payload.put("niyyat", niyyatStr);
                        payload.put("is_anonymous", isAnonymous);
                        // Optional keys are added only when non-empty, so a logged-in user's
                        // request has just the four core fields.
                        if (nameStr != null && !nameStr.isEmpty()) {
                            payload.put("guest_name", nameStr);
                        }
                        if (mobileStr != null && !mobileStr.isEmpty()) {
                            payload.put("mobile", mobileStr);
                        }
                    } catch (Exception e) {
                        // Fields that could not be added are left out of the request.
                    }
                    // The loading flag is raised before the request goes out. The two
                    // ParticipationCallback instances, codes 2 and 3, fill the request's listener
                    // slots.
                    participation.isLoading = true;
                    new ApiRequest(participation)
                            .sendJsonRequest(true, "https://api.example/app/v9/trygoto_pay_new.php", 1, payload,
                                    new ParticipationCallback(participation, 2),
                                    new ParticipationCallback(participation, 3), true);
                    // The sheet closes right after sending, without waiting for the response.
                    sheet.dismiss();
                }
                return;
            }
            case 5: {
                // The plan's details screen, with what the plan list holds of it.
                android.content.Context planContext = v.getContext();
                android.content.Intent planIntent = new android.content.Intent(planContext, ir.melsarex.noor.ui.auth.PlanDetailsActivity.class);
                // Extras are filled as the code maps them: the item's text goes to plan_title, its
                // title to plan_description and its order to plan_price.
                planIntent.putExtra("plan_title", this.$item.text);
                planIntent.putExtra("plan_description", this.$item.title);
                planIntent.putExtra("plan_price", this.$item.order);
                planIntent.putExtra("plan_id", this.$item.id);
                planIntent.putExtra("plan_image", this.$item.image);
                planIntent.putExtra("plan_details", this.$item.details);
                // The context comes from the clicked view, since the adapter target is not used
                // here.
                planContext.startActivity(planIntent);
                return;
            }
            case 6: {
                Object $this = this.$target;
                ir.melsarex.noor.ui.bookmarks.AyesWithNotesActivity activity =
                        (ir.melsarex.noor.ui.bookmarks.AyesWithNotesActivity) $this;
                // The delayed transition must begin before the visibility change, so the parent
                // animates the filter panel appearing or collapsing.
                TransitionManager.beginDelayedTransition((ViewGroup) activity.filterView.getParent());
                // Each click flips the panel: a visible panel becomes GONE, and any other state
                // becomes VISIBLE.
                if (activity.filterView.getVisibility() == View.VISIBLE) {
                    activity.filterView.setVisibility(View.GONE);
                } else {
                    activity.filterView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 7: {
                Object $this = this.$target;
                ir.melsarex.noor.ui.bookmarks.BookmarksActivity activity =
                        (ir.melsarex.noor.ui.bookmarks.BookmarksActivity) $this;
                // Same toggle as the notes screen, applied to the bookmarks screen's filter panel.
                TransitionManager.beginDelayedTransition((ViewGroup) activity.filterView.getParent());
                if (activity.filterView.getVisibility() == View.VISIBLE) {
                    activity.filterView.setVisibility(View.GONE);
                } else {
                    activity.filterView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 8: {
                Object $this = this.$target;
                android.app.Activity holder = (ir.melsarex.noor.ui.classesSection.ActivityIntroClass) $this;
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(holder);
                android.view.LayoutInflater inflater = holder.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.cu_dialog_class_ghavanin, null);
                android.widget.Button continueBtn = dialogView.findViewById(R.id.btn_close);
                builder.setView(dialogView);
                android.app.AlertDialog dialog = builder.create();
                // The dialog's continue button uses DialogCloseListener code 9 on this dialog.
                continueBtn.setOnClickListener(new DialogCloseListener(dialog, 9));
                dialog.show();
                return;
            }
            case 12: {
                Object $this = this.$target;
                ir.melsarex.noor.ui.hifz.ListOfAyeOfSubject holder = (ir.melsarex.noor.ui.hifz.ListOfAyeOfSubject) $this;
                ArrayList<Integer> ayeList = holder.ayeList;
                // Clearing first rebuilds the list from scratch, so repeated clicks never add an
                // id twice.
                ayeList.clear();
                // The loaded verses come from a static list on ListOfAyeOfSubject; only verses
                // whose enabled flag is set contribute their id.
                for (Verse verse : (ArrayList<Verse>) ir.melsarex.noor.ui.hifz.ListOfAyeOfSubject.loadedAyes) {
                    if (verse.enabled) {
                        ayeList.add(verse.id);
                    }
                }
                // With no verse selected the screen stays open and shows a short toast instead of
                // returning a result.
                if (ayeList.isEmpty()) {
                    Toast.makeText(holder, "لطفا حداقل یک آیه را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
                android.content.Intent resultIntent = new android.content.Intent();
                // The caller receives the ids under selected_ids with RESULT_OK, and this screen
                // then finishes.
                resultIntent.putIntegerArrayListExtra("selected_ids", ayeList);
                holder.setResult(android.app.Activity.RESULT_OK, resultIntent);
                holder.finish();
                return;
            }
            case 13: {
                Object $this = this.$target;
                ir.melsarex.noor.ui.hifz.ListOfJabe ctx = (ir.melsarex.noor.ui.hifz.ListOfJabe) $this;

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ctx);
                android.view.LayoutInflater inflater = ctx.getLayoutInflater();
                View view = inflater.inflate(R.layout.dialog_change_jabe_count, null);
                android.widget.Spinner spinner = view.findViewById(R.id.spin_count);

                // One-element array handed to both the spinner listener and the confirm listener,
                // giving them a shared slot that outlives this method.
                final int[] temp = new int[1];

                Integer[] items = new Integer[14];
                // Fills the spinner with the values 2 through 15, so index i holds i + 2.
                for (int i = 0; i < 14; i++) items[i] = i + 2;

                android.widget.ArrayAdapter<Integer> adapter = new android.widget.ArrayAdapter<>(ctx,
                        R.layout.spin_item_smaller, items);
                spinner.setAdapter(adapter);
                // Converts the current count to its index; for example, jabeCount 5 selects index
                // 3, which holds 5.
                spinner.setSelection(ctx.jabeCount - 2);
                spinner.setOnItemSelectedListener(new SelectionListener(6, temp));

                builder.setPositiveButton("تایید",
                        new DialogClickListener2(3, ctx, temp));
                builder.setNegativeButton("انصراف", new DialogButtonListener(15));
                // Not cancelable, so the dialog closes only through its confirm or cancel button.
                builder.setCancelable(false);
                builder.setView(view);
                builder.create().show();
                return;
            }
            case 14: {
                Object $this = this.$target;
                ir.melsarex.noor.ui.hifz.ListOfReadyQuiz holder = (ir.melsarex.noor.ui.hifz.ListOfReadyQuiz) $this;
                android.app.Dialog readyDesignDialog = new android.app.Dialog(holder,
                        android.R.style.Widget_Material_ActionBar);
                // Window features have to be requested before setContentView, so this call must
                // stay ahead of it.
                readyDesignDialog.requestWindowFeature(1);
                readyDesignDialog.setContentView(R.layout.activity_ready_design);
                // Stretches the dialog window to fill the screen in both directions.
                readyDesignDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                readyDesignDialog.show();
                return;
            }
            case 15: {
                Object $this = this.$target;
                ((ir.melsarex.noor.ui.quiz.activitiesQ.ActivityAvatar) $this).finish();
                return;
            }
            case 16: {
                Object $this = this.$target;
                ir.melsarex.noor.ui.quiz.activitiesQ.ActivityChangePassword holder = (ir.melsarex.noor.ui.quiz.activitiesQ.ActivityChangePassword) $this;

                String oldPass = holder.ed_oldpass.getText().toString();
                String newPass = holder.ed_newpass.getText().toString();
                String newPassConfirm = holder.ed_repeatpass.getText().toString();

                // The current password is required only when the activity's prerecond flag is set.
                if (holder.prerecond && oldPass.isEmpty()) {
                    FancyToast.makeStyledToast(holder, "لطفا رمز عبور فعلی را وارد کنید",
                            Toast.LENGTH_SHORT, 3).show();
                    return;
                }

                // Checks run in order: new password present, at least 6 characters, equal to the
                // repeat field. A password of 5 characters stops at the length toast.
                if (newPass.isEmpty()) {
                    FancyToast.makeStyledToast(holder, "لطفا رمز عبور جدید را وارد کنید",
                            Toast.LENGTH_SHORT, 3).show();
                    return;
                }

                if (newPass.length() < 6) {
                    FancyToast.makeStyledToast(holder, "رمز عبور جدید باید حداقل 6 کاراکتر باشد",
                            Toast.LENGTH_SHORT, 2).show();
                    return;
                }

                if (!newPass.equals(newPassConfirm)) {
                    FancyToast.makeStyledToast(holder, "تکرار رمز عبور جدید مطابقت ندارد",
                            Toast.LENGTH_SHORT, 3).show();
                    return;
                }

                // The progress dialog is handed to both callbacks below, so they can reach it when
                // the response or error arrives.
                ProgressDialog progressDialog = new ProgressDialog(holder);
                progressDialog.setMessage("در حال تغییر رمز...");
                progressDialog.show();

                JSONObject params = new JSONObject();
                try {
                    params.put("old_pass", oldPass);
                    params.put("new_pass", newPass);
                } catch (JSONException e) {
                    // A failed put is only logged, and the request is still queued with whatever
                    // params were set.
                    e.printStackTrace();
                }

                String url = "https://api.example/app/v9/change_password_logged_in.php";

                JsonPostRequest request = new JsonPostRequest(holder, url, params,
                        new ChangePasswordCallback(holder, progressDialog),
                        new ChangePasswordCallback(holder, progressDialog));

                // This request is added straight to the shared request queue instead of going
                // through sendJsonRequest.
                ApiRequest.getRequestQueue(holder).add(request);
                return;
            }
            case 17: {
                int classId;
                final int classType;

                Object $this = this.$target;
                ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignAward holder = (ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignAward) $this;

                // An empty field becomes 0.
                if (!holder.ed_qid.getText().toString().equals("")) {
                    classId = Integer.parseInt(holder.ed_qid.getText().toString());
                } else {
                    classId = 0;
                }

                if (!holder.ed_sath.getText().toString().equals("")) {
                    classType = Integer.parseInt(holder.ed_sath.getText().toString());
                } else {
                    classType = 0;
                }

                // A null group_id or the string "0" means no group; for example, "12" makes a
                // group request.
                boolean isGroup = holder.group_id != null && !holder.group_id.equals("0");

                // Group awards use today's date, formatted by the activity's dateFormat, when no
                // date was chosen.
                if (isGroup && holder.currentDate == null) {
                    holder.currentDate = holder.dateFormat.format(new Date());
                }

                // Non-group awards must have an end date picked; the placeholder text means none
                // was chosen.
                if (!isGroup && holder.txt_date.getText().equals("0000/00/00")) {
                    FancyToast.makeStyledToast(holder, "لطفا زمان اتمام جایزه را مشخص نمایید",
                            Toast.LENGTH_LONG, 2).show();
                    return;
                }

                // The chosen date gets a fixed midnight time, for example "1403/05/10" becomes
                // "1403/05/10 00:00:00".
                Contest contest = new Contest(
                        0,
                        holder.ed_onvan.getText().toString(),
                        holder.ed_desc.getText().toString(),
                        "",
                        holder.currentDate + " 00:00:00",
                        classId,
                        1,
                        classType
                );

                ProgressDialog progressDialog = new ProgressDialog(holder);
                progressDialog.setMessage("درحال ارسال اطلاعات ...");
                progressDialog.show();

                String url = "https://api.example/app/v9/tryto_designaward.php";
                // Group awards go to the v11 path of the same script; all others use v9.
                if (isGroup) {
                    url = "https://api.example/app/v11/tryto_designaward.php";
                }
                Log.i("ABaba", String.valueOf(url));
                try {
                    // The contest is serialised with Gson and parsed back into a JSONObject, so
                    // the extra groupId key can be added. groupId is 0 when there is no group.
                    String json = new Gson().toJson(contest);
                    JSONObject obj = new JSONObject(json);
                    int gidInt = isGroup ? Integer.parseInt(holder.group_id) : 0;
                    obj.put("groupId", gidInt);
                    Log.i("ABaba", String.valueOf(obj));
                    // ResponseHandler code 18 takes the activity and progress dialog for the
                    // reply, and DismissDialogListener code 3 takes the progress dialog for the
                    // error path.
                    ResponseHandler received = new ResponseHandler(18, holder, progressDialog);
                    DismissDialogListener err = new DismissDialogListener(progressDialog, 3);
                    new ApiRequest(holder).sendJsonRequest(true, url, 1, obj, received, err, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The application context is used for this toast instead of the activity.
                    FancyToast.makeStyledToast(holder.getApplicationContext(), "خطا در آماده\u200cسازی درخواست",
                            Toast.LENGTH_LONG, 3).show();
                }
                return;
            }
            case 18: {
                Object $this = this.$target;
                ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement act = (ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement) $this;
                act.finish();
                return;
            }
            case 19: {
                // Closes the dialog passed in as the target.
                final android.app.Dialog holder = (android.app.Dialog) this.$target;
                holder.dismiss();
                return;
            }
            case 20: {
                PageFragment pageFragment = (PageFragment) this.$target;
                // Asks the page fragment to display its page.
                pageFragment.showPage();
                return;
            }
            case 22: {
                ColorPickerDialog holder = (ColorPickerDialog) $target;
                holder.dismiss();
                return;
            }
            case 23: {
                ((android.app.Dialog) $target).cancel();
                return;
            }
            case 24: {
                ((JalaliDateTimeSheet) $target).dismiss();
                return;
            }
            default:
                ((sheets.QariSelectorSheet) $target).dismiss();
                return;
        }
    }
}

/*
 * Handles the clicks of three different dialogs. The action number passed at construction picks
 * one, and the five view and object slots mean something different in each. Action 0 reads a
 * price, a description and a spinner choice, then posts them with the selected user list while a
 * progress dialog shows. Action 1 checks a payout form against a balance kept in shared
 * preferences and hands a valid request to the transaction screen. Any other action reads five
 * number pickers as a Jalali date plus hour and minute and stores the result on the quiz design
 * screen.
 */
package app.quiz.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;

import com.google.gson.Gson;
import app.network.ApiRequest;
import app.network.callbacks.DismissDialogListener;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.JalaliDateTimeSheet;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.Utils.RewardItem;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh;
import calendar.JalaliCalendar;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The runtime types of host, the three views, items and dialog depend on action, so a mismatch
 * fails with ClassCastException only when the view is clicked.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the profile price dialog and 1 the payout form; any other value selects the
     * date-time sheet.
     */
    public final int action;
    public final Object host;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    /**
     * Holds a user list for action 0 and a RewardItem array for action 1; for the date-time sheet
     * it is the hour picker.
     */
    public final Object items;
    /**
     * Holds the alert dialog to close for actions 0 and 1; for the date-time sheet it is the
     * minute picker, which is why the type is only KeyEvent.Callback.
     */
    public final KeyEvent.Callback dialog;

    public MultiActionClickListener(Object host, View firstView, View secondView, View thirdView, Object items, KeyEvent.Callback dialog, int action) {
        this.action = action;
        this.host = host;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        KeyEvent.Callback dialog = this.dialog;
        Object items = this.items;
        View thirdView = this.thirdView;
        View secondView = this.secondView;
        View firstView = this.firstView;
        Object host = this.host;
        switch (this.action) {
            case 0: {
                ArrayList userList = (ArrayList) items;
                int invalidId = ActivityProfile.INVALID_ID;
                ActivityProfile activityProfile = (ActivityProfile) host;
                int price = StringUtils.getInt((EditText) firstView);
                String description = ((EditText) secondView).getText().toString();
                int selectedItemPosition = ((Spinner) thirdView).getSelectedItemPosition();
                // The progress dialog is shown before the body is built and is passed to both
                // response listeners of the request.
                ProgressDialog progressDialog = new ProgressDialog(activityProfile);
                progressDialog.setMessage("درحال دریافت اطلاعات ...");
                progressDialog.show();
                try {
                    JSONObject jsonObject = new JSONObject();
                    Date date = new Date();
                    Calendar.getInstance().setTime(date);
                    jsonObject.put("jid", "0");
                    jsonObject.put("adminid", activityProfile.dataHelper.getUser().getId());
                    jsonObject.put("qid", "0");
                    jsonObject.put("jprice", "" + price);
                    // The users are serialized with Gson and stored as one JSON string value
                    // inside the body, not as a nested array.
                    jsonObject.put("uild", new Gson().toJson(userList));
                    jsonObject.put("desc", description);
                    jsonObject.put("type", "" + selectedItemPosition);
                    jsonObject.put("addorreduce", "0");
                    new ApiRequest(activityProfile).send(true, "https://quiz-api.example/app/v9/tryto_addpriceforusers.php", 1, jsonObject, new ProfileResponseHandler(activityProfile, progressDialog, 3), new DismissDialogListener(progressDialog, 8), true);
                } catch (JSONException e) {
                    // If building the body fails, nothing is sent and an error toast is shown, but
                    // the input dialog is still dismissed below.
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activityProfile.getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
                }
                ((AlertDialog) dialog).dismiss();
                return;
            }
            case 1: {
                AppCompatEditText amountInput = (TextInputEditText) firstView;
                AppCompatEditText accountInput = (TextInputEditText) secondView;
                AppCompatEditText ownerInput = (TextInputEditText) thirdView;
                // Only the first element's id is read, and it picks the validation rules below.
                RewardItem[] rewardItems = (RewardItem[]) items;
                Dialog confirmDialog = (AlertDialog) dialog;
                int mode = ActivityTarakonesh.defaultUserType;
                ActivityTarakonesh activityTarakonesh = (ActivityTarakonesh) host;
                try {
                    String amountText = amountInput.getText().toString();
                    // Empty input is rejected before parsing. A non-numeric or out-of-int-range
                    // amount throws NumberFormatException and lands in the catch.
                    if (amountText.isEmpty()) {
                        FancyToast.makeStyledToast(activityTarakonesh, "مبلغ را وارد کنید", 1, 2).show();
                        return;
                    }
                    int amount = Integer.parseInt(amountText);
                    PrefsManager prefsManager = activityTarakonesh.prefsManager;
                    // The preferences are reloaded from the private store and assigned back to the
                    // manager before the balance is read.
                    SharedPreferences sharedPreferences = ((Context) prefsManager.context)
                            .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                    prefsManager.preferences = sharedPreferences;
                    int balance = sharedPreferences.getInt("KEY_UMOJOUD", 0);
                    String accountNumber = accountInput.getText().toString();
                    String ownerName = ownerInput.getText().toString();
                    int selectedType = rewardItems[0].id;
                    // The balance check runs before the type rules. For example, amount 60000
                    // against a stored balance of 40000 is refused here, and a missing balance
                    // reads as 0.
                    if (amount > balance) {
                        FancyToast.makeStyledToast(activityTarakonesh, "موجودی کافی نیست", 1, 2).show();
                        return;
                    }
                    // Type 0 treats the account field as a mobile number: the amount must be at
                    // least 50000 and the field exactly 11 characters starting with "09".
                    if (selectedType == 0) {
                        if (amount < 50000) {
                            FancyToast.makeStyledToast(activityTarakonesh, "حداقل مبلغ شارژ 50,000 تومان است", 1, 2).show();
                            return;
                        } else if (accountNumber.length() != 11 || !accountNumber.startsWith("09")) {
                            FancyToast.makeStyledToast(activityTarakonesh, "شماره موبایل نامعتبر است", 1, 2).show();
                            return;
                        }
                    } else if (selectedType == 1) {
                        if (amount < 50000) {
                            FancyToast.makeStyledToast(activityTarakonesh, "حداقل مبلغ تسویه 50,000 تومان است", 1, 2).show();
                            return;
                        } else if (accountNumber.length() != 16) {
                            FancyToast.makeStyledToast(activityTarakonesh, "شماره کارت باید 16 رقم باشد", 1, 2).show();
                            return;
                        } else if (ownerName.isEmpty()) {
                            FancyToast.makeStyledToast(activityTarakonesh, "نام صاحب کارت را وارد کنید", 1, 2).show();
                            return;
                        }
                    } else if (amount < 1000) {
                        FancyToast.makeStyledToast(activityTarakonesh, "مبلغ نامعتبر است", 1, 2).show();
                        return;
                    }
                    // The dialog is dismissed only after the hand-off. Each early return above
                    // leaves it open so the input can be corrected.
                    activityTarakonesh.sendPaymentRequest(amount, selectedType, ownerName, accountNumber);
                    confirmDialog.dismiss();
                    return;
                } catch (NumberFormatException e) {
                    FancyToast.makeStyledToast(activityTarakonesh, "فرمت مبلغ صحیح نیست", 1, 3).show();
                    return;
                }
            }
            // Here host is the sheet, and firstView, secondView, thirdView, items and dialog are
            // the year, month, day, hour and minute pickers.
            default: {
                JalaliDateTimeSheet sheet = (JalaliDateTimeSheet) host;
                // With no callback nothing is stored, but the sheet is still dismissed.
                if (sheet.callback != null) {
                    int value = ((NumberPicker) firstView).getValue();
                    int value2 = ((NumberPicker) secondView).getValue();
                    int value3 = ((NumberPicker) thirdView).getValue();
                    int value4 = ((NumberPicker) items).getValue();
                    int value5 = ((NumberPicker) dialog).getValue();
                    JalaliCalendar jalaliCalendar = new JalaliCalendar();
                    jalaliCalendar.setJalaliDate(value, value2, value3);
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(jalaliCalendar.getTime());
                    // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
                    // seconds and milliseconds end up zero.
                    instance.set(11, value4);
                    instance.set(12, value5);
                    instance.set(13, 0);
                    instance.set(14, 0);
                    DateRangeViews dateRangeViews = sheet.callback;
                    Date time = instance.getTime();
                    String dateText = JalaliDateTimeSheet.formatDate(value, value2, value3);
                    // Locale.US keeps the digits ASCII. For example, hour 9 and minute 7 give
                    // "09:07".
                    String format = String.format(Locale.US, "%02d:%02d", Integer.valueOf(value4), Integer.valueOf(value5));
                    ActivityOnlineQuizDesign activityOnlineQuizDesign = dateRangeViews.design;
                    boolean isStart = dateRangeViews.forStart;
                    TextView startView = dateRangeViews.startView;
                    TextView endView = dateRangeViews.endView;
                    // forStart chooses between the design screen's start fields and its expiry
                    // fields. In both cases startView gets the date text and endView the time
                    // text, and the stored string gains ":00", as in "09:07:00".
                    if (isStart) {
                        activityOnlineQuizDesign.startDate = time;
                        startView.setText(dateText);
                        endView.setText(format);
                        activityOnlineQuizDesign.startTimeValue = format.concat(":00");
                    } else {
                        activityOnlineQuizDesign.expireDate = time;
                        startView.setText(dateText);
                        endView.setText(format);
                        activityOnlineQuizDesign.expireTimeValue = format.concat(":00");
                    }
                }
                sheet.dismiss();
                return;
            }
        }
    }
}

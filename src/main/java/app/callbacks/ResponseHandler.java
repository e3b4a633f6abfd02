/*
 * Handles a parsed JSON server reply in one of three ways, picked by which constructor built the
 * instance: checking a date reply before adding a task (mode 0), reporting the result of an action
 * on a list item (mode 1), or applying a rename to a list row (mode 2). The five Object fields are
 * reused with a different type in each mode, and onResponse casts them back. Modes 0 and 2 dismiss
 * a progress dialog that the caller showed while the request ran.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.telralor.GlobalItemViewHolder;
import app.telralor.GlobalRenameListener;
import app.telralor.TelralorListAdapter;
import app.listeners.SessionStore;
import app.ui.adapters.MultiViewAdapter;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityAddTask;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements ResponseCallback {
    /**
     * Set to 0, 1 or 2 by the constructors; onResponse has no case for any other value.
     */
    public final int mode;
    /**
     * Per mode, context holds the ActionClickListener, the Activity or the ActivityAddTask, and
     * dialog holds the ProgressDialog, the MultiViewAdapter or the ProgressDialog, for modes 2, 1
     * and 0 in that order.
     */
    public final Object context;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object dialog;

    public ResponseHandler(ActionClickListener listener, GlobalItemViewHolder viewHolder, TextInputEditText editText, AlertDialog alertDialog, ProgressDialog progressDialog) {
        this.mode = 2;
        this.context = listener;
        this.first = viewHolder;
        this.second = editText;
        this.third = alertDialog;
        this.dialog = progressDialog;
    }

    /**
     * Mode 1 stores arguments out of their listed order: activity goes to context, adapter to
     * dialog and id to third.
     */
    public ResponseHandler(String title, String ownerId, Activity activity, MultiViewAdapter adapter, String id) {
        this.mode = 1;
        this.first = title;
        this.second = ownerId;
        this.context = activity;
        this.dialog = adapter;
        this.third = id;
    }

    public ResponseHandler(ActivityAddTask task, ProgressDialog progressDialog, String title, String ownerId, ArrayList<String> userIds) {
        this.mode = 0;
        this.context = task;
        this.dialog = progressDialog;
        this.first = title;
        this.second = ownerId;
        this.third = userIds;
    }

    @Override
    public final void onResponse(Object response) {
        Object first = this.first;
        Object second = this.second;
        Object context = this.context;
        Object dialog = this.dialog;
        Object third = this.third;

        switch (this.mode) {
            case 0:
                ActivityAddTask task = (ActivityAddTask) context;

                // The reply must be a JSONObject; any other type makes the cast throw before the
                // dialog is dismissed.
                JSONObject jsonResponse = (JSONObject) response;

                ((ProgressDialog) dialog).dismiss();

                try {
                    String status = jsonResponse.getString("resp");
                    // The value is discarded, but getString throws if "date" is missing, which
                    // sends the reply to the parse-error toast instead of adding the task.
                    jsonResponse.getString("date");

                    // Only on "ok" are the three date error views cleared and the task added with
                    // the stored title, owner id and user id list.
                    if ("ok".equals(status)) {
                        task.startDateErrorView.setVisibility(View.GONE);
                        task.finishDateErrorView.setVisibility(View.GONE);
                        task.startDateErrorView2.setVisibility(View.GONE);
                        task.addTask((String) first, (String) second, (ArrayList<String>) third);
                    } else {
                        FancyToast.makeStyledToast(task, "مشکلی پیش آمده! مجددا تلاش نمایید", 1, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(task, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;

            case 1:
                String title = (String) first;
                String ownerId = (String) second;
                Activity activity = (Activity) context;
                JSONObject responseObject = (JSONObject) response;
                try {
                    String resp = responseObject.getString("resp");
                    boolean success = "ok".equals(resp);

                    if (success) {
                        // Each pair of codes is checked independently; for example title "10" with
                        // ownerId "9" matches only the third test and shows one toast, while an
                        // unmatched pair shows none but still continues below.
                        if (title.equals("20") && ownerId.equals("0")) {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "شما با موفقیت عضو شدید", 0, 1).show();
                        }

                        if (title.equals("10") && ownerId.equals("0")) {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "با موفقیت عضو شد", 0, 1).show();
                        }

                        if (title.equals("10") && ownerId.equals("9")) {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "درخواست رد شد", 0, 1).show();
                        }

                        if (title.equals("20") && ownerId.equals("19")) {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "دعوت رد شد", 0, 1).show();
                        }

                        if (title.equals("10") && ownerId.equals("1000")) {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "درخواست لغو شد", 0, 1).show();
                        }

                        if (title.equals("20") && ownerId.equals("1000")) {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "دعوت لغو شد", 0, 1).show();
                        }

                        if (title.equals("30") && ownerId.equals("10")) {
                            responseObject.getString("resp");
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "درخواست شما ارسال شد", 0, 1).show();
                        }

                        if (title.equals("30") && ownerId.equals("0")) {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "با موفقیت عضو شدید", 0, 1).show();
                        }

                        // For any title except "30", the row whose id is in third is removed from
                        // the adapter; title "30" leaves the list unchanged.
                        if (!title.equals("30")) {
                            MultiViewAdapter multiAdapter = (MultiViewAdapter) dialog;
                            multiAdapter.removeItem((String) third);
                        }

                        // Read after the toast and row removal, so a reply without "msg" still
                        // shows the parse-error toast even though the row is already gone.
                        String message = responseObject.getString("msg");
                        Log.i("aaaas", String.valueOf(message));
                    } else {
                        // A full-capacity reply also removes the row, except for title "30"; the
                        // other failure codes leave the list as it is.
                        if ("capacity_finish".equals(resp)) {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "ظرفیت کلاس تکمیل است", 0, 3).show();

                            if (!Objects.equals(title, "30")) {
                                MultiViewAdapter multiAdapter = (MultiViewAdapter) dialog;
                                multiAdapter.removeItem((String) third);
                            }
                        } else if ("c_group_joined_finish".equals(resp)) {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "محدودیت عضویت در بیش از پنج کلاس", 0, 3).show();
                        } else if ("group_req_exist".equals(resp)) {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "درخواستی مربوط به این کلاس از قبل وجود دارد", 0, 3).show();
                        } else {
                            FancyToast.makeStyledToast(activity.getApplicationContext(), "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;

            case 2:
                GlobalItemViewHolder viewHolder = (GlobalItemViewHolder) first;
                TextInputEditText editText = (TextInputEditText) second;
                Dialog finalDialog = (ProgressDialog) dialog;
                jsonResponse = (JSONObject) response;

                // The adapter is reached through the listener's owner, which must be a
                // GlobalRenameListener.
                TelralorListAdapter captorAdapter = ((GlobalRenameListener) ((ActionClickListener) context).owner).adapter;

                try {
                    // This mode checks a "status" key for "success", unlike the "resp"/"ok" pair
                    // used by the other two modes.
                    String status = jsonResponse.getString("status");
                    boolean isSuccess = status.equals("success");

                    AlertDialog finalAlertDialog = (AlertDialog) third;

                    if (isSuccess) {
                        viewHolder.titleView.setText(editText.getText());
                        SessionStore sessionStore = SessionStore.getInstance();
                        String newName = editText.getText().toString();
                        // The row's adapter position is also the index into SessionStore's shared
                        // names list, which keeps that list in step with the renamed row.
                        int position = viewHolder.getAdapterPosition();
                        ((ArrayList) sessionStore.names).set(position, newName);
                        finalAlertDialog.dismiss();
                        finalDialog.dismiss();
                        FancyToast.makeStyledToast(captorAdapter.activity, "اسم با موفقیت تغییر کرد", 0, 1).show();
                    } else {
                        // On failure only the input dialog is closed before the adapter shows its
                        // retry prompt.
                        finalAlertDialog.dismiss();
                        TelralorListAdapter.showFetchErrorRetry(captorAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TelralorListAdapter.showFetchErrorRetry(captorAdapter);
                    Log.e("ContentValues", e.toString());
                }
                break;
        }
    }
}

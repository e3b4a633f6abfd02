/*
 * Routes the replies and events of many screens through one callback object whose integer kind
 * picks the branch to run. The constructor stores a kind, a target and an argument, and each
 * callback casts the target and argument to the types that its branch expects. onResponse handles
 * Volley JSON replies and VolleyErrors: it fills lists, shows toasts, opens or finishes activities
 * and dismisses progress dialogs. onResult handles verse lookups, onRefresh reloads an admin
 * screen, onChanged reacts to a newly chosen reciter and onMenuItemClick handles quiz and plan
 * popup menus. Several branches read or replace shared state in the SessionStore, TelralorSession
 * and ActivityHifzCard statics.
 */
package app.network.callbacks;

import app.callbacks.ClickListener;
import app.callbacks.DialogClickHandler;
import app.callbacks.DismissDialogListener;

import app.ui.adapters.ChatAdapter;
import app.ui.adapters.ClassAndTaskAdapter;
import app.ui.adapters.ClassListAdapter;
import app.ui.adapters.FileListAdapter;
import app.ui.adapters.MultiViewAdapter;

import app.listeners.ReplanClickListener;

import app.listeners.SessionStore;

import app.ui.toast.FancyToast;

import androidx.recyclerview.widget.RecyclerView;
import app.telralor.DeleteTelralorListener;

import app.groups.LessonItem;

import app.dispatch.DispatchRunnable;

import app.model.ChapterRef;
import app.model.Plan;
import app.model.UserProfile;
import app.model.Verse;

import app.reader.AyaListViewModel;

import app.history.AppRepository;

import app.quiz.adapters.ContentListAdapter;
import app.quiz.adapters.RecyclerAdapter;

import app.telralor.GlobalItemViewHolder;
import app.telralor.HistoryItemViewHolder;
import app.telralor.TelralorListAdapter;

import app.telralor.TelralorLoader;

import app.core.KindWrapper;

import base.BaseActivity;



import app.session.TelralorSession;

import com.android.volley.VolleyError;
import com.android.volley.Response;


import android.widget.PopupMenu;

import app.session.AccountSession;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.MediaPlayerService;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.common.utils.helpers.ResultListener;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import ir.melsarex.noor.ui.auth.ActivityDonatesList;
import ir.melsarex.noor.ui.auth.ActivitySubscription;
import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;
import ir.melsarex.noor.ui.classesSection.ActivityClass;
import ir.melsarex.noor.ui.classesSection.ActivityDetailRequest;
import ir.melsarex.noor.ui.classesSection.ActivityIntroClass;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.hifz.ActivityPlaning;
import ir.melsarex.noor.ui.hifz.EndMoroorDetails;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityClients;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignAward;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignReadyQuestions;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import ir.melsarex.noor.ui.quran.QuranFehrest;
import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several listener interfaces share one implementation, so the caller decides which role an
 * instance plays by where it registers it. Each branch casts target and argument without checking
 * them, so a kind paired with the wrong objects fails with ClassCastException at the first cast.
 */
public final class ResponseHandler implements Response.Listener, ResponseCallback, Observer, SelectionListener, PopupMenu.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * A kind number means something different in each callback. For example 14 is the plan menu in
     * onMenuItemClick but a logout reply in onResponse, and 22 is the surah search in onResult but
     * also a logout reply in onResponse.
     */
    public final int kind;
    /**
     * In most branches this is the activity, adapter or controller whose views the reply updates.
     * Its runtime type has to match the cast in the branch for the chosen kind.
     */
    public final Object target;
    /**
     * Extra per-kind data, such as a ProgressDialog to dismiss, an id string sent with the
     * request, a view to change or a list to show.
     */
    public final Object argument;

    /**
     * Nothing is validated here; a bad kind, target or argument pairing only shows up when a
     * callback fires.
     */
    public ResponseHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onResponse(Object object) {
        // Both fields are copied into locals. Case 4 reassigns obj2 to the argument list, and that
        // reassignment only affects the local copy.
        Object obj = this.argument;
        Object obj2 = this.target;
        // Every case ends in a return, so no case falls through into the next one.
        switch (this.kind) {
            // Donation list paging: the target is ActivityDonatesList and the argument is the
            // ProgressDialog shown while the page loads.
            case 0:
                JSONObject jSONObject = (JSONObject) object;
                int i12 = ActivityDonatesList.DEFAULT_CODE;
                ActivityDonatesList activityDonatesList = (ActivityDonatesList) obj2;
                activityDonatesList.getClass();
                // Entries are collected here first. If a JSONException stops the loop partway, the
                // entries parsed before it are still appended below.
                ArrayList arrayList = new ArrayList();
                try {
                    activityDonatesList.messageView.setText(jSONObject.getString("message"));
                    // "resp" carries the array as a JSON-encoded string, so it is parsed a second
                    // time rather than read with getJSONArray.
                    JSONArray jSONArray = new JSONArray(jSONObject.getString("resp"));
                    for (int i = 0; i < jSONArray.length(); i++) {
                        arrayList.add(new UserProfile(jSONArray.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty or unparsable page leaves donates, page and pageSize unchanged, and the
                // progress dialog is dismissed in both outcomes.
                if (!arrayList.isEmpty()) {
                    activityDonatesList.donates.addAll(arrayList);
                    // A short page shrinks pageSize so the offset and the inserted range match the
                    // rows actually added. Example: pageSize 20 and 7 entries returned gives
                    // pageSize 7 and page advanced by 7. If donates grows from 40 to 47,
                    // notifyItemRangeInserted(40, 7) is sent. pageSize only ever shrinks here, so
                    // later pages use the reduced size.
                    if (arrayList.size() < activityDonatesList.pageSize) {
                        activityDonatesList.pageSize = arrayList.size();
                    }
                    activityDonatesList.page += activityDonatesList.pageSize;
                    RecyclerView.Adapter recyclerAdapterBase = activityDonatesList.adapter;
                    int size = activityDonatesList.donates.size();
                    int i2 = activityDonatesList.pageSize;
                    recyclerAdapterBase.notifyItemRangeInserted(size - i2, i2);
                }
                ((ProgressDialog) obj).dismiss();
                return;
            // Subscription status reply. The argument string is the suffix of the preference key
            // that holds the outcome of a payment made for it.
            case 1:
                String str2 = (String) obj;
                JSONObject jSONObject2 = (JSONObject) object;
                int i3 = ActivitySubscription.DEFAULT_FLAG;
                ActivitySubscription activitySubscription = (ActivitySubscription) obj2;
                activitySubscription.getClass();
                try {
                    JSONObject jSONObject3 = jSONObject2.getJSONObject("active");
                    JSONObject jSONObject4 = jSONObject2.getJSONObject("pending");
                    SharedPreferences sharedPreferences = activitySubscription.getSharedPreferences("payment", 0);
                    // The empty default means no payment outcome is stored. Any stored value other
                    // than "success" gets the failure toast.
                    String string = sharedPreferences.getString("payment_status_".concat(str2), "");
                    if (!string.isEmpty()) {
                        if (string.equals("success")) {
                            FancyToast.makeStyledToast(activitySubscription, "پرداخت با موفقیت انجام شد", 1, 1).show();
                        } else {
                            FancyToast.makeStyledToast(activitySubscription, "پرداخت ناموفق بود", 1, 3).show();
                        }
                        // The key is removed after the toast so that the payment outcome is
                        // reported once and not again on the next load.
                        activitySubscription.getSharedPreferences("payment", 0).edit().remove("payment_status_".concat(str2)).apply();
                    }
                    // The active and pending objects are shown first, then loadSubscriptionInfo
                    // runs. A missing "active" or "pending" key skips both calls and goes to the
                    // catch block.
                    activitySubscription.showSubscriptionInfo(jSONObject3, jSONObject4);
                    activitySubscription.loadSubscriptionInfo();
                    return;
                } catch (Exception e2) {
                    FancyToast.makeStyledToast(activitySubscription, "خطا در دریافت اطلاعات اشتراک", 1, 3).show();
                    activitySubscription.activePlanText.setText("اشتراک فعلی: خطا در فراخوانی");
                    activitySubscription.remainingDaysText.setText("روزهای باقیمانده: نامشخص");
                    activitySubscription.reservedPlanText.setVisibility(View.GONE);
                    return;
                }
            // Add-lesson reply. The argument is the image view passed to DispatchRunnable kind 3.
            case 2:
                AppCompatImageView appCompatImageView = (AppCompatImageView) obj;
                JSONObject jSONObject5 = (JSONObject) object;
                int i4 = ActivityAddLesson.DEFAULT_FLAG;
                ActivityAddLesson activityAddLesson = (ActivityAddLesson) obj2;
                activityAddLesson.getClass();
                Log.i("okil", "response:" + jSONObject5);
                try {
                    // Only the exact resp "ok" posts the follow-up to the UI thread. Any other
                    // resp shows a retry toast, and a missing resp shows the parse-error toast.
                    if ("ok".equals(jSONObject5.getString("resp"))) {
                        activityAddLesson.runOnUiThread(new DispatchRunnable(3, activityAddLesson, appCompatImageView));
                        return;
                    } else {
                        FancyToast.makeStyledToast(activityAddLesson, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                        Log.i("gbgfcfdcf", "yes");
                        return;
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    FancyToast.makeStyledToast(activityAddLesson, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            // Request approve or reject reply. The argument holds the decision string, "1" for
            // approve and "0" for reject, and it only selects which toast is shown.
            case 3:
                String str3 = (String) obj;
                JSONObject jSONObject6 = (JSONObject) object;
                int i5 = ActivityDetailRequest.DEFAULT_STATE;
                ActivityDetailRequest activityDetailRequest = (ActivityDetailRequest) obj2;
                try {
                    String string2 = jSONObject6.getString("resp");
                    // With resp "ok" the screen finishes whatever the decision string is, and only
                    // "1" or "0" add a toast first.
                    if ("ok".equals(string2)) {
                        Log.i("aqwsz", String.valueOf(4));
                        if (str3.equals("1")) {
                            Log.i("aqwsz", String.valueOf(5));
                            FancyToast.makeStyledToast(activityDetailRequest, "درخواست با موفقیت تایید شد", 1, 1).show();
                            activityDetailRequest.finish();
                        } else if (str3.equals("0")) {
                            FancyToast.makeStyledToast(activityDetailRequest, "درخواست با موفقیت رد شد", 1, 1).show();
                            activityDetailRequest.finish();
                        }
                        activityDetailRequest.finish();
                        return;
                    }
                    // Any resp other than "ok" or "error" returns silently and leaves the screen
                    // open.
                    if ("error".equals(string2)) {
                        FancyToast.makeStyledToast(activityDetailRequest, "مشکلی پیش آمده! دوباره امتحان کنید", 1, 3).show();
                        return;
                    }
                    return;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    FancyToast.makeStyledToast(activityDetailRequest, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            // Lesson file list reply. The argument is the list of files to show.
            case 4:
                JSONObject jSONObject7 = (JSONObject) object;
                int i6 = ActivityLesson.noFlags;
                ActivityLesson activityLesson = (ActivityLesson) obj2;
                activityLesson.getClass();
                try {
                    Log.i("ABaba", String.valueOf(jSONObject7));
                    String string3 = jSONObject7.getString("resp");
                    if ("ok".equals(string3)) {
                        // msg "is_admin" builds the adapter with its third flag set to true, shows
                        // the video controls and marks isTaskLesson. Any other msg builds the
                        // adapter with false and hides the controls.
                        boolean equals = "is_admin".equals(jSONObject7.getString("msg"));
                        obj2 = (ArrayList) obj;
                        if (equals) {
                            FileListAdapter fileListAdapter = new FileListAdapter((ArrayList) obj2, activityLesson, true);
                            activityLesson.sessionAdapter = fileListAdapter;
                            activityLesson.mediaRecyclerView.setAdapter(fileListAdapter);
                            // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not
                            // reversed.
                            activityLesson.mediaRecyclerView.setLayoutManager(new LinearLayoutManager(activityLesson, 1, false));
                            activityLesson.isTaskLesson = true;
                            activityLesson.setVideoControlsVisible(true);
                            return;
                        }
                        activityLesson.setVideoControlsVisible(false);
                        FileListAdapter fileListAdapter2 = new FileListAdapter((ArrayList) obj2, activityLesson, false);
                        activityLesson.sessionAdapter = fileListAdapter2;
                        activityLesson.mediaRecyclerView.setAdapter(fileListAdapter2);
                        activityLesson.mediaRecyclerView.setLayoutManager(new LinearLayoutManager(activityLesson, 1, false));
                        activityLesson.isTaskLesson = false;
                        return;
                    }
                    // A resp other than "ok" leaves the previous adapter and the previous
                    // isTaskLesson value in place.
                    FancyToast.makeStyledToast(activityLesson, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    return;
                } catch (JSONException e5) {
                    e5.printStackTrace();
                    FancyToast.makeStyledToast(activityLesson, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            // Opening a class from ClassAndTaskAdapter. The adapter's emptyView field holds the
            // ActivityMainPageClass used to start the next screen, and the argument is the class
            // id.
            case 5:
                JSONObject jSONObject8 = (JSONObject) object;
                ClassAndTaskAdapter classAndTaskAdapter = (ClassAndTaskAdapter) obj2;
                Activity activity = (ActivityMainPageClass) classAndTaskAdapter.emptyView;
                String str5 = (String) obj;
                try {
                    if ("ok".equals(jSONObject8.getString("resp"))) {
                        String string4 = jSONObject8.getJSONObject("data").getString("user_post");
                        Log.i("ddwaw", "user_post:" + string4);
                        // user_post "0" to "4" opens ActivityClass with the id under group_id. Any
                        // other value, such as "5" or "", opens ActivityIntroClass with the same
                        // id under class_id. Example: user_post "2" with id "17" opens
                        // ActivityClass with group_id "17" and user_post "2".
                        if (string4.equals("0") || string4.equals("1") || string4.equals("2") || string4.equals("3") || string4.equals("4")) {
                            Log.i("aasqqz", "two: " + str5);
                            activity.startActivity(new Intent(activity, ActivityClass.class).putExtra("group_id", str5).putExtra("user_post", string4));
                            return;
                        }
                        activity.startActivity(new Intent(activity, ActivityIntroClass.class).putExtra("class_id", str5).putExtra("user_post", string4));
                        return;
                    }
                    // A resp other than "ok" means "data" is never read, so no screen is opened.
                    FancyToast.makeStyledToast(activity, "در دریافت اطلاعات کلاس مشکلی پیش آمده", 1, 3).show();
                    return;
                } catch (JSONException e6) {
                    e6.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            // Error listener for ClassListAdapter. The VolleyError itself is not inspected; the
            // dialog in the argument is dismissed and a connection toast is shown on the adapter's
            // activity.
            case 6:
                VolleyError error = (VolleyError) object;
                ClassListAdapter classListAdapter = (ClassListAdapter) obj2;
                Activity activity2 = classListAdapter.activity;
                ((ProgressDialog) obj).dismiss();
                FancyToast.makeStyledToast(activity2, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            // Same flow as case 5, but the launching context is the MultiViewAdapter's activity,
            // cast to BaseActivity.
            case 7:
                JSONObject jSONObject9 = (JSONObject) object;
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) obj2;
                Activity activity3 = (BaseActivity) multiViewAdapter.activity;
                String str7 = (String) obj;
                try {
                    if ("ok".equals(jSONObject9.getString("resp"))) {
                        String string5 = jSONObject9.getJSONObject("data").getString("user_post");
                        Log.i("ddwaw", "user_post:" + string5);
                        // The same user_post range rule as case 5 applies: "0" to "4" opens
                        // ActivityClass and anything else opens ActivityIntroClass.
                        if (string5.equals("0") || string5.equals("1") || string5.equals("2") || string5.equals("3") || string5.equals("4")) {
                            Log.i("aasqqz", "two: " + str7);
                            activity3.startActivity(new Intent(activity3, ActivityClass.class).putExtra("group_id", str7).putExtra("user_post", string5));
                            return;
                        }
                        activity3.startActivity(new Intent(activity3, ActivityIntroClass.class).putExtra("class_id", str7).putExtra("user_post", string5));
                        return;
                    }
                    FancyToast.makeStyledToast(activity3, "در دریافت اطلاعات کلاس مشکلی پیش آمده", 1, 3).show();
                    return;
                } catch (JSONException e7) {
                    e7.printStackTrace();
                    FancyToast.makeStyledToast(activity3, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            // Chat message deletion reply. The argument is the id of the deleted message.
            case 8:
                String str4 = (String) obj;
                JSONObject jSONObject11 = (JSONObject) object;
                ChatAdapter chatAdapter = (ChatAdapter) obj2;
                Activity activity4 = chatAdapter.activity;
                try {
                    if ("ok".equals(jSONObject11.getString("resp"))) {
                        FancyToast.makeStyledToast(activity4, "پیام حذف شد", 0, 4).show();
                        // The message is removed by id rather than by position, so rows that moved
                        // since the request was sent do not change the result.
                        chatAdapter.removeMessageById(str4);
                        // msg is read only for logging, after the removal. If it is missing, the
                        // JSONException shows the parse-error toast even though the message is
                        // already gone from the adapter.
                        Log.i("aaaas", String.valueOf(jSONObject11.getString("msg")));
                    } else {
                        FancyToast.makeStyledToast(activity4, "متاسفانه مشکلی پیش آمده! دوباره امتحان کنید", 0, 3).show();
                    }
                    return;
                } catch (JSONException e8) {
                    e8.printStackTrace();
                    FancyToast.makeStyledToast(activity4, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            // Same class-opening flow as cases 5 and 7 for ClassListAdapter, written with the
            // failure check first.
            case 9:
                JSONObject jSONObject12 = (JSONObject) object;
                ClassListAdapter classListAdapter2 = (ClassListAdapter) obj2;
                Activity activity5 = classListAdapter2.activity;
                String str9 = (String) obj;
                try {
                    if (!"ok".equals(jSONObject12.getString("resp"))) {
                        FancyToast.makeStyledToast(activity5, "در دریافت اطلاعات کلاس مشکلی پیش آمده", 1, 3).show();
                        return;
                    }
                    String string6 = jSONObject12.getJSONObject("data").getString("user_post");
                    Log.i("ddwaw", "user_post:" + string6);
                    // user_post "0" to "4" opens ActivityClass and anything else opens
                    // ActivityIntroClass, with the same id in both.
                    if (string6.equals("0") || string6.equals("1") || string6.equals("2") || string6.equals("3") || string6.equals("4")) {
                        Log.i("aasqqz", "two: " + str9);
                        activity5.startActivity(new Intent(activity5, ActivityClass.class).putExtra("group_id", str9).putExtra("user_post", string6));
                        return;
                    }
                    activity5.startActivity(new Intent(activity5, ActivityIntroClass.class).putExtra("class_id", str9).putExtra("user_post", string6));
                    return;
                } catch (JSONException e9) {
                    e9.printStackTrace();
                    FancyToast.makeStyledToast(activity5, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            // Error listener for a save made through AppRepository. The toast appears first, then
            // the progress dialog in the argument is dismissed.
            case 10:
                VolleyError error2 = (VolleyError) object;
                AppRepository appRepository = (AppRepository) obj2;
                FancyToast.makeStyledToast(appRepository.activity, "خطایی در ثبت اطلاعات رخ داده است", 1, 3).show();
                ((ProgressDialog) obj).dismiss();
                return;
            // Built by the two-argument constructor: the ProgressDialog is dismissed and the
            // target activity shows a connection toast.
            case 11:
                VolleyError error3 = (VolleyError) object;
                ((ProgressDialog) obj).dismiss();
                FancyToast.makeStyledToast((Activity) obj2, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            // Plan deletion reply for ActivityOnePlan. The argument is the progress dialog.
            case 13:
                ProgressDialog progressDialog = (ProgressDialog) obj;
                JSONObject jSONObject13 = (JSONObject) object;
                Plan plan = ActivityOnePlan.sharedPlan;
                ActivityOnePlan activityOnePlan = (ActivityOnePlan) obj2;
                activityOnePlan.getClass();
                try {
                    // Both "error" and "resp" have to be present. Either one missing throws, which
                    // skips every toast.
                    boolean z = jSONObject13.getBoolean("error");
                    jSONObject13.getString("resp");
                    // On success ActivityPlaning is started before this screen finishes, so the
                    // user lands on the planning list.
                    if (!z) {
                        Toast.makeText(activityOnePlan, "حذف برنامه ریزی با موفقیت انجام شد" + jSONObject13.getString("resp"), Toast.LENGTH_LONG).show();
                        activityOnePlan.startActivity(new Intent(activityOnePlan, ActivityPlaning.class));
                        activityOnePlan.finish();
                    } else {
                        Toast.makeText(activityOnePlan, "error " + jSONObject13.getString("resp"), Toast.LENGTH_LONG).show();
                    }
                    return;
                } catch (JSONException e10) {
                    e10.printStackTrace();
                    return;
                } finally {
                    progressDialog.dismiss();
                }
            // Error listener for ActivityClients: an error toast, then the dialog in the argument
            // is dismissed.
            case 17:
                VolleyError error4 = (VolleyError) object;
                int i7 = ActivityClients.defaultIndex;
                ActivityClients activityClients = (ActivityClients) obj2;
                activityClients.getClass();
                FancyToast.makeStyledToast(activityClients, "خطایی در ثبت اطلاعات رخ داده است", 1, 3).show();
                ((ProgressDialog) obj).dismiss();
                return;
            // Award save reply. The body is not read, so any reply that reaches this listener
            // counts as saved; the title and description fields are cleared and the monthly stats
            // are requested again.
            case 18:
                JSONObject jSONObject14 = (JSONObject) object;
                boolean z2 = ActivityDesignAward.isForAdd;
                ActivityDesignAward activityDesignAward = (ActivityDesignAward) obj2;
                FancyToast.makeStyledToast(activityDesignAward, "با موفقیت ثبت شد.", 1, 1).show();
                ((ProgressDialog) obj).dismiss();
                activityDesignAward.ed_onvan.setText("");
                activityDesignAward.ed_desc.setText("");
                activityDesignAward.requestMonthlyStats();
                return;
            // Quiz save reply for ActivityOnlineQuizDesign. The argument is the progress dialog.
            case 19:
                ProgressDialog progressDialog2 = (ProgressDialog) obj;
                JSONObject jSONObject15 = (JSONObject) object;
                QuizDetails quizDetails = ActivityOnlineQuizDesign.editingQuiz;
                ActivityOnlineQuizDesign activityOnlineQuizDesign = (ActivityOnlineQuizDesign) obj2;
                activityOnlineQuizDesign.getClass();
                Log.i("dsdsd", String.valueOf(jSONObject15));
                try {
                    // optString turns a boolean true into "true", so a boolean or a string error
                    // flag both match. A missing "error" defaults to "false" and is treated as
                    // success.
                    if ("true".equals(jSONObject15.optString("error", "false"))) {
                        // The server's resp text is shown as the toast, with a fixed fallback when
                        // it is absent.
                        FancyToast.makeStyledToast(activityOnlineQuizDesign.getApplicationContext(), jSONObject15.optString("resp", "خطا در انجام عملیات"), 1, 3).show();
                        progressDialog2.dismiss();
                        return;
                    }
                    FancyToast.makeStyledToast(activityOnlineQuizDesign.getApplicationContext(), "با موفقیت ثبت شد.", 1, 1).show();
                    // A quiz with answers continues to ActivityDesignReadyQuestions, using the new
                    // quiz id and unique id from the reply plus the question count and the edit
                    // flag.
                    if (activityOnlineQuizDesign.quiz.hasAnswer()) {
                        int i10 = jSONObject15.getInt("lastqid");
                        String string7 = jSONObject15.getString("lastuniqqid");
                        Intent intent = new Intent(activityOnlineQuizDesign, ActivityDesignReadyQuestions.class);
                        intent.putExtra("QUIZ_ID", i10);
                        intent.putExtra("QUIZ_UNIQUE_ID", string7);
                        intent.putExtra("QUESTION_COUNT", activityOnlineQuizDesign.quiz.getQuestionCount());
                        intent.putExtra("IS_EDIT", activityOnlineQuizDesign.isEditMode);
                        Log.i("dwe", "totalQuestions:" + activityOnlineQuizDesign.quiz.getQuestionCount());
                        Log.i("dwe", "quizId:" + i10);
                        activityOnlineQuizDesign.startActivity(intent);
                        activityOnlineQuizDesign.finish();
                    } else if (activityOnlineQuizDesign.isEditMode || activityOnlineQuizDesign.groupId != 0) {
                        // For a group, the new quiz id and title are written into the stored
                        // lesson info so that the lesson refers to this exam.
                        if (activityOnlineQuizDesign.groupId != 0) {
                            int i9 = jSONObject15.getInt("lastqid");
                            LessonItem lessonItem = activityOnlineQuizDesign.database.getLessonInfo();
                            lessonItem.examId = i9;
                            lessonItem.examName = activityOnlineQuizDesign.quiz.getTitle();
                            activityOnlineQuizDesign.database.saveLessonInfo(lessonItem);
                        }
                        activityOnlineQuizDesign.finish();
                    }
                } catch (JSONException e11) {
                    FancyToast.makeStyledToast(activityOnlineQuizDesign.getApplicationContext(), "خطا در انجام عملیات", 1, 3).show();
                }
                progressDialog2.dismiss();
                return;
            // Error listener for RecyclerAdapter: the dialog in the argument is dismissed and a
            // server-error toast is shown on the adapter's context.
            case 20:
                VolleyError error5 = (VolleyError) object;
                RecyclerAdapter recyclerAdapter = (RecyclerAdapter) obj2;
                ((ProgressDialog) obj).dismiss();
                FancyToast.makeStyledToast(recyclerAdapter.context, "خطا در ارتباط با سرور", 0, 3).show();
                return;
            // Deleting an entry from the global telralor list. The argument is the row's view
            // holder, and the target's key1 holds the DeleteTelralorListener that owns the
            // adapter.
            case 24:
                GlobalItemViewHolder globalItemViewHolder = (GlobalItemViewHolder) obj;
                JSONObject jSONObject16 = (JSONObject) object;
                DeleteTelralorListener telralorListController = (DeleteTelralorListener) ((ClickListener) obj2).key1;
                try {
                    // Only status "success" changes anything. Any other status leaves the lists
                    // and the views as they are.
                    if (jSONObject16.getString("status").equals("success")) {
                        ArrayList arrayList2 = (ArrayList) SessionStore.getInstance().titles;
                        ArrayList arrayList3 = (ArrayList) SessionStore.getInstance().progress;
                        ArrayList arrayList4 = (ArrayList) SessionStore.getInstance().ranges;
                        ArrayList arrayList5 = (ArrayList) SessionStore.getInstance().creators;
                        ArrayList arrayList6 = (ArrayList) SessionStore.getInstance().ids;
                        ArrayList arrayList7 = (ArrayList) SessionStore.getInstance().types;
                        ArrayList arrayList8 = (ArrayList) SessionStore.getInstance().descriptions;
                        ArrayList arrayList9 = (ArrayList) SessionStore.getInstance().codes;
                        ArrayList arrayList10 = (ArrayList) SessionStore.getInstance().startDates;
                        ArrayList arrayList11 = (ArrayList) SessionStore.getInstance().counts;
                        ArrayList arrayList12 = (ArrayList) SessionStore.getInstance().images;
                        ArrayList arrayList13 = (ArrayList) SessionStore.getInstance().statuses;
                        ArrayList arrayList14 = (ArrayList) SessionStore.getInstance().endDates;
                        // The thirteen SessionStore lists are parallel: index i in every list
                        // describes the same telralor. Each one must lose exactly the same index, or
                        // every later row will mix fields from different entries. Every removal
                        // uses the holder's position from before notifyItemRemoved is sent.
                        arrayList2.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList3.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList4.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList5.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList6.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList7.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList8.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList9.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList10.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList11.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList12.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList13.remove(globalItemViewHolder.getAdapterPosition());
                        arrayList14.remove(globalItemViewHolder.getAdapterPosition());
                        // reset replaces the singleton, and the same list objects, now shortened,
                        // are put back into the new instance. SessionStore fields not reassigned
                        // here keep whatever reset gives them.
                        SessionStore.reset();
                        SessionStore.getInstance().ids = arrayList6;
                        SessionStore.getInstance().types = arrayList7;
                        SessionStore.getInstance().titles = arrayList2;
                        SessionStore.getInstance().descriptions = arrayList8;
                        SessionStore.getInstance().creators = arrayList5;
                        SessionStore.getInstance().progress = arrayList3;
                        SessionStore.getInstance().ranges = arrayList4;
                        SessionStore.getInstance().images = arrayList12;
                        SessionStore.getInstance().codes = arrayList9;
                        SessionStore.getInstance().startDates = arrayList10;
                        SessionStore.getInstance().counts = arrayList11;
                        SessionStore.getInstance().statuses = arrayList13;
                        SessionStore.getInstance().endDates = arrayList14;
                        TelralorListAdapter telralorListAdapter = (TelralorListAdapter) telralorListController.adapter;
                        TelralorListAdapter sessionTracker = telralorListAdapter;
                        // loadLists runs before the notify calls, so getItemCount below reflects
                        // the shortened lists.
                        telralorListAdapter.loadLists();
                        // This hides the bottom line when the holder's position minus one equals
                        // the last index of ids. Example: 3 ids remain, the last index is 2, and a
                        // holder at position 3 hides its line.
                        if (globalItemViewHolder.getAdapterPosition() - 1 == ((ArrayList) SessionStore.getInstance().ids).size() - 1) {
                            globalItemViewHolder.bottomLine.setVisibility(View.INVISIBLE);
                        }
                        sessionTracker.notifyItemRemoved(globalItemViewHolder.getAdapterPosition());
                        sessionTracker.notifyItemRangeChanged(globalItemViewHolder.getAdapterPosition(), telralorListAdapter.getItemCount());
                        telralorListAdapter.notifyDataSetChanged();
                        int itemCount = telralorListAdapter.getItemCount();
                        View view = telralorListAdapter.recyclerView;
                        MaterialTextView materialTextView = telralorListAdapter.headerView;
                        // With no rows left, the recycler is hidden and the header shows an
                        // empty-list message. Otherwise the header is removed from layout.
                        if (itemCount == 0) {
                            view.setVisibility(View.INVISIBLE);
                            materialTextView.setText("ختمی ساخته نشده");
                            materialTextView.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                            materialTextView.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e12) {
                    e12.printStackTrace();
                    Log.e("ContentValues", e12.toString());
                    return;
                }
                return;
            // The same deletion for the history list. Here the adapter removes the row through
            // TelralorListAdapter.removeItem, and its own ids list drives the range and the empty
            // state.
            case 25:
                HistoryItemViewHolder historyItemViewHolder = (HistoryItemViewHolder) obj;
                JSONObject jSONObject17 = (JSONObject) object;
                DeleteTelralorListener telralorListController2 = (DeleteTelralorListener) ((ClickListener) obj2).key1;
                try {
                    if (jSONObject17.getString("status").equals("success")) {
                        ArrayList arrayList15 = (ArrayList) SessionStore.getInstance().titles;
                        ArrayList arrayList16 = (ArrayList) SessionStore.getInstance().progress;
                        ArrayList arrayList17 = (ArrayList) SessionStore.getInstance().ranges;
                        ArrayList arrayList18 = (ArrayList) SessionStore.getInstance().creators;
                        ArrayList arrayList19 = (ArrayList) SessionStore.getInstance().ids;
                        ArrayList arrayList20 = (ArrayList) SessionStore.getInstance().types;
                        ArrayList arrayList21 = (ArrayList) SessionStore.getInstance().descriptions;
                        ArrayList arrayList22 = (ArrayList) SessionStore.getInstance().codes;
                        ArrayList arrayList23 = (ArrayList) SessionStore.getInstance().startDates;
                        ArrayList arrayList24 = (ArrayList) SessionStore.getInstance().counts;
                        ArrayList arrayList25 = (ArrayList) SessionStore.getInstance().images;
                        ArrayList arrayList26 = (ArrayList) SessionStore.getInstance().statuses;
                        ArrayList arrayList27 = (ArrayList) SessionStore.getInstance().endDates;
                        arrayList15.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList16.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList17.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList18.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList19.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList20.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList21.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList22.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList23.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList24.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList25.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList26.remove(historyItemViewHolder.getAdapterPosition());
                        arrayList27.remove(historyItemViewHolder.getAdapterPosition());
                        SessionStore.getInstance();
                        SessionStore.reset();
                        SessionStore.getInstance().ids = arrayList19;
                        SessionStore.getInstance().types = arrayList20;
                        SessionStore.getInstance().titles = arrayList15;
                        SessionStore.getInstance().descriptions = arrayList21;
                        SessionStore.getInstance().creators = arrayList18;
                        SessionStore.getInstance().progress = arrayList16;
                        SessionStore.getInstance().ranges = arrayList17;
                        SessionStore.getInstance().images = arrayList25;
                        SessionStore.getInstance().codes = arrayList22;
                        SessionStore.getInstance().startDates = arrayList23;
                        SessionStore.getInstance().counts = arrayList24;
                        SessionStore.getInstance().statuses = arrayList26;
                        SessionStore.getInstance().endDates = arrayList27;
                        TelralorListAdapter telralorListAdapter2 = (TelralorListAdapter) telralorListController2.adapter;
                        TelralorListAdapter sessionTracker2 = telralorListAdapter2;
                        // The adapter's copy is trimmed at the same position as the SessionStore
                        // lists, so that both stay the same length.
                        TelralorListAdapter.removeItem(telralorListAdapter2, historyItemViewHolder.getAdapterPosition());
                        sessionTracker2.notifyItemRemoved(historyItemViewHolder.getAdapterPosition());
                        ArrayList arrayList28 = telralorListAdapter2.ids;
                        sessionTracker2.notifyItemRangeChanged(historyItemViewHolder.getAdapterPosition(), arrayList28.size());
                        int size2 = arrayList28.size();
                        View view2 = telralorListAdapter2.recyclerView;
                        MaterialTextView materialTextView2 = telralorListAdapter2.headerView;
                        // The empty state here uses a different header text from the global list.
                        if (size2 == 0) {
                            view2.setVisibility(View.INVISIBLE);
                            materialTextView2.setText("ختمی با این عنوان یافت نشد");
                            materialTextView2.setVisibility(View.VISIBLE);
                        } else {
                            view2.setVisibility(View.VISIBLE);
                            materialTextView2.setVisibility(View.GONE);
                        }
                    }
                    return;
                } catch (JSONException e13) {
                    e13.printStackTrace();
                    Log.e("ContentValues", e13.toString());
                    return;
                }
            // Progress reply for a telralor session. The argument is the button that is hidden
            // when the session is full.
            case 26:
                MaterialButton materialButton = (MaterialButton) obj;
                JSONObject jSONObject18 = (JSONObject) object;
                TelralorLoader telralorLoader = (TelralorLoader) obj2;
                Activity activity6 = telralorLoader.activity;
                try {
                    // incomplete is stored before status is checked. If it is missing, showError
                    // runs and status is never examined.
                    telralorLoader.hasPendingTelralor = jSONObject18.getBoolean("incomplete");
                    if (jSONObject18.getString("status").equals("success")) {
                        TelralorSession.getInstance().range = jSONObject18.getInt("range");
                    } else if (jSONObject18.getString("status").equals("full") && TelralorSession.getInstance().state == 1) {
                        telralorLoader.finished = true;
                        materialButton.setVisibility(View.GONE);
                    } else if (jSONObject18.getString("status").equals("full")) {
                        TelralorSession.getInstance().range = jSONObject18.getInt("range");
                    } else if (jSONObject18.getString("status").equals("end")) {
                        activity6.finish();
                        FancyToast.makeStyledToast(activity6, "ختم اتمام یافت.", 0, 3).show();
                    } else {
                        telralorLoader.showError();
                    }
                    return;
                } catch (JSONException e14) {
                    e14.printStackTrace();
                    telralorLoader.showError();
                    return;
                }
            // Kind 15 is EndMoroorDetails' sync error, which ApiRequest hands to onResponse.
            case 15:
                // onError reads the target and argument itself, so this kind needs an
                // EndMoroorDetails target and an ArrayList argument.
                onError((VolleyError) object);
                return;
            // Every kind not listed above lands here and is handled as a logout reply. This
            // includes 12, 14, 16 and 21 to 23. The target must be an AccountSession and the
            // argument a KindWrapper.
            default:
                // The wrapper's own kind is separate from this.kind and chooses what to close
                // after a successful logout.
                KindWrapper kindWrapper = (KindWrapper) obj;
                JSONObject jSONObject19 = (JSONObject) object;
                AccountSession accountSession = (AccountSession) obj2;
                Context context2 = accountSession.context;
                try {
                    // accountSession.clear runs before the screen-specific step. A success reply
                    // therefore always clears the session, even if the step that follows fails.
                    if (!jSONObject19.getBoolean("error")) {
                        jSONObject19.getString("resp");
                        FancyToast.makeStyledToast(context2, "با موفقیت خارج شدید.", 0, 1).show();
                        accountSession.clear();
                        // Wrapper kind 26 finishes the plan screen held by the
                        // ReplanClickListener, and 28 refreshes the main page's navigation header.
                        // Any other value finishes the ActivityClients screen that owns the
                        // DialogClickHandler payload.
                        switch (kindWrapper.kind) {
                            case 26:
                                ((ReplanClickListener) kindWrapper.payload).plan.finish();
                                break;
                            case 28:
                                int i11 = ActivityMainPage.initialValue;
                                ((ActivityMainPage) kindWrapper.payload).refreshNavigationHeader();
                                break;
                            default:
                                ((ActivityClients) ((DialogClickHandler) kindWrapper.payload).owner).finish();
                                break;
                        }
                    } else {
                        // An error reply keeps the session and appends the server's resp text to
                        // the failure toast.
                        FancyToast.makeStyledToast(context2, "خطا در خروج: " + jSONObject19.getString("resp"), 1, 3).show();
                    }
                    return;
                } catch (Exception e15) {
                    FancyToast.makeStyledToast(context2, "خطا در خروج: نتوانستیم درخواست شما را پردازش کنیم", 1, 3).show();
                    return;
                }
        }
    }

    /**
     * Shortcut for the connection-error case: kind 11 with the dialog to dismiss and the activity
     * that shows the toast.
     */
    public ResponseHandler(ProgressDialog progressDialog, Activity activity) {
        this.kind = 11;
        this.argument = progressDialog;
        this.target = activity;
    }

    /**
     * Used by kind 15 through onResponse. The EndMoroorDetails target receives its own projectId,
     * the error's message and the argument list to show the sync failure.
     */
    public final void onError(VolleyError requestError) {
        EndMoroorDetails endMoroorDetails = (EndMoroorDetails) this.target;
        endMoroorDetails.showSyncError(endMoroorDetails.projectId, requestError.getMessage(), (ArrayList) this.argument);
    }

    /**
     * Kind 22 opens the verse found by the surah search; any other kind passes the verse on to the
     * ResultListener held in the argument.
     */
    @Override
    public void onResult(Verse verse) {
        Object obj = this.argument;
        Object obj2 = this.target;
        int i = this.kind;
        switch (i) {
            case 22:
                RecyclerView recyclerView = QuranFehrest.surahList;
                Context context = (QuranFehrest) obj2;
                // A null verse does nothing in either branch.
                if (verse != null) {
                    // The keyboard is hidden using the window token of the argument view.
                    // getSystemService can return null, hence the check.
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(((View) obj).getWindowToken(), 0);
                    }
                    // The reader opens with projectid -1, both type extras set to 0 and ayetogo
                    // set to the verse id.
                    Intent intent = new Intent(context, ActivityQuranPage.class);
                    intent.putExtra("projectid", -1);
                    intent.putExtra("quranpagetype", 0);
                    intent.putExtra("queryType", 0);
                    intent.putExtra("ayetogo", verse.id);
                    context.startActivity(intent);
                    return;
                }
                context.getClass();
                return;
            // A found verse is treated as the end of the loaded range, so previous paging is
            // enabled and next paging is disabled before the verse is passed on.
            default:
                if (verse != null) {
                    AyaListViewModel ayaListViewModel = (AyaListViewModel) obj2;
                    ayaListViewModel.setHasPrevious(Boolean.TRUE);
                    ayaListViewModel.setHasNext(Boolean.FALSE);
                    // Take the last index from the already loaded verse with the same id
                    if (verse.lastIndex < 0) {
                        // The loop compares ids across the whole current ayaList. Example: an
                        // incoming verse with id 57 and lastIndex -1, and a loaded verse with id
                        // 57 and lastIndex 3, gives the incoming verse lastIndex 3. With no match
                        // the value stays negative.
                        int i2 = 0;
                        while (true) {
                            if (i2 >= ((List) ayaListViewModel.ayaList.getValue()).size()) {
                                break;
                            } else if (((Verse) ((List) ayaListViewModel.ayaList.getValue()).get(i2)).id == verse.id) {
                                verse.lastIndex = ((Verse) ((List) ayaListViewModel.ayaList.getValue()).get(i2)).lastIndex;
                                break;
                            } else {
                                i2++;
                            }
                        }
                    }
                    // The verse is forwarded whether or not a matching id was found.
                    ResultListener resultListener = (ResultListener) obj;
                    resultListener.onResult(verse);
                    return;
                }
                return;
        }
    }

    /**
     * Ignores kind. It reloads the admin controller, returns mode to 0 and stops the refresh
     * spinner held in the argument.
     */
    @Override
    public final void onRefresh() {
        AdminActivity adminActivity = (AdminActivity) this.target;
        adminActivity.controller.reload();
        adminActivity.mode = 0;
        ((SwipeRefreshLayout) this.argument).setRefreshing(false);
    }

    /**
     * LiveData observer for the chosen reciter; kind is ignored. The argument has to be the
     * Resources used to look up the image.
     */
    @Override
    public final void onChanged(Object obj) {
        ChapterRef chapterRef = (ChapterRef) obj;
        Context context = ActivityHifzCard.appContext;
        ActivityHifzCard activityHifzCard = (ActivityHifzCard) this.target;
        ChapterRef chapterRef2;
        // Acts only on a non-null value that has a different id from the stored static qari, or
        // when none is stored, so a repeated emission of the same reciter leaves playback running.
        if (chapterRef != null && ((chapterRef2 = ActivityHifzCard.qari) == null || chapterRef.id != chapterRef2.id)) {
            ActivityHifzCard.qari = chapterRef;
            String str2 = chapterRef.label;
            // The drawable is found by the label text; getIdentifier returns 0 when no drawable
            // has that name.
            int identifier = ((Resources) this.argument).getIdentifier(str2, "drawable", activityHifzCard.getPackageName());
            ActivityHifzCard.qariImage.setImageResource(identifier);
            ImageView imageView = ActivityHifzCard.qariImage;
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 draws the reciter image in grayscale.
            colorMatrix.setSaturation(0.0f);
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            MediaPlayerService mediaPlayerService = activityHifzCard.mediaService;
            // Playback is stopped and the play button and online-audio flag are reset, so the next
            // play starts for the new reciter.
            if (mediaPlayerService != null) {
                mediaPlayerService.stopPlayback();
            }
            activityHifzCard.isPlaying = false;
            activityHifzCard.playButton.setImageResource(R.drawable.play_svg2);
            activityHifzCard.useOnlineAudio = false;
        }
    }

    /**
     * Kind 14 is the plan menu of ActivityOnePlan; any other kind is the quiz item menu of
     * ContentListAdapter. Every branch returns true, unknown item ids included, so each click
     * counts as handled.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.kind) {
            default:
                ContentListAdapter contentListAdapter = (ContentListAdapter) obj2;
                int itemId = menuItem.getItemId();
                QuizDetails quizDetails = (QuizDetails) obj;
                Context context = contentListAdapter.context;
                // Copy and share both build the same text from the quiz title followed by a link
                // that ends in the quiz's unique id.
                if (itemId == R.id.copylink) {
                    String str = "https://exam-portal.example/startexam/" + quizDetails.getUniqueId();
                    String str2 = ("آزمون " + quizDetails.getTitle() + "  ") + str;
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", str2));
                    FancyToast.makeStyledToast(context, "لینک آزمون کپی شد", 1, 1).show();
                    return true;
                } else if (itemId == R.id.sharelink) {
                    String str3 = "https://exam-portal.example/startexam/" + quizDetails.getUniqueId();
                    String str4 = "آزمون " + quizDetails.getTitle() + "  " + str3;
                    // ACTION_SEND with text/plain goes through a chooser, so the user picks the
                    // app that receives the text.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", str4);
                    intent.putExtra("android.intent.extra.SUBJECT", "آیه");
                    context.startActivity(Intent.createChooser(intent, "اشتراک گذاری "));
                    return true;
                } else {
                    return true;
                }
            case 14:
                Plan plan = ActivityOnePlan.sharedPlan;
                ActivityOnePlan activityOnePlan = (ActivityOnePlan) obj2;
                int itemId2 = menuItem.getItemId();
                // The details dialog shows the argument, which here has to be a StringBuilder, and
                // its button uses DismissDialogListener 24.
                if (itemId2 == R.id.planDetails) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityOnePlan);
                    alertDialogBuilder.setTitle("جزئیات برنامه");
                    alertDialogBuilder.setMessage(((StringBuilder) obj).toString());
                    alertDialogBuilder.setPositiveButton("تایید", new DismissDialogListener(24));
                    alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialogBuilder.create().show();
                    return true;
                } else if (itemId2 == R.id.rePlan) {
                    AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(activityOnePlan);
                    alertDialogBuilder2.setTitle("برنامه ریزی مجدد");
                    alertDialogBuilder2.setMessage("بعد از برنامه ریزی مجدد کلیه سوابق برنامه ریزی و تکالیف قبلی شما حذف خواهد شد. آیا مطمئن هستید؟");
                    alertDialogBuilder2.setPositiveButton("بله", new ReplanClickListener(activityOnePlan, 0));
                    alertDialogBuilder2.setNegativeButton("خیر", null);
                    alertDialogBuilder2.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialogBuilder2.create().show();
                    return true;
                } else if (itemId2 == R.id.logout) {
                    new AlertDialog.Builder(activityOnePlan).setTitle("خروج از ناحیه کاربری").setMessage("آیا از خروج از ناحیه کاربری مطمئن هستید؟").setPositiveButton("بله", new ReplanClickListener(activityOnePlan, 1)).setNegativeButton("خیر", null).setIcon(android.R.drawable.ic_dialog_alert).show();
                    return true;
                } else {
                    return true;
                }
        }
    }
}

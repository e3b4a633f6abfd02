/*
 * One class serves as many unrelated callbacks. The kind fixed at construction picks a branch, and
 * target is cast to the type that branch expects, so pairing a kind with the wrong target throws
 * ClassCastException. onResult applies or forwards a picked Verse, onResponse handles network
 * errors and JSON replies, and onChanged reacts to observed values. onMenuItemClick ignores kind
 * and always treats target as ActivityClients. In each method every kind that is not listed falls
 * to that method's default branch, so kind values are only meaningful per method.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import app.model.Verse;
import app.model.VerseFilter;
import app.reader.AnimationSpeed;
import app.core.KindWrapper;
import app.history.AppRepository;
import app.network.ApiRequest;
import app.quiz.adapters.AwardListAdapter;
import app.quiz.listeners.QuizActionTarget;
import app.quiz.listeners.QuizResultCallback;
import app.shell.CacheEditor;
import app.ui.adapters.ChatAdapter;
import app.ui.adapters.ClassAndTaskAdapter;
import app.ui.adapters.ClassListAdapter;
import app.ui.adapters.MultiViewAdapter;

import base.BaseActivity;

import com.android.volley.VolleyError;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import ir.melsarex.noor.ui.classesSection.ActivityDetailRequest;
import ir.melsarex.noor.ui.classesSection.ActivityDetailTask;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.classesSection.ActivityNotifs;
import ir.melsarex.noor.ui.quiz.Utils.Contest;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityChangePassword;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityClients;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignAward;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityEditProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.widget.PopupMenu;


import ir.melsarex.noor.common.utils.helpers.ResultListener;

public final class TaggedCallback implements
        Observer,
        ResponseCallback,
        ResultListener,
        PopupMenu.OnMenuItemClickListener,
        SelectionListener,
        QuizResultCallback {
    /**
     * Branch selector shared by all four callback methods; the same number means different things
     * in each method.
     */
    public final int kind;
    /**
     * Receiver of the callback; its required runtime type depends on both kind and which method is
     * invoked.
     */
    public final Object target;

    public TaggedCallback(int k, Object o) {
        kind = k;
        target = o;
    }

    @Override
    public void onResult(Verse v) {
        Object t = this.target;
        switch (kind) {
            case 23: {
                QuizResultCallback cb = (QuizResultCallback) t;
                // A verse whose id is 0 is treated like null, so the callback receives null rather
                // than an empty verse.
                if (v != null && v.id != 0) {
                    cb.onResult(v);
                } else {
                    cb.onResult(null);
                }
                return;
            }
            case 24: {
                // For kind 24, a null verse or one with id 0 is dropped silently instead of being
                // forwarded.
                if (v != null && v.id != 0) {
                    QuizActionTarget tgt = (QuizActionTarget) t;
                    // Action 0 stores the verse as the range end (toRange) and any other action
                    // stores it as the range start (fromRange); both then refresh the range
                    // buttons.
                    switch (tgt.action) {
                        case 0:
                            if (v != null) {
                                tgt.design.toRange = v;
                                tgt.design.updateRangeButtons();
                            } else {
                                tgt.design.getClass();
                            }
                            return;
                        default:
                            if (v != null) {
                                tgt.design.fromRange = v;
                                tgt.design.updateRangeButtons();
                            } else {
                                tgt.design.getClass();
                            }
                            return;
                    }
                } else {
                    return;
                }
            }
            case 25: {
                ActivityProfile activity = (ActivityProfile) t;
                activity.getClass();
                if (v != null) {
                    // Unlike kinds 23 and 24, a verse with id 0 is not filtered here and is stored
                    // as the selected surah id.
                    activity.selectedSurahId = v.id;
                    activity.updateSelectionViews();
                }
                return;
            }
            case 28: {
                ActivityAyeExplain ae = (ActivityAyeExplain) t;
                if (v != null) {
                    // Current playback is stopped and its progress runnable is removed before
                    // jumping, so the old progress updates do not keep running against the new
                    // verse.
                    ae.playButton.setImageResource(R.drawable.play_svg2);
                    if (ae.mediaPlayer != null && ae.mediaPlayer.isPlaying()) {
                        ae.mediaPlayer.stop();
                        ae.uiHandler.removeCallbacks(ae.progressRunnable);
                    }
                    ae.audioTextText.setText("");
                    ae.isAudioPlaying = false;
                    // Passes one less than the verse id, for example id 5 becomes 4.
                    ae.goToNextAye(v.id - 1);
                }
                return;
            }
            default: {
                // Chains to another TaggedCallback, which dispatches again on its own kind; id 0
                // is normalised to null before the hand-off.
                TaggedCallback cb2 = (TaggedCallback) t;
                if (v != null && v.id != 0) {
                    cb2.onResult(v);
                } else {
                    cb2.onResult(null);
                }
                return;
            }
        }
    }

    @Override
    public void onResponse(Object payload) {
        Object t = this.target;
        switch (kind) {
            // Kinds 6 through 14, with 15 absent, all show the same connection-error toast and
            // differ only in where the Context comes from; only kind 8 logs the error itself.
            case 6: {
                VolleyError err = (VolleyError) payload;
                FancyToast.makeStyledToast((ActivityDetailRequest) this.target, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }
            case 7: {
                VolleyError err = (VolleyError) payload;
                FancyToast.makeStyledToast((ActivityNotifs) this.target, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }
            case 8: {
                VolleyError err = (VolleyError) payload;
                ClassAndTaskAdapter adapter = (ClassAndTaskAdapter) t;
                Log.i("dfdffd", String.valueOf(err));
                // The toast Context is the adapter's emptyView cast to ActivityMainPageClass, so
                // that field must hold the activity.
                FancyToast.makeStyledToast((ActivityMainPageClass) adapter.emptyView, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }
            case 9: {
                VolleyError err = (VolleyError) payload;
                // This branch casts to app.network.callbacks.MultiViewAdapter and reads host,
                // while kinds 10 and 12 use the imported MultiViewAdapter and its activity field.
                final ActivityDetailTask a = (ActivityDetailTask) ((app.network.callbacks.MultiViewAdapter) t).host;
                FancyToast.makeStyledToast(a, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }
            case 10: {
                VolleyError err = (VolleyError) payload;
                FancyToast.makeStyledToast((BaseActivity) ((MultiViewAdapter) t).activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }
            case 11: {
                VolleyError err = (VolleyError) payload;
                FancyToast.makeStyledToast(((ChatAdapter) t).activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }
            case 12: {
                VolleyError err = (VolleyError) payload;
                FancyToast.makeStyledToast((Activity) ((MultiViewAdapter) t).activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }
            case 13: {
                VolleyError err = (VolleyError) payload;
                FancyToast.makeStyledToast(((ClassListAdapter) t).activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }
            case 14: {
                VolleyError err = (VolleyError) payload;
                AppRepository r = (AppRepository) t;
                // The loading flag is cleared before the toast, so a failed request does not leave
                // the repository marked as loading.
                r.setLoading(false);
                FancyToast.makeStyledToast(r.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }
            case 16: {
                JSONObject jobj = (JSONObject) payload;
                CacheEditor elist = (CacheEditor) t;
                elist.getClass();
                try {
                    String resp = jobj.getString("resp");
                    JSONArray jarray = jobj.getJSONArray("data");
                    // The entry is shown only when resp equals "ok" and data has at least one
                    // element; a missing key throws JSONException, which is printed and leaves
                    // closed and the entry's visibility unchanged.
                    if ("ok".equals(resp) && jarray.length() > 0) {
                        elist.closed = true;
                        ((LinearLayout) elist.entry).setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 22: {
                JSONObject resp = (JSONObject) payload;
                ActivityDesignAward actobj = (ActivityDesignAward) t;
                actobj.getClass();
                try {
                    String p1 = resp.getString("resp");
                    // The "resp" field holds a JSON array encoded as a string, so it is parsed a
                    // second time before it is iterated.
                    JSONArray jsonObject1 = new JSONArray(p1);
                    ArrayList<Contest> arrayList = new ArrayList<>();
                    // One malformed element or missing key aborts the whole loop in the catch
                    // below, so no adapter is installed and the list stays as it was.
                    for (int count = 0; count < jsonObject1.length(); count++) {
                        JSONObject obj = jsonObject1.getJSONObject(count);
                        arrayList.add(new Contest(obj.getInt("hh_id"),
                                obj.getString("hh_title"),
                                obj.getString("hh_desc"),
                                obj.getString("hh_registeddate"),
                                obj.getString("hh_datetime"),
                                obj.getInt("hh_qid"),
                                obj.getInt("hh_state"),
                                obj.getInt("sath")));
                    }

                    // Initialize AppDatabaseHelper
                    HifzHelpers.init(actobj);
                    AppDatabaseHelper.instance.ensureDatabaseOpen();

                    // Get extras from intent
                    String uidForAdd = actobj.getIntent().getStringExtra("uidForAdd");
                    // isForAdd is a static field, so this write is seen by every user of
                    // ActivityDesignAward.isForAdd; it becomes false when the extra is absent.
                    ActivityDesignAward.isForAdd = actobj.getIntent().getBooleanExtra("isForAdd", false);

                    AwardListAdapter adapter = new AwardListAdapter(arrayList, actobj,
                            actobj.sm.getUser().getType(), actobj.sm.getUser().getId(),
                            uidForAdd, ActivityDesignAward.isForAdd, true);

                    // With no recyclerView the adapter is built but never shown.
                    if (actobj.recyclerView != null) {
                        LinearLayoutManager llm = new LinearLayoutManager(actobj);
                        actobj.recyclerView.setLayoutManager(llm);
                        actobj.recyclerView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                JSONObject json = (JSONObject) payload;
                ActivityTarakonesh walobj = (ActivityTarakonesh) t;
                walobj.getClass();
                try {
                    // All four fields must be present, because a missing one throws before the
                    // cash text is updated; of the four values, only usercash is displayed.
                    int score = json.getInt("mb_score");
                    int previousCash = json.getInt("usercash");
                    int quesList = json.getInt("userunseenpr");
                    int notifs = json.getInt("userunseenprad");

                    // The pattern groups thousands, for example 1234567 formats as 1,234,567,
                    // using the default locale's grouping separator.
                    DecimalFormat myFormatter = new DecimalFormat("#,###");
                    String formattedSum = myFormatter.format(previousCash);
                    walobj.cashText.setText(formattedSum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public void onChanged(Object v) {
        Object t = this.target;
        switch (kind) {
            case 0: {
                Boolean val = (Boolean) v;
                AudioSettingsFragment frag = (AudioSettingsFragment) t;
                CompoundButton limitSwitch = frag.limitSwitch;
                // If the switch view does not exist yet, the observed value is dropped and is not
                // replayed later by this code.
                if (limitSwitch != null) {
                    // Detach the listener so the programmatic change is not reported back
                    limitSwitch.setOnCheckedChangeListener(null);
                    // val is unboxed here, so a null value throws NullPointerException.
                    frag.limitSwitch.setChecked(val);
                    frag.setRangeVisibility(val);
                    // A fresh kind-1 ToggleCheckListener is attached, so later user toggles write
                    // isPlaying and range visibility back to the fragment.
                    frag.limitSwitch.setOnCheckedChangeListener(new ToggleCheckListener(frag, 1));
                }
                return;
            }
            case 1: {
                AnimationSpeed v1 = (AnimationSpeed) v;
                Spinner sp = (Spinner) t;
                if (v1 != null) {
                    // Spinner positions are assumed to follow the enum order, for example ordinal
                    // 2 selects position 2; null falls back to position 0.
                    sp.setSelection(v1.ordinal());
                } else {
                    sp.setSelection(0);
                }
                return;
            }
            case 2: {
                VerseFilter mode = (VerseFilter) v;
                final DisplaySettingsFragment obj = (DisplaySettingsFragment) t;
                if (mode != null) {
                    int index = -1;
                    // A linear search finds the mode's position in displayModes; if the mode is
                    // not found, index stays -1 and the spinner is left alone.
                    for (int i = 0; i < obj.displayModes.length; i++) {
                        if (obj.displayModes[i] == mode) {
                            index = i;
                            break;
                        }
                    }
                    // Selection changes only when the position differs, and passing false turns
                    // off the selection animation.
                    if (index >= 0 && obj.displayModeSpinner.getSelectedItemPosition() != index) {
                        obj.displayModeSpinner.setSelection(index, false);
                    }
                } else {
                    obj.getClass();
                }
                return;
            }
            case 3: {
                LinearLayout lay = (LinearLayout) t;
                // Only the value 1 shows the layout; 0, 2 or any other number hides it with GONE,
                // and a null value throws on unboxing.
                lay.setVisibility(((Integer) v).intValue() == 1 ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                Boolean isOnness = (Boolean) v;
                ActivityQuizOnQuranPage that = (ActivityQuizOnQuranPage) t;
                that.getClass();
                // Only an explicit TRUE restores the answer state; false or null does nothing, and
                // nothing is restored when no question is loaded.
                if (Boolean.TRUE.equals(isOnness)) {
                    if (that.currentQuestion != null) {
                        that.restoreAnswerState();
                    }
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The target is cast without a kind check, so this listener must be built with an
        // ActivityClients target.
        ActivityClients that = (ActivityClients) this.target;
        int id = item.getItemId();
        if (id == R.id.editprofile) {
            Intent intent = new Intent(that, ActivityEditProfile.class);
            // The profile screen is opened in edit mode with the user's phone number passed along.
            intent.putExtra("registeroredit", true);
            intent.putExtra("userphonenumber", that.sm.getUser().getPhone());
            that.startActivity(intent);
        } else if (id == R.id.changepass) {
            that.startActivity(new Intent(that, ActivityChangePassword.class));
        } else if (id == R.id.profile) {
            Intent intent = new Intent(that, ActivityProfile.class);
            intent.putExtra("puid", that.sm.getUser().getUserId());
            that.startActivity(intent);
        } else if (id == R.id.exit) {
            // Asks for confirmation first; the positive button is handled by a kind-4
            // DialogClickHandler, and the negative button has no listener, so it only dismisses
            // the dialog.
            new AlertDialog.Builder(that).setTitle("خروج از ناحیه کاربری").setMessage("آیا از خروج از ناحیه کاربری مطمئن هستید؟").setPositiveButton("بله", new DialogClickHandler(4, that)).setNegativeButton("خیر", null).setIcon(android.R.drawable.ic_dialog_alert).show();
        }
        // True is returned even for unrecognised item ids, so every click is reported as consumed.
        return true;
    }
}

/*
 * Handles the server replies for ActivityRanks, with the action code choosing how the reply is
 * read. Action 0 turns the contest list into Contest objects and opens ActivityAwardList with
 * them. Action 1 fills the rank screen: the user's score and badge, the rank rows, and the
 * adapter. Any other action confirms a finished reward request by clearing every row's checkbox
 * flag. Each branch closes the progress dialog itself.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.quiz.adapters.RankListAdapter;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.Utils.Contest;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.ReviewItem;
import ir.melsarex.noor.ui.quiz.Utils.ValueHolder;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityAwardList;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityRanks;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RanksResponseCallback implements ResponseCallback {
    public final int action;
    public final ActivityRanks activity;
    public final ProgressDialog progressDialog;

    public RanksResponseCallback(ActivityRanks activityRanks, ProgressDialog progressDialog, int i) {
        this.action = i;
        this.activity = activityRanks;
        this.progressDialog = progressDialog;
    }

    @Override // ir.melsarex.noor.common.utils.helpers.ResponseCallback
    public final void onResponse(Object obj) {
        JSONException e;
        JSONObject jSONObject;
        ProgressDialog progressDialog = this.progressDialog;
        ActivityRanks activityRanks = this.activity;
        switch (action) {
            case 0:
                jSONObject = (JSONObject) obj;
                QuizDetails quizDetails = ActivityRanks.defaultRankItems;
                activityRanks.getClass();
                try {
                    // "resp" is read as a string and parsed again, so the server is expected to
                    // send the array as JSON text, not as a nested array.
                    JSONArray jSONArray = new JSONArray(jSONObject.getString("resp"));
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        arrayList.add(new Contest(jSONObject2.getInt("hh_id"), jSONObject2.getString("hh_title"), jSONObject2.getString("hh_desc"), jSONObject2.getString("hh_registeddate"), jSONObject2.getString("hh_datetime"), jSONObject2.getInt("hh_qid"), jSONObject2.getInt("hh_state"), jSONObject2.getInt("sath")));
                    }
                    Intent intent = new Intent(activityRanks, ActivityAwardList.class);
                    // The contest list reaches ActivityAwardList through a static field set just
                    // before starting it, not through the Intent.
                    ActivityAwardList.al = arrayList;
                    activityRanks.startActivity(intent);
                } catch (JSONException unused) {
                    Log.e("dsdsd", "Award list response could not be parsed", unused);
                }
                // The dialog is closed whether parsing succeeded or not. On failure the award list
                // simply does not open.
                progressDialog.dismiss();
                return;
            case 1:
                jSONObject = (JSONObject) obj;
                ValueHolder valueHolder = activityRanks.rankState;
                Log.i("dsdsd", String.valueOf(jSONObject));
                try {
                    JSONArray jSONArray2 = new JSONArray(jSONObject.getString("resp"));
                    // The user's score is stored in the shared rankState holder before the text
                    // view shows it.
                    valueHolder.value = jSONObject.getInt("userscore");
                    jSONObject.getString("sathtitle");
                    int i2 = jSONObject.getInt("rade");
                    activityRanks.myScoreText.setText(MessageFormat.format("{0}", Integer.valueOf(valueHolder.value)));
                    ImageView imageView = (ImageView) activityRanks.findViewById(R.id.imgRade);
                    ((TextView) activityRanks.findViewById(R.id.txtRade)).setText(jSONObject.getString("message"));
                    try {
                        // Badge levels 1 to 4 each pick their own image. Any other value leaves
                        // the image as it was.
                        if (i2 == 1) {
                            imageView.setImageResource(R.drawable.boronzl2);
                        } else if (i2 == 2) {
                            imageView.setImageResource(R.drawable.sliverl2);
                        } else if (i2 == 3) {
                            imageView.setImageResource(R.drawable.goldl2);
                        } else if (i2 == 4) {
                            imageView.setImageResource(R.drawable.diamondl2);
                        }
                    } catch (Exception unused2) {
                    }
                    Log.i("dsdsd", String.valueOf(jSONArray2));
                    ArrayList arrayList2 = new ArrayList();
                    int i3 = 0;
                    int i4 = 0;
                    while (i3 < jSONArray2.length()) {
                        JSONObject jSONObject3 = jSONArray2.getJSONObject(i3);
                        Log.i("dsdsd", String.valueOf(jSONObject3));
                        String string2 = jSONObject3.getString("uid");
                        int i5 = jSONObject3.getInt("wscore");
                        String string3 = jSONObject3.getString("name");
                        jSONObject3.getInt("avatarid");
                        int i7 = jSONObject3.getInt("rank");
                        ReviewItem reviewItem = new ReviewItem();
                        // Every row starts with its checkbox flag cleared, so selections from an
                        // earlier load are dropped.
                        reviewItem.enabled = false;
                        reviewItem.count = i5;
                        reviewItem.label = string3;
                        reviewItem.size = i7;
                        reviewItem.name = string2;
                        reviewItem.summary = jSONObject3.optString("file_name", "");
                        // The current user's row is found by comparing user ids. selectedRank
                        // takes the list position and i4 the rank itself. Example: if the user is
                        // third in the list with rank 7, selectedRank is 2 and the label shows 7.
                        // If the user is not found, the label shows 0 and selectedRank keeps its
                        // earlier value.
                        if (string2.equals(activityRanks.prefsManager.getUserProfile().getId())) {
                            activityRanks.selectedRank = i3;
                            i4 = i7;
                        }
                        arrayList2.add(reviewItem);
                        i3++;
                    }
                    // Checkboxes are shown only for a group ranking whose user_post extra is 4. If
                    // group_id is present but user_post is missing or not numeric, the
                    // requireNonNull or parseInt call throws, and the JSON catch below does not
                    // handle that.
                    boolean z = activityRanks.getIntent().hasExtra("group_id") && Integer.parseInt(Objects.requireNonNull(activityRanks.getIntent().getStringExtra("user_post"))) == 4;
                    // rankItems is replaced before the adapter is built, so the click handlers and
                    // the count label read the new rows.
                    activityRanks.rankItems = arrayList2;
                    String id = activityRanks.prefsManager.getUserProfile().getId();
                    RankListAdapter rankListAdapter = new RankListAdapter();
                    rankListAdapter.items = new ArrayList();
                    rankListAdapter.items = arrayList2;
                    rankListAdapter.context = activityRanks;
                    rankListAdapter.selectedUsername = id;
                    rankListAdapter.showCheckboxes = z;
                    rankListAdapter.sessionHelper = new PrefsManager(activityRanks, 1);
                    activityRanks.rankAdapter = rankListAdapter;
                    activityRanks.rankRecycler.setAdapter(rankListAdapter);
                    activityRanks.allUsersText.setText(MessageFormat.format("تعداد کاربران: {0}", Integer.valueOf(activityRanks.rankItems.size())));
                    activityRanks.myRankText.setText(MessageFormat.format("{0}", Integer.valueOf(i4)));
                    progressDialog.dismiss();
                    return;
                } catch (JSONException e3) {
                    e = e3;
                    Log.i("dsdsd", String.valueOf(e));
                    progressDialog.dismiss();
                    return;
                }
            default:
                jSONObject = (JSONObject) obj;
                // After a successful reward request, every ticked row is unticked and the list
                // redrawn, so the next reward starts with no selection.
                for (int i8 = 0; i8 < activityRanks.rankItems.size(); i8++) {
                    ((ReviewItem) activityRanks.rankItems.get(i8)).enabled = false;
                }
                activityRanks.rankAdapter.notifyDataSetChanged();
                FancyToast.makeStyledToast(activityRanks, "با موفقیت انجام شد", 1, 1).show();
                progressDialog.dismiss();
                return;
        }
    }
}

/*
 * Handles replies for the online-quiz results screen. Mode 0 parses the results reply. It sets the
 * level image from "rade" and decodes "resp", a JSON array sent as a string, into QuizResult rows.
 * While doing so it records the current user's rank and row index and installs a new
 * ResultListAdapter. When quiz.isCompany() is true, it also fills the footer with the user's rank,
 * time and score, taken from the "isinexam" string. Any other mode follows an action on selected
 * rows: it clears every selected flag, refreshes the adapter and shows a success toast. Both modes
 * dismiss the progress dialog last.
 */
package app.quiz.listeners;

import android.view.View;
import android.widget.TextView;

import app.quiz.adapters.ResultListAdapter;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizResult;

import java.util.ArrayList;

public final class ResultsResponseHandler implements ResponseCallback {

    public final ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults activity;
    public final android.app.ProgressDialog progressDialog;
    /**
     * 0 parses a results reply. Any other value handles the reply to an action on selected rows.
     */
    public final int mode;

    public ResultsResponseHandler(ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults activity, android.app.ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.activity =activity;
        this.progressDialog =progressDialog;
    }

    @Override
    public final void onResponse(Object response) {
        switch (mode){
            case 0:{
                    org.json.JSONObject response1 = (org.json.JSONObject) response;
                    try {
                        // Values 1 to 4 each pick an image, and any other value leaves the current
                        // one. The inner catch keeps an image failure from stopping the list
                        // parsing.
                        int rade = response1.getInt("rade");
                        try {
                            if (rade == 1){
                                activity.levelImage.setImageResource(R.drawable.boronzl2);
                            } else if (rade == 2){
                                activity.levelImage.setImageResource(R.drawable.sliverl2);
                            } else if (rade == 3){
                                activity.levelImage.setImageResource(R.drawable.goldl2);
                            } else if (rade == 4){
                                activity.levelImage.setImageResource(R.drawable.diamondl2);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        String aNew = response1.getString("resp");
                        // "resp" holds the array as text, so it is parsed a second time. A
                        // malformed string throws JSONException, which the outer catch handles.
                        org.json.JSONArray array = new org.json.JSONArray(aNew);
                        ArrayList<QuizResult> resultList = new ArrayList<>();

                        for (int i = 0; i < array.length(); i++) {
                            org.json.JSONObject child = array.getJSONObject(i);

                            // Every key read with getInt or getString is required, even those not
                            // copied into QuizResult. One missing key throws and drops the whole
                            // list.
                            int user_id = child.getInt("id");
                            int quiz_id = child.getInt("qid");
                            String remain_time = child.getString("remainTime");
                            int countTrue = child.getInt("Counttrue");
                            int countFalse = child.getInt("Countfalse");
                            int countblank = child.getInt("Countblank");
                            String finishClock = child.getString("finishClock");
                            String sendtime = child.getString("senddatetime");
                            String send_user_id = child.getString("uid");
                            int group_id = child.getInt("grade");
                            String name = child.getString("name");
                            int rank = child.getInt("rank");
                            int score = child.getInt("score");
                            int imageid = child.getInt("avatarid");
                            final String timeSpent = child.getString("timeSpent");
                            QuizResult results = new QuizResult();
                            results.selected = false;
                            results.trueCount = countTrue;
                            results.falseCount = countFalse;
                            results.userId = send_user_id;
                            results.name = name;
                            results.rank = rank;
                            results.score = score;
                            results.timeSpent = timeSpent;
                            // file_name is the only optional key and defaults to an empty string.
                            results.fileName = child.optString("file_name", "");

                            // Compared as strings. If the user has no row, indexCounter and
                            // selectedIndex keep their earlier values. If the user appears twice,
                            // the later row wins.
                            if (send_user_id.equals(activity.userId)) {
                                activity.indexCounter = rank;
                                activity.selectedIndex = i;
                            }

                            resultList.add(results);
                        }
                        // Assigned only after the loop finishes, so a parse error mid-loop leaves
                        // the previous list and adapter in place.
                        activity.items = resultList;

                        android.util.Log.i("fdgfdf", "is_admin_group:" + String.valueOf(activity.isAdminGroup));
                        ArrayList items = activity.items;
                        String uid = activity.sessionHelper.getUser().getId();
                        QuizDetails quiz = activity.quiz;
                        int userGroupId = activity.sessionHelper.getUser().getType();
                        boolean isAdminGroup = activity.isAdminGroup;
                        int groupId = activity.groupId;
                        // Fields are set directly. The user's type goes to selectionLevel,
                        // isAdminGroup to checkedMode and groupId to lockState.
                        ResultListAdapter adapter = new ResultListAdapter();
                        adapter.results = items;
                        adapter.context = activity;
                        adapter.userId = uid;
                        adapter.quizInfo = quiz;
                        adapter.selectionLevel = userGroupId;
                        adapter.checkedMode = isAdminGroup;
                        adapter.lockState = groupId;
                        activity.resultsAdapter = adapter;
                        activity.recyclerView.setAdapter(adapter);
                        TextView viewById = activity.findViewById(R.id.txt_resultcount);
                        // The count shown is the number of parsed rows.
                        viewById.setText(java.text.MessageFormat.format("{0} پاسخ ", activity.items.size()));
                            if (activity.quiz.isCompany()) {

                                String grara = response1.getString("isinexam");
                                // "isinexam" is also a JSON object sent as text, so it is parsed
                                // again.
                                org.json.JSONObject isinexam = new org.json.JSONObject(grara);

                                String timeSpent = "";
                                int trueCount = 0;
                                // score and timeSpent may arrive as empty strings, and then fall
                                // back to 0 and "". For example, {"score":"","timeSpent":"03:12"}
                                // gives score 0 and time 03:12. get() throws if either key is
                                // absent.
                                if (!isinexam.get("score").equals("")){
                                    trueCount = isinexam.getInt("score");
                                }
                                if (!isinexam.get("timeSpent").equals("")){
                                    timeSpent = isinexam.getString("timeSpent");
                                }
                                // indexCounter is still 0 when no row matched the user and nothing
                                // set it before. In that case a fixed placeholder rank is shown.
                                if (activity.indexCounter == 0){
                                    activity.rankView.setText("رتبه من: 999 +");
                                } else {
                                    activity.rankView.setText(java.text.MessageFormat.format("رتبه من: {0}", activity.indexCounter));
                                }

                                activity.footerCard.setVisibility(View.VISIBLE);
                                // The time line appears only for quizzes with timing.
                                if (activity.quiz.hasTiming()){
                                    activity.remainTimeView.setVisibility(View.VISIBLE);
                                    activity.remainTimeView.setText(java.text.MessageFormat.format("زمان: {0}", timeSpent));
                                } else {
                                    activity.remainTimeView.setVisibility(View.GONE);
                                }
                                activity.trueCountView.setText(java.text.MessageFormat.format("امتیاز: {0}",  trueCount));

                            } else {
                                activity.footerCard.setVisibility(View.GONE);
                            }
                } catch (org.json.JSONException e) {
                    android.util.Log.i("efef", String.valueOf(e));
                    FancyToast.makeStyledToast(activity.getApplicationContext(), "خطا در انجام عملیات", 1, 3).show();
                }
                progressDialog.dismiss();

            } break;
            default: {
                org.json.JSONObject response1 = (org.json.JSONObject) response;
                // The reply body is not inspected. Reaching this branch clears every row's
                // selection, so the next action starts with none selected.
                for (int i = 0; i < activity.items.size(); i++) {
                    ((QuizResult) activity.items.get(i)).selected = false;
                }
                activity.resultsAdapter.notifyDataSetChanged();
                FancyToast.makeStyledToast(activity.getApplicationContext(), "با موفقیت انجام شد", 1, 1).show();
                progressDialog.dismiss();
            }
        }
    }
}

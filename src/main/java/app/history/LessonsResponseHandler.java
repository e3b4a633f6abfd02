/*
 * Turns the server's lessons reply into season and lesson lists and hands them to the
 * AppRepository it was built with, or shows a toast when the reply cannot be used. onResponse
 * reads resp; on ok it maps the seasons array into ProfileInfo objects and the nested lessons
 * array into LessonItem objects, then calls setLoading and showLessons in that order. An error
 * reply whose msg is No seasons found. is handled apart: depending on host.userPost and the
 * refresh flag it either ends loading or installs an empty SeasonsAdapter. Any JSONException ends
 * loading and shows its own toast.
 */
package app.history;

import app.groups.LessonItem;
import app.groups.ProfileInfo;
import app.ui.adapters.SeasonsAdapter;
import app.ui.toast.FancyToast;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LessonsResponseHandler implements ResponseCallback {
    /**
     * Receives every result; its views, activity, groupId, prefs and userPost are read directly by
     * onResponse.
     */
    public final AppRepository host;
    /**
     * Copied into isRefresh and passed on to showLessons and SeasonsAdapter; it also steers the No
     * seasons found. branch.
     */
    public final boolean refresh;

    public LessonsResponseHandler(AppRepository host, boolean refresh) {
        this.host = host;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        AppRepository host = this.host;

        try {
            Log.i("gyuje-gd", String.valueOf(response));
            // getString throws JSONException when resp is absent, so such a reply ends in the
            // catch block rather than in the else branches.
            String status = response.getString("resp");

            boolean isOk = "ok".equals(status);
            boolean isRefresh = this.refresh;

            if (isOk) {
                Log.i("hgygghjd", String.valueOf(1));
                // Both arrays are read before any view changes, so if either is missing the catch
                // block runs and emptyView keeps its visibility.
                JSONArray lessonsArray = response.getJSONArray("lessons");
                JSONArray seasonArray = response.getJSONArray("seasons");

                host.emptyView.setVisibility(View.GONE);

                ArrayList<ProfileInfo> sessionList = new ArrayList<>();
                ArrayList<LessonItem> lessonList = new ArrayList<>();

                // Each season object needs id, name and status; they are stored in width,
                // adminFlag and height of ProfileInfo, so readers of sessionList must use those
                // fields with these meanings.
                for (int i = 0; i < seasonArray.length(); i++) {
                    JSONObject element = seasonArray.getJSONObject(i);
                    ProfileInfo session = new ProfileInfo();
                    int id = element.getInt("id");
                    String name = element.getString("name");
                    int sessionStatus = element.getInt("status");

                    session.adminFlag = name;
                    session.width = id;
                    session.height = sessionStatus;

                    sessionList.add(session);
                }

                // lessons is an array of arrays flattened into one lessonList in order, so
                // [[a,b],[c]] gives a, b, c; each lesson keeps its season link only through s_id.
                for (int i = 0; i < lessonsArray.length(); i++) {
                    JSONArray yearArray = lessonsArray.getJSONArray(i);

                    for (int j = 0; j < yearArray.length(); j++) {
                        JSONObject element2 = yearArray.getJSONObject(j);
                        LessonItem lesson = new LessonItem();
                        int lessonId = element2.getInt("id");
                        String lessonName = element2.getString("name");
                        int sessionId = element2.getInt("s_id");
                        int lessonStatus = element2.getInt("status");
                        int order = element2.getInt("sort");
                        String lessonType = element2.getString("type");

                        lesson.name = lessonName;
                        lesson.id = lessonId;
                        lesson.seasonId = sessionId;
                        lesson.status = lessonStatus;
                        lesson.sort = order;
                        lesson.type = lessonType;

                        lessonList.add(lesson);
                    }
                }

                // True when at least one season or lesson was parsed: two seasons and no lessons
                // passes true, both arrays empty passes false.
                host.setLoading(!sessionList.isEmpty() || !lessonList.isEmpty());
                host.showLessons(sessionList, lessonList, isRefresh);

            } else if (status.equals("error")) {
                String msg = response.getString("msg");
                Log.i("gyuje-gd", "status.equals('error')");

                if (msg.equals("No seasons found.")) {
                    // The condition below groups as (not 3 and not 4) or refreshing: post 3 on a
                    // first load goes on to the empty adapter, while post 3 during a refresh, or
                    // post 1 at any time, returns early.
                    Log.i("gyuje-gd", "status.equals('error')2");

                    // Only post 3 or 4 gets an empty editable list, and not while refreshing
                    if (!host.userPost.equals("3") && !host.userPost.equals("4") || isRefresh) {
                        host.setLoading(false);
                        if (isRefresh) {
                            // Only a refresh hides contentLayout; an early return on a first load
                            // leaves it as it was.
                            host.contentLayout.setVisibility(View.GONE);
                        }
                        return;
                    }
                    Log.i("uke", "user_post2:" + host.userPost);
                    // Both lists start empty; the adapter also gets the group id, the true flag,
                    // addButton and the current user's id read from prefs.
                    SeasonsAdapter adapter = new SeasonsAdapter(new ArrayList<>(), new ArrayList<>(),
                            host.activity, host.groupId,
                            true, host.addButton, host.prefs.getUserProfile().getId(), isRefresh);
                    host.recyclerView.setAdapter(adapter);
                    // The adapter is set before the layout manager, and loading ends only after
                    // both are in place.
                    host.recyclerView.setLayoutManager(new LinearLayoutManager(host.activity));
                    host.setLoading(false);
                } else {
                    Log.i("gyuje-gd", "else");
                    // Any error message other than No seasons found. gets the same toast as an
                    // unknown status.
                    host.setLoading(false);
                    FancyToast.makeStyledToast(host.activity,
                            "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647!\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f",
                            1, 3).show();
                }
            } else {
                // Reached for any resp other than ok or error.
                host.setLoading(false);
                FancyToast.makeStyledToast(host.activity,
                        "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647!\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f",
                        1, 3).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure anywhere, even partway through the loops, discards the partly built
            // lists; this toast uses different arguments from the error toasts.
            host.setLoading(false);
            Log.i("gyuje-gd", String.valueOf(e));
            FancyToast.makeStyledToast(host.activity,
                    "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a", 0, 3).show();
        }
    }
}

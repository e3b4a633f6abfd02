/*
 * Reads the lessons screen's server replies and hands the result to the activity. Action 0 turns a
 * reply holding a seasons array and a nested lessons array into two flat lists passed to
 * loadLessons. It calls loadClassDetails instead when the server reports that no seasons exist.
 * Action 2 checks the admin reply: admins get an empty SeasonsAdapter in seasonsList, and other
 * users see the empty-state text.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityLessons;

import app.groups.LessonItem;
import app.groups.ProfileInfo;
import com.android.volley.VolleyError;
import app.ui.adapters.SeasonsAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response callback for the lessons screen. Actions 0 and 2 take a JSONObject. Actions 1, 3 and
 * the default take a VolleyError and show the same connection toast.
 */
public final class LessonsResponseListener implements ResponseCallback {
    public final ActivityLessons activity;
    /**
     * Fixed at construction. It must match the payload type described above, because the casts in
     * onResponse are not guarded.
     */
    public final int action;
    public LessonsResponseListener(ActivityLessons activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onResponse(Object data) {
        switch (action) {
            case 0:
                JSONObject jsonObject = (JSONObject) data;
                int nine_ = ActivityLessons.NONE;
                try {
                    String resp = jsonObject.getString("resp");
                    // Non-ok replies split three ways. resp "error" with msg exactly "No seasons
                    // found." reloads class details, while any other error msg or any other resp
                    // value shows the retry toast.
                    if (!"ok".equals(resp)) {
                        // resp is never null here, since getString throws for a missing key
                        // instead of returning null.
                        if (resp.equals("error")) {
                            if (jsonObject.getString("msg").equals("No seasons found.")) {
                                activity.loadClassDetails();
                            } else
                                    FancyToast.makeStyledToast(activity, "مشکلی پیش آمده!لطفا مجددا تلاش کنید", 1, 3).show();
                        } else
                            FancyToast.makeStyledToast(activity, "مشکلی پیش آمده!لطفا مجددا تلاش کنید", 1, 3).show();
                    } else {
                        Log.i("hgygghjd", String.valueOf(1));
                        Log.i("eqwwe", String.valueOf(jsonObject));
                        // Both arrays are read before anything is built, so a reply missing either
                        // one goes straight to the catch and no list reaches the activity.
                        JSONArray items = jsonObject.getJSONArray("lessons");
                        JSONArray itemsSeason = jsonObject.getJSONArray("seasons");
                        // Hidden before the items are parsed, so it stays hidden even if a later
                        // field read throws.
                        activity.emptyText.setVisibility(View.GONE);

                        ArrayList<ProfileInfo> itemsSeasonList = new ArrayList<>();
                        ArrayList<LessonItem> itemsList = new ArrayList<>();

                        for (int i = 0; i < itemsSeason.length(); i++) {
                            JSONObject item = itemsSeason.getJSONObject(i);
                            ProfileInfo obj = new ProfileInfo();
                            int id = item.getInt("id");
                            String name = item.getString("name");
                            int status = item.getInt("status");

                            // Season data is carried in ProfileInfo fields as they stand: name in
                            // adminFlag, id in width, status in height. Any code reading these
                            // lists must use the same mapping.
                            obj.adminFlag = name;
                            obj.width = id;
                            obj.height = status;
                            itemsSeasonList.add(obj);
                        }

                        // lessons is an array of arrays, flattened in order. For example, [[id 5,
                        // id 6], [id 9]] gives itemsList 5, 6, 9. A lesson's season survives only
                        // in its s_id, not in which inner array held it.
                        for (int i = 0; i < items.length(); i++) {
                            JSONArray itemArray = items.getJSONArray(i);
                            for (int j = 0; j < itemArray.length(); j++) {
                                JSONObject item = itemArray.getJSONObject(j);
                                LessonItem obj = new LessonItem();
                                int id = item.getInt("id");
                                String name = item.getString("name");
                                int s_id = item.getInt("s_id");
                                int status = item.getInt("status");
                                int sort = item.getInt("sort");
                                String type = item.getString("type");

                                obj.name = name;
                                obj.id = id;
                                obj.seasonId = s_id;
                                obj.status = status;
                                obj.sort = sort;
                                obj.type = type;
                                itemsList.add(obj);
                            }
                        }

                        // Reached only when every season and lesson parsed, so one bad entry drops
                        // the whole reply.
                        activity.loadLessons(itemsSeasonList, itemsList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;
            case 1:
                VolleyError error_ = (VolleyError) data;
                int nine__ = ActivityLessons.NONE;
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            case 2:
                JSONObject jsonObject_ = (JSONObject) data;
                int nine___ = ActivityLessons.NONE;
                try {
                    String resp = jsonObject_.getString("resp");
                    if ("ok".equals(resp)) {
                            // Only an ok reply whose msg is exactly "is_admin" sets up the list.
                            // Any other msg shows emptyText.
                            if ("is_admin".equals(jsonObject_.getString("msg"))) {
                                // The adapter starts with empty season and lesson lists. It also
                                // gets the activity's group_id, its saveButton and the id of the
                                // profile from sessionManager.
                                SeasonsAdapter adapter = new SeasonsAdapter(new ArrayList<>(), new ArrayList<>(), activity,
                                        activity.group_id, true, activity.saveButton,
                                        activity.sessionManager.getUserProfile().getId(), false);
                                activity.seasonsList.setAdapter(adapter);
                                // A RecyclerView lays out nothing until it has a layout manager,
                                // so one is attached right after the adapter.
                                activity.seasonsList.setLayoutManager(new LinearLayoutManager(activity));
                            } else {
                                activity.emptyText.setVisibility(View.VISIBLE);
                            }
                    } else {
                        FancyToast.makeStyledToast(activity, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;
            case 3:
                VolleyError error__ = (VolleyError) data;
                int nine____ = ActivityLessons.NONE;
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            // Handles any action other than 0 to 3 the same way as actions 1 and 3.
            default:
                VolleyError error = (VolleyError) data;
                int nine = ActivityLessons.NONE;
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
        }
    }
}

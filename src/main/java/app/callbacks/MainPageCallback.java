/*
 * Handles the replies to several main-page requests for ActivityMainPageClass, with the mode fixed
 * at construction deciding how each reply is read. Modes 0, 2, 5, 7 and any value above 8 cast the
 * reply to a JSON object, require "resp", and write straight into the activity's fields. Those
 * fields drive the banner pager with a delayed refreshTask post, the new-task badge, and three
 * horizontal class rows. Modes 1, 3, 4, 6 and 8 ignore the reply and show one shared toast. The
 * views these branches touch must already exist on the activity when the callback fires.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.groups.ClassItem;
import app.groups.GroupInfo;
import app.ui.adapters.MultiTypeAdapter2;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainPageCallback implements ResponseCallback {
    public final ActivityMainPageClass activity;
    /**
     * Selects one switch branch. Values 0 to 8 have their own cases, and anything else falls to
     * the default branch.
     */
    public final int mode;

    public MainPageCallback(ActivityMainPageClass activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResponse(Object response) {
        ActivityMainPageClass activity = this.activity;
        switch (mode) {

            case 0: {
                // The cast sits outside the try, so a reply that is not a JSONObject is not
                // handled by the catch below.
                JSONObject jsonResponse = (JSONObject) response;
                try {
                    Log.i("gyuje-fetchBannerData", String.valueOf(jsonResponse));
                    String respString = jsonResponse.getString("resp");
                    // "data" is fetched before resp is compared, so a non-ok reply that lacks the
                    // array lands in the catch instead of the else branch.
                    JSONArray jsonArray = jsonResponse.getJSONArray("data");
                    if ("ok".equals(respString)) {
                        // Appends to activity.itemList without clearing it first, so banners from
                        // earlier ok replies stay in the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            GroupInfo c = new GroupInfo();
                            // The value is discarded, but getString still throws when b_id is
                            // absent, which sends the whole reply to the handler.
                            obj.getString("b_id");
                            c.title = obj.getString("b_label");
                            c.imageUrl = obj.getString("b_image");
                            // GroupInfo fields are reused for banner data: b_link goes into id and
                            // the numeric "type" into memberCount.
                            c.id = obj.getString("b_link");
                            // parseInt throws NumberFormatException, not JSONException, so the
                            // handler below catches that too.
                            c.memberCount = Integer.parseInt(obj.getString("type"));
                            activity.itemList.add(c);
                        }
                        // A new adapter is built on every ok reply. It is given the activity's own
                        // list object, not a copy, so later additions to itemList are visible to
                        // it.
                        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(0);
                        adapter.items = activity.itemList;
                        adapter.context = activity;
                        activity.bannerAdapter = adapter;
                        activity.bannersPager.setAdapter(adapter);
                        if (activity.itemList != null && !activity.itemList.isEmpty()) {
                            // start near the middle, aligned to the first banner, so the pager can scroll both ways
                            int centerPosition = Integer.MAX_VALUE / 2;
                            // Integer.MAX_VALUE / 2 is 1073741823. With 4 banners the offset is 3
                            // and the start is 1073741820, a multiple of 4. With 3 banners the
                            // offset is 0 and the center is used as is.
                            int offset = centerPosition % activity.itemList.size();
                            int startPosition = centerPosition - offset;
                            activity.bannersPager.setCurrentItem(startPosition, false);
                        }
                        // refreshTask and mainHandler are created lazily on the first ok reply and
                        // reused by every later one.
                        if (activity.refreshTask == null) {
                            activity.refreshTask =
                                    new DispatchRunnable(5, activity);
                        }
                        if (activity.mainHandler == null) {
                            activity.mainHandler =
                                    new Handler(Looper.getMainLooper());
                        }
                        // Removing any pending post first keeps at most one refreshTask queued,
                        // however many ok replies arrive. The next run is 5000 ms after the latest
                        // reply.
                        activity.mainHandler.removeCallbacks(activity.refreshTask);
                        activity.mainHandler.postDelayed(activity.refreshTask, 5000);
                    } else {
                        Log.i("fdfdf", "baner");
                        // Covers every resp value other than "ok" for the banner request.
                        FancyToast.makeStyledToast(
                                        activity,
                                        "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0632 \u0633\u0631\u0648\u0631",
                                        1,
                                        3)
                                .show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Log.i("gyuje", String.valueOf(e));
                    FancyToast.makeStyledToast(
                                    activity,
                                    "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                                    0,
                                    3)
                            .show();
                }
                break;
            }
            case 1: {
                // The reply is not read here. Modes 3, 4, 6 and 8 show this same message.
                FancyToast.makeStyledToast(
                                activity,
                                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                                0,
                                3)
                        .show();
                break;
            }
            case 2: {
                // Mode 2 reads a single count from the top level. Unlike the list modes, it needs
                // no "data" key.
                JSONObject jsonResponse = (JSONObject) response;
                try {
                    Log.i("gyuje-is_new_tasks", String.valueOf(jsonResponse));
                    String respString = jsonResponse.getString("resp");
                    if ("ok".equals(respString)) {
                        // n_new_task arrives as a string and must hold a decimal integer.
                        int nNewTask = Integer.parseInt(jsonResponse.getString("n_new_task"));
                        // The count is added to the running total rather than replacing it. For
                        // example, replies of 0, 2 and 0 leave a total of 2 and the badge visible.
                        // Only a total of exactly 0 hides it.
                        activity.newTaskCount += nNewTask;
                        Log.i("dfgjhkmhngbvc", "task: " + activity.newTaskCount);
                        if (activity.newTaskCount == 0) {
                            Log.i("dfgjhkmhngbvc", "is_new_message");
                            activity.badgeView.setVisibility(View.GONE);
                        } else {
                            activity.badgeView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.i("fdfdf", "task");
                        FancyToast.makeStyledToast(
                                        activity,
                                        "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0632 \u0633\u0631\u0648\u0631",
                                        1,
                                        3)
                                .show();
                    }
                } catch (JSONException e) {
                    Log.i("gyuje", String.valueOf(e));
                    e.printStackTrace();
                    FancyToast.makeStyledToast(
                                    activity,
                                    "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                                    0,
                                    3)
                            .show();
                }
                break;
            }
            case 3: {
                FancyToast.makeStyledToast(
                                activity,
                                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                                0,
                                3)
                        .show();
                break;
            }
            case 4: {
                FancyToast.makeStyledToast(
                                activity,
                                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                                0,
                                3)
                        .show();
                break;
            }
            case 5: {
                // Mode 5 fills the suggestion row from the same per-class keys that modes 7 and
                // default use.
                JSONObject jsonResponse = (JSONObject) response;
                try {
                    Log.i("gyuje2", String.valueOf(jsonResponse));
                    String respString = jsonResponse.getString("resp");
                    // The array is required before resp is checked, so even a "no_data" reply must
                    // carry "data" or it reaches the catch.
                    JSONArray jsonArray = jsonResponse.getJSONArray("data");
                    if ("ok".equals(respString)) {
                        // Replaced on each ok reply, so suggestions from an earlier reply are
                        // dropped.
                        activity.suggestionItems = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            Log.i(
                                    "databaseClasses2",
                                    String.valueOf(obj));
                            ClassItem c = new ClassItem();
                            c.name = obj.getString("name");
                            c.id = obj.getString("id");
                            // All nine keys in this block are required. A missing one aborts the
                            // loop with suggestionItems only partly filled and the container
                            // visibility unchanged.
                            c.image = obj.getString("image");
                            c.adminName = obj.getString("admin_name");
                            c.classType = obj.getString("class_type");
                            c.official = obj.getString("official");
                            c.adminImage = String.valueOf(obj.getString("admin_image"));
                            c.lessonCount = String.valueOf(obj.getString("count_lesson"));
                            c.seasonCount = String.valueOf(obj.getString("count_season"));
                            activity.suggestionItems.add(c);
                        }
                        // The row is shown and its adapter set only when at least one class
                        // arrived. An empty array hides the row, the same as "no_data".
                        if (!activity.suggestionItems.isEmpty()) {
                            Log.i("gyuje", "s-no empty: " + activity.suggestionItems);
                            activity.suggestionContainer.setVisibility(View.VISIBLE);
                            activity.setupHorizontalAdapter(activity.suggestionRecycler, activity.suggestionItems, false);
                        } else {
                            Log.i("gyuje", "s- empty");
                            activity.suggestionContainer.setVisibility(View.GONE);
                        }
                    } else if ("no_data".equals(respString)) {
                        activity.suggestionContainer.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    Throwable error = e;
                    error.printStackTrace();
                    Log.i("gyuje", String.valueOf(error));
                    FancyToast.makeStyledToast(
                                    activity,
                                    "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                                    0,
                                    3)
                            .show();
                }
                break;
            }
            case 6: {
                FancyToast.makeStyledToast(
                                activity,
                                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                                0,
                                3)
                        .show();
                break;
            }
            case 7: {
                // Mode 7 parses exactly like mode 5, but into a local list for the teacher row.
                // The activity keeps no reference to these items apart from what it receives
                // through setupHorizontalAdapter.
                JSONObject jsonResponse = (JSONObject) response;
                try {
                    Log.i("gyuje-grc", String.valueOf(jsonResponse));
                    String respString = jsonResponse.getString("resp");
                    JSONArray jsonArray = jsonResponse.getJSONArray("data");
                    if ("ok".equals(respString)) {
                        ArrayList<ClassItem> items = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            Log.i(
                                    "databaseClasses2",
                                    String.valueOf(obj));
                            ClassItem c = new ClassItem();
                            c.name = obj.getString("name");
                            c.id = obj.getString("id");
                            c.image = obj.getString("image");
                            c.adminName = obj.getString("admin_name");
                            c.classType = obj.getString("class_type");
                            c.official = obj.getString("official");
                            c.adminImage = String.valueOf(obj.getString("admin_image"));
                            c.lessonCount = String.valueOf(obj.getString("count_lesson"));
                            c.seasonCount = String.valueOf(obj.getString("count_season"));
                            items.add(c);
                        }
                        // Visibility follows emptiness here as well: an empty "ok" array and
                        // "no_data" both hide the teacher row.
                        if (!items.isEmpty()) {
                            Log.i("gyuje", "s-no empty: " + items);
                            activity.teacherClassContainer.setVisibility(View.VISIBLE);
                            activity.setupHorizontalAdapter(activity.teacherClassRecycler, items, false);
                        } else {
                            Log.i("gyuje", "s- empty");
                            activity.teacherClassContainer.setVisibility(View.GONE);
                        }
                    } else if ("no_data".equals(respString)) {
                        // Other resp values change nothing here and show no toast.
                        activity.teacherClassContainer.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    Log.i("gyuje", String.valueOf(e));
                    e.printStackTrace();
                    FancyToast.makeStyledToast(
                                    activity,
                                    "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                                    0,
                                    3)
                            .show();
                }
                break;
            }
            case 8: {
                FancyToast.makeStyledToast(
                                activity,
                                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                                0,
                                3)
                        .show();
                break;
            }
            default: {
                // Runs for every mode above 8 and fills the user's own class row.
                JSONObject jsonResponse = (JSONObject) response;
                try {
                    Log.i("gyuje-gsc", String.valueOf(jsonResponse));
                    String respString = jsonResponse.getString("resp");
                    JSONArray jsonArray = jsonResponse.getJSONArray("data");
                    if ("ok".equals(respString)) {
                        // Replaced on each ok reply, then filled in server order.
                        activity.classItems = new ArrayList<>();
                        ArrayList<Integer> ids = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            ClassItem c = new ClassItem();
                            String idStr = obj.getString("id");
                            // Each id must parse as an int, since it is converted before being
                            // stored as the ClassItem's string id.
                            ids.add(Integer.parseInt(idStr));
                            c.id = idStr;
                            c.name = obj.getString("name");
                            c.image = obj.getString("image");
                            c.adminName = obj.getString("admin_name");
                            c.classType = obj.getString("class_type");
                            c.official = obj.getString("official");
                            c.adminImage = String.valueOf(obj.getString("admin_image"));
                            c.lessonCount = String.valueOf(obj.getString("count_lesson"));
                            c.seasonCount = String.valueOf(obj.getString("count_season"));
                            activity.classItems.add(c);
                        }
                        // The container is hidden when the list is empty, but the adapter below is
                        // still set up in both cases.
                        if (activity.classItems.isEmpty()) {
                            activity.yourClassContainer.setVisibility(View.GONE);
                        } else {
                            activity.yourClassContainer.setVisibility(View.VISIBLE);
                        }
                        ArrayList<ClassItem> items = activity.classItems;
                        activity.userSession.getUserProfile();
                        new ArrayList<>();
                        Log.i("datads", "group.getName()");
                        Log.i(
                                "databaseClasses",
                                String.valueOf(items));
                        new PrefsManager(activity, 1).getUserProfile();
                        // This is the only call that passes true as the third argument. The
                        // suggestion and teacher rows both pass false.
                        activity.setupHorizontalAdapter(activity.yourClassRecycler, activity.classItems, true);
                    } else {
                        // Every resp other than "ok", including "no_data", shows this toast,
                        // whereas modes 5 and 7 simply hide their row.
                        FancyToast.makeStyledToast(
                                        activity,
                                        "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647! \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f",
                                        1,
                                        3)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("gyuje", String.valueOf(e));
                    FancyToast.makeStyledToast(
                                    activity,
                                    "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                                    0,
                                    3)
                            .show();
                }
                break;
            }
        }
    }
}

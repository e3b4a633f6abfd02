/*
 * Groups three callbacks that all act on one ActivitySelectForHifz. One adds a whole surah picked
 * from a grid, and one takes a network JSON reply that sets selectedCount. The third merges verse
 * ids returned by another activity into selectedAyahs. The result path skips ids already selected,
 * while the surah path relies on addUniqueAyahs and reports the count it returns.
 */
package app.listeners;

import app.model.Category;
import app.model.Verse;

import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.SurahSelectionListener;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SurahSelectCallbacks implements androidx.activity.result.ActivityResultCallback, SurahSelectionListener, com.android.volley.Response.Listener {
    public final ActivitySelectForHifz activity;

    public SurahSelectCallbacks(ActivitySelectForHifz activity) {
        this.activity = activity;
    }

    @Override
    /**
     * <p>Handle selection of a surah</p>
     *
     * @param item Selected category
     */
    public void onSurahSelected(Category item)
    {
        AppDatabaseHelper db = activity.dataRepository;
        int surahId = item.id;
        ArrayList<Integer> ids = new ArrayList<>();
        // Collect the ids of all ayahs of the selected surah
        try (Cursor cursor = db.database.rawQuery("select id from users where shso =" + surahId, null)) {
            // Rows are read by position, so an empty result leaves ids empty.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                ids.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The surah is handled as one contiguous id range, so canSelectCount is asked about
        // range[1] - range[0] + 1 verses. Example: ids 8 to 14 give 7.
        int[] range = ActivitySelectForHifz.findRange(ids);
        if (range != null && activity.canSelectCount(range[1] - range[0] + 1)) {
            // Both bounds are passed as strings. The count returned by addUniqueAyahs picks the
            // toast: a count message above zero, otherwise a note that all verses were already
            // present. If range is null or canSelectCount refuses, nothing is added and no toast
            // appears.
            int added = activity.addUniqueAyahs(activity.dataRepository.getAyahsInRange(new String[]{String.valueOf(range[0]), String.valueOf(range[1])}));
            app.ui.toast.FancyToast.makeStyledToast(activity,
                    added > 0
                            ? "سوره " + item.name + " اضافه شد (" + added + " آیه)"
                            : "همه آیات این سوره قبلاً اضافه شده\u200cاند",
                    Toast.LENGTH_LONG,
                    added > 0 ? 1 : 4
            ).show();
        }
    }

    @Override
    public void onResponse(Object result)
    {
        // The cast sits outside the try, so a reply that is not a JSONObject throws instead of
        // showing the error toast.
        JSONObject response = (JSONObject) result;
        try {
            // projectId is stored into selectedCount, and the open dialog is then cancelled.
            activity.selectedCount = response.getInt("projectId");
            if (activity.dialog != null && activity.dialog.isShowing())
                activity.dialog.cancel();

        } catch (JSONException e) {
            // A missing or non-integer projectId shows the parse message and still cancels any
            // open dialog.
            app.ui.toast.FancyToast.makeStyledToast(activity, "خطا در پردازش پاسخ سرور: " + e.getMessage(), Toast.LENGTH_LONG, 3).show();
            if (activity.dialog != null && activity.dialog.isShowing())
                activity.dialog.cancel();

        }
    }

    @Override
    public void onActivityResult(Object o) {
        // Acts only on RESULT_OK with a non-empty selected_ids list; a cancelled or empty result
        // changes nothing.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        if (result.getResultCode() == android.app.Activity.RESULT_OK)
        {
            Intent data = result.getData();
            if (data != null) {
                ArrayList<Integer> selectedIds = data.getIntegerArrayListExtra("selected_ids");
                if (selectedIds != null && !selectedIds.isEmpty())
                {
                    int added_count = 0;
                    ArrayList<Verse> selected_list = activity.selectedAyahs;
                    // Each id is compared against the selection, which grows as ids are added, so
                    // an id repeated in the result is added once. Example: selection {3} and
                    // result [3, 4, 4] load verse 4 once, so added_count is 1.
                    for (int id : selectedIds)
                    {
                        boolean exists = false;
                        for (Verse v : selected_list)
                        {
                            if (v.id == id) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists)
                        {
                            String target_id = String.valueOf(id);
                            // Each new id costs one repository lookup, and the returned verse is
                            // appended as-is.
                            Verse ayah = activity.dataRepository.getAyahById(new String[]{target_id});
                            selected_list.add(ayah);
                            added_count = added_count + 1;
                        }
                    }
                    // The list is redrawn only when something was added. Otherwise a toast reports
                    // that every pick was a duplicate.
                    if (added_count > 0)
                    {
                        activity.showSelection(selected_list, true);
                        app.ui.toast.FancyToast.makeStyledToast(activity, added_count + " آیه موضوعی اضافه شد", Toast.LENGTH_SHORT, 1).show();
                    }
                    else
                    {
                        app.ui.toast.FancyToast.makeStyledToast(activity, "آیات انتخاب شده تکراری بودند", Toast.LENGTH_SHORT, 2).show();
                    }
                }
            }
        }
    }
}

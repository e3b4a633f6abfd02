/*
 * Button handler for the manage-ayat dialogs, picked by mode. Mode 0 empties the activity's
 * selection and redraws it. Any other mode saves. If the activity reports changes, it diffs
 * selectedAyat against subjectList, builds a JSON body of added and deleted verse ids, and queues
 * a Volley POST on progressHelper, with AyatSaveCallback handling the reply. If there are no
 * changes, it starts an AyatSyncTask instead. The progress dialog opens before either save path.
 * Here it is closed only if building the request fails.
 */
package app.listeners;

import android.content.DialogInterface;

import ir.melsarex.noor.ui.hifz.ActivityManageAyat;

import app.model.Verse;
import app.ui.toast.FancyToast;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ManageAyatDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final ActivityManageAyat activity;

    public ManageAyatDialogListener(ActivityManageAyat activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                activity.selectedAyat.clear();
                // The same list object that was just cleared is passed back, so the view is
                // redrawn with no verses.
                activity.showAyat(activity.selectedAyat, false);
                FancyToast.makeStyledToast(activity, "لیست پاک شد", 0, 4).show();
                break;
            }
            default: {
                activity.progressDialog.show();
                if (activity.hasChanges) {
                    // Added is the selection minus the stored subject list, and deleted is the
                    // reverse. For example, if subjectList is {1,2,3} and the selection is
                    // {2,3,4}, added is {4} and deleted is {1}. removeAll matches through
                    // Verse.equals. Only the added list is sorted, using Verse's natural ordering.
                    ArrayList<Verse> finalAddedAyat = new ArrayList<>(activity.selectedAyat);
                    finalAddedAyat.removeAll(activity.subjectList);
                    Collections.sort(finalAddedAyat);
                    ArrayList<Verse> deletedAyat = new ArrayList<>(activity.subjectList);
                    deletedAyat.removeAll(activity.selectedAyat);

                    try {
                        JSONObject _data_to_send = new JSONObject();
                        _data_to_send.put("uid", activity.preferences.getUser().getId());
                        _data_to_send.put("projectId", activity.dataManager.getServerProjectId(activity.projectId));

                        JSONArray added_ayes = new JSONArray();
                        for (Verse ayat : finalAddedAyat) {
                            added_ayes.put(ayat.id);
                        }
                        _data_to_send.put("added_ayes", added_ayes);

                        JSONArray deleted_ayes = new JSONArray();
                        for (Verse ayat : deletedAyat) {
                            deleted_ayes.put(ayat.id);
                        }
                        _data_to_send.put("deleted_ayes", deleted_ayes);

                        // Method 1 is POST in Volley's Request.Method. Two separate
                        // AyatSaveCallback instances act as the success listener and the error
                        // listener.
                        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(1,
                                "https://quranapp.example/api/v4/manage_ayat.php",
                                _data_to_send,
                                new AyatSaveCallback(activity),
                                new AyatSaveCallback(activity));
                        activity.progressHelper.add(jsonObjectRequest);
                    } catch (Exception e) {
                        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                            activity.progressDialog.cancel();
                        }
                        FancyToast.makeStyledToast(activity, "خطا در آماده\u200cسازی درخواست", 1, 3).show();
                    }
                } else {
                    // When nothing changed, no diff is sent and the sync task runs with argument
                    // 1.
                    new AyatSyncTask(activity, 1).execute(new Void[0]);
                }
            }
        }
    }
}

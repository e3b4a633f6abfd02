/*
 * Handles what comes back around the ayah-management screen: the Volley error or JSON reply to a
 * save request, and an activity result that carries chosen verse ids. Every path reads or writes
 * fields of the single ActivityManageAyat held here, such as its progress dialog, its selectedAyat
 * list and its repository. A failed save cancels the progress dialog when it is showing and then
 * shows an error toast. A successful save starts a sync task instead.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;

import app.model.Verse;
import app.ui.toast.FancyToast;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class AyatSaveCallback implements ActivityResultCallback, Response.Listener, Response.ErrorListener {
    public final ActivityManageAyat activity;

    public AyatSaveCallback(ActivityManageAyat activityManageAyat) {
        this.activity = activityManageAyat;
    }

    /**
     * Cancels the progress dialog only when one exists and is showing, then shows the error in a
     * toast. If the error has no message, StringBuilder appends the text "null".
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Dialog dialog = this.activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.activity.progressDialog.cancel();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("خطا در ارتباط با سرور: ");
        sb.append(error.getMessage());
        FancyToast.makeStyledToast(this.activity, sb.toString(), 1, 3).show();
    }

    /**
     * Reads the boolean "success" key. getBoolean throws when the key is missing or is not a
     * boolean, and the catch block below turns that into the generic processing-error toast
     * instead of a crash.
     */
    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        int mode = ActivityManageAyat.defaultMode;
        ActivityManageAyat activityManageAyat = activity;
        try {
            if (response.getBoolean("success")) {
                // The progress dialog is not cancelled on this branch. An AyatSyncTask with mode 1
                // is started, and then the success toast is shown.
                new AyatSyncTask(activityManageAyat, 1).execute(new Void[0]);
                FancyToast.makeStyledToast(activityManageAyat, "تغییرات با موفقیت ذخیره شد", 1, 1).show();
            } else {
                Dialog dialog = activityManageAyat.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    activityManageAyat.progressDialog.cancel();
                }
                StringBuilder sb = new StringBuilder();
                sb.append("خطا: ");
                // optString supplies the fallback message when the reply has no "error" key.
                sb.append(response.optString("error", "خطای ناشناخته"));
                FancyToast.makeStyledToast(activityManageAyat, sb.toString(), 1, 3).show();
            }
        } catch (Exception e) {
            Dialog dialog2 = activityManageAyat.progressDialog;
            if (dialog2 != null && dialog2.isShowing()) {
                activityManageAyat.progressDialog.cancel();
            }
            FancyToast.makeStyledToast(activityManageAyat, "خطا در پردازش پاسخ سرور", 1, 3).show();
        }
    }

    /**
     * Only a RESULT_OK (-1) result is processed, and only when its data is non-null and its
     * "selected_ids" list is non-empty. Anything else returns without a toast.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int mode = ActivityManageAyat.defaultMode;
        ActivityManageAyat activityManageAyat = activity;
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                ArrayList<Integer> integerArrayListExtra = intent.getIntegerArrayListExtra("selected_ids");
                if (integerArrayListExtra == null || integerArrayListExtra.isEmpty()) {
                    return;
                }
                Iterator<Integer> it = integerArrayListExtra.iterator();
                int added = 0;
                while (it.hasNext()) {
                    int intValue = it.next().intValue();
                    // Scans selectedAyat linearly by id. Each new verse is added before the next
                    // id is checked, so repeated ids inside the returned list are skipped too: ids
                    // [5, 7, 7] with 5 already present add one verse and leave added = 1.
                    Iterator<Verse> it2 = activityManageAyat.selectedAyat.iterator();
                    boolean duplicate = false;
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        } else if (it2.next().id == intValue) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (!duplicate) {
                        // The verse object is loaded from the repository by its id, passed as a
                        // one-element string array.
                        activityManageAyat.selectedAyat.add(activityManageAyat.repository.getAyahById(new String[]{String.valueOf(intValue)}));
                        added++;
                    }
                }
                // A non-zero count redraws the list and toasts the count. When every id was
                // already present, a toast about duplicates is shown instead.
                if (added > 0) {
                    activityManageAyat.showAyat(activityManageAyat.selectedAyat, true);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(added);
                    sb2.append(" آیه موضوعی اضافه شد");
                    FancyToast.makeStyledToast(activityManageAyat, sb2.toString(), 0, 1).show();
                    return;
                }
                FancyToast.makeStyledToast(activityManageAyat, "آیات انتخاب شده تکراری بودند", 0, 2).show();
            }
        }
    }
}

/*
 * Routes the result of one add-lesson network call back into an ActivityAddLesson, with the kind
 * chosen at construction deciding how the result object is cast and handled. Response kinds read
 * the "resp" field and show a styled toast, while error kinds show a connection toast or re-show
 * the save button. Kind 3 is the main path. On success it stores the new lesson id. Then, for each
 * of the five media slots that holds a Uri, it reveals that slot's progress row and appends the
 * slot's progress bar, text and status icon to the activity's three reserved lists. Finally it
 * starts a background upload thread with the queued Uris.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.dispatch.TaskRunnable;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the outcomes of several add-lesson requests; kind picks the branch and must match the
 * type of f. Kinds 0, 3 and 5 expect a JSONObject, and every other kind casts f to com.android.volley.VolleyError, so a
 * mismatched pairing throws ClassCastException.
 */
public final class AddLessonCallback implements ResponseCallback {
    /**
     * Selects the switch branch in onResponse and is fixed for the life of the callback, so each
     * instance handles one kind of outcome.
     */
    public final int kind;
    /**
     * Activity whose views and fields the branches read or write; the callback keeps a strong
     * reference to it for as long as the callback itself is held.
     */
    public final ActivityAddLesson lesson;

    public AddLessonCallback(ActivityAddLesson activityAddLesson, int i) {
        this.kind = i;
        this.lesson = activityAddLesson;
    }

    @Override
    public final void onResponse(Object f) {
        ActivityAddLesson activityAddLesson = this.lesson;
        switch (this.kind) {
            case 0:
                JSONObject jSONObject = (JSONObject) f;
                int DEFAULT_FLAG = ActivityAddLesson.DEFAULT_FLAG;
                activityAddLesson.getClass();
                try {
                    // Comparing from the literal means any value of "resp" other than ok takes the
                    // else branch; a missing "resp" key throws JSONException and is handled below.
                    if ("ok".equals(jSONObject.getString("resp"))) {
                        FancyToast.makeStyledToast(activityAddLesson, "عملیات با موفقیت انجام شد", 0, 1).show();
                        return;
                    } else {
                        FancyToast.makeStyledToast(activityAddLesson, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed or missing fields end in a parse-error toast instead of an
                    // uncaught exception.
                    FancyToast.makeStyledToast(activityAddLesson, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            case 1:
                // Kinds 1, 2 and the default behave alike: the error object is cast but never
                // inspected, and only a connection-error toast is shown.
                com.android.volley.VolleyError networkError = (com.android.volley.VolleyError) f;
                int DEFAULT_FLAG2 = ActivityAddLesson.DEFAULT_FLAG;
                activityAddLesson.getClass();
                FancyToast.makeStyledToast(activityAddLesson, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            case 2:
                com.android.volley.VolleyError networkError2 = (com.android.volley.VolleyError) f;
                int i = ActivityAddLesson.DEFAULT_FLAG;
                activityAddLesson.getClass();
                FancyToast.makeStyledToast(activityAddLesson, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            case 3:
                JSONObject jSONObject2 = (JSONObject) f;
                int DEFAULT_FLAG3 = ActivityAddLesson.DEFAULT_FLAG;
                try {
                    Log.i("fdfdf", String.valueOf(jSONObject2));
                    // A non-ok reply shows the server's own "msg" text and re-shows the save
                    // button so the user can retry; if "msg" is missing, control drops into the
                    // catch below, which also re-shows it.
                    if (!"ok".equals(jSONObject2.getString("resp"))) {
                        FancyToast.makeStyledToast(activityAddLesson, jSONObject2.getString("msg"), 0, 3).show();
                        activityAddLesson.saveButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Runs before "last_id" is read and before any slot is checked, so it happens
                    // even when no media is attached or when the id is missing.
                    activityAddLesson.countSelectedFiles();
                    // The id is stored on the activity before any upload is queued; a missing
                    // "last_id" aborts into the catch below.
                    activityAddLesson.lessonId = jSONObject2.getString("last_id");
                    // With all five slots empty there is nothing to upload, so the activity closes
                    // at once with skipCleanup set.
                    if (activityAddLesson.mediaUri1 == null && activityAddLesson.mediaUri2 == null && activityAddLesson.mediaUri5 == null && activityAddLesson.mediaUri4 == null && activityAddLesson.mediaUri3 == null) {
                        activityAddLesson.skipCleanup = true;
                        activityAddLesson.finish();
                        return;
                    }
                    // Queue of Uris for the upload thread, in slot order 1 to 5 with empty slots
                    // skipped; for example, media in slots 2 and 4 gives a two-item queue whose
                    // index 0 is slot 2.
                    LinkedList linkedList = new LinkedList();
                    // Widgets are appended to the three reserved lists in the same order as the
                    // queue, so index k of each list belongs to the k-th queued Uri; the lists are
                    // appended to here, not cleared.
                    ArrayList arrayList = activityAddLesson.reservedListY;
                    ArrayList arrayList2 = activityAddLesson.reservedListX;
                    ArrayList arrayList3 = activityAddLesson.reservedListW;
                    Uri uri = activityAddLesson.mediaUri1;
                    if (uri != null) {
                        linkedList.add(uri);
                        activityAddLesson.progressLayout1.setVisibility(View.VISIBLE);
                        arrayList3.add((ProgressBar) activityAddLesson.findViewById(R.id.progressBar1));
                        arrayList2.add((TextView) activityAddLesson.findViewById(R.id.progressText1));
                        arrayList.add((AppCompatImageView) activityAddLesson.findViewById(R.id.img_status_upload_media1));
                    }
                    Uri uri2 = activityAddLesson.mediaUri2;
                    if (uri2 != null) {
                        linkedList.add(uri2);
                        activityAddLesson.progressLayout2.setVisibility(View.VISIBLE);
                        arrayList3.add((ProgressBar) activityAddLesson.findViewById(R.id.progressBar2));
                        arrayList2.add((TextView) activityAddLesson.findViewById(R.id.progressText2));
                        arrayList.add((AppCompatImageView) activityAddLesson.findViewById(R.id.img_status_upload_media2));
                    }
                    Uri uri3 = activityAddLesson.mediaUri3;
                    if (uri3 != null) {
                        linkedList.add(uri3);
                        activityAddLesson.progressLayout3.setVisibility(View.VISIBLE);
                        arrayList3.add((ProgressBar) activityAddLesson.findViewById(R.id.progressBar3));
                        arrayList2.add((TextView) activityAddLesson.findViewById(R.id.progressText3));
                        arrayList.add((AppCompatImageView) activityAddLesson.findViewById(R.id.img_status_upload_media3));
                    }
                    Uri uri4 = activityAddLesson.mediaUri4;
                    if (uri4 != null) {
                        linkedList.add(uri4);
                        activityAddLesson.progressLayout4.setVisibility(View.VISIBLE);
                        arrayList3.add((ProgressBar) activityAddLesson.findViewById(R.id.progressBar4));
                        arrayList2.add((TextView) activityAddLesson.findViewById(R.id.progressText4));
                        arrayList.add((AppCompatImageView) activityAddLesson.findViewById(R.id.img_status_upload_media4));
                    }
                    Uri uri5 = activityAddLesson.mediaUri5;
                    if (uri5 != null) {
                        linkedList.add(uri5);
                        activityAddLesson.progressLayout5.setVisibility(View.VISIBLE);
                        arrayList3.add((ProgressBar) activityAddLesson.findViewById(R.id.progressBar5));
                        arrayList2.add((TextView) activityAddLesson.findViewById(R.id.progressText5));
                        arrayList.add((AppCompatImageView) activityAddLesson.findViewById(R.id.img_status_upload_media5));
                    }
                    // The upload runs on a new plain Thread, off the UI thread, with the activity,
                    // the queue, the endpoint and kind 1; this callback returns without waiting
                    // for it.
                    new Thread(new TaskRunnable(activityAddLesson, linkedList, "https://api.example/app/v8/add_annex.php", 1)).start();
                    Log.i("peno", "v:" + activityAddLesson.mediaUri1);
                    Log.i("peno", "a:" + activityAddLesson.mediaUri2);
                    Log.i("peno", "i:" + activityAddLesson.mediaUri3);
                    Log.i("peno", "d:" + activityAddLesson.mediaUri4);
                    Log.i("peno", "d2:" + activityAddLesson.mediaUri5);
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    Log.i("fdfdf", "e3:" + e3);
                    FancyToast.makeStyledToast(activityAddLesson, "خطا در پردازش اطلاعات", 0, 3).show();
                    activityAddLesson.saveButton.setVisibility(View.VISIBLE);
                    return;
                }
            case 4:
                // Kind 4 shows no toast; it only restores the save button so the user can try
                // again.
                com.android.volley.VolleyError networkError3 = (com.android.volley.VolleyError) f;
                activityAddLesson.saveButton.setVisibility(View.VISIBLE);
                return;
            case 5:
                // Kind 5 handles the "resp" field the same way kind 0 does.
                JSONObject jSONObject3 = (JSONObject) f;
                int DEFAULT_FLAG4 = ActivityAddLesson.DEFAULT_FLAG;
                activityAddLesson.getClass();
                try {
                    if ("ok".equals(jSONObject3.getString("resp"))) {
                        FancyToast.makeStyledToast(activityAddLesson, "عملیات با موفقیت انجام شد", 0, 1).show();
                    } else {
                        FancyToast.makeStyledToast(activityAddLesson, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    }
                    return;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    FancyToast.makeStyledToast(activityAddLesson, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            default:
                com.android.volley.VolleyError networkError4 = (com.android.volley.VolleyError) f;
                int DEFAULT_FLAG5 = ActivityAddLesson.DEFAULT_FLAG;
                activityAddLesson.getClass();
                FancyToast.makeStyledToast(activityAddLesson, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
        }
    }
}

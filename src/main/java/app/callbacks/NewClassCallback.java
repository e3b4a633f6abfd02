/*
 * Handles the server traffic of ActivityNewClass, with one class acting as a Volley listener, a
 * Volley error listener and a ResponseCallback. onResponse picks its work from the kind: 0 fills
 * the class-type spinner, 1 decides whether the teacher profile layout is shown, 2 reports a
 * failed request, and any other kind reads a raw NetworkResponse from a submission. The error and
 * submission paths dismiss the activity's progress dialog before reporting, and a successful
 * submission finishes the activity. onErrorResponse handles Volley failures for every kind with a
 * log entry and a toast.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import app.ui.toast.FancyToast;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityNewClass;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  final class NewClassCallback implements Response.Listener, ResponseCallback, Response.ErrorListener {

    /**
     * Decides how onResponse casts its argument: kinds 0 and 1 expect a JSONObject, 2 a
     * VolleyError, any other a NetworkResponse; a mismatch throws ClassCastException.
     */
    public  final int kind;
    public final ActivityNewClass activity;

    public NewClassCallback(ActivityNewClass anc, int i) {
        this.kind = i;
        this.activity = anc;
    }


    @Override
    public   void onResponse(Object jsonResponse) {
        ActivityNewClass activity = this.activity;

        switch (this.kind) {
            case 0:
                JSONObject response=(JSONObject)jsonResponse;
                try {
                    String resp = response.getString("resp");

                    // A resp other than ok leaves the spinner with whatever adapter it already
                    // had, with no message.
                    if ("ok".equals(resp)) {
                        JSONArray dataArray = response.getJSONArray("data");
                        // پردازش داده‌ها به آداپتر
                        String[] classTypes = new String[dataArray.length()];
                        // The array is sized from data, so the spinner gets one entry per element
                        // in server order; for data holding names A and B it lists A then B.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject classType = dataArray.getJSONObject(i);
                            classTypes[i] = classType.getString("name");
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                                R.layout.item_spinner_selected, classTypes);
                        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);

                        activity.classTypeSpinner.setAdapter(adapter);



                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                JSONObject response2=(JSONObject)jsonResponse;

                try {

                    Log.i("ddfdf0", String.valueOf(response2));

                    String resp2 = response2.getString("resp");

                    // On ok teacherInfoLoaded is set and the profile layout hidden; any other resp
                    // shows the layout, so visibility follows each reply.
                    if ("ok".equals(resp2)) {

                        activity.teacherInfoLoaded=true;
                        JSONObject json_data = response2.getJSONObject("data");
                        activity.teacherProfileLayout.setVisibility(View.GONE);

                    }else {
                            activity.teacherProfileLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(  activity,"خطا در پردازش اطلاعات",
                            0,3).show();
                }

                return;
            case 2:
                VolleyError error = (VolleyError) jsonResponse;
                // Unlike the default branch, this dismiss has no null or showing check, so kind 2
                // needs progressDialog to be set.
                activity.progressDialog.dismiss();
                FancyToast.makeStyledToast(  activity,"خطا در اتصال به اینترنت",
                        0,3).show();
                return;
            default:

                NetworkResponse networkResponse = (NetworkResponse) jsonResponse;
                // The check lets this path run whether or not a dialog was created or is still on
                // screen.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }


                    try {
                        // استفاده از UTF-8 برای دکد کردن داده‌ها
                        String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        Log.d("Response Data", jsonString);

                        // پردازش داده‌های JSON
                        JSONObject jsonResponse2 = new JSONObject(jsonString);
                        String resp = jsonResponse2.getString("resp");
                        if ("ok".equals(resp)) {
                            // موفقیت در ثبت
                            String msg = jsonResponse2.optString("msg", "درخواست شما با موفقیت ثبت شد");
                            // After the success toast the activity finishes, so the screen closes
                            // only when resp is ok.
                            FancyToast.makeStyledToast(  activity,msg, 1,1).show();
                            // بستن اکتیویتی
                            activity.finish();

                        } else {
                            // خطا در ثبت
                            String msg = jsonResponse2.optString("msg", "خطایی در ثبت اطلاعات رخ داد");
                            // Any resp other than ok shows the server's msg or a built-in failure
                            // text and keeps the activity open.
                            FancyToast.makeStyledToast(  activity,msg, 0,
                                    3).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not valid JSON or lacks resp ends here with a fixed
                        // English message.
                        FancyToast.makeStyledToast(  activity, "Error parsing server response", 0, 3).show();
                    }


                return;
        }
    }

    @Override
    public   void onErrorResponse(VolleyError error) {
        ActivityNewClass activity = this.activity;
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        error.getMessage();

        // When Volley received an error body it is logged as UTF-8 text; otherwise the exception
        // itself is logged.
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            String errorJson = new String(response.data, StandardCharsets.UTF_8);
            Log.e("UploadError", "Server Error: " + errorJson);
        } else {
            Log.e("UploadError", "Volley Error: ", error);
        }

        String errorMessage = "خطا در ارتباط با سرور. لطفا اتصال اینترنت را چک کنید";
        // The user sees the same message whatever the cause.
        FancyToast.makeStyledToast(activity, errorMessage, 0, 3).show();
    }
}

/*
 * Turns a server reply into the list of rules shown in ActivityFormRequest's rulesList. Mode 0
 * closes the progress dialog and reads each element's "rule" string from the "data" array of an
 * "ok" reply. It then hands the rules to a MultiTypeAdapter and sets a vertical
 * LinearLayoutManager. Other modes close the dialog and show a network-error toast.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityFormRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RulesResponseCallback implements ResponseCallback {

    public final ProgressDialog progressDialog;
    public final ActivityFormRequest request;
    public final int mode;

    public RulesResponseCallback(ActivityFormRequest request, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this. request = request;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object responseObj) {
        // As in the other callbacks, default is written first but breaks before case 0, so only
        // mode 0 parses the reply.
        switch (mode) {
            // خطای شبکه
            default:
                progressDialog.dismiss();
                FancyToast.makeStyledToast(
                        request,
                        "خطا در اتصال به اینترنت",
                        0,
                        3
                ).show();
                break;
            case 0:
                try {
                    JSONObject response = (JSONObject) responseObj;
                    // The dialog is dismissed before any parsing, so it closes even when a
                    // JSONException follows.
                    progressDialog.dismiss();
                    Log.i("dwq",String.valueOf(response));
                    String responseCode = response.getString("resp");
                    // A missing "data" array throws here and ends in the parsing-error toast, even
                    // when resp is not "ok".
                    JSONArray dataArray = response.getJSONArray("data");
                    // A non-ok reply or an empty array leaves the list as it was and shows no
                    // message.
                    if ("ok".equals(responseCode) && dataArray.length()>0) {
                        ArrayList optionList = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject uI = dataArray.getJSONObject(i);
                            String rules = uI.getString("rule");
                            optionList.add(rules);
                        }
                        RecyclerView rv = request.rulesList;
                        Log.i("ngklww","balance_data");
                        app.ui.adapters.MultiTypeAdapter adapter = new app.ui.adapters.MultiTypeAdapter(0);
                        // The adapter gets the rule strings directly as its items, in server
                        // order, before it is attached. A later reply replaces both the adapter
                        // and the layout manager.
                        adapter.items = optionList;
                        rv.setAdapter(adapter);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(request, LinearLayoutManager.VERTICAL, false);
                        rv.setLayoutManager(layoutManager);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("dwq", String.valueOf(e));
                    FancyToast.makeStyledToast(request, "خطا در پردازش اطلاعات", 0, 3).show();
                }
        }
    }
}

/*
 * Receives the JSON reply to a telralor create request, together with the form fields, submit
 * button and two dialogs that the add screen kept open while waiting. On a "success" status it
 * copies the reply's id and the form's text into the shared TelralorSession and starts
 * TelralorActivity. Any other status, and a JSONException while reading the reply, instead show
 * the prepare error. The success, failure and JSONException branches all clear isAdminOnly, make
 * the submit button clickable again and dismiss both dialogs, so the form can be used again.
 */
package app.listeners.error;

import app.session.TelralorSession;
import app.ui.adapters.TelralorClickListener;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quranTelralor.addTelralor.AddTelralorActivity;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the create response. Any status except "success" re-enables submit, closes both dialogs
 * and shows the prepare error. Success fills the TelralorSession singleton and opens TelralorActivity.
 */
public final class TelralorSubmitCallback implements ResponseCallback {

    /**
     * Both dialogs are dismissed on the success, failure and JSONException branches alike.
     */
    public final AlertDialog waitDialog;
    public final ProgressDialog progressDialog;
    public final View rootView;

    public final MaterialButton submitButton;

    /**
     * request.owner must be an AddTelralorHolder; its activity supplies the type index and fields
     * read below.
     */
    public final TelralorClickListener request;
    public final TextInputEditText nameField;
    public final TextInputEditText countField;
    public final TextInputEditText partsField;
    public final TextInputEditText notesField;
    /**
     * Goes to the part limit or to the surah count, depending on the selected type, never both.
     */
    public final int partsValue;

    public TelralorSubmitCallback(
            TelralorClickListener request,
            TextInputEditText nameField,
            TextInputEditText countField,
            TextInputEditText partsField,
            TextInputEditText notesField,
            int partsValue,
            View rootView,
            MaterialButton submitButton,
            AlertDialog waitDialog,
            ProgressDialog progressDialog
    ) {
        this.request = request;
        this.nameField = nameField;
        this.countField = countField;
        this.partsField = partsField;
        this.notesField = notesField;
        this.partsValue = partsValue;
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.waitDialog = waitDialog;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject json = (JSONObject) result;
        // request.owner must be an AddTelralorHolder, else the cast throws before any dialog is
        // closed.
        AddTelralorActivity activity = ((AddTelralorHolder) request.owner).activity;

        try {
            // The "full" status gets exactly the same recovery as any other non-success status.
            if (!json.getString("status").equals("success")) {
                if (json.getString("status").equals("full")) {
                    activity.isAdminOnly = false;
                    submitButton.setClickable(true);
                    progressDialog.dismiss();
                    waitDialog.dismiss();
                    AddTelralorActivity.showPrepareError(activity);
                    return;
                }
                activity.isAdminOnly = false;
                submitButton.setClickable(true);
                progressDialog.dismiss();
                waitDialog.dismiss();
                AddTelralorActivity.showPrepareError(activity);
                return;
            }

            // The session is reset before filling, so no value from an earlier telralor survives.
            TelralorSession.reset();
            TelralorSession.getInstance().telralorId = json.getInt("telralor_id");
            // Newlines become " . " so the title and description are stored on one line; for
            // example "a\nb" becomes "a . b".
            TelralorSession.getInstance().title = nameField.getText().toString().replace("\n", " . ");
            TelralorSession.getInstance().type = activity.selectedSortIndex;

            // The count comes from countField when type 0 is selected and from partsField
            // otherwise; for example type 1 with partsField "7" gives maxRange 7.
            int count = Integer.parseInt(
                    activity.selectedSortIndex == 0
                            ? countField.getText().toString()
                            : partsField.getText().toString()
            );
            TelralorSession.getInstance().maxRange = count;
            TelralorSession.getInstance().description = notesField.getText().toString().replace("\n", " . ");
            // partsValue becomes the part limit in type 0 and the surah in type 1. The other
            // one is set to 0.
            TelralorSession.getInstance().setPartLimit((activity.selectedSortIndex == 0) ? partsValue : 0);
            TelralorSession.getInstance().setSurahCount((activity.selectedSortIndex == 1) ? partsValue : 0);
            TelralorSession.getInstance().finished = activity.rowSpacingPx;
            // A new telralor starts with zero done and zero taken.
            TelralorSession.getInstance().doneCount = 0;
            TelralorSession.getInstance().takenCount = 0;
            TelralorSession.getInstance().getClass();
            TelralorSession.getInstance().state = 2;

            // The intent uses rootView's context but is started from the activity; the dialogs are
            // closed only after the start call.
            Intent intent = new Intent(rootView.getContext(), TelralorActivity.class);
            activity.isAdminOnly = false;
            submitButton.setClickable(true);
            activity.startActivity(intent);

            waitDialog.dismiss();
            progressDialog.dismiss();

        } catch (JSONException e) {
            // A missing or mistyped status or telralor_id gets the same recovery as a failed status.
            activity.isAdminOnly = false;
            submitButton.setClickable(true);
            e.printStackTrace();
            progressDialog.dismiss();
            AddTelralorActivity.showPrepareError(activity);
            Log.e("ContentValues", e.toString());
            waitDialog.dismiss();
        }
    }
}

/*
 * Shows a request tied to a group and lets the user accept or reject it with a written reply.
 * onCreate binds the views and stores req_id in requestId. It then shows a progress dialog and
 * posts the id to ApiUrls.requestDetailUrl, with two RequestDetailCallback instances (codes 0 and
 * 1) sharing that dialog. onClick requires a non-empty trimmed reply and confirms through an
 * AlertDialog before handing the reply to RequestReplyClickListener. sendResponse is the static
 * step that builds the reply body from requestId, groupId and the stored user profile id, then
 * posts it to ApiUrls.respondRequestUrl. groupId is not assigned anywhere in this class.
 */
package ir.melsarex.noor.ui.classesSection;

import androidx.core.view.ViewCompat;
import viewutils.ErrorListener;

import app.network.callbacks.ResponseHandler;

import app.callbacks.DismissDialogListener;
import app.callbacks.RequestDetailCallback;
import app.callbacks.RequestReplyClickListener;

import api.ApiUrls;

import app.callbacks.TaggedCallback;

import app.ui.toast.FancyToast;

import app.network.ApiRequest;

import androidx.activity.EdgeToEdge;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityDetailRequest extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_STATE = 0;
    public AppCompatEditText responseEditText;
    public ImageView groupImage;
    public TextView groupNameText, groupRateText, groupMemberCountText, groupMemberLimitText, groupTypeText, groupCreateDateText, phoneNumberText, requesterNameText, requestDateText, requestDescText, groupDescText;
    public MaterialButton confirmRequestButton, cancelRequestButton;
    public String requestId, groupId;
    public PrefsManager userSessionHelper;

    @Override
    public final void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Both buttons apply the same check. A reply of only spaces trims to an empty string and
        // shows a toast instead of a dialog.
        if (v.getId() == confirmRequestButton.getId()) {
            String responseText = String.valueOf(responseEditText.getText()).trim();
            if (responseText.isEmpty()) {
                FancyToast.makeStyledToast(this, "فیلد پاسخ به درخواست نمیتواند خالی باشد", 1, 3).show();
            } else {
                // The reply text is captured when the button is pressed. Edits made while the
                // dialog is open are not sent. RequestReplyClickListener gets code 0 here and code 1
                // for reject.
                new AlertDialog.Builder(this).setMessage("از تایید درخواست مطمئن هستید؟").setTitle("تایید درخواست").setPositiveButton("بله", new RequestReplyClickListener(this, responseText, 0)).setNegativeButton("خیر", new DismissDialogListener(5)).show();
            }
        }
        if (v.getId() == cancelRequestButton.getId()) {
            String responseText = String.valueOf(responseEditText.getText()).trim();
            if (responseText.isEmpty()) {
                FancyToast.makeStyledToast(this, "فیلد پاسخ به درخواست نمیتواند خالی باشد", 1, 3).show();
            } else {
                // Rejecting mirrors confirming, with code 1 for RequestReplyClickListener and
                // DismissDialogListener(6).
                new AlertDialog.Builder(this).setMessage("از رد درخواست مطمئن هستید؟").setTitle("رد درخواست").setPositiveButton("بله", new RequestReplyClickListener(this, responseText, 1)).setNegativeButton("خیر", new DismissDialogListener(6)).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_detail_request);
        View mainView = findViewById(R.id.main);
        ErrorListener insetsListener = new ErrorListener(10);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        // sendResponse later reads the user id through this helper, so it must be created before
        // any reply can be sent.
        userSessionHelper = new PrefsManager(getApplicationContext(), 1);
        /* find views */
        groupImage = findViewById(R.id.img_acDetailReq_GroupDataImgGroup);
        responseEditText = findViewById(R.id.edt_acDetailReq_resDesctext);
        groupMemberCountText = findViewById(R.id.txt_acDetailReq_GroupDataGCountMember);
        groupCreateDateText = findViewById(R.id.txt_acDetailReq_GroupDataGCreateDate);
        groupMemberLimitText = findViewById(R.id.txt_acDetailReq_GroupDataGLimitMember);
        groupNameText = findViewById(R.id.txt_acDetailReq_GroupDataGName);
        groupRateText = findViewById(R.id.txt_acDetailReq_GroupDataGRate);
        groupTypeText = findViewById(R.id.txt_acDetailReq_GroupDataGType);
        phoneNumberText = findViewById(R.id.txt_acDetailReq_RequesterDataPhoneNumber);
        requestDescText = findViewById(R.id.txt_acDetailReq_RequesterDataReqDesc);
        requesterNameText = findViewById(R.id.txt_acDetailReq_RequesterDataUserName);
        cancelRequestButton = findViewById(R.id.btn_acDetailReq_cancelReq);
        requestDateText = findViewById(R.id.txt_acDetailReq_RequesterDataReqDate);
        confirmRequestButton = findViewById(R.id.btn_acDetailReq_confrimReq);
        groupDescText = findViewById(R.id.txt_acDetailReq_GroupDataGDesc);

        Intent intent = getIntent();
        // Extract the intent extra
        String requestId2 = intent.getStringExtra("req_id");
        // The id is kept in a field because the static sendResponse reads it from the activity. If
        // it is null, put removes the req_id key from the body.
        requestId = requestId2;
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال دریافت اطلاعات...");
        progressDialog.show();
        RequestDetailCallback responseListener = new RequestDetailCallback(this, progressDialog, 0);
        RequestDetailCallback errorListener = new RequestDetailCallback(this, progressDialog, 1);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("req_id", requestId2);
            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.sendRequest(true, ApiUrls.requestDetailUrl, 1, jsonObject, responseListener, errorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listeners are attached right after the fetch starts, so the buttons work before the
        // details arrive.
        cancelRequestButton.setOnClickListener(this);
        confirmRequestButton.setOnClickListener(this);
    }

    /**
     * stateResponse is sent as response_req and is also given to the ResponseHandler.
     * messageResponse becomes res_desc. Every value is sent as a string.
     */
    public static void sendResponse(ActivityDetailRequest mainClass, String stateResponse, String messageResponse) {


        ResponseHandler responseListener = new ResponseHandler(3, mainClass, stateResponse);
        TaggedCallback errorCallback = new TaggedCallback(6, mainClass);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("response_req", stateResponse);
            jsonObject.put("req_id", mainClass.requestId);
            jsonObject.put("res_desc", messageResponse);
            jsonObject.put("user_id", String.valueOf(mainClass.userSessionHelper.getUserProfile().getId()));
            // If groupId is still null, String.valueOf sends the text "null". Example: requestId
            // "12" with no group set yields g_id "null".
            jsonObject.put("g_id", String.valueOf(mainClass.groupId));
            // The full body, including the reply text and ids, is written to the log at INFO level
            // before sending.
            Log.i("aqwsz", String.valueOf(jsonObject));
            ApiRequest apiRequest = new ApiRequest(mainClass);
            // The ResponseHandler (code 3) and the TaggedCallback (code 6) are both given the
            // activity.
            apiRequest.sendRequest(true, ApiUrls.respondRequestUrl, 1, jsonObject, responseListener, errorCallback, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

/*
 * Handles a button press on a member-related dialog, reading the group id, member id, adapter and
 * activity out of the MessageMenuListener it was built with. Mode 0 shows a progress dialog and
 * posts a JSON body straight to the leave-the-group endpoint, with "-2" as post_del. Mode 1 and
 * every other mode hand off to MembersAdapter.sendMemberPost with "2" or "1" instead. The casts on
 * target and extra assume the menu listener was filled with a MembersAdapter and an Activity.
 */
package app.groups;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

import app.ui.adapters.MessageMenuListener;

import app.ui.adapters.MembersAdapter;

import app.network.ApiRequest;

import app.network.callbacks.ResponseHandler;


import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MessageMenuListener dialogData;

    public GroupDialogClickListener(MessageMenuListener messageMenuListener,int Mtd) {
        this.mode = Mtd;
        this.dialogData = messageMenuListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {


        // mode alone picks the action. The which argument from the dialog does not take part.
        switch (mode){
            case 0:
                final String group_id = dialogData.text;
                final MembersAdapter callback0 = (MembersAdapter) dialogData.target;
                final Activity activity = (Activity) dialogData.extra;

                // The progress dialog is shown before the request is built and is then passed to
                // both the success callback and the error handler created below.
                final ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("درحال ارسال اطلاعات...");
                progressDialog.show();

                final String user_id = dialogData.messageId;

                // The success callback gets the same "-2" value that goes into post_del, so the
                // two must be kept in step if one changes.
                ResponseCallback responseListener = MembersAdapter.memberAnswer(activity, callback0, user_id, "-2", progressDialog);
                ResponseHandler errorListener = new ResponseHandler(progressDialog,activity);

                // If any put throws, the JSONException is only printed and no request is sent.
                try {
                    JSONObject body = new JSONObject();
                    body.put("group_id",group_id);
                    body.put("post_del","-2");
                    // user_id is already a String, so String.valueOf goes through the Object
                    // overload, and a null id is sent as the text "null".
                    body.put("member_id",String.valueOf(user_id));
                    ApiRequest request = new ApiRequest(activity);
                    request.sendJsonRequest(true, "https://quran-app.example/api/v5/leave_the_group.php", 1, body, responseListener, errorListener, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            // Mode 1 and the default branch differ only in the post_delete value, "2" versus "1".
            // Both delegate request building to sendMemberPost.
            case 1:


                final MembersAdapter callback = (MembersAdapter) dialogData.target;

                Activity activity1 = (Activity) dialogData.extra;

                String groupId1 = dialogData.text;
                String memberId = dialogData.messageId;
                String postDelete = "2";

                MembersAdapter.sendMemberPost(activity1 , groupId1, memberId, postDelete,callback);

                break;
            default:



                final MembersAdapter callback2 = (MembersAdapter) dialogData.target;

                Activity activity2 = (Activity) dialogData.extra;

                String groupId2 = dialogData.text;
                String memberId2 = dialogData.messageId;
                String postDelete2 = "1";

                MembersAdapter.sendMemberPost(activity2 , groupId2, memberId2, postDelete2,callback2);

                break;
        }



    }

}

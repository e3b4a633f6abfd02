/*
 * Performs the action behind a dialog button, chosen by the kind fixed at construction, with owner
 * cast to the type that kind expects. Kinds 0 and 2 request an annex with mode 1 through
 * FileListAdapter.requestAnnex. Kind 1 opens the system app-details settings for the chat screen's
 * package, and kind 3 posts a message deletion. Any other kind runs a connection check for a
 * clients screen. The which argument is ignored, so every button given this listener acts the
 * same.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.core.KindWrapper;
import app.network.ApiRequest;
import app.network.callbacks.ResponseHandler;
import app.ui.adapters.ChatAdapter;
import app.ui.adapters.FileListAdapter;
import app.ui.adapters.MessageMenuListener;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.classesSection.ScreenChat;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityClients;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = this.kind;
        Object obj = this.owner;
        switch (index) {
            case 0: {
                ArrayList list = new ArrayList<>();
                LessonMenuClickListener menuListener = (LessonMenuClickListener) obj;
                ActivityLesson lesson = menuListener.lesson;
                PrefsManager sessionManager = lesson.sessionManager;
                FileListAdapter fileListAdapter = new FileListAdapter(list, lesson, false);
                // fileName must be a decimal integer here, or NumberFormatException is thrown
                // before any request. The adapter passed along is new and wraps an empty list.
                int localId = Integer.parseInt(menuListener.fileName);
                FileListAdapter.requestAnnex(localId, 1, fileListAdapter, lesson);
                return;
            }
            case 1: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                ScreenChat screenChat = (ScreenChat) obj;
                // Uri.fromParts builds an opaque package:<name> URI, which tells the settings
                // screen whose details page to open.
                intent.setData(Uri.fromParts("package", screenChat.getPackageName(), null));
                screenChat.startActivity(intent);
                return;
            }
            case 2: {
                ClickListener annexHolder = (ClickListener) obj;
                String pathPart = (String) annexHolder.key2;
                // key2 must hold the annex id as a numeric string, and key1 must hold the adapter
                // whose activity issues the request.
                int path = Integer.parseInt(pathPart);
                FileListAdapter fileListAdapter = (FileListAdapter) annexHolder.key1;
                FileListAdapter.requestAnnex(path, 1, fileListAdapter, fileListAdapter.activity);
                return;
            }
            case 3: {
                MessageMenuListener messageListener = (MessageMenuListener) obj;
                ChatAdapter chatAdapter = (ChatAdapter) messageListener.target;
                String url = "https://app-server.example/api/v5/del_message.php";
                String fileNumber = messageListener.messageId;
                // The message id goes into both the request body and the success handler (code 8).
                // Failures go to TaggedCallback with code 11.
                ResponseHandler responseHandler = new ResponseHandler(8, chatAdapter, fileNumber);
                TaggedCallback errorCallback = new TaggedCallback(11, chatAdapter);
                try {
                    JSONObject requestBody = new JSONObject();
                    requestBody.put("message_id", fileNumber);
                    Activity activity = chatAdapter.activity;
                    ApiRequest al = new ApiRequest(activity);
                    al.sendRequest(true, url, 1, requestBody, responseHandler, errorCallback, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                ActivityClients clients = (ActivityClients) obj;
                // The owner must be an ActivityClients. This listener is wrapped in a KindWrapper
                // with code 29 and passed to the check.
                new PrefsManager().checkConnection(clients, true, new KindWrapper(29, this));
                return;
            }
        }
    }
}

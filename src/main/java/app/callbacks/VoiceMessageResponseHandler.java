/*
 * Handles the server's reply to a voice message upload in ScreenChat. The raw body is decoded as
 * UTF-8 and parsed as JSON. A reply whose resp is "ok" and that has an id and a date_jalali clears
 * the input, renames the recorded file after the server's file name, deletes the pending local row
 * and switches the adapter entry to the server id, date and file. Any other reply shows the retry
 * toast, and an exception shows the server-error toast.
 */
package app.callbacks;

import android.util.Log;

import app.groups.ChatMessage;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import ir.melsarex.noor.ui.classesSection.ScreenChat;
import app.ui.toast.FancyToast;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class VoiceMessageResponseHandler implements Response.Listener {
    public final ScreenChat chat;
    public final String ownerId;
    public final String threadId;
    public final String messageId;
    public final String authToken;
    public final String senderName;
    public final ChatMessage user;
    public final boolean resultFlag;

    /**
     * The arguments are stored in the order given. chatMessage supplies the local id that the
     * server's reply replaces.
     */
    public VoiceMessageResponseHandler(ScreenChat chat, String str, String str2, String str3, String str4, String str5, ChatMessage chatMessage, boolean z) {
        this.chat = chat;
        this.ownerId = str;
        this.threadId = str2;
        this.messageId = str3;
        this.authToken = str4;
        this.senderName = str5;
        this.user = chatMessage;
        this.resultFlag = z;
    }

    @Override
    public final void onResponse(Object response) {
        ChatMessage chatMessage = this.user;
        boolean z = this.resultFlag;
        NetworkResponse v3ErrorResponse = (NetworkResponse) response;
        int i = ScreenChat.INITIAL_PAGE;
        ScreenChat screenChat = this.chat;
        screenChat.getClass();
        Log.i("rfvdedc", "mtd-c1: ".concat(new String(v3ErrorResponse.data, StandardCharsets.UTF_8)));
        Log.i("yhnkjh", "mtd-2: " + this.ownerId + this.threadId + this.messageId + this.senderName);
        try {
            String str5 = new String(v3ErrorResponse.data, StandardCharsets.UTF_8);
            // Parsing comes before the brace check, so a body that is not JSON throws here and
            // reaches the catch.
            JSONObject jSONObject = new JSONObject(str5);
            if (str5.startsWith("{") || str5.startsWith("[")) {
                // A reply whose resp is not "ok" shows an error toast. A missing resp key throws
                // into the catch branch.
                if ("ok".equals(jSONObject.getString("resp"))) {
                    String valueOf = String.valueOf(jSONObject.getString("file_name"));
                    if (jSONObject.has("id") && jSONObject.has("date_jalali")) {
                        String string = jSONObject.getString("id");
                        String valueOf2 = String.valueOf(chatMessage.id);
                        screenChat.edt_inputMsg.setText("");
                        // The fourth "/" segment of file_name becomes the local name, so
                        // "a/b/c/voice.mp3" gives "voice.mp3". A name with fewer than four
                        // segments throws into the catch. A failed rename shows the toast, and the
                        // adapter is then given an empty file name.
                        if (!screenChat.renameMusicFile(screenChat.file, valueOf.split("/")[3])) {
                            FancyToast.makeStyledToast(screenChat, "مشکلی پیش آمده! لطفا مجددا تلاش کنید", 1, 3).show();
                            valueOf = "";
                        }
                        // The local row is deleted whether or not the rename worked. The adapter
                        // then swaps the local id for the server id.
                        screenChat.database.deleteMessage(valueOf2);
                        String string2 = jSONObject.getString("date_jalali");
                        screenChat.chatAdapter.updateMessageMode(string2, valueOf2, string, valueOf);
                        screenChat.last_date_message = string2;
                        Log.i("jjl", "mtd1: " + String.valueOf(z));
                    } else {
                        FancyToast.makeStyledToast(screenChat, "مشکلی پیش آمده! لطفا مجددا تلاش کنید", 1, 3).show();
                    }
                } else {
                    FancyToast.makeStyledToast(screenChat, "مشکلی پیش آمده! لطفا مجددا تلاش کنید", 1, 3).show();
                }
            } else {
                FancyToast.makeStyledToast(screenChat, "مشکلی پیش آمده! لطفا مجددا تلاش کنید", 1, 3).show();
            }
        } catch (Exception exception) {
            FancyToast.makeStyledToast(screenChat, "خطا در دریافت اطلاعات از سرور", 1, 3).show();
            Log.i("ssqdv", String.valueOf(exception));
            exception.printStackTrace();
        }
    }
}

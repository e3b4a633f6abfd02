/*
 * Parses the two JSON replies that feed the chat screen and writes the results straight into
 * ScreenChat's public fields and views. The kind given to the constructor picks the reply. Kind 0
 * turns the data array into ChatMessage objects with day labels and passes them to
 * chatScreen.addMessages. Any other kind fills the group header, decides whether the send bar is
 * shown and installs a new ChatAdapter over chatScreen.messages. Both reply paths and the error
 * callback close the shared progress dialog.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import app.util.AppHelpers;
import app.groups.ChatMessage;
import app.ui.adapters.ChatAdapter;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callbacks for ScreenChat.
 *
 * <p>Kind 0 handles the reply with the chat's message list; any other kind handles the
 * reply that paints the group header. Both close the progress dialog when done.
 */

public final class ChatResponseHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    /**
     * Dismissed in the finally blocks of both reply paths and in each error branch, so the dialog
     * closes whether parsing succeeds, finds nothing or throws.
     */
    public final ProgressDialog progressDialog;
    /**
     * 0 selects the message-list parser; every other value, including 1, takes the header path in
     * onResponse.
     */
    public final int kind;

    public ChatResponseHandler(ScreenChat chat, ProgressDialog dlg, int kind) { this.kind = kind;
        progressDialog = dlg;
        chatScreen = chat;
    }
    public final ScreenChat chatScreen;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Each kind reacts the same way: a connection-error toast, a printed trace and a closed
        // dialog. No screen state changes, so the list or header keeps its previous contents.
        switch (kind) {
            case 1:
                FancyToast.makeStyledToast(chatScreen, "خطا در برقراری ارتباط", 1, 3).show();
                error.printStackTrace();
                progressDialog.dismiss();
                break;
            default:
                FancyToast.makeStyledToast(chatScreen, "خطا در برقراری ارتباط", 1, 3).show();
                error.printStackTrace();
                progressDialog.dismiss();
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        switch (kind) {
            case 0:
                handleMessagesResponse(response);
                break;
            default:
                JSONObject response_courses = (JSONObject) response;
                Log.i("qaw1", String.valueOf(response_courses));
                Log.i("aasqqz", String.valueOf(response_courses));

                try {
                    // A reply missing either key falls through silently: no toast is shown, but
                    // the finally block still closes the dialog.
                    if (response_courses.has("resp") && response_courses.has("data")) {
                        String resp = response_courses.getString("resp");
                        if ("ok".equals(resp)) {
                            JSONObject data = response_courses.getJSONObject("data");
                            Log.i("hjkl", String.valueOf(data));
                            // org.json's getString turns a JSON null into the text "null", which
                            // is why g_img is compared with that text below; userRole is reused
                            // for the send-bar decision and handed to the adapter.
                            chatScreen.userRole = data.getString("user_post");
                            chatScreen.extraText = data.getString("g_name");
                            chatScreen.draftText = data.getString("count_members");
                            chatScreen.statusText = data.getString("g_img");
                            // Only a non-empty value other than "null" is loaded, as a path under
                            // the server's upload folder; a failed load shows class_icon_resize.
                            if (chatScreen.statusText != null && !chatScreen.statusText.equals("null") && !chatScreen.statusText.isEmpty() && chatScreen.groupImage != null) {
                                com.bumptech.glide.Glide.with(chatScreen).load(String.valueOf("https://www.dl.lessons.example/app/uploads/" + chatScreen.statusText)).error(R.drawable.class_icon_resize).into(chatScreen.groupImage);
                            } else {
                                // Clearing cancels any earlier Glide request on the view so it
                                // cannot later overwrite the placeholder set next.
                                com.bumptech.glide.Glide.with(chatScreen).clear(chatScreen.groupImage);
                                chatScreen.groupImage.setBackgroundResource(R.drawable.circular_background);
                                chatScreen.groupImage.setImageResource(R.drawable.class_icon_resize);
                            }

                            chatScreen.txtCount.setText(chatScreen.draftText + " عضو");
                            if (chatScreen.extraText != null) {
                                String truncatedName = chatScreen.extraText;
                                int maxChars = 20;
                                // Names of 20 or more characters become the first 17 plus "...",
                                // so the label never exceeds 20 characters: a 25-character name
                                // shows 17 characters and the ellipsis, and even a name of exactly
                                // 20 is shortened.
                                if (truncatedName.length() >= maxChars) {
                                    truncatedName = truncatedName.substring(0, maxChars - 3) + "...";
                                }
                                chatScreen.txtGroupName.setText(truncatedName);

                            }
                            // Only roles "1", "3" and "4" get the send bar and its button wiring;
                            // any other value, including "null", hides and disables it.
                            if (!chatScreen.userRole.equals("4") && !chatScreen.userRole.equals("1") && !chatScreen.userRole.equals("3")) {
                                chatScreen.sendLayout.setEnabled(false);
                                chatScreen.sendLayout.setVisibility(View.GONE);
                            } else {
                                chatScreen.sendLayout.setEnabled(true);
                                chatScreen.sendLayout.setVisibility(View.VISIBLE);
                                chatScreen.setupSendButton();
                            }

                            // The header reply builds the adapter on the screen's message list, so
                            // messages whose reply came first are shown too.
                            chatScreen.chatAdapter = new ChatAdapter(chatScreen.messages, chatScreen, chatScreen.userRole, chatScreen);
                            // Stable ids make the RecyclerView rely on the adapter returning a
                            // fixed id per message, and change animations are turned off so a
                            // message updated in place is not cross-faded. requireNonNull fails if
                            // the recycler has no item animator.
                            chatScreen.chatAdapter.setHasStableIds(true);
                            ((androidx.recyclerview.widget.SimpleItemAnimator) Objects.requireNonNull(chatScreen.messagesRecycler.getItemAnimator())).setSupportsChangeAnimations(false);
                            chatScreen.messagesRecycler.setAdapter(chatScreen.chatAdapter);
                        } else {
                            // A resp other than "ok" leaves the header and the adapter untouched.
                            FancyToast.makeStyledToast(chatScreen, "متاسفانه اطلاعاتی وجود ندارد", 1, 3).show();
                        }
                    }
                } catch (JSONException e) {
                    // A missing or mistyped field inside data ends here with a toast; fields
                    // assigned before the failure stay on the screen.
                    FancyToast.makeStyledToast(chatScreen, "خطا در دریافت اطلاعات از سرور", 1, 3).show();
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (RuntimeException e) {
                    throw new RuntimeException(e);
                } finally {
                    progressDialog.dismiss();
                }
                break;
        }
    }

    /** Handles the reply with the chat's message list. */
    private void handleMessagesResponse(Object response) {
        // Local view of the same dialog field, closed in the finally block below.
        Dialog progressDialog = this.progressDialog;
        JSONObject response_courses = (JSONObject) response;

        Log.i("swxwsx", String.valueOf(response_courses));
        try {
            if (response_courses.has("resp") && response_courses.has("data")) {
                String resp = response_courses.getString("resp");
                // data is read before resp is checked, so a "no_data" reply must still carry a
                // JSON array under data, or it ends in the JSONException toast.
                JSONArray data = response_courses.getJSONArray("data");
                Log.i("swxwsx", String.valueOf(1));
                Log.i("swxwsx", String.valueOf(resp));
                if ("ok".equals(resp)) {
                    // The first 10 characters of the server's date, split on '-' into year, month
                    // and day, are the reference "today" for every day label below; a shorter
                    // value throws and reaches the generic catch.
                    String serverdate = response_courses.getString("date").substring(0, 10);
                    Log.i("swxwsx", String.valueOf(2));
                    chatScreen.mediaState = data.length();
                    // pendingUploads serves as the batch buffer, so it is emptied before this
                    // reply's messages are appended and then handed whole to addMessages.
                    chatScreen.pendingUploads.clear();
                    Log.i("skiaoq", String.valueOf(data.length()));
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject messageObject = data.getJSONObject(i);
                        Log.i("yhntgb", String.valueOf(messageObject));
                        ChatMessage message = new ChatMessage();

                        message.sent = true; // این مقدار را می‌توانید بر اساس کاربر لاگین کرده تنظیم کنید
                        String statusContent = messageObject.getString("status_content");
                        String messageContent = messageObject.getString("message");
                        String voiceTime = messageObject.getString("voice_time");
                        // A JSON null voice_time arrives as the text "null" and is replaced by
                        // "100".
                        if (voiceTime.equals("null")) {
                            message.voiceTime = "100";
                            Log.i("zxcvb", "voice_time");
                        } else {
                            message.voiceTime = voiceTime;
                            Log.i("zxcvb", voiceTime);
                        }
                        message.sent = true;
                        message.text = messageContent;
                        // Only status_content "2" reads voice_file and only "3" reads image_file;
                        // other statuses leave both unset, and a missing file field for those two
                        // statuses throws JSONException.
                        if (statusContent.equals("2")) {
                            message.voiceFile = messageObject.getString("voice_file");

                        }
                        if (statusContent.equals("3")) {
                            message.imageFile = messageObject.getString("image_file");

                        }
                        message.status = statusContent;
                        // id must be a numeric string; anything else throws NumberFormatException,
                        // which the outer catch rethrows after the dialog is closed.
                        message.id = Long.parseLong(messageObject.getString("id"));
                        String sendTime = messageObject.getString("send_time");
                        String sendTiMiladi = messageObject.getString("send_time_miladi");
                        // Calculate date difference and set dateLabel accordingly
                        message.sendDate = sendTime;
                        // Messages are grouped by the first 10 characters of send_time: only the
                        // first message and any message whose day differs from the previous one
                        // get a label, so labels mark day changes in the order the server sent
                        // them.
                        boolean isSameDay = false;
                        if (i != 0) {
                            JSONObject previousMessageObject = data.getJSONObject(i - 1);
                            String previousSendTime = previousMessageObject.getString("send_time").substring(0, 10);
                            isSameDay = sendTime.substring(0, 10).equals(previousSendTime);
                        }

                        if (i == 0) {
                            // fileName takes the first message's send_time_miladi, and
                            // last_date_message takes the last message's send_time, so the two
                            // ends of this batch are recorded.
                            chatScreen.fileName = sendTiMiladi;
                        }
                        data.length();
                        if (i == data.length() - 1) {
                            chatScreen.last_date_message = sendTime;
                        }
                        if (!isSameDay) {
                            String[] parts1 = serverdate.split("-");
                            String[] parts2 = sendTime.substring(0, 10).split("-");
                            int year1 = Integer.parseInt(parts1[0]);
                            int month1 = Integer.parseInt(parts1[1]);
                            int day1 = Integer.parseInt(parts1[2]);
                            int year2 = Integer.parseInt(parts2[0]);
                            int month2 = Integer.parseInt(parts2[1]);
                            int day2 = Integer.parseInt(parts2[2]);
                            Log.i("dateeee", serverdate);
                            Log.i("dateeee", sendTime.substring(0, 10));
                            // Example with the server on day 10 of month 5: day 10 gets "امروز",
                            // day 9 of the same month and year gets "دیروز", any earlier year gets
                            // formatDate of the full day, and anything else in the same year, such
                            // as month 3 day 1, gets formatDate("0-03-01"). Day 31 of month 4
                            // against day 1 of month 5 is not "yesterday", because the month must
                            // match.
                            if (serverdate.equals(sendTime.substring(0, 10))) {
                                message.dateLabel = "امروز";
                            } else if (year1 - year2 == 0 && month1 - month2 == 0 && day1 - day2 == 1) {
                                message.dateLabel = "دیروز";
                            } else if (year1 - year2 > 0) {
                                message.dateLabel = AppHelpers.formatDate(sendTime.substring(0, 10));
                            } else {
                                message.dateLabel = sendTime.substring(5, 10);
                                message.dateLabel = AppHelpers.formatDate("0-" + sendTime.substring(5, 10));
                            }
                        } else {
                            message.dateLabel = ""; // no label if same day
                        }

                        // افزودن پیام به لیست
                        chatScreen.pendingUploads.add(message);
                    }

                    // افزودن پیام‌های جدید به آداپتور
                    ArrayList<ChatMessage> chatMessages = chatScreen.pendingUploads;
                    // isPlaying is passed as it stands and only cleared after the batch has been
                    // added.
                    chatScreen.addMessages(chatMessages, chatScreen.isPlaying);

                    // نمایش لیست پیام‌ها
                    chatScreen.messagesRecycler.setVisibility(View.VISIBLE);
                    chatScreen.txt_no_messages.setVisibility(View.GONE);
                    if (chatScreen.isPlaying) {
                        chatScreen.isPlaying = false;
                        if (chatScreen.chatAdapter != null) {
                            // The adapter looks up pendingText among its messages; -1 means it is
                            // not in the list, so the view stays where addMessages left it.
                            int position = chatScreen.chatAdapter.findMessageIndex(chatScreen.pendingText);
                            if (position != -1) {
                                Log.i("Position", "Item Contenta: " + position);
                                Log.i("Position", "Item Contentl: " + chatScreen.mediaState);
                                chatScreen.messagesRecycler.scrollToPosition(position); // Scroll to the item

                            } else {
                                Log.i("Scroll", "Item with ID " + chatScreen.pendingText + " not found.");
                            }
                        }
                    }
                    // Called only for "ok" replies, after the list has been updated and any scroll
                    // has been requested.
                    chatScreen.checkAndTryForMsgNotSend();

                } else if ("no_data".equals(resp)) {
                    // اعلام عدم وجود داده
                    Log.i("swxwsx", String.valueOf(chatScreen.isPlaying));
                    Log.i("swxwsx", String.valueOf(3));
                    // While isPlaying is set, a "no_data" reply changes nothing; otherwise the
                    // current pendingUploads, which this branch does not clear, is added and the
                    // empty-chat text replaces the list.
                    if (!chatScreen.isPlaying) {
                        chatScreen.addMessages(chatScreen.pendingUploads, chatScreen.isPlaying);
                        chatScreen.txt_no_messages.setVisibility(View.VISIBLE);
                        chatScreen.messagesRecycler.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            FancyToast.makeStyledToast(chatScreen, "خطا در دریافت اطلاعات از سرور", 1, 3).show();
            e.printStackTrace();
        } catch (Exception e) {
            // Any non-JSON failure, such as a bad id or a short date string, is logged and
            // rethrown unchecked; the finally block dismisses the dialog before it propagates.
            Log.i("swxwsx", String.valueOf(4));

            Log.i("swxwsx", String.valueOf(e));

            throw new RuntimeException(e);
        } finally {
            progressDialog.dismiss();
        }
    }
}

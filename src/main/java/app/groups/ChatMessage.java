package app.groups;

/**
 * One message of a class chat, as the message list answer gives it and as the local db_msg.db
 * keeps an unsent one. status is the status_content: "1" text, "2" voice, "3" image (the chat
 * list's view type). Dates have the form "yyyy-MM-dd HH:mm...".
 */
public final class ChatMessage {
    public long id;
    public String text;
    public String groupId;
    public String senderId;
    public String status;
    public String sendDate;
    public String imageFile;
    // voice length in whole seconds
    public String voiceTime;
    // the recorded file's path before the upload, the server's path after it
    public String voiceFile;
    // the recorded file's name in the app's music directory
    public String voiceName;
    // the day header shown above the message ("" for none)
    public String dateLabel = "";
    // true once the server holds the message
    public boolean sent;

    @Override
    public String toString() {
        return "ChatMessage{id=" + id + ", status=" + status + ", groupId=" + groupId + ", senderId=" + senderId
                + ", text=" + text + ", voiceName=" + voiceName + ", sendDate=" + sendDate + ", sent=" + sent + "}";
    }
}

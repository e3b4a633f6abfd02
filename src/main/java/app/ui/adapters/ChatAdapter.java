/*
 * Binds a list of ChatMessage rows to three RecyclerView layouts (text, voice, image), chosen from
 * each message's status string. It wires per-row listeners for voice playback, image taps and
 * touch gestures, and builds the long-press style popup menu. One MediaPlayer and its playback
 * fields are shared by every voice row. The chat screen's send, update and image buttons and input
 * field are looked up in the activity at construction. Unsent voice or image rows whose local file
 * is missing are removed during binding through a posted Handler task. Lookup helpers find
 * messages by id, and update helpers change text, sent state and ids in place, then refresh the
 * whole list.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.callbacks.ClickListener;
import app.callbacks.ImageLoadCallback;
import app.callbacks.SeekBarListener;
import app.core.KindWrapper;
import app.groups.ChatMessage;
import androidx.recyclerview.widget.RecyclerView;
import app.tasks.VoicePlayer;
import ir.melsarex.noor.R;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;

public final class ChatAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of ChatMessage. Every accessor casts its elements, so any other element type fails
     * with ClassCastException.
     */
    public ArrayList messages;
    public final Activity activity;
    public final Context context;
    /**
     * Read only by showMessageMenu: the values "1", "3" and "4" offer delete and edit, and any
     * other value offers copy alone.
     */
    public final String chatMode;
    public final Handler handler;
    public final MaterialButton imageButton, sendButton, updateButton;
    public final AppCompatEditText messageInput;
    public final KindWrapper mediaHelper;
    /**
     * Playback fields are shared across all voice rows because they serve the one MediaPlayer.
     * Binding any voice row resets playbackState to 0.
     */
    public int playbackState = 0;
    public MessageHolderBase lastVoiceHolder, playButtonHolder;
    public MediaPlayer mediaPlayer;
    public String playingFile = "", playingName = "";
    public File audioFile;
    public boolean autoPlay = true;
    public int playingPosition = -1;
    /**
     * Returns true only when dirPath is an existing directory holding an entry named fileName. A
     * null or empty name returns false without touching the disk. Each of the two other false
     * cases prints a console message.
     */
    public static boolean fileExists(String dirPath, String fileName) {
        if (fileName == null || fileName.isEmpty()) return false;

        File dir = new File(dirPath);
        if (dir.isDirectory()) {
            File audioFile = new File(dir, fileName);
            if (audioFile.exists()) {
                return true;
            } else {
                System.out.println("فایل وجود ندارد.");
            }
        } else {
            System.out.println("پوشه وجود ندارد.");
        }
        return false;
    }
    public final Handler uiHandler = new Handler();
    public boolean isPlaying;
    /**
     * The view lookups need the chat layout already set on the activity, or findViewById returns
     * null for these fields.
     */
    public ChatAdapter(ArrayList messages, Activity activity, String chatMode, Context context)
            throws NoSuchAlgorithmException {
        this.isPlaying = false;
        this.isSending = false;
        this.context = context;
        this.messages = messages;
        this.activity = activity;
        this.chatMode = chatMode;
        this.handler = new Handler();
        this.sendButton = activity.findViewById(R.id.btn_ScreenChat_btnsend);
        this.updateButton = activity.findViewById(R.id.btn_ScreenChat_btnupdateMessage);
        this.imageButton = activity.findViewById(R.id.btn_ScreenChat_btnimg);
        this.messageInput = activity.findViewById(R.id.edt_ScreenChat_inputMessage);
        // KindWrapper is created once and kept static, so later adapters reuse the first instance
        // even when built with another activity.
        if (KindWrapper.sharedInstance == null) {
            KindWrapper.sharedInstance = new KindWrapper(activity);
        }
        this.mediaHelper = KindWrapper.sharedInstance;
    }
    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, not an error.
        return (this.messages != null) ? this.messages.size() : 0;
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageHolderBase holder;
        // Type 1 inflates the text layout into an ImageMessageHolder, type 2 the voice layout into
        // a FileMessageHolder, and type 3 the image layout into a TextMessageHolder. The -1 that
        // getItemViewType returns for an unknown status reaches the default and throws.
        switch (viewType) {
            case 1:
                View textView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_text, parent, false);
                holder = new ImageMessageHolder(textView);
                break;
            case 2:
                View voiceView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_voice, parent, false);
                holder = new FileMessageHolder(voiceView);
                // Only the voice holder gets these views assigned here. onBindViewHolder sets up
                // playback only when container is non-null.
                holder.container = voiceView.findViewById(R.id.linear_ScreenChat_linearVoice);
                holder.seekBar = voiceView.findViewById(R.id.seek_ScreenChat_seekVoice);
                holder.progressIndicator = voiceView.findViewById(R.id.progress_ScreenChat_progressBar);
                holder.actionButton = voiceView.findViewById(R.id.btn_ScreenChat_btnstopVoice);
                holder.infoText = voiceView.findViewById(R.id.txt_ScreenChat_voice_time);

                break;
            case 3:
                View imageView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_image, parent, false);
                holder = new TextMessageHolder(imageView);
                break;
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
        return holder;
    }
    @Override
    public final long getItemId(int position) {
        ChatMessage message = (ChatMessage) this.messages.get(position);
        return message.id;
    }
    @Override
    public final int getItemViewType(int position) {
        // Status "1" to "3" maps to the same number, and any other value gives -1. A null status
        // throws NullPointerException, since a switch on a null String does.
        String type = ((ChatMessage) this.messages.get(position)).status;
        switch (type) {
            case "1":
                return 1;
            case "2":
                return 2;
            case "3":
                return 3;
            default:
                return -1;
        }
    }

    public boolean isSending = false;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MessageHolderBase holder = (MessageHolderBase) viewHolder;
        final ChatMessage message = (ChatMessage) this.messages.get(position);
        final boolean isSending = message.sent;
        // messageId holds the status string and messageText holds the numeric id as text; later
        // calls receive them under these names.
        final String messageId = message.status;
        final String messageText = String.valueOf(message.id);
        final String messageContent = message.text;
        final ImageView imageView = holder.imageView;
        // Each bind first cancels any Glide load on the recycled row's image and hides it, so an
        // earlier message's picture cannot show in a reused row. The image branch makes it visible
        // again.
        if (imageView != null) {
            Log.i("hgyujm", "efe");
            RequestManager requestManager = Glide.with(context);
            requestManager.clear(imageView);
            imageView.setVisibility(View.GONE);
        } else {
            // لاگ خطا اگر imageView null باشه
            Log.e("GlideError", "ImageView is null");
        }

        final View messageStatusIndicator = holder.sendIcon;

        if (holder instanceof ImageMessageHolder) {
            // -2 is WRAP_CONTENT, so the text bubble sizes to its content in both directions.
            holder.bodyText.getLayoutParams().width = -2;
            holder.bodyText.getLayoutParams().height = -2;

            holder.bodyText.setText("");
            // A sent message shows a check mark and a pending one a clock. The voice and image
            // branches use the same rule.
            if (isSending) {
                messageStatusIndicator.setBackgroundResource(R.drawable.baseline_check_24);
            } else {
                messageStatusIndicator.setBackgroundResource(R.drawable.baseline_access_time_24);
            }
            holder.bodyText.setText(messageContent);
        } else if (holder instanceof FileMessageHolder) {
            if (isSending) {
                messageStatusIndicator.setBackgroundResource(R.drawable.baseline_check_24);
            } else {
                messageStatusIndicator.setBackgroundResource(R.drawable.baseline_access_time_24);
                Log.i("klinc", "1");

                Log.i("klinc",
                        String.valueOf(
                                this.activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC)));
                // An unsent voice message whose local file is gone is dropped
                if (!fileExists(
                        String.valueOf(
                                this.activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC)),
                        message.voiceName)) {
                    Log
                            .i("klinc",
                                    "2");

                    // The stored record is deleted by id, and then, after the layout pass, the row
                    // is dropped and the whole list is refreshed.
                    this.mediaHelper.deleteMessage(messageText);
                    // RecyclerView rejects notifyDataSetChanged while it is laying out, which is
                    // why the removal is posted. Binding carries on below for this doomed row
                    // until the task runs.
                    this.handler.post(() -> {
                        this.messages.remove(message);
                        Log.i("klinc",
                                "3");

                        this.notifyDataSetChanged();
                    });
                    Log.i("klinc",
                            "4");

                }
            }
            // Example: "/uploads/voice/a.mp3" splits into "", "uploads", "voice", "a.mp3", so
            // index 3 gives "a.mp3". A value with no slash is used whole.
            final String audioPath = message.voiceFile;
            Log.i("kjnlm", audioPath);
            // The file name is the fourth segment of a remote path
            String fileName =
                    audioPath.contains("/")
                            ? audioPath.split("/")[3]
                            : audioPath;
            Log.i("swxwsx", "2");
            if (holder.container != null) {
                // voiceTime is whole seconds; for example, 125 gives "02 : 05". Exactly 100 shows
                // "-1" instead. A non-numeric value throws NumberFormatException.
                int maxDuration = Integer.parseInt(message.voiceTime);
                int minutes = maxDuration / 60;
                int seconds = maxDuration % 60;
                if (maxDuration == 100){
                    holder.infoText.setText("-1");
                } else {

                    String formattedTime = String.format("%02d", minutes) + " : " + String.format("%02d", seconds);
                    holder.infoText.setText(formattedTime);
                }
                holder.container.setVisibility(View.VISIBLE);
                // The play icon is set only when the audio already exists in the app's music
                // folder under the derived file name.
                if (fileExists(
                        String.valueOf(
                                this.activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC)),
                        fileName)) {
                    holder.actionButton.setBackgroundResource(
                            R.drawable.baseline_play_circle_filled_24_white);
                }
                SeekBar tempSeekBar = holder.seekBar;
                final CircularProgressIndicator progressBar =
                        holder.progressIndicator;
                this.playbackState = 0;
                // Same id as holder.actionButton on the same row. It is enabled only for sent
                // messages, so a pending voice cannot be played from here.
                AppCompatButton playButton = holder.itemView.findViewById(R.id.btn_ScreenChat_btnstopVoice);
                playButton.setEnabled(isSending);

                // The single player is created lazily on the first voice bind and shared by all
                // voice rows.
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = new MediaPlayer();
                }
                final VoicePlayer voicePlayer = new VoicePlayer(this, fileName,
                        tempSeekBar, 2, false);
                playButton.setOnClickListener(new AudioClickListener(this, messageText,
                        holder, fileName, playButton, voicePlayer, tempSeekBar, progressBar, audioPath));
                tempSeekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));
                // Because the player is shared, the completion listener in effect is the one from
                // the most recently bound voice row.
                this.mediaPlayer.setOnCompletionListener(
                        new PlaybackCompletionListener(
                                this, voicePlayer, 0));
            }
        } else if (holder instanceof TextMessageHolder) {
            holder.imageView.setVisibility(View.VISIBLE);
            String tempImageName = message.imageFile;
            if (isSending) {
                messageStatusIndicator.setBackgroundResource(R.drawable.baseline_check_24);
            } else {
                messageStatusIndicator.setBackgroundResource(R.drawable.baseline_access_time_24);
                holder.actionButton.setEnabled(false);
                File baseDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                Objects.requireNonNull(baseDir);
                File imageFile = new File(
                        baseDir,
                        tempImageName + ".jpg");
                boolean fileExists = imageFile.exists();
                if (!fileExists) {
                    // A pending image with no local file is dropped from the list after the layout
                    // pass. Unlike the voice branch, its stored record is not deleted.
                    this.handler.post(() -> {
                        this.messages.remove(message);
                        this.notifyDataSetChanged();
                    });
                }
            }
            Log.i("fhurvb", "image_file: " + tempImageName);
            imageView.setVisibility(View.VISIBLE);

            // A non-empty caption spans the full width; an empty one is hidden so only the picture
            // shows.
            if (!messageContent.isEmpty()) {
                ViewGroup.LayoutParams layoutParams = holder.bodyText.getLayoutParams();

                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    holder.bodyText.setLayoutParams(layoutParams);
                }

                holder.bodyText.setVisibility(View.VISIBLE);
                holder.bodyText.setText(messageContent);
            } else {
                holder.bodyText.setVisibility(View.GONE);
            }
            // Pending images are decoded from the app's pictures folder as <imageFile>.jpg. Sent
            // ones are fetched by name from the upload server below.
            if (!isSending) {
                Log.i("yhntgb", String.valueOf("F" + isSending));
                File baseDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                Objects.requireNonNull(baseDir);
                File imageFile = new File(
                        baseDir,
                        tempImageName + ".jpg");
                if (imageFile.exists()) {
                    Bitmap bitmap =
                            BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    imageView.setImageBitmap(bitmap);
                }
            } else {
                Log.i("yhntgb", String.valueOf("T1" + isSending));

                // The literal "null", a single space and the empty string all count as no image,
                // so no download starts.
                if (tempImageName != null && !tempImageName.equals("null") &&
                        !tempImageName.equals(" ") &&
                        !tempImageName.isEmpty()) {
                    Log.i("yhntgb", String.valueOf("T2" + isSending));

                    String imageUrl = "https://downloads.example/app/uploads/" + tempImageName;
                    // Glide.with throws on a destroyed Activity, so the load runs only while the
                    // adapter's context is a live Activity. The bitmap is delivered to
                    // ImageLoadCallback together with this holder.
                    if (this.context instanceof Activity &&
                            !((Activity) this.context).isDestroyed()) {
                        Log.i("yhntgb", String.valueOf("T2" + isSending));
                        Glide
                                .with(holder.itemView.getContext())
                                .asBitmap()
                                .load(imageUrl)
                                .into(new ImageLoadCallback(this, holder));

                    }
                }

            }


            imageView.setOnClickListener(
                    new ClickListener(
                            3,
                            this, tempImageName));
        }
        Log.i("lqpaos", String.valueOf(messages.size()));

        final String messageDate = message.sendDate;
        // Every row's parent layout gets a touch listener that feeds a GestureDetector. Its
        // TapGestureListener receives the id text, status, holder, message text and sent flag.
        final TapGestureListener tapListener = new TapGestureListener(
                this,
                messageText,
                messageId,
                holder,
                messageContent,
                isSending);
        final GestureDetector gestureDetector = new GestureDetector(activity, tapListener);
        final ChatTouchListener touchListener = new ChatTouchListener(this, gestureDetector);
        holder.parentLayout.setOnTouchListener(touchListener);
        // Characters 11 to 16 are taken as the time, so a value shaped like yyyy-MM-dd HH:mm:ss
        // shows HH:mm. Shorter or null values show a blank time and leave dateText untouched.
        if (messageDate != null && messageDate.length() >= 16) {
            String formattedTime = messageDate.substring(11, 16);
            holder.timeText.setText(formattedTime);
            String txtDate = message.dateLabel;

            if (!txtDate.isEmpty()) {
                holder.dateText.setText(txtDate);
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.GONE);
            }
        } else {
            holder.timeText.setText(" ");
        }
    }
    /**
     * messageId is parsed with Long.parseLong, so non-numeric text throws NumberFormatException.
     * Only the first match is removed, and the whole list is refreshed even when nothing matched.
     */
    public final void removeMessageById(String messageId) {
        for (int i = 0; i < this.messages.size(); i++) {
            if (Long.valueOf(((ChatMessage) this.messages.get(i)).id)
                    .equals(Long.parseLong(messageId))) {
                this.messages.remove(i);
                break;
            }
        }
        this.notifyDataSetChanged();
    }
    /**
     * Returns the position of the first message whose id equals the parsed value, or -1 when there
     * is none.
     */
    public final int findMessageIndex(String messageId) {
        for (int i = 0; i < this.messages.size(); i++) {
            if (Long.valueOf(((ChatMessage) this.messages.get(i)).id)
                    .equals(Long.parseLong(messageId))) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Never returns null: when no id matches, a fresh empty ChatMessage comes back, so callers
     * must check its fields to tell a miss.
     */
    public final ChatMessage findMessage(long messageId) {
        for (int i = 0; i < this.messages.size(); i++) {
            if (Long.valueOf(((ChatMessage) this.messages.get(i)).id).equals(messageId)) {
                ((ChatMessage) this.messages.get(i)).id = messageId;
                return (ChatMessage) this.messages.get(i);
            }
        }
        return new ChatMessage();
    }

    /**
     * Items are set in layers, and each layer overrides the last: chatMode first, then the message
     * type, then the sent state. Example: mode "1", type "2", sent leaves only delete visible. A
     * pending message always shows delete-unsent and retry, with copy, delete and edit hidden. For
     * sent messages the retry item is never touched, so its state comes from the menu resource.
     */
    public final void showMessageMenu(
            final String messageId,
            final String messageType,
            View anchorView,
            final String messageContent,
            final boolean isSending) {
        final PopupMenu popup = new PopupMenu(this.activity, anchorView);
        popup.getMenuInflater().inflate(R.menu.popup_show_menu_message, popup.getMenu());
        final String type = this.chatMode;
        if (type.equals("4") || type.equals("3") || type.equals("1")) {
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_copymessage).setVisible(true);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_copymessage).setEnabled(true);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setVisible(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delmessage).setEnabled(true);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delmessage).setVisible(true);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_editmessage).setEnabled(true);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_editmessage).setVisible(true);
        } else {
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_copymessage).setVisible(true);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_copymessage).setEnabled(true);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setVisible(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delmessage).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delmessage).setVisible(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_editmessage).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_editmessage).setVisible(false);
        }
        if (messageType.equals("2")) {
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_editmessage).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_editmessage).setVisible(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_copymessage).setVisible(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_copymessage).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setVisible(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setEnabled(false);
        }
        if (messageType.equals("3")) {
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_copymessage).setVisible(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_copymessage).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setVisible(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setEnabled(false);
        }

        if (isSending) {
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setVisible(false);
        } else {
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setVisible(true);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delMsgNoSend).setEnabled(true);
            popup
                    .getMenu()
                    .findItem(R.id.itemMenu_acScreenchat_trySendMsgNoSend)
                    .setEnabled(true);
            popup
                    .getMenu()
                    .findItem(R.id.itemMenu_acScreenchat_trySendMsgNoSend)
                    .setVisible(true);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_copymessage).setVisible(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_copymessage).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delmessage).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_delmessage).setVisible(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_editmessage).setEnabled(false);
            popup.getMenu().findItem(R.id.itemMenu_acScreenchat_editmessage).setVisible(false);
        }
        // The menu listener receives the message text, the id text and the type string chosen at
        // bind time.
        popup.setOnMenuItemClickListener(
                new MessageMenuListener(
                        this, messageContent, messageId, messageType));
        popup.setOnDismissListener(
                new PopupDismissListener(0));
        popup.show();
    }
    /**
     * Every message whose id matches gets the new text, and the list is refreshed once per match.
     * A non-numeric messageId throws NumberFormatException.
     */
    public final void updateMessageText(String messageTxt, String messageId) {
        Log.i("ghefeff", "update_Text_message");
        for (int i = 0; i < this.messages.size(); i++) {
            if (Long.valueOf(Long.parseLong(messageId))
                    .equals(((ChatMessage) this.messages.get(i)).id)) {
                Log.i("ghefeff", "equals");
                ((ChatMessage) this.messages.get(i)).text = messageTxt;
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the matching local message as sent, stores the server time and swaps its id for the
     * server id. Example: local id 17 with newMsgId "905" becomes 905, so later lookups must use
     * "905". voiceFile is replaced only when newMsgPath is non-empty.
     */
    public final void updateMessageMode(
            String messageTime, String currentMessageId, String newMsgId, String newMsgPath) {
        Log.i("jhkdfe", "update_msg_mode");
        for (int i = 0; i < this.messages.size(); i++) {
            if (Long.valueOf(((ChatMessage) this.messages.get(i)).id)
                    .equals(Long.parseLong(currentMessageId))) {
                Log.i("jhkdfe", "equals");
                ((ChatMessage) this.messages.get(i)).sent = true;
                ((ChatMessage) this.messages.get(i)).sendDate = messageTime;
                ((ChatMessage) this.messages.get(i)).id = Long.parseLong(newMsgId);
                if (!newMsgPath.isEmpty()) {
                    ((ChatMessage) this.messages.get(i)).voiceFile = newMsgPath;
                }
                this.notifyDataSetChanged();
            }
        }
    }
}

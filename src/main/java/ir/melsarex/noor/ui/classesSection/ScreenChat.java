/*
 * Runs a group chat screen: it loads the group header and the message history through queued
 * network requests, shows the messages in a RecyclerView through ChatAdapter, and sends text and
 * recorded voice messages. Each outgoing message is first written to the local message database,
 * then shown at once as an unsent row, then posted to the server. checkAndTryForMsgNotSend posts
 * the stored text and voice rows of the current group again. Shared fields hold the screen's
 * state: the messages list the adapter is pointed at, the name of the last recording in file, and
 * the flags sendinfo_Send, value_content and valuSending_pic that decide what the send and image
 * buttons do.
 */
package ir.melsarex.noor.ui.classesSection;

import app.model.ViewPosition;

import app.network.callbacks.ResponseCallback;

import app.util.AppHelpers;

import app.ui.listeners.PagingScrollListener;


import app.callbacks.ChatErrorCallback;
import app.callbacks.ChatResponseHandler;
import app.callbacks.MessageSendHandler;
import app.callbacks.ChatScrollRunnable;
import app.callbacks.VoiceMessageResponseHandler;
import app.callbacks.JsonPostRequest;
import app.callbacks.MultiTextWatcher;
import app.callbacks.ChatHistoryRequest;
import app.callbacks.SendMessageRequest;
import app.callbacks.DialogClickHandler;
import app.callbacks.TouchHandler;
import app.callbacks.ImageLoadCallback;
import app.callbacks.DismissDialogListener;

import app.ui.adapters.ChatAdapter;

import app.groups.MessagesDbHelper;
import app.groups.ChatMessage;
import app.groups.MultipartPart;
import app.groups.MultipartUploadRequest;

import app.network.ApiRequest;

import api.ApiUrls;

import app.core.KindWrapper;

import app.ui.toast.FancyToast;

import com.android.volley.RequestQueue;

import androidx.core.app.ActivityCompat;

import androidx.activity.EdgeToEdge;

import androidx.constraintlayout.widget.ConstraintSet;

import base.BaseActivity;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;

/**
 * The activity is its own click listener, so onClick tells the buttons apart by view id; each
 * branch there is a separate if, so every check runs on every click.
 */
public class ScreenChat extends BaseActivity implements View.OnClickListener {
    public ConstraintLayout sendLayout,detailGroupLayout,mainLayout;
    public RecyclerView messagesRecycler;
    public String groupId;
    public static final int INITIAL_PAGE = 0;

    public MaterialButton btndelVoice;
    public MaterialButton updateMessage;
    public ChatAdapter chatAdapter;
    public String userRole;
    public Button btngoBottom;
    public ImageView groupImage;
    public AppCompatTextView txtGroupName,txtCount;
    public MaterialButton backB,sendB,imgB;
    /**
     * Replaced on each call of checkAndTryForMsgNotSend with the rows read for the current group.
     */
    public ArrayList<ChatMessage> unsentMessages;
    /**
     * One list instance for the screen's lifetime; addMessages points chatAdapter.messages at it,
     * so history pages added here are what the adapter draws.
     */
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * Not read or written by any method in this class.
     */
    public final ArrayList<ChatMessage> pendingUploads = new ArrayList<>();
    public TextView txt_no_messages;

    public PrefsManager preferenceManager;
    public String fileName;
    // voice record
    public MediaRecorder recorder;
    /**
     * Bare file name of the latest recording, set by startRecording; the send and delete branches
     * of onClick rebuild the full path from it in the app's music directory.
     */
    public String file;
    public int mediaState;
    public final boolean isActive=true;

    public boolean isPlaying = false;

    /**
     * Raised by 2 each time checkScrollLoadMore decides to load another page.
     */
    public int position = 0;
    public String pendingText, extraText, draftText;
    public String statusText;

    //info
    public AppCompatEditText edt_inputMsg;
    public boolean isRecording=false;
    // End Voice record

    //send picture
    public Uri photoLocation;
    public Bitmap bitmap;


    /**
     * Cleared by startRecording; while false, the image button's branch in onClick does nothing.
     */
    public boolean valuSending_pic=true;
    /**
     * Cleared when the image picker opens; while both this and sendinfo_Send are false, the send
     * button does nothing.
     */
    public boolean value_content=true;

    public boolean valuSending_voice=true;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; a recording whose length is above this is deleted
     * instead of sent.
     */
    private static final long MAX_VOICE_SIZE = 10 * 1024 * 1024;



    /**
     * When true the send button sends the typed text, otherwise it may send the recorded voice;
     * startRecording and the image branch both set it to false.
     */
    public boolean sendinfo_Send=false;


    /**
     * Date and time string of the last text message sent from this screen, in the form "date
     * time"; its first ten characters are compared for the date label.
     */
    public String last_date_message;

    /**
     * Shared wrapper opened in onCreate; its payload is cast to MessagesDbHelper when unsent rows
     * are read, and insertMessage gives each new message its local id.
     */
    public KindWrapper database;

    /**
     * Prepares the file in a throwaway MediaPlayer only to read its length, and returns whole
     * seconds as a string: 125,400 ms gives "125" and logs 2 minutes 5 seconds. If the file cannot
     * be read the IOException is logged and "0" is returned; the player is released in every case.
     */
    public static String getAudioDuration(String filePath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        int durationInSeconds = 0;
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();

            int durationInMilliseconds = mediaPlayer.getDuration();

            int minutes = (durationInMilliseconds / 1000) / 60;
            int seconds = (durationInMilliseconds / 1000) % 60;
            durationInSeconds = (durationInMilliseconds / 1000);

            Log.i("Audio Duration", "Duration: " + minutes + " minutes " + seconds + " seconds");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return String.valueOf(durationInSeconds);
    }



    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing is paired with the insets listener below, which pads the root
        // layout by the system bar sizes so content is not drawn under them.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_screen_chat);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_screenChat), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        messagesRecycler=findViewById(R.id.rv_screenChat_messages);

        updateMessage=findViewById(R.id.btn_ScreenChat_btnupdateMessage);


        TextView counter=findViewById(R.id.txt_ScreenChat_voice_time);

        btngoBottom=findViewById(R.id.btn_ScreenChat_btngoBottom);
        btndelVoice=findViewById(R.id.btn_ScreenChat_btndelVoice);

        groupImage=findViewById(R.id.img_acScreenChat_imgGroup);
        txtGroupName=findViewById(R.id.txt_acScreenChat_groupName);
        txtCount=findViewById(R.id.txt_acScreenChat_countMember);

        backB=findViewById(R.id.img_acScreenChat_back);

        txt_no_messages = findViewById(R.id.txt_screenChat_no_messages);
        detailGroupLayout=findViewById(R.id.linear_acScreenChat_detailGroup);
        sendB=findViewById(R.id.btn_ScreenChat_btnsend);
        imgB=findViewById(R.id.btn_ScreenChat_btnimg);
        edt_inputMsg = findViewById(R.id.edt_ScreenChat_inputMessage);


        // The send area is given 30% of the screen height, for example 600 px on a 2000 px tall
        // screen.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);


        sendLayout=findViewById(R.id.linear_ScreenChat_send);

        mainLayout = findViewById(R.id.main_screenChat);

        // The layout's own constraints are cloned, only the send layout's height is changed, and
        // the set is applied back to the root layout.
        ConstraintSet constraintSet=new ConstraintSet();
        constraintSet.clone(mainLayout);
        constraintSet.getConstraint(sendLayout.getId()).layout.mHeight = height;
        constraintSet.applyTo(mainLayout);
        mainLayout.setConstraintSet(null);
        mainLayout.requestLayout();

        // Gives access to the signed-in user's profile, whose id becomes the sender id of every
        // outgoing message.
        preferenceManager = new PrefsManager(getApplicationContext(), 1);


        messagesRecycler.setLayoutManager(new LinearLayoutManager(this));


        // Every request and database query on this screen is keyed by this id from the launching
        // intent.
        groupId = getIntent().getStringExtra("group_id");



        // This dialog is handed to both handlers of the group-info request below.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال دریافت اطلاعات ...");
        progressDialog.show();

        RequestQueue requestQueue=ApiRequest.getRequestQueue(this);

        ChatResponseHandler chatResponseHandler=new ChatResponseHandler(ScreenChat.this,progressDialog,2);
        ChatResponseHandler errHandler=new ChatResponseHandler(ScreenChat.this,progressDialog,3);

        // Group header request; it runs alongside the history request started by
        // sendInfoRequest(true), so the two replies may come back in either order.
        JsonPostRequest request=new JsonPostRequest(ScreenChat.this, ApiUrls.GROUP_INFO_URL,
                chatResponseHandler,
                errHandler,
                groupId);
        requestQueue.add(request);

        // The scroll listener is given 3 and this activity.
        messagesRecycler.addOnScrollListener(new PagingScrollListener(3, this));

        try {
            // true is passed as clearPrevious for the first page; later pages from
            // checkScrollLoadMore pass false.
            sendInfoRequest(true);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // set database
        try {
            // The wrapper is created once and kept in a static field, so later screens reuse the
            // same instance and only call open again.
            if (KindWrapper.sharedInstance == null) {
                KindWrapper.sharedInstance = new KindWrapper(this);
            }
            database = KindWrapper.sharedInstance;
            database.open();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        detailGroupLayout.setOnClickListener(this);
        backB.setOnClickListener(this);
        imgB.setOnClickListener(this);
        btndelVoice.setOnClickListener(this);
        btngoBottom.setOnClickListener(this);
        updateMessage.setOnClickListener(this);



        // Both microphone and storage access are asked for together, with request code 1, if
        // either one is not yet granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }


        sendB.setOnTouchListener(new TouchHandler(1,this));



        Log.i("yhjjnk", String.valueOf("o"+isActive));

    }






    /**
     * Loads another page only when the adapter's item count divided by the given size, with
     * integer division, is exactly 10. With a size of 3, 30, 31 or 32 items give 10 and trigger a
     * request for more, while 29 gives 9 and 33 gives 11 and do nothing. A triggered call adds 2
     * to position and sends a history request with clearPrevious false.
     */
    public final void checkScrollLoadMore(int size_limit_get_message){
        int count_list= chatAdapter.getItemCount();
        int remain_mod_number = count_list/size_limit_get_message;
        if (remain_mod_number==10){
            position+=2;
            Log.i("Position","yessss");
            Log.i("Position", String.valueOf(position));
            try {
                sendInfoRequest(false);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            chatAdapter.notifyDataSetChanged();
        }else {
            Log.i("Position","no n on ");
        }
    }

    // resends the messages kept in the local database
    public final void checkAndTryForMsgNotSend() {
        Log.i("iokk", "check_and_try_for_msg_not_send");
        // The cursor is read column by column by name, so the messages table must have every
        // column asked for below or getColumnIndex returns -1.
        MessagesDbHelper dbHelper = (MessagesDbHelper) database.payload;
        ArrayList<ChatMessage> list = new ArrayList<>();
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        Log.i("ewqmod", "r:" + groupId);
        Log.i("ewqmod", "re:");
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM messages WHERE group_id = ?", new String[]{groupId});
        if (cursor.moveToFirst()) {
            do {
                ChatMessage message = new ChatMessage();
                cursor.getString(cursor.getColumnIndex("group_id"));
                message.id = Long.parseLong(cursor.getString(cursor.getColumnIndex("id")));
                message.text = cursor.getString(cursor.getColumnIndex("txt_message"));
                message.groupId = groupId;
                message.senderId = cursor.getString(cursor.getColumnIndex("sender_id"));
                message.status = cursor.getString(cursor.getColumnIndex("status_content"));
                message.sendDate = cursor.getString(cursor.getColumnIndex("send_date"));
                message.imageFile = cursor.getString(cursor.getColumnIndex("image_file"));
                message.voiceTime = cursor.getString(cursor.getColumnIndex("voice_time"));
                message.voiceFile = cursor.getString(cursor.getColumnIndex("voice_file"));
                message.voiceName = cursor.getString(cursor.getColumnIndex("voice_name"));
                list.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        readableDatabase.close();
        // The rows read are kept in unsentMessages and then walked once; each row is checked
        // against both status values, "1" for text and "2" for voice.
        unsentMessages = list;
        if (!list.isEmpty()) {
            Log.i("ikmnnh", "acSR");
            for (ChatMessage message : unsentMessages) {
                Log.i("oite", "acSR" + message);
                String text = message.text;
                // A text row is sent only when its text is not empty.
                if (message.status.equals("1") && !text.isEmpty()) {
                    message.status = "1";
                    message.text = text;
                    try {
                        sendTextToServer(message);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                // Voice rows are uploaded with clear set to true, which the response handler
                // receives; a fresh send from sendVoiceMessage passes false.
                if (message.status.equals("2")) {
                    Log.i("iokk", "2");
                    Log.i("jjl", "SCR : 0");
                    String voiceName = message.voiceName;
                    Log.i("iokk", voiceName);
                    Log.i("jjl", "SCR : 1" + voiceName);
                    message.voiceName = voiceName;
                    message.status = "2";
                    try {
                        uploadVoiceMessage(message, true);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posting defers the scroll until the recycler's pending layout has run, so the jump uses
        // the current item count.
        messagesRecycler.post(new ChatScrollRunnable(this, 0));

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Acts only when an adapter exists and reports a transfer still running; the flag is
        // cleared and any partly written audio file is removed so no incomplete file is left on
        // disk.
        if (chatAdapter != null && chatAdapter.isSending) {
            chatAdapter.isSending = false;  // Flag to indicate that the download was stopped
            // If the file exists, delete it
            if (chatAdapter.audioFile.exists()) {
                chatAdapter.audioFile.delete();
                Log.i("DownloadCancelled", "Download cancelled due to error and file deleted.");
            }
        }
    }


    /**
     * Each call shows its own progress dialog and queues one history request; both handlers
     * receive that dialog and this activity, and clearPrevious is passed through to the request
     * unchanged.
     */
    public final void sendInfoRequest(boolean clearPrevious) throws JSONException {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();

        RequestQueue requestQueue=ApiRequest.getRequestQueue(this);

        ChatResponseHandler chatResponseHandler=new ChatResponseHandler(ScreenChat.this,progressDialog,0);

        ChatResponseHandler errHandler=new ChatResponseHandler(ScreenChat.this,progressDialog,1);

        String url= ApiUrls.GET_MESSAGES_URL;

        ChatHistoryRequest msgSwitchInfoRequest =new ChatHistoryRequest(ScreenChat.this,
                url,chatResponseHandler,errHandler,clearPrevious);

        requestQueue.add(msgSwitchInfoRequest);
    }



    /**
     * Needs chatAdapter to be set. The message is stored in the local database first, so the
     * unsent row shown on screen carries the inserted id; the row is then added with sent false,
     * the list is scrolled, last_date_message is updated and only then is the text posted.
     */
    public final void sendTextMessage(ChatMessage message) throws JSONException {
        String senderId = message.senderId;
        String groupId = message.groupId;
        String text = message.text;
        ChatMessage iniLocal = new ChatMessage();


        Log.i("oite", "acSR:met0" + message);
        long insertedId;
        try {
            insertedId = database.insertMessage(message);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Jalali date converted to Latin digits, then the time; the date-label logic below takes
        // the first ten characters as the date part, so the date part must be exactly ten
        // characters long.
        String date_now_send = AppHelpers.persianToEnglishDigits(AppHelpers.getCurrentJalaliDate()) + " " + AppHelpers.getCurrentTime();

        iniLocal.sent = false;
        iniLocal.text = text;
        iniLocal.groupId = groupId;
        iniLocal.senderId = senderId;
        iniLocal.status = message.status;
        iniLocal.id = insertedId;
        iniLocal.sendDate = date_now_send;
        iniLocal.voiceFile = message.voiceFile;
        iniLocal.voiceTime = message.voiceTime;
        iniLocal.imageFile = message.imageFile;

        // Only the date parts are compared, so two messages sent on the same day get just one
        // date separator. Otherwise a message sent now is dated today.
        if (last_date_message != null && !last_date_message.isEmpty()
                && date_now_send.substring(0, 10).equals(last_date_message.substring(0, 10))) {
            // same day as the previous message: no date label
            iniLocal.dateLabel = "";
        } else {
            iniLocal.dateLabel = "امروز";
        }


        chatAdapter.messages.add(iniLocal);
        chatAdapter.notifyDataSetChanged();
        messagesRecycler.post(new ChatScrollRunnable(this, 2));

        // Updated after the label is chosen, so the comparison above always uses the previous
        // message's date.
        last_date_message = date_now_send;
        sendTextToServer(iniLocal);
    }

    /**
     * Needs chatAdapter to be set. The local insert sets message.id first, so both the displayed
     * copy and the uploaded message carry the same id. Unlike the text path, the date label comes
     * from the message's own sendDate, and last_date_message is left as it is.
     */
    public final void sendVoiceMessage(ChatMessage message) throws JSONException {
        message.id = database.insertMessage(message);

        ChatMessage iniLocal = new ChatMessage();
        iniLocal.sent = false;
        iniLocal.text = message.text;
        iniLocal.groupId = message.groupId;
        iniLocal.senderId = message.senderId;
        iniLocal.status = message.status;
        iniLocal.voiceFile = message.voiceFile;
        iniLocal.voiceName = message.voiceName;
        iniLocal.voiceTime = message.voiceTime;
        iniLocal.imageFile = message.imageFile;
        String date_now_send = AppHelpers.persianToEnglishDigits(AppHelpers.getCurrentJalaliDate()) + " " + AppHelpers.getCurrentTime();
        iniLocal.sendDate = message.sendDate; // Use the existing send date
        iniLocal.id = message.id;

        // When the first ten characters of now and of sendDate match, the label is empty; onClick
        // sets sendDate to the current moment, so a fresh recording takes that branch.
        if (!date_now_send.substring(0, 10).equals(message.sendDate.substring(0, 10))) {
            // Both date parts are split on "-" into year, month and day numbers, so they must have
            // that form or parseInt throws.
            String[] sub = date_now_send.substring(0, 10).split("-");
            String[] sub1 = message.sendDate.substring(0, 10).split("-");

            int year1 = Integer.parseInt(sub[0]);
            int month1 = Integer.parseInt(sub[1]);
            int day1 = Integer.parseInt(sub[2]);

            int year2 = Integer.parseInt(sub1[0]);
            int month2 = Integer.parseInt(sub1[1]);
            int day2 = Integer.parseInt(sub1[2]);

            if (date_now_send.equals(message.sendDate.substring(0, 10))) {
                iniLocal.dateLabel = "امروز";
            } else {
                int yearDiff = year1 - year2;
                int monthDiff = month1 - month2;
                int dayDiff = day1 - day2;

                // Only a gap of exactly one day within the same year and month gets the yesterday
                // label; a gap across a month boundary falls through to the formatted date
                // branches below.
                if (yearDiff == 0 && monthDiff == 0 && dayDiff == 1) {
                    iniLocal.dateLabel = "دیروز";
                } else if (yearDiff > 0) {
                    // A sender year earlier than the current one gets the full date formatted; any
                    // other gap gets month and day with a "0-" year in front, formatted the same
                    // way.
                    iniLocal.dateLabel = AppHelpers.formatPersianDate(message.sendDate.substring(0, 10));
                } else {
                    iniLocal.dateLabel = message.sendDate.substring(5, 10);
                    String x = "0" + "-" + message.sendDate.substring(5, 10);
                    iniLocal.dateLabel = AppHelpers.formatPersianDate(x);
                }
            }
        } else {
            iniLocal.dateLabel = "";
        }

        chatAdapter.messages.add(iniLocal);
        chatAdapter.notifyDataSetChanged();
        messagesRecycler.post(new ChatScrollRunnable(this, 3));

        // clear is false here; the resend path in checkAndTryForMsgNotSend passes true.
        uploadVoiceMessage(message, false);
    }




    /**
     * Compresses the bitmap to JPEG at quality 100 into memory and compares the byte count with 3
     * * 1024 * 1024 = 3,145,728 bytes; exactly that size is still accepted.
     */
    public static boolean isImageSizeValid(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] imageByteArray = stream.toByteArray();

        long maxImageSize = 3 * 1024 * 1024; // 3 Megabytes

        return imageByteArray.length <= maxImageSize;
    }



    /**
     * Both handlers are built around the same message, so success and failure can both reach the
     * row being sent. The input box is cleared on every call, including calls from the resend
     * path.
     */
    public final void sendTextToServer(ChatMessage message) throws JSONException {
        String senderId = message.senderId;
        String groupId = message.groupId;
        String text = message.text;

        RequestQueue requestQueue = ApiRequest.getRequestQueue(this);
        MessageSendHandler responseHandler = new MessageSendHandler(this, message);
        MessageSendHandler errHandler = new MessageSendHandler(this, message);

        String url = ApiUrls.SEND_MESSAGE_URL;
        SendMessageRequest sendMessageRequest = new SendMessageRequest(url, responseHandler, errHandler, text, senderId, groupId);
        edt_inputMsg.setText("");
        requestQueue.add(sendMessageRequest);
    }



    /**
     * Reads the whole recording into memory in 1 KB chunks and sends it as a multipart request. If
     * the file cannot be read, an empty byte array is sent in its place instead of stopping.
     */
    public final void uploadVoiceMessage(ChatMessage message, boolean clear) throws JSONException {
        Log.i("iok2k", "send_voice_data");
        String sender_id = message.senderId;
        String voiceName = message.voiceName;
        Log.i("iok2k", voiceName);
        String voiceFile = message.voiceFile;
        String voiceTime = message.voiceTime;
        String groupId = message.groupId;

        RequestQueue requestQueue = ApiRequest.getRequestQueue(this);
        File audioFile = new File(voiceFile);
        byte[] audioBytes;

        try (FileInputStream fileInputStream = new FileInputStream(audioFile);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {

            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            audioBytes = bos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
            audioBytes = new byte[0];  // Use an empty byte array in case of error
        }

        HashMap<String, MultipartPart> params = new HashMap<>();
        // The file part is named after the file on disk; the sender, group and voice-time parts
        // each use their own value as the part name and carry that value as UTF-8 bytes.
        params.put("voice_file", new MultipartPart(audioFile.getName(), audioBytes));
        Charset charset = StandardCharsets.UTF_8;
        // sender_id, groupId and voiceTime are all dereferenced here, so none of them may be null.
        params.put("sender_id", new MultipartPart(sender_id, sender_id.getBytes(charset)));
        sender_id.endsWith(".mp3");
        params.put("group_id", new MultipartPart(groupId, groupId.getBytes(charset)));
        params.put("voice_time", new MultipartPart(voiceTime, voiceTime.getBytes(charset)));

        String url = ApiUrls.SEND_VOICE_URL;
        MultipartUploadRequest uploadRequest = new MultipartUploadRequest(
                url,
                params,
                new VoiceMessageResponseHandler(this, voiceTime, groupId, sender_id, voiceName, voiceFile, message, clear),
                new ChatErrorCallback(this, 1)
        );

        HashMap<String, String> headers = new HashMap<>();
        uploadRequest.headers.putAll(headers);
        // First timeout of 5000 ms, with Volley's default retry count and backoff multiplier.
        uploadRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(uploadRequest);

    }

    /**
     * Older pages go in at index 0 so they appear above what is shown, and the scroll position is
     * left alone; newer messages are appended and the list scrolls to the last item. Each branch
     * points the adapter at the same list before notifying it, and an empty page still triggers a
     * redraw.
     */
    public final void addMessages(ArrayList<ChatMessage> newMessages, boolean isOldMessages) {
        if (chatAdapter == null) {
            // The header's reply, which makes the adapter on this list, is still to come.
            messages.addAll(newMessages);
        }
        if (chatAdapter != null) {
            if (isOldMessages) {
                messages.addAll(0, newMessages); // add old messages
                chatAdapter.messages = messages;
                chatAdapter.notifyDataSetChanged();
                chatAdapter.notifyDataSetChanged();
            } else {
                messages.addAll(newMessages);
                chatAdapter.messages = messages;
                chatAdapter.notifyDataSetChanged();
                messagesRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
        super.onBackPressed();
    }



    /**
     * Sets the 40 dp voice icon on the send button, for example 80 px at a density of 2.0, and
     * adds the text watcher that reacts to typing in the input box.
     */
    public final void setupSendButton() {
        sendB.setOnClickListener(this);
        Drawable drawable_send = getDrawable(R.drawable.baseline_keyboard_voice_24);
        if (drawable_send != null) {
            int size = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            drawable_send.setBounds(0, 0, size, size);
            sendB.setIcon(drawable_send);

        }

        if (drawable_send == null) {
            Log.e("IconError", "Drawable not found or cannot be loaded.");
        }

        edt_inputMsg.addTextChangedListener(new MultiTextWatcher(0,this));

    }



    /**
     * Calls while a recording is running are ignored. The setter order matters: MediaRecorder
     * needs the audio source before the output format, and the format before the encoder and
     * output file. If prepare or start throws, isRecording stays false and recorder keeps the
     * failed instance.
     */
    public final void startRecording() {
        if (!isRecording) {
            // Clearing these flags blocks the image button and makes the send button take its
            // voice branch.
            valuSending_pic = false;
            sendinfo_Send = false;
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            // Eleven characters of a random UUID plus ".3gp"; only the bare name is kept in file,
            // so the send and delete branches rebuild the same path from the music directory.
            String uuid = UUID.randomUUID().toString().substring(0, 11);
            file = uuid + ".3gp";

            File musicDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            String audioFilePath = Objects.requireNonNull(musicDir).getAbsolutePath() + "/" + file;

            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFilePath);

            try {
                recorder.prepare();
                recorder.start();
                isRecording = true;
            } catch (Exception e) {
                e.printStackTrace();
                isRecording = false;
            }
        }
    }



    /**
     * Both names are resolved in the app's music directory and the rename keeps the file in that
     * folder. Returns false when the rename fails; a missing music directory makes requireNonNull
     * throw.
     */
    public final boolean renameMusicFile(String oldFileName, String newFileName) {
        // Get the music directory
        File musicDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // Construct the full path of the existing file
        String audioFilePath = Objects.requireNonNull(musicDir).getAbsolutePath() + "/" + oldFileName;
        File oldFile = new File(audioFilePath);

        // Construct the full path of the new file name
        File newFile = new File(oldFile.getParent(), newFileName);

        // Rename the file
        return oldFile.renameTo(newFile);
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Code 200 is the one used when the image branch of onClick opens the picker.
            if (requestCode == 200) {
                photoLocation = data.getData();


                //set file_name

                String uuid = UUID.randomUUID().toString().substring(0, 11);


                // Glide decodes the chosen image off the main thread and passes the bitmap to the
                // callback.
                Glide.with(this).asBitmap().load(photoLocation).into(new ImageLoadCallback(this, 1));

            }
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View v) {
        if (v.getId() == detailGroupLayout.getId()) {
            // Leaves the screen only for roles "4" and "3"; userRole must already be set or this
            // line throws.
            if (userRole.equals("4") || userRole.equals("3")) {
                finish();
            }
        }

        if (v.getId() == backB.getId()) {
            finish();
        }

        if (v.getId() == sendB.getId()) {

            if (sendinfo_Send) { // text case
                // The typed text is trimmed; the unused media fields are set to empty strings,
                // because the resend path later calls isEmpty on the text.
                String message=String.valueOf(edt_inputMsg.getText()).trim();

                ChatMessage msg_send_this =new ChatMessage();
                msg_send_this.text = String.valueOf(message);
                msg_send_this.groupId = groupId;
                msg_send_this.senderId=preferenceManager.getUserProfile().getId();
                msg_send_this.status="1";
                msg_send_this.voiceFile="";
                msg_send_this.voiceTime="";
                msg_send_this.imageFile="";
                msg_send_this.voiceName="";
                String date_now= AppHelpers.persianToEnglishDigits( AppHelpers.getCurrentJalaliDate())+" "+AppHelpers.getCurrentTime();
                msg_send_this.sendDate=date_now;

                try {
                    sendTextMessage( msg_send_this);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }else if (value_content){


                // The recording's path is rebuilt from the name startRecording kept in file.
                valuSending_voice=true;
                File musicDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                String audioFilePath = Objects.requireNonNull(musicDir).getAbsolutePath() + "/" + file;


                File audioFile = new File(audioFilePath);

                // A missing file or one over the 10 MB limit is not sent; the toast is shown and
                // any file left at that path is deleted.
                if (!audioFile.exists() || audioFile.length() > MAX_VOICE_SIZE) {
                    // the recorded file is missing or larger than the limit
                    FancyToast.makeStyledToast(getApplicationContext(), "حجم صوت نباید بیشتر از ده مگابایت باشد", Toast.LENGTH_SHORT, 3).show();
                    File file = new File(audioFilePath);

                    if (file.exists()) {
                        file.delete();
                    }
                }else {
                    String duration = getAudioDuration(audioFilePath);
                    Log.i("asdf", duration);


                    try {
                        String date_now_send = AppHelpers.persianToEnglishDigits(AppHelpers.getCurrentJalaliDate()) + " " + AppHelpers.getCurrentTime();
                        ChatMessage message =new ChatMessage();
                        message.voiceFile=audioFilePath;
                        message.voiceTime=duration;
                        message.voiceName=file;
                        message.groupId=groupId;
                        message.senderId=preferenceManager.getUserProfile().getId();
                        message.text="";
                        message.status="2";
                        message.imageFile="";
                        message.sendDate=date_now_send;
                        Log.i("jkhuj", file);
                        sendVoiceMessage(message);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                // Runs whether or not the voice was sent, putting the input box, image button and
                // voice icon back to the text-entry state.
                edt_inputMsg.setEnabled(true);
                imgB.setEnabled(true);
                btndelVoice.setEnabled(false);
                btndelVoice.setVisibility(View.GONE);
                sendB.setIconResource(R.drawable.baseline_keyboard_voice_24);
            }
        }

        if (updateMessage.getId() == v.getId()) {
            String message = String.valueOf(edt_inputMsg.getText()).trim();

            // The id of the message being edited is read from its own preferences file; when none
            // was stored the request carries "-1".
            SharedPreferences prefs = getSharedPreferences("msg_id_update", MODE_PRIVATE);
            String id_msg_get_localDB = prefs.getString("id", "-1");

            try {
                RequestQueue requestQueue = ApiRequest.getRequestQueue(this);
                // The edited text is posted with that id, and the success callback receives the
                // same id and text.
                JsonPostRequest jsonPostRequest = new JsonPostRequest(ApiUrls.UPDATE_MESSAGE_URL, new ResponseCallback
                        (2, this, id_msg_get_localDB, message), new ChatErrorCallback(this, 0), message, id_msg_get_localDB);
                requestQueue.add(jsonPostRequest);

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }

        if (v.getId() == btndelVoice.getId()) {
            // Discarding a recording restores the same controls as a send, then deletes the file
            // at the rebuilt path, logging whether it was deleted, could not be deleted or was not
            // there.
            valuSending_voice = true;
            edt_inputMsg.setEnabled(true);
            imgB.setEnabled(true);
            btndelVoice.setEnabled(false);
            btndelVoice.setVisibility(View.GONE);
            sendB.setIconResource(R.drawable.baseline_keyboard_voice_24);

            File musicDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            String audioFilePath = Objects.requireNonNull(musicDir).getAbsolutePath() + "/" + file;
            File audioFile = new File(audioFilePath);

            if (audioFile.exists()) {
                boolean deleted = audioFile.delete();
                if (deleted) {
                    Log.i("FileDeletion", "File successfully deleted: " + audioFilePath);
                } else {
                    Log.e("FileDeletion", "Failed to delete file: " + audioFilePath);
                }
            } else {
                Log.e("FileDeletion", "File does not exist: " + audioFilePath);
            }
        }
        // Opening the picker disables text input and clears value_content and sendinfo_Send, so
        // the send button does nothing until those flags are set again.
        if (v.getId() == imgB.getId() && valuSending_pic) {
            btndelVoice.setEnabled(false);
            imgB.setEnabled(true);
            edt_inputMsg.setEnabled(false);
            value_content = false;
            sendinfo_Send = false;

            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // pick a photo

            // The chooser result comes back in onActivityResult with request code 200.
            startActivityForResult(Intent.createChooser(intent, "لطفا یک عکس را انتخاب کنید"), 200);

        }

        if (v.getId() == btngoBottom.getId()) {
            // Scroll mode 1 is posted so it runs after any pending layout of the list.
            messagesRecycler.post(new ChatScrollRunnable(this, 1));

        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to request code 200: a grant in the first result starts recording, any other
        // answer shows a dialog whose positive button is handled by DialogClickHandler mode 1.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("اجازه ظبط صدا")
                        .setMessage("برای ضبط صدا نیاز به اجازه دارید. لطفاً اجازه ضبط صدا را در تنظیمات فعال کنید.")
                        .setPositiveButton("تنظیمات", new DialogClickHandler(1, this))
                        .setNegativeButton("بستن", new DismissDialogListener(12)).show();
            }
        }
    }


}

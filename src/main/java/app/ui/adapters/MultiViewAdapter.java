/*
 * Binds a RecyclerView in one of four fixed modes picked by the constructor: ClassItem rows (0),
 * HistoryItem rows laid out by a type code (1), LessonDetailData rows with asset avatars (2), and
 * QuizDetails rows (3, reached through the default branches). The mode is kept in the final
 * viewType field, and onCreateViewHolder, onBindViewHolder and getItemCount all switch on it
 * rather than on per-position view types, so every row in one adapter shares one layout. The
 * untyped Object fields hold different things per mode and are cast where they are read, so each
 * branch depends on its own constructor, or on updateItems, having filled them. Two static helpers
 * build JSON requests from the user id held in the PrefsManager.
 */
package app.ui.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizQuestion;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfQuiz;

import api.ApiUrls;
import base.BaseActivity;
import app.callbacks.TaggedCallback;
import app.callbacks.ClickListener;
import app.groups.ClassItem;
import app.groups.HistoryItem;
import app.groups.LessonDetailData;
import app.network.ApiRequest;
import app.network.callbacks.ActionClickListener;
import app.quiz.adapters.DetailViewHolder;
import app.quiz.adapters.QuizItemClickListener;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiViewAdapter extends RecyclerView.Adapter {
    /**
     * Fixed per instance; both onCreateViewHolder and onBindViewHolder branch on this field, so
     * holders from one branch are only ever bound by the same branch.
     */
    public final int viewType;
    /**
     * Mode 0 stores a String that getItemCount checks for emptiness, mode 1 the user's profile
     * type as a String, mode 2 is expected to hold the Activity used for asset loading, and mode 3
     * a ListOfQuiz.
     */
    public Object value;
    /**
     * Raw list whose element type depends on the mode: ClassItem, HistoryItem, LessonDetailData or
     * QuizDetails; onBindViewHolder casts each element without checking.
     */
    public ArrayList items;
    /**
     * The Activity passed to ApiRequest in sendJoinRequest for modes 0 and 1; mode 3 stores a
     * HefzDatabaseHelper here instead.
     */
    public Object activity;
    /**
     * A PrefsManager in modes 0 and 1, which the static request helpers cast to read the user id;
     * a TranslationDatabase in mode 3.
     */
    public Object userHelper;
    /**
     * Mode 0 keeps the second BaseActivity here for the destroyed-activity check before Glide
     * calls; mode 1 keeps the current user's id as a String, which rows compare against memberId.
     */
    public Object host;
    /**
     * Mode 0 keeps the TextView that getItemCount reveals, mode 1 a String set by updateItems,
     * mode 2 is expected to hold the AppDatabaseHelper for avatars, and mode 3 a second
     * ListOfQuiz.
     */
    public Object extra;

    /**
     * Selects mode 2. This constructor fills no other field, so items, value and extra must be
     * assigned through the public fields before the RecyclerView asks for counts or binds rows.
     */
    public MultiViewAdapter() {
        this.viewType = 2;
    }

    /**
     * Posts user_id (from the adapter's PrefsManager profile) and group_id to the admin-check
     * address. Success goes to an AdminCheckCallback carrying the remaining arguments, so they
     * come back to the caller only through that callback; failure goes to a TaggedCallback with
     * code 12. Requires userHelper to be a PrefsManager and activity an Activity, which holds for
     * modes 0 and 1.
     */
    public static void sendJoinRequest(MultiViewAdapter chatFragment, String viewId, String uid, String extra, String status, boolean toAllowClose) {
        AdminCheckCallback adminCheckCallback = new AdminCheckCallback(chatFragment, uid, extra, viewId, status, toAllowClose);
        TaggedCallback errorCallback = new TaggedCallback(12, chatFragment);

        try {
            JSONObject json = new JSONObject();
            json.put("user_id", ((PrefsManager) chatFragment.userHelper).getUserProfile().getId());
            json.put("group_id", viewId);
            // A JSONException from building the body is only printed, so in that case no request
            // is sent and neither callback runs.
            new ApiRequest((Activity) chatFragment.activity).sendRequest(true, ApiUrls.CHECK_GROUP_ADMIN_URL, 1, json, adminCheckCallback, errorCallback, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts groupId, accept_create and uid, each as a String, for example isSuccess false becomes
     * "false". Unlike sendJoinRequest it uses the Activity argument rather than the adapter's
     * activity field; both results go to ClassRequestToastCallback, with code 1 for success and 2
     * for error.
     */
    public static void sendAcceptCreate(MultiViewAdapter chatFragment, String statusMsg, Activity activity, boolean isSuccess) {
        ClassRequestToastCallback successCallback = new ClassRequestToastCallback(activity, 1);
        ClassRequestToastCallback errorCallback = new ClassRequestToastCallback(activity, 2);
        try {
            JSONObject json = new JSONObject();
            json.put("groupId", String.valueOf(statusMsg));
            json.put("accept_create", String.valueOf(isSuccess));
            json.put("uid", String.valueOf(((PrefsManager) chatFragment.userHelper).getUserProfile().getId()));
            new ApiRequest(activity).sendRequest(true, ApiUrls.ACCEPT_CREATE_URL, 1, json, successCallback, errorCallback, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the list size; mode 0 additionally has a view side effect, so this
        // count is not a pure query.
        switch (this.viewType) {
            case 0:
                ArrayList items = this.items;
                // With zero classes and a non-empty value string, the TextView in extra is made
                // visible before returning 0. This method never sets it back to hidden.
                if (items.isEmpty() && !((String) this.value).isEmpty()) {
                    ((TextView) this.extra).setVisibility(View.VISIBLE);
                    return items.size();
                }
                return items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                ThumbItemViewHolder thumbItemViewHolder = (ThumbItemViewHolder) viewHolder;
                // Alternates row backgrounds by position parity: positions 0, 2, 4 get the plain
                // background and 1, 3, 5 the white one, so the stripe depends on position and not
                // on the item.
                if (position % 2 == 0) {
                    thumbItemViewHolder.rootLayout.setBackgroundResource(R.drawable.cons_acmainclass_backcontent);
                } else {
                    thumbItemViewHolder.rootLayout.setBackgroundResource(R.drawable.cons_acmainclass_backcontentwhite);
                }
                ClassItem classItem = (ClassItem) this.items.get(position);
                String name = classItem.name;
                String iconPath = classItem.image;
                // Rejects null, the literal text "null", a single space and the empty string. In
                // those cases no load is started and iconView is cleared.
                if (iconPath != null && !iconPath.equals("null") && !iconPath.equals(" ") && !iconPath.isEmpty() && thumbItemViewHolder.iconView != null) {
                    // The image path is appended to a fixed upload base address to form the full
                    // URL given to Glide.
                    String url = "https://www.dl.hefzonnoor.ir/hefzapp/uploads/".concat(iconPath);
                    Activity host = (BaseActivity) this.host;
                    // Glide rejects loads tied to a destroyed Activity, so loading is skipped once
                    // the host has been destroyed; the cast above already requires host to be a
                    // BaseActivity.
                    if (host instanceof Activity && !host.isDestroyed()) {
                        Glide.with(thumbItemViewHolder.itemView.getContext()).load(url).into(thumbItemViewHolder.iconView);
                    }
                } else if (thumbItemViewHolder.iconView != null) {
                    if (this.host instanceof Activity && !((Activity) this.host).isDestroyed()) {
                        // Clearing cancels any load still pending on this recycled ImageView, and
                        // the following null drawable removes an icon left over from the holder's
                        // previous row.
                        Glide.with(thumbItemViewHolder.itemView.getContext()).clear(thumbItemViewHolder.iconView);
                    }
                    thumbItemViewHolder.iconView.setImageDrawable(null);
                }
                String oneClickEnabled = classItem.id;
                if (name != null) {
                    thumbItemViewHolder.titleView.setText(name);
                } else {
                    // A null name is shown as a single space, so a recycled title never keeps the
                    // previous row's text.
                    thumbItemViewHolder.titleView.setText(" ");
                }
                Log.i("bid", classItem.id);
                // The click listener is rebuilt on every bind, with the class id captured from
                // this row.
                thumbItemViewHolder.contentLayout.setOnClickListener(new ActionClickListener(7, this, oneClickEnabled));
                break;
            case 1:
                SessionViewHolder sessionViewHolder3 = (SessionViewHolder) viewHolder;
                HistoryItem historyItem = (HistoryItem) this.items.get(position);
                String note = historyItem.type;
                String date = historyItem.date;
                String key = historyItem.id;
                String title = historyItem.memberId;
                String count = historyItem.groupId;
                String ownerName = historyItem.groupName;
                String time = historyItem.userName;
                Log.i("sdfr", note + ";" + count + ";" + title);
                // value is the user's profile type and host the user's id, both set by the mode 1
                // constructor; extra comes from updateItems.
                String fragmentType = (String) this.value;
                // placeView is shown only when the user type is "6" and extra is "2". The 101 and
                // 99 branches below show it regardless of this test.
                if (fragmentType.equals("6") && ((String) this.extra).equals("2")) {
                    Log.i("ssaqqx", "yes");
                    sessionViewHolder3.placeView.setVisibility(View.VISIBLE);
                } else {
                    Log.i("ssaqqx", "no");
                    sessionViewHolder3.placeView.setVisibility(View.GONE);
                }
                // Types -2, 9 and 19 use the one-line titleView layout with the request row
                // hidden, types 10, 20, 100, 101, 99 and 50 use the request row, and any other
                // type changes no visibility, so the holder keeps whatever its previous binding
                // set.
                boolean isForum = note.equals("-2");
                String role = (String) this.host;
                if (isForum || note.equals("9") || note.equals("19")) {
                    sessionViewHolder3.itemLayout.setVisibility(View.GONE);
                    sessionViewHolder3.itemLayout.setEnabled(false);
                    sessionViewHolder3.titleView.setEnabled(true);
                    sessionViewHolder3.titleView.setVisibility(View.VISIBLE);
                    // The title is reset first because 9 and 19 only write text in one direction:
                    // type 9 when memberId equals the current user id, type 19 when it differs. In
                    // the other cases the line stays empty.
                    sessionViewHolder3.titleView.setText("");
                    if (note.equals("-2")) {
                        // The row's memberId is compared with the current user's id to choose
                        // between the message worded for the user and the one naming userName.
                        if (title.equals(role)) {
                            sessionViewHolder3.titleView.setText("شما از کلاس " + ownerName + " حذف شدید!");
                            time = "شما";
                        } else {
                            sessionViewHolder3.titleView.setText(time + " از کلاس " + ownerName + " حذف شد!");
                        }
                    }
                    if (note.equals("19") && !title.equals(role)) {
                        sessionViewHolder3.titleView.setText("دعوت به کلاس " + ownerName + " توسط" + time + " رد شد");
                    }
                    if (note.equals("9") && title.equals(role)) {
                        sessionViewHolder3.titleView.setText("درخواست شما برای عضویت در کلاس " + ownerName + " رد شد");
                    }
                } else if (note.equals("10") || note.equals("20") || note.equals("100") || note.equals("101") || note.equals("99") || note.equals("50")) {
                    sessionViewHolder3.itemLayout.setVisibility(View.VISIBLE);
                    sessionViewHolder3.itemLayout.setEnabled(true);
                    sessionViewHolder3.titleView.setVisibility(View.GONE);
                    sessionViewHolder3.titleView.setEnabled(false);
                    // In this group each type fills dateView, countView and teacherView. Paint
                    // flag 8 is Paint.UNDERLINE_TEXT_FLAG: OR-ing 8 underlines a view, and AND-ing
                    // with -9 clears only that bit.
                    boolean is100 = note.equals("100");
                    TextView textView = sessionViewHolder3.placeView;
                    TextView dateView = sessionViewHolder3.dateView;
                    TextView teacherView = sessionViewHolder3.teacherView;
                    TextView noteView = sessionViewHolder3.noteView;
                    TextView badgeView = sessionViewHolder3.badgeView;
                    TextView timeView = sessionViewHolder3.timeView;
                    TextView countView = sessionViewHolder3.countView;
                    // Types 100 and 50 share one layout with no user name and no accept or cancel
                    // buttons; they differ only in the dateView text and in the placeView label.
                    if (is100 || note.equals("50")) {
                        Log.i("asaqfg", "100");
                        dateView.setVisibility(View.VISIBLE);
                        countView.setVisibility(View.VISIBLE);
                        teacherView.setVisibility(View.VISIBLE);
                        timeView.setVisibility(View.GONE);
                        if (note.equals("50")) {
                            dateView.setText("درخواست ساخته شدن کلاس ");
                        } else {
                            dateView.setText("درخواست رسمی شدن کلاس ");
                        }
                        countView.setText(ownerName);
                        teacherView.setText(" داده شد");
                        noteView.setVisibility(View.GONE);
                        badgeView.setVisibility(View.GONE);
                        timeView.setPaintFlags(timeView.getPaintFlags() & -9);
                        countView.setPaintFlags(countView.getPaintFlags() & -9);
                        if (fragmentType.equals("6") && ((String) this.extra).equals("2")) {
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                        if (note.equals("50")) {
                            textView.setText("بررسی");
                        } else {
                            textView.setText("بیشتر");
                        }
                    }
                    // Type 10 and type 20 both branch on whether memberId is the current user. For
                    // the user's own entry only the group name (countView) is underlined;
                    // otherwise the user name (timeView) is underlined. This matches the listeners
                    // below, where timeView opens by memberId and countView by groupId.
                    if (note.equals("10")) {
                        dateView.setVisibility(View.VISIBLE);
                        countView.setVisibility(View.VISIBLE);
                        teacherView.setVisibility(View.VISIBLE);
                        timeView.setVisibility(View.VISIBLE);
                        // For the user's own entry only badgeView is offered and the shown name
                        // becomes a fixed word; for someone else's entry both noteView and
                        // badgeView are shown with different labels.
                        if (title.equals(role)) {
                            teacherView.setText(" درخواست دادید");
                            countView.setEnabled(true);
                            noteView.setVisibility(View.GONE);
                            badgeView.setVisibility(View.VISIBLE);
                            noteView.setEnabled(false);
                            badgeView.setEnabled(true);
                            countView.setPaintFlags(countView.getPaintFlags() | 8);
                            timeView.setPaintFlags(timeView.getPaintFlags() & -9);
                            badgeView.setText("لغو");
                            time = "شما";
                        } else {
                            teacherView.setText(" درخواست داد");
                            noteView.setVisibility(View.VISIBLE);
                            badgeView.setVisibility(View.VISIBLE);
                            noteView.setEnabled(true);
                            badgeView.setEnabled(true);
                            timeView.setEnabled(true);
                            timeView.setPaintFlags(timeView.getPaintFlags() | 8);
                            countView.setPaintFlags(countView.getPaintFlags() & -9);
                            noteView.setText("قبول");
                            badgeView.setText("رد");
                        }
                        dateView.setText(" برای عضویت در کلاس ");
                        countView.setText(ownerName);
                        timeView.setText(time);
                    }
                    if (note.equals("20")) {
                        dateView.setVisibility(View.VISIBLE);
                        countView.setVisibility(View.VISIBLE);
                        teacherView.setVisibility(View.VISIBLE);
                        timeView.setVisibility(View.VISIBLE);
                        // Reverses type 10's button set: the invited user gets both noteView and
                        // badgeView, while another member viewing the entry gets only badgeView.
                        if (title.equals(role)) {
                            countView.setEnabled(true);
                            countView.setPaintFlags(countView.getPaintFlags() | 8);
                            timeView.setPaintFlags(timeView.getPaintFlags() & -9);
                            teacherView.setText(" دعوت شدید");
                            noteView.setVisibility(View.VISIBLE);
                            badgeView.setVisibility(View.VISIBLE);
                            noteView.setEnabled(true);
                            badgeView.setEnabled(true);
                            noteView.setText("عضویت");
                            badgeView.setText("رد دعوت");
                            time = "شما";
                        } else {
                            noteView.setVisibility(View.GONE);
                            badgeView.setVisibility(View.VISIBLE);
                            noteView.setEnabled(false);
                            badgeView.setEnabled(true);
                            timeView.setEnabled(true);
                            timeView.setPaintFlags(timeView.getPaintFlags() | 8);
                            countView.setPaintFlags(countView.getPaintFlags() & -9);
                            badgeView.setText("لغو");
                            teacherView.setText(" دعوت شد");
                        }
                        dateView.setText(" به کلاس ");
                        countView.setText(ownerName);
                        timeView.setText(time);
                    }
                    // Types 101 and 99 show placeView unconditionally, so for them the earlier
                    // user-type test is overridden; the two differ only in teacherView's text and
                    // in 101 also disabling countView.
                    if (note.equals("101")) {
                        Log.i("asaqfg", "101");
                        dateView.setVisibility(View.VISIBLE);
                        countView.setVisibility(View.VISIBLE);
                        teacherView.setVisibility(View.VISIBLE);
                        timeView.setVisibility(View.GONE);
                        countView.setEnabled(false);
                        timeView.setVisibility(View.GONE);
                        dateView.setText("درخواست رسمی شدن کلاس ");
                        countView.setText(ownerName);
                        teacherView.setText(" تایید شد");
                        noteView.setVisibility(View.GONE);
                        badgeView.setVisibility(View.GONE);
                        timeView.setPaintFlags(timeView.getPaintFlags() & -9);
                        countView.setPaintFlags(countView.getPaintFlags() & -9);
                        textView.setVisibility(View.VISIBLE);
                    }
                    if (note.equals("99")) {
                        Log.i("asaqfg", "99");
                        dateView.setVisibility(View.VISIBLE);
                        countView.setVisibility(View.VISIBLE);
                        teacherView.setVisibility(View.VISIBLE);
                        timeView.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        timeView.setVisibility(View.GONE);
                        dateView.setText("درخواست رسمی شدن کلاس ");
                        countView.setText(ownerName);
                        teacherView.setText(" رد شد");
                        noteView.setVisibility(View.GONE);
                        badgeView.setVisibility(View.GONE);
                        timeView.setPaintFlags(timeView.getPaintFlags() & -9);
                        countView.setPaintFlags(countView.getPaintFlags() & -9);
                    }
                }
                // All five listeners are attached on every bind, whatever the type, so hidden or
                // disabled views still hold listeners with this row's ids. The badge listener gets
                // memberId, type, groupId, id; the note listener gets memberId, groupId, type, id,
                // so the middle two arguments come in opposite orders.
                ClassJoinClickListener classJoinClickListener = new ClassJoinClickListener(this, title, note, count, key, 0);
                sessionViewHolder3.badgeView.setOnClickListener(classJoinClickListener);
                ClassJoinClickListener classJoinClickListener4 = new ClassJoinClickListener(this, title, count, note, key, 1);
                sessionViewHolder3.noteView.setOnClickListener(classJoinClickListener4);
                ClassActionClickListener classActionClickListener = new ClassActionClickListener(this, title, 0);
                sessionViewHolder3.timeView.setOnClickListener(classActionClickListener);
                ClassActionClickListener classActionClickListener5 = new ClassActionClickListener(this, count, 1);
                sessionViewHolder3.countView.setOnClickListener(classActionClickListener5);
                DownloadClickListener downloadClickListener = new DownloadClickListener(this, historyItem, note, key, count);
                sessionViewHolder3.placeView.setOnClickListener(downloadClickListener);
                Log.i("jika2q", "ad" + date);
                // statusView is only updated when date is non-null; otherwise it keeps the state
                // from the holder's previous row.
                if (date != null) {
                    String statusText = historyItem.dateText;
                    TextView txtNotifDate = sessionViewHolder3.statusView;
                    if (statusText != null && !statusText.isEmpty()) {
                        // A single leading zero is dropped from dateText, for example "08" is
                        // shown as "8"; a non-empty text shows the view, an empty one hides it.
                        String displayDate = statusText.startsWith("0") ? statusText.substring(1) : statusText;
                        txtNotifDate.setText(displayDate);
                        txtNotifDate.setVisibility(View.VISIBLE);
                    } else {
                        txtNotifDate.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                ClassViewHolder classViewHolder = (ClassViewHolder) viewHolder;
                LessonDetailData lessonDetailData = (LessonDetailData) this.items.get(position);
                classViewHolder.checkBox.setVisibility(View.GONE);
                // A status of exactly "0" picks the not-done background; any other value,
                // including an empty string, picks the done background.
                boolean status = lessonDetailData.status.equals("0");
                View rootLayout = classViewHolder.rootLayout;
                if (status) {
                    rootLayout.setBackgroundResource(R.drawable.background_no_done_task);
                } else {
                    rootLayout.setBackgroundResource(R.drawable.background_done_task);
                }
                Log.i("gfdhcn", "2adapter");
                rootLayout.setOnClickListener(new ClickListener(4, this, lessonDetailData));
                String displayText = lessonDetailData.name;
                if (displayText != null) {
                    // Names of 20 or more characters are cut to their first 17 plus "...", so a
                    // 25-character name shows as 20 characters; a 19-character name is shown
                    // whole. A null name leaves the title unchanged.
                    if (displayText.length() >= 20) {
                        classViewHolder.titleView.setText(displayText.substring(0, 17) + "...");
                    } else {
                        classViewHolder.titleView.setText(displayText);
                    }
                }
                // avatarId must be a numeric string: Integer.valueOf throws NumberFormatException
                // otherwise. The number is passed to the helper in extra, and the returned item's
                // text names the asset file.
                int avatarIndex = Integer.valueOf(lessonDetailData.avatarId);
                QuizQuestion avatarItem = ((AppDatabaseHelper) this.extra).getAvatar(avatarIndex);
                // A missing "Profiles/<imageName>.png" asset raises IOException, and the icon is
                // then cleared.
                try {
                    Activity appContext = (Activity) this.value;
                    InputStream is = appContext.getAssets().open("Profiles/" + avatarItem.text + ".png");
                    Drawable d = Drawable.createFromStream(is, null);
                    // Drawable.createFromStream decodes the asset into a drawable; the stream is
                    // closed only after the drawable has been set.
                    classViewHolder.iconView.setImageDrawable(d);
                    is.close();
                } catch (IOException e) {
                    classViewHolder.iconView.setImageDrawable(null);
                }
                break;
            default:
                DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;
                TextView txtOnvan = detailViewHolder.titleText;
                ArrayList items2 = this.items;
                // A fullOrLimit of 0 shows a fixed prefix plus the title; any other value shows
                // the start and end texts as a range.
                if (((QuizDetails) items2.get(position)).getFullOrLimit() == 0) {
                    txtOnvan.setText("تمامی آیات " + ((QuizDetails) items2.get(position)).getTitle());
                } else {
                    txtOnvan.setText("از " + ((QuizDetails) items2.get(position)).getStartAyeText() + " تا " + ((QuizDetails) items2.get(position)).getEndAyeText());
                }
                boolean inPage = ((QuizDetails) items2.get(position)).isInPage();
                TextView txtBlank = detailViewHolder.blankCountText;
                ImageView imgTypeOfQuiz = detailViewHolder.typeIcon;
                // In-page quizzes only change the icon and its description; the blank label and
                // count keep their previous visibility in that case.
                if (inPage) {
                    imgTypeOfQuiz.setImageResource(R.drawable.ic_baseline_help_outline_24);
                    imgTypeOfQuiz.setContentDescription("آزمون روی صفحه قرآن");
                } else {
                    int cartOrPage2 = ((QuizDetails) items2.get(position)).getCartOrPage();
                    View lbl_blank = detailViewHolder.blankLabel;
                    // cartOrPage values 2, 3 and 4 each get their own icon and hide the blank
                    // label and count; every other value shows both with the numbered-list icon.
                    if (cartOrPage2 == 2) {
                        imgTypeOfQuiz.setImageResource(R.drawable.ic_baseline_grid);
                        lbl_blank.setVisibility(View.INVISIBLE);
                        txtBlank.setVisibility(View.INVISIBLE);
                    } else {
                        int cartOrPage3 = ((QuizDetails) items2.get(position)).getCartOrPage();
                        if (cartOrPage3 == 3) {
                            lbl_blank.setVisibility(View.INVISIBLE);
                            txtBlank.setVisibility(View.INVISIBLE);
                            imgTypeOfQuiz.setImageResource(R.drawable.ic_baseline_multiple_stop_24);
                        } else {
                            int cartOrPage4 = ((QuizDetails) items2.get(position)).getCartOrPage();
                            if (cartOrPage4 == 4) {
                                lbl_blank.setVisibility(View.INVISIBLE);
                                txtBlank.setVisibility(View.INVISIBLE);
                                imgTypeOfQuiz.setImageResource(R.drawable.ic_baseline_keyboard_24);
                            } else {
                                lbl_blank.setVisibility(View.VISIBLE);
                                txtBlank.setVisibility(View.VISIBLE);
                                imgTypeOfQuiz.setImageResource(R.drawable.ic_format_list_numbered_rtl);
                            }
                        }
                    }
                }
                String text = "" + ((QuizDetails) items2.get(position)).getFinishClockShamsi();
                detailViewHolder.dateText.setText(text);
                String text2 = "" + ((QuizDetails) items2.get(position)).getQuestionCount();
                detailViewHolder.countText.setText(text2);
                String text3 = "" + ((QuizDetails) items2.get(position)).getTrueCount();
                detailViewHolder.trueCountText.setText(text3);
                String text4 = "" + ((QuizDetails) items2.get(position)).getFalseCount();
                detailViewHolder.falseCountText.setText(text4);
                String wrapperVisibility = ((QuizDetails) items2.get(position)).getTypeLabel();
                detailViewHolder.typeText.setText(wrapperVisibility);
                // Unanswered count is derived as questions minus true minus false; with 20
                // questions, 12 true and 5 false it shows 3.
                txtBlank.setText("" + (((QuizDetails) items2.get(position)).getQuestionCount() - ((QuizDetails) items2.get(position)).getTrueCount() - ((QuizDetails) items2.get(position)).getFalseCount()));
                // Both listeners capture the bind-time position, so if rows are later removed
                // without rebinding they still carry the old index; code 0 is for the delete
                // button and 1 for the retry button.
                QuizItemClickListener quizItemClickListener = new QuizItemClickListener(this, position, 0);
                detailViewHolder.deleteButton.setOnClickListener(quizItemClickListener);
                QuizItemClickListener quizItemClickListener2 = new QuizItemClickListener(this, position, 1);
                detailViewHolder.retryButton.setOnClickListener(quizItemClickListener2);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is ignored; the adapter's own mode field picks the layout, which
        // is why getItemViewType is not overridden.
        switch (this.viewType) {
            case 0:
                // Each branch inflates its layout without attaching it to the parent, as
                // RecyclerView requires, and looks up the child views once so binding does not
                // repeat findViewById.
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chats_mainpage_class, parent, false);
                ThumbItemViewHolder viewHolder = new ThumbItemViewHolder(view);
                viewHolder.titleView = (TextView) view.findViewById(R.id.message_name);
                viewHolder.contentLayout = (ConstraintLayout) view.findViewById(R.id.linear_firstPage_itemChats);
                viewHolder.iconView = (ImageView) view.findViewById(R.id.img_acmainpageClass_imgprogroup);
                viewHolder.rootLayout = (ConstraintLayout) view.findViewById(R.id.cons_acMainClass_parentCons);
                return viewHolder;
            case 1:
                View inflatedView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.items_acnotifs, parent, false);
                SessionViewHolder holder = new SessionViewHolder(inflatedView);
                holder.noteView = (TextView) inflatedView.findViewById(R.id.btn_itemacNotifs_acceptreq);
                holder.placeView = (TextView) inflatedView.findViewById(R.id.btn_itemacNotifs_Request);
                holder.badgeView = (TextView) inflatedView.findViewById(R.id.btn_itemacNotifs_cancelreq);
                holder.titleView = (TextView) inflatedView.findViewById(R.id.txt_itemacNotifs_j_L);
                holder.dateView = (TextView) inflatedView.findViewById(R.id.txt_itemacNotifs_Requests);
                holder.itemLayout = (LinearLayout) inflatedView.findViewById(R.id.cons_itemacNotifs_consRequests);
                holder.statusView = (TextView) inflatedView.findViewById(R.id.txt_notif_date);
                holder.teacherView = (TextView) inflatedView.findViewById(R.id.txt_itemacNotifs_lasttxtReq);
                holder.countView = (TextView) inflatedView.findViewById(R.id.txt_itemacNotifs_classReq);
                holder.timeView = (TextView) inflatedView.findViewById(R.id.txt_itemacNotifs_nameReq);
                return holder;
            case 2:
                View view2 = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_members_ac_detailonetask, parent, false);
                ClassViewHolder viewHolder2 = new ClassViewHolder(view2);
                viewHolder2.titleView = (TextView) view2.findViewById(R.id.txt_acAddTask_nameprofile);
                viewHolder2.iconView = (ImageView) view2.findViewById(R.id.img_acAddTask_imgprofile);
                viewHolder2.checkBox = (CheckBox) view2.findViewById(R.id.checkBox_acdetailGroup_selectUser);
                viewHolder2.rootLayout = (ConstraintLayout) view2.findViewById(R.id.cons_acAddTask_parentCons);
                return viewHolder2;
            default:
                View view3 = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_quizlist, parent, false);
                DetailViewHolder viewHolder3 = new DetailViewHolder(view3);
                viewHolder3.titleText = (TextView) view3.findViewById(R.id.txt_onvan);
                viewHolder3.dateText = (TextView) view3.findViewById(R.id.txt_date);
                viewHolder3.countText = (TextView) view3.findViewById(R.id.txt_count);
                viewHolder3.trueCountText = (TextView) view3.findViewById(R.id.txt_truecount);
                viewHolder3.falseCountText = (TextView) view3.findViewById(R.id.txt_falsecount);
                viewHolder3.blankCountText = (TextView) view3.findViewById(R.id.txt_blank);
                viewHolder3.blankLabel = (TextView) view3.findViewById(R.id.lbl_blank);
                viewHolder3.deleteButton = (ImageView) view3.findViewById(R.id.img_delete);
                viewHolder3.typeText = (TextView) view3.findViewById(R.id.txt_typeOfQuestion);
                viewHolder3.retryButton = (ImageView) view3.findViewById(R.id.img_retry);
                viewHolder3.typeIcon = (ImageView) view3.findViewById(R.id.img_pazzel);
                return viewHolder3;
        }
    }

    /**
     * Replaces the list reference (no copy is made) and stores value in extra, which mode 1
     * compares with "2" for placeView visibility. notifyDataSetChanged redraws every row.
     */
    public void updateItems(String value, ArrayList newItems) {
        this.extra = value;
        Log.i("ssaqqx", value);
        this.items = newItems;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first HistoryItem whose id equals the given id; Objects.equals makes a null
     * id match an item with a null id. The full refresh runs even when nothing matched. The cast
     * limits this to mode 1 lists.
     */
    public void removeItem(String id) {
        for (int i = 0; i < this.items.size(); i++) {
            if (Objects.equals(((HistoryItem) this.items.get(i)).id, id)) {
                this.items.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Mode 0: keeps the list reference as given, two activities, the TextView that getItemCount
     * may reveal, and the string it checks, then creates the PrefsManager that sendJoinRequest and
     * sendAcceptCreate read.
     */
    public MultiViewAdapter(ArrayList arrayList, BaseActivity baseActivity, boolean flag, String value, TextView textView, BaseActivity baseActivity2) {
        this.viewType = 0;
        new ArrayList();
        Log.i("datads", "group.getName()");
        Log.i("databaseClasses", String.valueOf(arrayList));
        this.items = arrayList;
        this.host = baseActivity2;
        this.activity = baseActivity;
        this.extra = textView;
        this.value = value;
        this.userHelper = new PrefsManager(baseActivity, 1);
        PrefsManager prefsManager = (PrefsManager) this.userHelper;
        prefsManager.getUserProfile();
    }

    /**
     * Mode 3: the quiz list replaces the freshly created empty list, and the database helpers and
     * both ListOfQuiz references are kept in the generic fields.
     */
    public MultiViewAdapter(ArrayList arrayList, ListOfQuiz listOfQuiz, HefzDatabaseHelper hefzDatabaseHelper, AppDatabaseHelper appDatabaseHelper, TranslationDatabase translationDatabase, ListOfQuiz listOfQuiz2) {
        this.viewType = 3;
        this.items = new ArrayList();
        this.items.clear();
        this.items = arrayList;
        this.value = listOfQuiz;
        this.activity = hefzDatabaseHelper;
        this.host = appDatabaseHelper;
        this.userHelper = translationDatabase;
        this.extra = listOfQuiz2;
    }

    /**
     * Mode 1: value starts as "0" but is replaced by the profile type, and host gets the profile
     * id; both are read from the same PrefsManager profile and compared per row in
     * onBindViewHolder.
     */
    public MultiViewAdapter(ArrayList arrayList, Activity activity) {
        this.viewType = 1;
        new ArrayList();
        new ArrayList();
        this.value = "0";
        this.items = arrayList;
        this.activity = activity;
        this.userHelper = new PrefsManager(activity, 1);
        PrefsManager prefsManager = (PrefsManager) this.userHelper;
        this.value = String.valueOf(prefsManager.getUserProfile().getType());
        this.host = String.valueOf(prefsManager.getUserProfile().getId());
        Log.i("sdsd", String.valueOf(this.items.size()));
    }
}

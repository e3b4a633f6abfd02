/*
 * Feeds a RecyclerView in one of two fixed modes chosen by the constructor: the user's online
 * quizzes, or the tasks of a plan. The mode picks both the row layout in onCreateViewHolder and
 * the binding in onBindViewHolder. The two must agree, since each binding casts the holder to the
 * type the other created. Several fields are typed Object so each constructor can store its own
 * kind of value, and the code reads them back with casts that fit only the mode that stored them.
 */
package app.quiz.adapters;

import android.content.Context;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.access.AccessChecker;
import app.adapters.ActionClickListener;
import app.adapters.CheckableViewHolder;
import calendar.JalaliCalendar;
import app.model.PlanTask;
import app.network.ApiRequest;
import app.noor.listeners.DialogItemClickListener;
import app.noor.listeners.QuizMenuClickListener;
import androidx.recyclerview.widget.RecyclerView;

public final class QuizListAdapter extends RecyclerView.Adapter {

    public Object userKey;
    /**
     * Rows of the current mode: QuizDetails in mode 0 and PlanTask in mode 1; the raw type lets
     * one field hold either kind.
     */
    public ArrayList items;
    /**
     * Mode 0 keeps the owner String that is passed to AccessChecker and to the edit screen; mode 1
     * keeps the ActivityOnePlan.
     */
    public final Object owner;
    /**
     * Mode 0 treats "0" as no group. Any other value counts as a group, and inside a group the
     * menu is hidden on rows the user cannot edit.
     */
    public String groupId ="";
    /**
     * A Context in mode 0, cast back for colors and for starting activities; in mode 1 it holds
     * the AppDatabaseHelper.
     */
    public final Object context;
    public final PrefsManager sessionHelper;
    public Object jalaliCalendar;
    /**
     * Mode 0 holds the SimpleDateFormat that parses quiz start and expiry; mode 1 uses the same
     * slot for an ApiRequest.
     */
    public final Object dateFormat;
    // 0 = online quiz list, 1 = plan task list
    public final int mode;

    @Override
    public final int getItemCount() {
        switch(this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View card;
        TextView textView;
        ArrayList list = this.items;
        switch(this.mode) {
            case 0:
                OnlineUserQuizViewHolder quizHolder = (OnlineUserQuizViewHolder)holder;
                card = quizHolder.card;
                QuizDetails quiz = (QuizDetails)this.items.get(position);
                // MessageFormat formats the count for the default locale before it goes into the
                // answers label, so for example 1234 may gain a grouping separator.
                String answersText = MessageFormat.format("({0} پاسخ) ", quiz.getResultCount());
                TextView resultButton = quizHolder.resultButton;
                resultButton.setText(answersText);
                // Only isPublic == 1 counts as public; every other value shows the private label.
                if (quiz.getIsPublic() == 1) {
                    quizHolder.visibilityLabel.setText("آزمون عمومی");
                } else {
                    quizHolder.visibilityLabel.setText("آزمون خصوصی");
                }

                if (quiz.hasGift()) {
                    quizHolder.giftIcon.setVisibility(View.VISIBLE);
                } else {
                    quizHolder.giftIcon.setVisibility(View.GONE);
                }

                // Computed once per bind and reused for the menu button, the edit icon and the
                // menu listener; the click listener checks the same inputs again when tapped.
                boolean canEdit = AccessChecker.canAccess(this.sessionHelper, quiz, this.groupId, (String) this.owner);

                // The menu is hidden only inside a group when the user cannot edit. With groupId
                // "0" it always shows; with groupId "7" and canEdit false it is hidden.
                quizHolder.menuButton.setVisibility(!"0".equals(this.groupId) && !canEdit ? View.GONE : View.VISIBLE);

                quizHolder.editIcon.setVisibility(canEdit ? View.VISIBLE : View.GONE);


                // The on-page flag comes before cartOrPage. cartOrPage 2, 3 and 4 each pick their
                // own icon, and any other value falls back to the numbered-list icon.
                if ((Boolean)quiz.isInPage() == true) {
                    quizHolder.puzzleIcon.setImageResource(R.drawable.ic_baseline_help_outline_24);
                    quizHolder.puzzleIcon.setContentDescription("آزمون روی صفحه قرآن");
                } else if (quiz.getCartOrPage() == 2) {
                    quizHolder.puzzleIcon.setImageResource(R.drawable.ic_baseline_grid);
                } else if (quiz.getCartOrPage() == 3) {
                    quizHolder.puzzleIcon.setImageResource(R.drawable.ic_baseline_multiple_stop_24);
                } else if (quiz.getCartOrPage() == 4) {
                    quizHolder.puzzleIcon.setImageResource(R.drawable.ic_baseline_keyboard_24);
                } else {
                    quizHolder.puzzleIcon.setImageResource(R.drawable.ic_format_list_numbered_rtl);
                }

                // Submitted 2 and 0 hide the active status and both dates; only 1 shows them and
                // works out whether the quiz is running now.
                if (quiz.getSubmitted() == 2 ) {
                    quizHolder.submitStatus.setText("تایید نشده");
                    textView = quizHolder.activeStatus;
                    textView.setVisibility(View.GONE);
                    quizHolder.startDate.setVisibility(View.GONE);
                    quizHolder.endDate.setVisibility(View.GONE);
                } else if (quiz.getSubmitted() == 0) {
                    quizHolder.submitStatus.setText("درحال بررسی");
                    textView = quizHolder.activeStatus;
                    textView.setVisibility(View.GONE);
                    quizHolder.startDate.setVisibility(View.GONE);
                    quizHolder.endDate.setVisibility(View.GONE);
                } else if (quiz.getSubmitted() == 1) {
                    quizHolder.submitStatus.setText("تایید شده");
                    textView = quizHolder.activeStatus;
                    textView.setVisibility(View.VISIBLE);
                    quizHolder.startDate.setVisibility(View.VISIBLE);
                    quizHolder.endDate.setVisibility(View.VISIBLE);
                    // Both strings must follow yyyy-MM-dd HH:mm:ss. The substrings take the year
                    // from chars 0-3, the month from 5-6, the day from 8-9 and hour:minute from
                    // 11-15. A shorter or non-digit string throws here, outside the try below.
                    String dateStart = quiz.getDateStart();
                    String dateExpire = quiz.getDateExpire();
                    Date currentDate = new Date();
                    Calendar now = Calendar.getInstance();
                    now.setTime(currentDate);
                    int startYear = Integer.parseInt(dateStart.substring(0, 4));
                    int startMonth = Integer.parseInt(dateStart.substring(5, 7));
                    int startDay = Integer.parseInt(dateStart.substring(8, 10));

                    // Convert to Jalali
                    int[] startJalali = JalaliCalendar.toJalali(startYear, startMonth, startDay);

                    // The three converted parts are joined with slashes in array order, and the
                    // original hour and minute are added after them unchanged.
                    String startDateStr = "تاریخ شروع: " + startJalali[0] + "/" + startJalali[1] + "/" + startJalali[2] + " " + dateStart.substring(11, 16);
                    quizHolder.startDate.setText(startDateStr);

                    int[] endJalali = JalaliCalendar.toJalali(Integer.parseInt(dateExpire.substring(0, 4)),
                            Integer.parseInt(dateExpire.substring(5, 7)), Integer.parseInt(dateExpire.substring(8, 10)));

                    String endDateStr = "تاریخ پایان: " + endJalali[0] + "/" + endJalali[1] + "/" + endJalali[2] + " " + dateExpire.substring(11, 16);
                    quizHolder.endDate.setText(endDateStr);

                    // Set active status based on dates
                    try {
                        Date nowTime = now.getTime();
                        SimpleDateFormat format = (SimpleDateFormat) this.dateFormat;
                        // Start is checked first. Before start gives the not-started text in
                        // orange_dn, after expiry gives the expired text in tafsir_playing, and
                        // anything else gives the active text in green_result_dn.
                        if (nowTime.before(format.parse(dateStart))) {
                            quizHolder.activeStatus.setText("زمان شروع نرسیده");
                            quizHolder.activeStatus.setTextColor(androidx.core.content.ContextCompat.getColor((Context) this.context, R.color.orange_dn));
                        } else if (now.getTime().after(format.parse(dateExpire))) {
                            quizHolder.activeStatus.setText("منقضی شده");
                            quizHolder.activeStatus.setTextColor(androidx.core.content.ContextCompat.getColor((Context) this.context, R.color.tafsir_playing));
                        } else {
                            quizHolder.activeStatus.setText("فعال است");
                            quizHolder.activeStatus.setTextColor(androidx.core.content.ContextCompat.getColor((Context) this.context, R.color.green_result_dn));
                        }
                    } catch (ParseException e) {
                        // A parse failure only prints the stack trace; the active status then
                        // keeps the text and color it already had.
                        e.printStackTrace();
                    }
                }

                // Listeners are rebuilt on every bind so each one holds this row's quiz; the card
                // uses mode 4, which the listener handles the same way as the start button's 3.
                quizHolder.editIcon.setOnClickListener(new OnlineUserQuizClickListener(this, quiz, 0));
                quizHolder.copyIcon.setOnClickListener(new OnlineUserQuizClickListener(this, quiz, 1));
                textView = quizHolder.titleText;

                textView.setText(quiz.getTitle());
                int doneVisibility = quiz.isCompany() ? View.VISIBLE : View.GONE;
                quizHolder.doneIcon.setVisibility(doneVisibility);
                quizHolder.countText.setText(MessageFormat.format("{0}", quiz.getQuestionCount()));
                quizHolder.resultButton.setOnClickListener(new OnlineUserQuizClickListener(this, quiz, 2));
                textView = quizHolder.startButton;
                textView.setOnClickListener(new OnlineUserQuizClickListener(this, quiz, 3));
                card.setOnClickListener(new OnlineUserQuizClickListener(this, quiz, 4));
                // The menu listener gets the same canEdit result and the row position as it was at
                // bind time.
                quizHolder.menuButton.setOnClickListener(new QuizMenuClickListener(this, canEdit, quiz, position));
                return;
            default:
                // Plan task rows: the checkbox tag holds the row position for the
                // ActionClickListener with code 5, and the icon gets a DialogItemClickListener
                // with code 7.
                CheckableViewHolder taskHolder = (CheckableViewHolder)holder;
                textView = taskHolder.titleView;
                boolean checked = ((PlanTask)list.get(position)).done;
                CheckBox checkBox = taskHolder.checkBox;
                checkBox.setChecked(checked);
                checkBox.setTag(position);
                checkBox.setOnClickListener(new ActionClickListener(this, taskHolder, 5));
                DialogItemClickListener goListener = new DialogItemClickListener(position, 7, this);

                taskHolder.iconView.setOnClickListener(goListener);
                textView.setText(((PlanTask)list.get(position)).title);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch(this.mode) {
            case 0:
                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                // Every holder field is looked up by id once here, so binding does no lookups.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_online_user_quizlist, parent, false);
                OnlineUserQuizViewHolder quizHolder = new OnlineUserQuizViewHolder(view);
                FrameLayout cardView = (FrameLayout)view.findViewById(R.id.mycardview);
                quizHolder.card = cardView;
                TextView titleView = view.findViewById(R.id.txt_onvan);
                quizHolder.titleText = titleView;
                TextView countView = view.findViewById(R.id.txt_count);
                quizHolder.countText = countView;
                ImageView imageView = view.findViewById(R.id.img_done);
                quizHolder.doneIcon = imageView;
                imageView = view.findViewById(R.id.img_edit);
                quizHolder.editIcon = imageView;
                imageView = view.findViewById(R.id.img_copy);
                quizHolder.copyIcon = imageView;
                TextView textView = view.findViewById(R.id.txt_active);
                quizHolder.activeStatus = textView;
                textView = view.findViewById(R.id.txt_startdate);
                quizHolder.startDate = textView;
                textView = view.findViewById(R.id.txt_submit);
                quizHolder.submitStatus = textView;
                textView = view.findViewById(R.id.txt_pubpri);
                quizHolder.visibilityLabel = textView;
                ImageView giftView = view.findViewById(R.id.img_gift);
                quizHolder.giftIcon = giftView;
                ImageButton menuButton = view.findViewById(R.id.listmenu);
                quizHolder.menuButton = menuButton;
                ImageView puzzleView = view.findViewById(R.id.img_pazzel);
                quizHolder.puzzleIcon = puzzleView;
                TextView endDateView = view.findViewById(R.id.txt_enddate);
                quizHolder.endDate = endDateView;
                Button resultButton = (Button)view.findViewById(R.id.bt_showresult);
                quizHolder.resultButton = resultButton;
                Button startButton = view.findViewById(R.id.bt_strat);
                quizHolder.startButton = startButton;
                return quizHolder;
            default:
                // Task rows use cu_one_task and fill only the three views that the task binding
                // reads.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_one_task, parent, false);
                CheckableViewHolder taskHolder = new CheckableViewHolder(view);
                taskHolder.titleView = view.findViewById(R.id.txt_onvan);
                taskHolder.checkBox = view.findViewById(R.id.checkBox);
                taskHolder.iconView = view.findViewById(R.id.btnGo);
                return taskHolder;
        }
    }

    /**
     * Quiz mode: items ends up as the caller's quizzes list, and the session helper is built from
     * the application context.
     */
    public QuizListAdapter(ArrayList<QuizDetails> quizzes, Context context, String userKey, String groupId, String owner) {
        super();
        mode = 0;
        ArrayList list = new ArrayList();
        this.items = list;
        jalaliCalendar = new JalaliCalendar();
        // Locale.ENGLISH keeps the parsing of the digit strings independent of the device locale.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        list.clear();
        this.items = quizzes;
        this.context = context;
        this.userKey = userKey;
        this.groupId = groupId;
        this.owner = owner;
        this.sessionHelper = new PrefsManager(context.getApplicationContext(), 1);
    }

    /**
     * Plan mode: the plan activity, the database helper and an ApiRequest go into the Object
     * fields owner, context and dateFormat, and jalaliCalendar stays null.
     */
    public QuizListAdapter(ActivityOnePlan onePlan, ArrayList<PlanTask> items, String groupId, AppDatabaseHelper context, PrefsManager prefsManager) {
        super();
        this.mode = 1;
        ArrayList list = new ArrayList();
        this.items = list;
        this.groupId = "";
        list.clear();
        this.items = items;
        this.owner = onePlan;
        this.groupId = groupId;
        this.context = context;
        this.sessionHelper = prefsManager;
        this.dateFormat = new ApiRequest(onePlan);
    }
}

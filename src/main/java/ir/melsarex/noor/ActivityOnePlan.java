/*
 * Shows one study plan, taken from the static sharedPlan, which must be filled before this
 * activity starts. onCreate binds the views, shows the title, description and current day, and
 * lists that day's tasks in a vertical RecyclerView. It builds a multi-line summary of the plan's
 * details and hands it to the menu listener. Progress is shown both as a percentage text and on a
 * progress bar.
 */
package ir.melsarex.noor;

import callbacks.ColorPickCallback;

import handlers.MenuClickListener;
import handlers.PlanClickListener;

import adapters.TaskAdapter;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.PlanData;

import animation.ItemAnimator;

import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;

import menu.PlanPopupMenu;

public class ActivityOnePlan extends BaseActivity {
    public TextView helpText;
    public AppCompatImageView helpImage;
    public TextView titleText;
    public TextView dayNumberText;
    public TextView descriptionText;
    public TextView taskNotifText;
    public AppCompatImageView menuButton;
    public TextView progressTitleText;
    public TextView progressNumText;
    public ProgressBar progressBar;
    public LinearLayout readingLayout;
    public LinearLayout examLayout;
    public LinearLayout chainLayout;
    public AppSettings projectHelper;
    public PlanPopupMenu popupMenu;
    /**
     * Static hand-off slot: onCreate copies this reference into plan, so the caller must assign it
     * before starting the activity, and a later assignment does not affect an already created
     * screen.
     */
    public static PlanData sharedPlan = new PlanData();
    public PlanData plan=new PlanData();
    public int projectId=1;
    public RecyclerView tasksRecycler;
    public SessionManager taskHelper;
    
    /**
     * One listener instance, created with the activity, is shared by the task adapter for every
     * task row.
     */
    public final ColorPickCallback taskClickListener=new ColorPickCallback(23,this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneplan);
        helpText = (TextView) findViewById(R.id.tvhelp);
        helpImage = (AppCompatImageView) findViewById(R.id.imghelp);
        titleText = (TextView) findViewById(R.id.txthefzonvan);
        dayNumberText = (TextView) findViewById(R.id.tvDayNumber);
        descriptionText = (TextView) findViewById(R.id.txtpm);
        taskNotifText = (TextView) findViewById(R.id.tvTaskNotif);
        menuButton = (AppCompatImageView) findViewById(R.id.showmenu);
        this.progressTitleText = (TextView) findViewById(R.id.txtprogresstitle);
        this.progressNumText = (TextView) findViewById(R.id.txtprogressnum);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.readingLayout = (LinearLayout) findViewById(R.id.reading);
        this.chainLayout = (LinearLayout) findViewById(R.id.chain);
        this.examLayout = (LinearLayout) findViewById(R.id.layExam);
        tasksRecycler = findViewById(R.id.tasksRecyclerView);
        this.plan = sharedPlan;
        projectHelper = new AppSettings(this);
        projectHelper.init();
        new DatabaseHelper(this).open();
        taskHelper= new SessionManager(this, 1);
        titleText.setText(plan.title);
        descriptionText.setText(plan.description);
        dayNumberText.setText(MessageFormat.format("برنامه ی روز {0}", plan.currentDay.dayNumber));

        // Collects the plan summary line by line; it is never shown directly but given to the menu
        // listener at the end of onCreate.
        StringBuilder sb = new StringBuilder();
        sb.append("تاریخ شروع: ");
        sb.append(plan.startDate);
        sb.append("\n");
        sb.append("روز فعلی: ");
        sb.append(plan.currentDay.dayNumber);
        sb.append("\n");
        if (plan.status == 1) {
            sb.append("درصد تکمیل حفظ: ");
            // Integer percentage of days passed: day 7 of 30 gives 700 / 30 = 23. totalDays of 0
            // would throw ArithmeticException, so plans with status 1 need a positive day count.
            sb.append((plan.currentDay.dayNumber * 100) / plan.totalDays);
            sb.append("\n");
        }
        // Start and end positions are parsed the same way; elements 1 and 2 of each result go into
        // the range line and element 0 is not read.
        String[] sn2 = projectHelper.parseRange(plan.startPosition);
        String sn = sn2[1];
        String sa = sn2[2];
        String[] sn3 = projectHelper.parseRange(plan.endPosition);
        String en = sn3[1];
        String ea = sn3[2];
        sb.append("محدوده برنامه: از آیه  ");
        sb.append(sa);
        sb.append(" سوره ");
        sb.append(sn);
        sb.append(" تا آیه ");
        sb.append(ea);
        sb.append(" سوره ");
        sb.append(en);
        sb.append("\n");
        sb.append("روزهای فعالیت: ");
        String s = plan.weekdays;
        StringBuilder sb2 = new StringBuilder();
        // Each digit from '0' to '6' in weekdays appends one day name, in order through the week;
        // other characters are skipped, so "024" adds three names.
        for (int i2 = 0; i2 < s.length(); i2++) {
            switch (s.charAt(i2)) {
                case '0':
                    sb2.append(" شنبه ");
                    break;
                case '1':
                    sb2.append(" یکشنبه ");
                    break;
                case '2':
                    sb2.append(" دوشنبه ");
                    break;
                case '3':
                    sb2.append(" سه شنبه ");
                    break;
                case '4':
                    sb2.append(" چهارشنبه ");
                    break;
                case '5':
                    sb2.append(" پنجشنبه ");
                    break;
                case '6':
                    sb2.append(" جمعه ");
                    break;
            }
        }
        sb.append(sb2.toString());
        sb.append("\n");
        // The empty-tasks notice is visible (0) only when the current day has no tasks, otherwise
        // gone (8).
        if (plan.currentDay.tasks.size() < 1) {
            this.taskNotifText.setVisibility(0);
        } else {
            this.taskNotifText.setVisibility(8);
        }
        androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.tasksRecycler.setLayoutManager(linearLayoutManager);
        this.tasksRecycler.setItemAnimator(new ItemAnimator());
        // The adapter gets the current day's task list, the current session's id and both helpers,
        // so the rows can use the same settings and session objects as this screen.
        TaskAdapter tasksAdapter = new TaskAdapter(this, plan.currentDay.tasks, taskHelper.getCurrent().getId(), projectHelper, taskHelper);
        tasksAdapter.taskListener = taskClickListener;
        this.tasksRecycler.setAdapter(tasksAdapter);
        // projectId is replaced with the plan's project, overriding the field default of 1.
        projectId = plan.projectId;
        String statusText;
        // Plans with status 1 or 2 get the memorisation-progress label; every other status gets
        // the review-status label.
        if (plan.status == 1 || plan.status == 2) {
            statusText = "پیشرفت حفظ: ";
        } else {
            statusText = "وضعیت مرور: ";
        }

        // The pattern keeps at most one decimal, so 45.67 shows as "% 45.7" while the bar, through
        // the int cast, shows 45.
        NumberFormat percentFormat = new DecimalFormat("0.#");

        this.progressTitleText.setText(statusText);
        this.progressNumText.setText("% " + percentFormat.format(plan.progress));
        this.progressBar.setProgress((int) plan.progress);
        this.helpText.setOnClickListener(new PlanClickListener(this,0));
        this.helpImage.setOnClickListener(new PlanClickListener(this,1));
        // The summary builder is passed itself, not a String, after every line has been appended.
        this.menuButton.setOnClickListener(new MenuClickListener(3,this,sb));
        this.readingLayout.setOnClickListener(new PlanClickListener(this,2));
        this.chainLayout.setOnClickListener(new PlanClickListener(this,3));
        this.examLayout.setOnClickListener(new PlanClickListener(this,4
        ));
    }
}

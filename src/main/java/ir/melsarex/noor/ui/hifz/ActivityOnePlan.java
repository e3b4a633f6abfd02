/*
 * Shows one day of a study plan handed over through the static sharedPlan field. It opens the
 * database and preference helpers and fills the header from the plan. It builds a summary text for
 * the quick-info menu and lists the day's tasks in a vertical RecyclerView. The progress footer
 * shows plan.progressPercentage under a label chosen by hefzState. The help, reading, chain and
 * exam views each get a PlanClickListener with its own index, and the menu button gets an
 * ActionClickListener carrying the summary text.
 */
package ir.melsarex.noor.ui.hifz;

import app.model.Plan;

import app.network.callbacks.ActionClickListener;

import app.listeners.PlanClickListener;

import app.quiz.adapters.QuizListAdapter;

import app.core.KindWrapper;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.text.DecimalFormat;
import java.text.MessageFormat;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.DefaultItemAnimator;

import base.BaseActivity;

public class ActivityOnePlan extends BaseActivity {

    /**
     * Static handoff slot; onCreate reads it by reference, so plan and sharedPlan are the same
     * object afterwards.
     */
    public static Plan sharedPlan = new Plan();

    public Plan plan = new Plan();
    public int currentDay = 1;

    // Repository and database
    public AppDatabaseHelper repository;
    public PrefsManager dataHelper;

    // Views
    public TextView dayNumberText;
    public TextView planNameText;
    public TextView taskNotifText;
    public TextView titleText;
    public TextView progressNum;
    public TextView progressTitle;
    public TextView helpText;
    public ProgressBar progressBar;
    public LinearLayout readingLayout;
    public LinearLayout chainLayout;
    public LinearLayout examLayout;
    public AppCompatImageView menuButton;
    public AppCompatImageView helpImage;
    public RecyclerView tasksRecycler;

    /**
     * Built with this activity and later set on the task adapter's jalaliCalendar field.
     */
    public final KindWrapper onPlanChanged = new KindWrapper(27, this);

    public AlertDialog adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneplan);

        // برای نمایش پاپ آپ راهنما
        helpText = findViewById(R.id.tvhelp);
        helpImage = findViewById(R.id.imghelp);
        titleText = findViewById(R.id.txthefzonvan);
        dayNumberText = findViewById(R.id.tvDayNumber);
        planNameText = findViewById(R.id.txtpm);
        taskNotifText = findViewById(R.id.tvTaskNotif);
        menuButton = findViewById(R.id.showmenu);
        progressTitle = findViewById(R.id.txtprogresstitle);
        progressNum = findViewById(R.id.txtprogressnum);
        progressBar = findViewById(R.id.progressBar);
        readingLayout = findViewById(R.id.reading);
        chainLayout = findViewById(R.id.chain);
        examLayout = findViewById(R.id.layExam);
        tasksRecycler = findViewById(R.id.tasksRecyclerView);

        // دریافت شی برنامه شده
        plan = sharedPlan;

        // باز کردن هلپرها
        repository = new AppDatabaseHelper(this);
        // The repository must be open before the getUserInfo calls below.
        repository.ensureDatabaseOpen();
        new HefzDatabaseHelper(this)
                .openWritableDatabase();
        dataHelper = new PrefsManager(this, 1);

        // تنظیم اطلاعات ثابت
        titleText.setText(plan.title);
        planNameText.setText(plan.description);
        dayNumberText.setText(MessageFormat.format("برنامه ی روز {0}", plan.dayPlan.dayNumber));

        StringBuilder popupText = new StringBuilder();

        popupText.append("تاریخ شروع: ").append(plan.startDate);
        popupText.append("\n");
        popupText.append("روز فعلی: ").append(plan.dayPlan.dayNumber).append("\n");

        if (plan.hefzState == 1) {
            // Integer arithmetic truncates: day 7 of 30 gives 700 / 30 = 23; allDays must be
            // non-zero here.
            int hefzProgress = plan.dayPlan.dayNumber * 100 / plan.allDays;
            popupText.append("درصد تکمیل حفظ: ").append(hefzProgress).append("\n");
        }

        // Elements 1 and 2 of each returned array are used as the surah and ayah in the range
        // line, so each array needs at least three entries.
        String[] startInfo = repository.getUserInfo(plan.startSectionAyeId);
        String startSurah = startInfo[1];
        String startAyah = startInfo[2];
        String[] endInfo = repository.getUserInfo(plan.endSectionAyeId);
        String endSurah = endInfo[1];
        String endAyah = endInfo[2];

        popupText.append("محدوده برنامه: از آیه  ").append(startAyah).append(" سوره ").append(startSurah)
                .append(" تا آیه ").append(endAyah).append(" سوره ").append(endSurah).append("\n");
        popupText.append("روزهای فعالیت: ");

        String days = plan.workingDays;
        StringBuilder dayList = new StringBuilder();
        // Each character '0' to '6' in workingDays appends one weekday name in week order; any
        // other character is skipped.
        for (int i = 0; i < days.length(); i++) {
            switch (days.charAt(i)) {
                case '0':
                    dayList.append(" شنبه ");
                    break;
                case '1':
                    dayList.append(" یکشنبه ");
                    break;
                case '2':
                    dayList.append(" دوشنبه ");
                    break;
                case '3':
                    dayList.append(" سه شنبه ");
                    break;
                case '4':
                    dayList.append(" چهارشنبه ");
                    break;
                case '5':
                    dayList.append(" پنجشنبه ");
                    break;
                case '6':
                    dayList.append(" جمعه ");
                    break;
            }
        }
        popupText.append(dayList.toString()).append("\n");

        // تنظیم RecyclerView
        if (plan.dayPlan.tasks.size() < 1) {
            taskNotifText.setVisibility(View.VISIBLE);
        } else {
            taskNotifText.setVisibility(View.GONE);
        }

        // Vertical task list
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        tasksRecycler.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        tasksRecycler.setItemAnimator(itemAnimator);

        // The adapter receives the day's task list, the current user's id and the already-opened
        // repository and preferences manager.
        QuizListAdapter taskAdapter = new QuizListAdapter(this, plan.dayPlan.tasks,
                dataHelper.getUser().getId(), repository, dataHelper);
        taskAdapter.jalaliCalendar = onPlanChanged;
        tasksRecycler.setAdapter(taskAdapter);

        currentDay = plan.lastAyeOfSectionForRead;

        // تنظیم فوت پیشرفت
        String progressLabel;
        String progressValue;
        // hefzState 1 and 2 use the memorization-progress label; every other state uses the
        // review-status label.
        switch (plan.hefzState) {
            case 1:
            case 2:
                progressLabel = "پیشرفت حفظ: ";
                break;
            default:
                progressLabel = "وضعیت مرور: ";
                break;
        }

        // The pattern keeps at most one decimal, so 45.67 shows as 45.7 and 50.0 as 50.
        DecimalFormat df = new DecimalFormat("0.#");
        progressValue = df.format(plan.progressPercentage);

        progressTitle.setText(progressLabel);
        progressNum.setText("% " + progressValue);
        // The cast drops the fraction, so 45.67 fills the bar to 45.
        progressBar.setProgress((int) plan.progressPercentage);

        // رویداد ها

        // نمایش راهنما
        helpText.setOnClickListener(new PlanClickListener(this, 0));
        // The help text and help image get indices 0 and 1, and the reading, chain and exam views
        // get 2, 3 and 4 below.
        helpImage.setOnClickListener(new PlanClickListener(this, 1));

        // نمایش اطلاعات سریع
        menuButton.setOnClickListener(new ActionClickListener(12, this, popupText));

        // دکمه جلسه خواندن
        readingLayout.setOnClickListener(new PlanClickListener(this, 2));

        // دکمه جلسه حفظ
        chainLayout.setOnClickListener(new PlanClickListener(this, 3));

        // دکمه آزمون روزانه
        examLayout.setOnClickListener(new PlanClickListener(this, 4));

    }
}

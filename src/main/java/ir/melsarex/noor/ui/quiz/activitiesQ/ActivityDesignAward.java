/*
 * Drives the award design form. onCreate binds the fields, stores the "isForAdd" extra in a static
 * flag, sets an input filter on the level field and picks the group id, defaulting to "0". Each
 * onResume re-reads the group id, hides the time, level and date blocks when a group is given, and
 * calls requestMonthlyStats. That method turns today into a Jalali date and posts the first moment
 * of this month and of the previous one, with the user and group ids, to the monthly stats
 * endpoint.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.listeners.DispatchingClickListener;

import app.callbacks.TaggedCallback;

import app.network.callbacks.ActionClickListener;

import app.network.ApiRequest;

import app.noor.listeners.ActionDispatcher;

import app.ui.toast.FancyToast;

import api.ApiUrls;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.NumberRangeInputFilter;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import calendar.JalaliCalendar;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.res.ResourcesCompat;

import base.BaseActivity;

public class ActivityDesignAward extends BaseActivity {
    /**
     * Static, so other classes can read it; each onCreate overwrites it from the intent.
     */
    public static boolean isForAdd = false;

    public String currentDate;
    public EditText ed_desc;
    public EditText ed_onvan;
    public EditText ed_qid;
    public EditText ed_sath;
    public String group_id;
    public ConstraintLayout lay_date;
    public ConstraintLayout lay_sath;
    public ConstraintLayout lay_time;
    public RecyclerView recyclerView;
    public PrefsManager sm;
    public TextView txt_date;
    public final DecimalFormat decimalFormat;
    public final SimpleDateFormat dateTimeFormat;
    public final JalaliCalendar jalaliCalendar;
    public final SimpleDateFormat dateFormat;

    public ActivityDesignAward() {
        // The "00" pattern pads to two digits, so month 3 becomes "03"; English symbols keep Latin
        // digits whatever the device locale.
        this.decimalFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));
        // The English locale keeps digits Latin, so the fixed substrings taken from this format
        // parse with Integer.parseInt.
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.jalaliCalendar = new JalaliCalendar();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Determine Group ID
        if (getIntent().hasExtra("group_id")) {
            this.group_id = getIntent().getStringExtra("group_id");
            // Hide the time, level and date fields when a group is given
            this.lay_time.setVisibility(View.GONE);
            this.lay_sath.setVisibility(View.GONE);
            this.lay_date.setVisibility(View.GONE);

            // Remember today's date
            this.currentDate = this.dateFormat.format(new Date());
        } else {
            // "0" stands for no group, and the three blocks are shown again.
            this.group_id = "0";
            this.lay_time.setVisibility(View.VISIBLE);
            this.lay_sath.setVisibility(View.VISIBLE);
            this.lay_date.setVisibility(View.VISIBLE);
        }

        // Runs on every resume, so the stats are requested again each time the screen returns.
        requestMonthlyStats();
    }

    /**
     * Sends the start of this Jalali month and of the previous one for the user and group
     */
    public final void requestMonthlyStats() {
        String groupId;
        // Read from the intent again rather than from group_id, with the same "0" default.
        if (getIntent().hasExtra("group_id")) {
            groupId = getIntent().getStringExtra("group_id");
        } else {
            groupId = "0";
        }

        String url = ApiUrls.MONTHLY_STATS;

        try {
            JSONObject jsonObject = new JSONObject();

            // Calculate Jalali Date
            Date currentDate = new Date();
            String dateStr = this.dateTimeFormat.format(currentDate);
            // The pattern puts the year at characters 0 to 3, the month at 5 and 6 and the day at
            // 8 and 9, which these substrings pick out.
            int year = Integer.parseInt(dateStr.substring(0, 4));
            int month = Integer.parseInt(dateStr.substring(5, 7));
            int day = Integer.parseInt(dateStr.substring(8, 10));

            // The result is used with the year at index 0 and the month at index 1.
            int[] jalaliDate = this.jalaliCalendar.toJalali(year, month, day);

            // "thism" (This Month) -> YYYY/MM/01
            StringBuilder thism = new StringBuilder();
            thism.append(jalaliDate[0]).append("/");
            // For Jalali month 7 of year Y, this yields "Y/07/01 00:00:00".
            thism.append(this.decimalFormat.format(jalaliDate[1])).append("/01 00:00:00");

            // Calculate Previous Month
            if (jalaliDate[1] > 1) {
                jalaliDate[1] = jalaliDate[1] - 1;
            } else {
                jalaliDate[1] = 12;
                jalaliDate[0] = jalaliDate[0] - 1;
            }

            // "prevm" (Previous Month) -> YYYY/(MM-1)/01
            StringBuilder prepm = new StringBuilder();
            prepm.append(jalaliDate[0]).append("/");
            prepm.append(this.decimalFormat.format(jalaliDate[1])).append("/01 00:00:00");

            jsonObject.put("thism", thism.toString());
            jsonObject.put("prevm", prepm.toString());
            jsonObject.put("uid", sm.getUserProfile().getId());
            jsonObject.put("groupId", groupId);

            // Code 22 handles the reply, and ActionDispatcher mode 2 handles the error.
            TaggedCallback onSuccessListener = new TaggedCallback(22, this);
            ActionDispatcher onErrorListener = new ActionDispatcher(2);
            new ApiRequest(this).send(true, url, 1, jsonObject, onSuccessListener, onErrorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure no request is sent; the user sees an error toast instead.
            FancyToast.makeStyledToast(getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_design);
        this.ed_desc = findViewById(R.id.ed_desc);
        this.ed_onvan = findViewById(R.id.ed_onvan);
        this.lay_time = findViewById(R.id.lay_time);
        this.lay_sath = findViewById(R.id.lay_sath);
        this.lay_date = findViewById(R.id.lay_date);
        this.ed_qid = findViewById(R.id.ed_qid);
        this.ed_sath = findViewById(R.id.ed_sath);
        this.recyclerView = findViewById(R.id.recyclerview);
        Button btnStart = findViewById(R.id.btn_start);
        this.txt_date = findViewById(R.id.txt_expirediate);
        ActivityDesignAward.isForAdd = getIntent().getBooleanExtra("isForAdd", false);

        // The bold font is handed to the date field's click listener.
        Typeface typeface = ResourcesCompat.getFont(this, R.font.vazir_bold_fd);

        this.sm = new PrefsManager(getApplicationContext(), 1);
        this.ed_sath.setFilters(new InputFilter[]{new NumberRangeInputFilter("3", 1)});

        // Uses the same group id logic as onResume, which runs after this and sets the field
        // again.
        if (getIntent().hasExtra("group_id")) {
            this.group_id = getIntent().getStringExtra("group_id");
        } else {
            this.group_id = "0";
        }

        this.txt_date.setOnClickListener(new ActionClickListener(17, this, typeface));
        // The two listener classes each read their own code, so the 17 here and the 17 on the date
        // field go to different dispatchers.
        btnStart.setOnClickListener(new DispatchingClickListener(17, this));
    }
}

/*
 * Shows a ranking screen that fetches rank lists from the server and wires its views to click,
 * switch and toggle listeners that receive this activity and an integer code. onCreate opens the
 * database, initializes helpers, loads settings and builds the session. It then reads the period
 * from the user's stats before the first requestRanksByType call, which depends on both. Each
 * request method shows a ProgressDialog and passes it to both the response listener and a
 * DialogCloser. requestMonthlyRanks sends the first day of the current and the previous Jalali
 * month. Admin controls appear only for users at level 6 or above.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import network.ApiClient;

import listeners.ToggleListener;
import listeners.DialogCloser;

import adapters.RankAdapter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.ThemeColors;

import com.google.android.material.button.MaterialButtonToggleGroup;

import handlers.RanksClickListener;
import handlers.RanksResponseListener;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.quiz.Utils.Quiz;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import switches.SwitchListener;

import dates.JalaliConverter;

import api.ApiEndpoints;

import toasts.ToastUtils;

public class ActivityRanks extends BaseActivity {

    static {
        new ArrayList<>();
    }

    /**
     * A single static Quiz shared by every instance; onCreate assigns it to rankModel, so each
     * instance of this screen points at the same object.
     */
    public static final Quiz emptyRankModel = new Quiz();
    public RecyclerView recyclerView;
    public TextView txtMyScore,txtMyRank;
    public final ThemeColors pendingRequests = new ThemeColors();
    public ArrayList items = new ArrayList<>();
    public RankAdapter dataAdapter;
    public LinearLayoutManager layoutManager;

    public SwitchCompat previousMonthSwitch;
    public TextView txtSwitchLabelPrev, txtAllUsers;
    public ImageView btnCheck,btnSetPrice;
    public MaterialButtonToggleGroup toggleGroup;

    public Quiz rankModel = new Quiz();
    public String rankType;
    /**
     * period is sent as "sath" in requestRanksByType; the constructor sets it to 1 and onCreate
     * replaces it with the user's stats tab value before the first request.
     */
    public int period,selectedIndex = -1;
    public SessionManager userSession;

    public ArrayList rankEntries = new ArrayList<>();

    public final JalaliConverter jalaliConverter = new JalaliConverter();
    /**
     * The English locale keeps the digits ASCII, so the fixed-offset substrings in
     * requestMonthlyRanks parse as integers whatever the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Pads a month number to two digits, so 7 becomes "07"; the English symbols keep those digits
     * ASCII.
     */
    public final DecimalFormat twoDigitFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));

    /**
     * These defaults hold until onCreate runs; rankType "tw" is the type sent by the first
     * request.
     */
    public ActivityRanks() {
        rankType = "tw";
        period = 1;
    }

    /**
     * Sends the start of this Jalali month, the start of the previous one and the user id;
     * userSession must already be set, because the user id is read from it.
     */
    public final void requestMonthlyRanks() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("درحال ارسال اطلاعات ...");
        progress.show();

        try {
            JSONObject json = new JSONObject();
            Date currentDate = new Date();
            // Fixed positions in "yyyy-MM-dd HH:mm:ss": year at 0–4, month at 5–7 and day at 8–10.
            String formattedDate = dateFormat.format(currentDate);
            int year = Integer.parseInt(formattedDate.substring(0, 4));
            int month = Integer.parseInt(formattedDate.substring(5, 7));
            int day = Integer.parseInt(formattedDate.substring(8, 10));

            // first day of the current Jalali month, then of the previous one
            int[] jalaliDate = jalaliConverter.gregorianToJalali(year, month, day);
            // Day and time are fixed, so only year and month vary; for example, month 7 gives
            // "<year>/07/01 00:00:00".
            String currentMonth = jalaliDate[0] + "/" + twoDigitFormat.format((double) jalaliDate[1]) + "/01 00:00:00";

            // Steps the month back in place; month 1 wraps to month 12 of the year before, so
            // month 1 of year Y yields "Y-1/12/01 00:00:00".
            if (jalaliDate[1] > 1) {
                jalaliDate[1]--;
            } else {
                jalaliDate[1] = 12;
                jalaliDate[0]--;
            }
            String previousMonth = jalaliDate[0] + "/" + twoDigitFormat.format((double) jalaliDate[1]) + "/01 00:00:00";
            json.put("thism", currentMonth);
            json.put("prevm", previousMonth);
            json.put("uid", userSession.getUser().getId());

            ApiClient apiClient = new ApiClient(this);
            apiClient.request(true, ApiEndpoints.MONTHLY_RANKS, 1, json,
                    new RanksResponseListener(this,progress,0),
                    new DialogCloser(progress,9),true);

        } catch (JSONException e) {
            // A JSONException from the put calls stops the request and is reported with a long
            // toast.
            e.printStackTrace();
            ToastUtils.makeText(getApplicationContext(),"خطا در آماده\u200cسازی درخواست",Toast.LENGTH_LONG,3).show();
        }
    }

    /**
     * Requests the rank list for the given type, sending the user id, the type as "tyofd" and the
     * current period as text in "sath"; for example, period 2 goes out as "2".
     */
    public final void requestRanksByType(String type) {

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("درحال دریافت اطلاعات ...");
        progress.show();

        try {
            JSONObject json = new JSONObject();;
            json.put("uid", userSession.getUser().getId());
            json.put("tyofd", type);
            json.put("sath", period + "");

            ApiClient apiClient = new ApiClient(this);
            apiClient.request(true, ApiEndpoints.RANKS_BY_TYPE, 1, json,
                    new RanksResponseListener(this,progress,1),
                    new DialogCloser(progress,10),true);

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.makeText(getApplicationContext(),"خطا در آماده\u200cسازی درخواست",Toast.LENGTH_LONG,3).show();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);

        recyclerView = findViewById(R.id.recyclerview);

        txtMyScore = findViewById(R.id.txt_my_score);
        txtMyRank = findViewById(R.id.txt_my_rank);

        // These setups run before the session is built and before the first request below, which
        // reads the session user.
        DatabaseHelper.get(this).open();
        AppHelper.get(this).init();
        AppSettings.getInstance(this).load();
        userSession = new SessionManager(getApplicationContext(), 1);

        rankModel = emptyRankModel;

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        TextView txtJavayez = findViewById(R.id.txt_javayez);
        ImageView imgJavayez = findViewById(R.id.img_javayez);

        txtJavayez.setOnClickListener(new RanksClickListener(this, 0));
        imgJavayez.setOnClickListener(new RanksClickListener(this, 5));

        CardView flSetPrice = findViewById(R.id.fl_headerrank);


        // Level 6 and above shows the two buttons and the header card, and lower levels hide them.
        // Both branches still bind the buttons, because click listeners are attached to them at
        // the end of onCreate.
        if (userSession.getUser().getLevel() >= 6) {
            btnSetPrice = findViewById(R.id.btn_set_price);
            btnCheck = findViewById(R.id.btn_check);

            btnSetPrice.setVisibility(View.VISIBLE);
            btnCheck.setVisibility(View.VISIBLE);
            flSetPrice.setVisibility(View.VISIBLE);

        } else {
            btnSetPrice = findViewById(R.id.btn_set_price);
            btnCheck = findViewById(R.id.btn_check);

            btnSetPrice.setVisibility(View.GONE);
            btnCheck.setVisibility(View.GONE);
            flSetPrice.setVisibility(View.GONE);
        }

        txtMyRank.setOnClickListener(new RanksClickListener(this, 6));
        txtMyScore.setOnClickListener(new RanksClickListener(this, 7));

        previousMonthSwitch = findViewById(R.id.switch1);
        txtSwitchLabelPrev = findViewById(R.id.txt_swlabelprev);

        previousMonthSwitch.setOnCheckedChangeListener(new SwitchListener(this,3));

        txtAllUsers = findViewById(R.id.txt_all_users);

        // This must come before requestRanksByType, which sends period.
        period = userSession.getUser().stats.tab ;
        requestRanksByType(rankType);

        TextView txt1 = findViewById(R.id.txtR1);
        TextView txt2 = findViewById(R.id.txtR2);
        TextView txt3 = findViewById(R.id.txtR3);
        TextView txt4 = findViewById(R.id.txtR4);
        txt1.setOnClickListener(new RanksClickListener(this, 8));
        txt2.setOnClickListener(new RanksClickListener(this, 9));
        txt3.setOnClickListener(new RanksClickListener(this, 10));
        txt4.setOnClickListener(new RanksClickListener(this, 1));
        toggleGroup = findViewById(R.id.toggleGroup);
        toggleGroup.f(new ToggleListener(8,this));

        CardView flTabs = findViewById(R.id.fl_header);
        flTabs.setOnClickListener(new RanksClickListener(this, 2));
        btnCheck.setOnClickListener(new RanksClickListener(this, 3));
        btnSetPrice.setOnClickListener(new RanksClickListener(this, 4));
    }
}

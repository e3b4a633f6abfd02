/*
 * Shows a ranking list, either by rank type or for this and the previous Jalali month. onCreate
 * binds the views and opens three databases, then decides whether the price and check buttons and
 * the rank header are shown. It gives click, toggle and switch listeners this activity plus an
 * integer code, and makes the first request by type. Each load method posts JSON with the
 * signed-in user's id and a groupId ("0" without a group_id extra), shows a ProgressDialog, and
 * hands that dialog to a RanksResponseCallback tagged 0 for monthly or 1 for by-type.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.listeners.CheckedChangeDispatcher;

import app.callbacks.MultiCheckedChangeListener;

import app.quiz.listeners.RanksClickListener;
import app.quiz.listeners.RanksResponseCallback;

import app.quiz.adapters.RankListAdapter;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.network.callbacks.DismissDialogListener;
import app.network.ApiRequest;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.ReviewItem;
import ir.melsarex.noor.ui.quiz.Utils.ValueHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

import calendar.JalaliCalendar;

public class ActivityRanks extends BaseActivity {
    /**
     * Static, so every ActivityRanks instance shares this one object; onCreate points rankItemList
     * at it.
     */
    public static final QuizDetails defaultRankItems = new QuizDetails();
    public final ValueHolder rankState = new ValueHolder();
    public TextView prevLabelText,allUsersText,myScoreText,myRankText,myScoreLabel;
    public ImageView setPriceButton,checkButton;
    public SwitchCompat prevMonthSwitch;
    public ArrayList<ReviewItem> rankItems=new ArrayList<>();
    public QuizDetails rankItemList=new QuizDetails();
    public RecyclerView rankRecycler;
    public int selectedRank=-1;
    public RankListAdapter rankAdapter;
    public ArrayList<app.model.Person> selectedUsers=new ArrayList<>();

    public LinearLayoutManager layoutManager;
    public PrefsManager prefsManager;
    public final JalaliCalendar jalaliCalendar = new JalaliCalendar();
    /**
     * The English locale keeps the digits ASCII, so the fixed substring offsets used in
     * loadMonthlyRanks (0-4 year, 5-7 month, 8-10 day) parse with Integer.parseInt.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Pads the Jalali month to two ASCII digits, so month 3 is written "03".
     */
    public final DecimalFormat numberFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));
    public MaterialButtonToggleGroup typeToggleGroup;
    /**
     * Rank type sent by the first request that onCreate makes.
     */
    public String rankType="tw";
    /**
     * Replaced in onCreate by the profile's level before the first request reads it.
     */
    public int userLevel=1;


    /**
     * Converts today's Gregorian date to Jalali and sends the first day of this month and of the
     * previous month as "Y/MM/01 00:00:00" strings.
     */
    public final void loadMonthlyRanks(){

        final ProgressDialog progressDialog = new ProgressDialog(ActivityRanks.this);
        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();
        String groupid="0";
        if (getIntent().hasExtra("group_id")) groupid=getIntent().getStringExtra("group_id");
        String url= ApiUrls.monthlyRanksUrl;
        try {
            JSONObject object=new JSONObject();
            Date now=new Date();
            String currentDate=dateFormat.format(now);
            int year=Integer.parseInt(currentDate.substring(0,4));
            int month=Integer.parseInt(currentDate.substring(5,7));
            int day=Integer.parseInt(currentDate.substring(8,10));
            int[] currentJalali=jalaliCalendar.gregorianToJalali(year,month,day);
            // Built before the array is changed below, because the month step-back overwrites
            // currentJalali in place. For Jalali year Y and month 7, this gives "Y/07/01
            // 00:00:00".
            String thisMonth=currentJalali[0]+"/"+numberFormat.format(currentJalali[1])+"/"+"01"+" 00:00:00";
            // step back one Jalali month, wrapping into the previous year
            int previousMonth=currentJalali[1];
            // Example: month 1 of year Y becomes month 12 of Y-1, so prevm is "Y-1/12/01
            // 00:00:00". Any other month just drops by one.
            if (previousMonth>1)
                currentJalali[1]=previousMonth-1;
            else
            {
                currentJalali[1]=12;
                currentJalali[0]=currentJalali[0]-1;
            }
            String prevMonth=currentJalali[0]+"/"+numberFormat.format(currentJalali[1])+"/"+"01"+" 00:00:00";
            object.put("thism", thisMonth);
            object.put("prevm", prevMonth);
            object.put("uid", prefsManager.getUserProfile().getUserId());
            object.put("groupId", groupid);
            // Mode 0 marks the monthly response; loadRanksByType uses mode 1 with the same
            // callback class.
            RanksResponseCallback responseCallback=new RanksResponseCallback(ActivityRanks.this,progressDialog,0);
            DismissDialogListener dismissDialogListener=new DismissDialogListener(progressDialog, 10);
            new ApiRequest(ActivityRanks.this).sendJsonRequest(true, url, 1,object,responseCallback, dismissDialogListener,true);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the request body cannot be built, no request is sent and only this toast is
            // shown.
            FancyToast.makeStyledToast(
                    getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
        }
    }
    /**
     * Requests ranks for the given type code at the current userLevel. The level and the group id
     * come from the fields and the intent at call time.
     */
    public final void loadRanksByType(String type){
        final ProgressDialog progressDialog = new ProgressDialog(ActivityRanks.this);
        progressDialog.setMessage("درحال دریافت اطلاعات ...");
        progressDialog.show();
        String groupid="0";
        if (getIntent().hasExtra("group_id")) groupid=getIntent().getStringExtra("group_id");
        String url= ApiUrls.ranksByTypeUrl;

        try {
            JSONObject object=new JSONObject();
            object.put("uid", prefsManager.getUserProfile().getUserId());
            object.put("tyofd", type);
            // The level goes out as a string, for example 2 becomes "2".
            object.put("sath", userLevel + "");
            object.put("groupId", groupid);
            Log.i("dsdsd",object+"");
            RanksResponseCallback responseCallback=new RanksResponseCallback(ActivityRanks.this,progressDialog,1);
            DismissDialogListener dismissDialogListener=new DismissDialogListener(progressDialog, 11);
            new ApiRequest(ActivityRanks.this).sendJsonRequest(true, url, 1,object,responseCallback, dismissDialogListener,true);
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeStyledToast(
                    getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below must be bound before the listeners and visibility changes later in this
        // method use them.
        setContentView(R.layout.activity_rank);
        rankRecycler=findViewById(R.id.recyclerview);
        myScoreText=findViewById(R.id.txt_my_score);
        myRankText=findViewById(R.id.txt_my_rank);
        prevMonthSwitch=findViewById(R.id.switch1);
        prevLabelText=findViewById(R.id.txt_swlabelprev);
        allUsersText=findViewById(R.id.txt_all_users);
        setPriceButton=findViewById(R.id.btn_set_price);
        checkButton=findViewById(R.id.btn_check);
        myScoreLabel=findViewById(R.id.txt_myscore_label);
        typeToggleGroup = findViewById(R.id.toggleGroup);

        HifzHelpers.init(this);
        HefzDatabaseHelper.instance.openWritableDatabase();

        HifzHelpers.init(this);
        TranslationDatabase.instance.openWritableDatabase();

        HifzHelpers.init(this);
        AppDatabaseHelper.instance.ensureDatabaseOpen();

        // Must exist before any getUserProfile call below, including the one inside
        // loadRanksByType.
        prefsManager=new PrefsManager(getApplicationContext(),1);
        rankItemList=defaultRankItems;
        layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rankRecycler.setLayoutManager(layoutManager);
        TextView javayezLabel=findViewById(R.id.txt_javayez);
        ImageView javayezIcon=findViewById(R.id.img_javayez);

        javayezLabel.setOnClickListener(new RanksClickListener(this,0));
        javayezIcon.setOnClickListener(new RanksClickListener(this,5));
        int userpost=0;
        CardView header=findViewById(R.id.fl_headerrank);
        String groupId="0";
        // user_post is read only when group_id is present. If it is missing there, requireNonNull
        // throws, and a non-numeric value makes parseInt throw.
        if (getIntent().hasExtra("group_id")) {
            groupId = getIntent().getStringExtra("group_id");
            userpost=Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("user_post")));
        }
        // Any real group (id not "0") hides these three views.
        if (!groupId.equals("0")) {
            ((ImageView)findViewById(R.id.imgRade)).setVisibility(View.GONE);
            ((ImageView)findViewById(R.id.imageView2)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.txtRade)).setVisibility(View.GONE);
        }
        Log.i("ABaba",userpost+"");
        Log.i("ABaba",groupId);
        // Controls stay hidden for profile types below 6 unless the screen is for a group and the
        // user's post is 4. For example, type 3 with group "5" and post 4 shows them, while type 3
        // with group "0" hides them; type 6 or higher always shows them.
        if (prefsManager.getUserProfile().getType()<6&&(groupId.equals("0")||userpost!=4)){
            setPriceButton.setVisibility(View.GONE);
            checkButton.setVisibility(View.GONE);
            header.setVisibility(View.GONE);

        } else{
            setPriceButton.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
        }
        myRankText.setOnClickListener(new RanksClickListener(this,6));
        myScoreText.setOnClickListener(new RanksClickListener(this,7));
        // Read before loadRanksByType, because that request sends userLevel.
        userLevel=prefsManager.getUserProfile().extras.level;
        loadRanksByType(rankType);
        TextView rank1Text=findViewById(R.id.txtR1);
        TextView rank2Text=findViewById(R.id.txtR2);
        TextView rank3Text=findViewById(R.id.txtR3);
        TextView rank4Text=findViewById(R.id.txtR4);
        rank1Text.setOnClickListener(new RanksClickListener(this,8));
        rank2Text.setOnClickListener(new RanksClickListener(this,9));
        rank3Text.setOnClickListener(new RanksClickListener(this,10));
        rank4Text.setOnClickListener(new RanksClickListener(this,1));
        // Code 7 routes the toggle group's checked changes back into this activity.
        typeToggleGroup.addOnButtonCheckedListener(new CheckedChangeDispatcher(7, this));

        CardView headerCard=findViewById(R.id.fl_header);
        headerCard.setOnClickListener(new RanksClickListener(this,2));
        checkButton.setOnClickListener(new RanksClickListener(this,3));
        setPriceButton.setOnClickListener(new RanksClickListener(this,4));
        // The previous-month switch is handled by listener code 1.
        prevMonthSwitch.setOnCheckedChangeListener(new MultiCheckedChangeListener(this,1));

    }


}

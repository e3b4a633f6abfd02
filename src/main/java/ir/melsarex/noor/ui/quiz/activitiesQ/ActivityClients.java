/*
 * Runs the main quiz menu. onCreate binds the profile header, the badges and the menu tiles, gives
 * each tappable view a ClientsMenuClickListener with its own code, and shows tool tiles by the
 * user's type. Each onResume posts the user id to the profile endpoint through fetchProfile and
 * resets the name from stored preferences. changeTv_unseen sets the three unseen-count badges from
 * a passed quiz count and two stored counts. sm and yourRequest are set in onCreate, which Android
 * runs before onResume, so fetchProfile can use them.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.network.callbacks.ResponseHandler;
import app.network.callbacks.ResponseHandler2;

import app.network.ApiRequest;

import app.quiz.listeners.ClientsMenuClickListener;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.text.MessageFormat;
import java.util.HashMap;

import org.json.JSONObject;

import base.BaseActivity;

public class ActivityClients extends BaseActivity {
    public static final int defaultIndex;
    public ImageView avatarImage;
    public TextView cash;
    public TextView name;
    public TextView score;
    public TextView tv_unseenQ;
    public TextView tv_unseenpr;
    public TextView tv_unseenpr_admin;

    /**
     * Built once in onCreate from the application context and reused by every fetchProfile call.
     */
    public ApiRequest yourRequest;
    public PrefsManager sm;

    static {
        defaultIndex = 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, so the profile is asked for
        // again each time; false is passed through to the success handler.
        fetchProfile(false);
        this.name.setText(MessageFormat.format("{0}", new Object[]{this.sm.getUserProfile().getName()}));
    }

    /**
     * Each badge shows only when its count is positive. The quiz badge turns INVISIBLE rather than
     * GONE, so it keeps its space in the layout while the other two collapse.
     */
    public final void changeTv_unseen(int unseenQuizCount) {
        // The admin badge needs type 6 or above and a positive admin count: type 5 with 4 pending
        // stays hidden, and type 7 with 2 shows "2".
        if (this.sm.getUserProfile().getType() < 6 || this.sm.getUnseenPrAdminCount() <= 0) {
            this.tv_unseenpr_admin.setVisibility(View.GONE);
        } else {
            this.tv_unseenpr_admin.setVisibility(View.VISIBLE);
            // MessageFormat formats the Integer with the default locale's number format, so 1234
            // shows with a grouping separator, such as "1,234".
            this.tv_unseenpr_admin.setText(MessageFormat.format("{0}", new Object[]{Integer.valueOf(this.sm.getUnseenPrAdminCount())}));
        }
        if (this.sm.getUnseenPrCount() > 0) {
            this.tv_unseenpr.setVisibility(View.VISIBLE);
            this.tv_unseenpr.setText(MessageFormat.format("{0}", new Object[]{Integer.valueOf(this.sm.getUnseenPrCount())}));
        } else {
            this.tv_unseenpr.setVisibility(View.GONE);
        }
        if (unseenQuizCount > 0) {
            this.tv_unseenQ.setVisibility(View.VISIBLE);
            this.tv_unseenQ.setText(MessageFormat.format("{0} آزمون جدید", new Object[]{Integer.valueOf(unseenQuizCount)}));
        } else {
            this.tv_unseenQ.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a progress dialog and posts the user id. The dialog goes to both handlers, while z
     * goes only to the success handler (code 3); the error handler uses code 17.
     */
    public final void fetchProfile(boolean z) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();

        // Create JSONObject from HashMap
        HashMap params = new HashMap<>();
        params.put("uid", this.sm.getUserProfile().getId());
        // The map's single entry becomes the request body, e.g. {"uid": id}.
        JSONObject jsonObject = new JSONObject(params);

        yourRequest.send(
                true,
                ApiUrls.PROFILE,        // url
                1,
                jsonObject,             // bodyJson
                new ResponseHandler2(3, this, progressDialog, z), // onSuccess
                new ResponseHandler(17, this, progressDialog), // onError
                true
        );

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client);
        this.name = findViewById(R.id.txt_name);
        this.cash = findViewById(R.id.txtcash);
        this.tv_unseenpr_admin = findViewById(R.id.tv_unseenpradmin);
        this.tv_unseenpr = findViewById(R.id.tv_unseenpreq);
        this.tv_unseenQ = findViewById(R.id.tv_unseenquizes);
        FrameLayout onlinequizes = findViewById(R.id.fl_onlinequizes);
        FrameLayout myresults = findViewById(R.id.fl_myresults);
        LinearLayout Design = findViewById(R.id.fl_design);
        LinearLayout mymanage = findViewById(R.id.fl_myquizes);
        LinearLayout maali = findViewById(R.id.fl_maali);
        LinearLayout designaward = findViewById(R.id.fl_designaward);
        FrameLayout cash2 = findViewById(R.id.fl_cash);
        FrameLayout ghavanin = findViewById(R.id.fl_ghavanin);
        this.score = findViewById(R.id.txtscore);
        FrameLayout ranks = findViewById(R.id.fl_ranks);
        FrameLayout tools = findViewById(R.id.toolslay);
        ImageView listmenu = findViewById(R.id.listmenu);
        this.avatarImage = findViewById(R.id.imgAvatar);
        HifzHelpers.init(this);
        AppDatabaseHelper.instance.ensureDatabaseOpen();
        // Must come before the name is set below, which reads the stored profile.
        this.sm = new PrefsManager(getApplicationContext(), 1);
        yourRequest = new ApiRequest(getApplicationContext());
        this.name.setText(this.sm.getUserProfile().getName());
        // Across this method the thirteen listener codes 0 to 12 each appear exactly once.
        this.name.setOnClickListener(new ClientsMenuClickListener(this, 0));
        this.avatarImage.setOnClickListener(new ClientsMenuClickListener(this, 7));
        this.score.setOnClickListener(new ClientsMenuClickListener(this, 8));
        listmenu.setOnClickListener(new ClientsMenuClickListener(this, 9));
        ranks.setOnClickListener(new ClientsMenuClickListener(this, 10));
        designaward.setOnClickListener(new ClientsMenuClickListener(this, 11));
        maali.setOnClickListener(new ClientsMenuClickListener(this, 12));
        cash2.setOnClickListener(new ClientsMenuClickListener(this, 1));
        ghavanin.setOnClickListener(new ClientsMenuClickListener(this, 2));
        myresults.setOnClickListener(new ClientsMenuClickListener(this, 3));
        // Level 6 and above sees all four tools. Level 2 sees only design and manage, levels 3 to 5
        // the design award too. Below 2 the whole tools panel is hidden.
        if (this.sm.getUserProfile().getType() >= 6) {
            maali.setVisibility(View.VISIBLE);
            designaward.setVisibility(View.VISIBLE);
            mymanage.setVisibility(View.VISIBLE);
            Design.setVisibility(View.VISIBLE);
        } else if (this.sm.getUserProfile().getType() == 2) {
            maali.setVisibility(View.GONE);
            designaward.setVisibility(View.GONE);
            mymanage.setVisibility(View.VISIBLE);
            Design.setVisibility(View.VISIBLE);
        } else if (this.sm.getUserProfile().getType() >= 3) {
            maali.setVisibility(View.GONE);
            designaward.setVisibility(View.VISIBLE);
            mymanage.setVisibility(View.VISIBLE);
            Design.setVisibility(View.VISIBLE);
        } else {
            // Types below 2, including 0 and negatives, hide the whole panel; the single tiles
            // keep whatever visibility the layout gives them.
            tools.setVisibility(View.GONE);
        }
        // These listeners are attached even when the tools panel is hidden.
        Design.setOnClickListener(new ClientsMenuClickListener(this, 4));
        mymanage.setOnClickListener(new ClientsMenuClickListener(this, 5));
        onlinequizes.setOnClickListener(new ClientsMenuClickListener(this, 6));
    }
}

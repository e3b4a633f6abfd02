/*
 * Main dashboard for a signed-in user. onCreate binds the tiles, assigns each tile a
 * ClientClickListener code, and shows or hides the tool tiles according to the profile level.
 * onResume calls requestProfileSync on every resume, including the first one after onCreate, and
 * that call depends on the session and apiClient fields that onCreate sets. updateUnseenCounts
 * refreshes the three badges from stored counts and a caller-supplied quiz count.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import network.ApiClient;

import observers.AyahLiveDataObserver;

import listeners.ClientsResponseListener;

import api.ApiEndpoints;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import handlers.ClientClickListener;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppSettings;

import java.text.MessageFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class ActivityClients extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ImageView avatarImage;
    public TextView nameView;
    public TextView cashView;
    /**
     * Built in onCreate from the application context and reused by every requestProfileSync call.
     */
    public ApiClient apiClient;

	public TextView unseenQuizzesView;

    /**
     * Mode-1 session; its profile supplies the name, level and uid used throughout this class.
     */
    public SessionManager session;

    public TextView unseenPrReqView;

    public TextView unseenPrAdminView;

    public TextView scoreView;



    /**
     * Refreshes three badges. The admin badge needs level 6 or higher, the request badge has no
     * level check, and the quiz badge uses the count argument. Both stored counts come from the
     * "ir.melsarex.noor.otherdata.STORAGE" preferences. A missing key reads as 0, which hides that
     * badge.
     */
    public final void updateUnseenCounts(int count) {

        if (this.session.getProfile().getLevel() >= 6) {
            SessionManager adminSession = this.session;
            // Each read re-fetches the shared preferences and stores them into
            // session.preferences, so after this method runs that field points at the "otherdata"
            // storage.
            SharedPreferences adminPrefs = ((Context) adminSession.context)
                    .getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", 0);
            adminSession.preferences = adminPrefs;
            int adminCount = adminPrefs.getInt("KEY_UNSEENPRADMIN", 0);

            if (adminCount > 0) {
                this.unseenPrAdminView.setVisibility(View.VISIBLE);
                SessionManager adminTextSession = this.session;
                SharedPreferences adminTextPrefs = ((Context) adminTextSession.context)
                        .getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", 0);
                adminTextSession.preferences = adminTextPrefs;
                // The count is read a second time for the text. MessageFormat formats the Integer
                // with the default locale's number format, so 1234 may show as "1,234".
                this.unseenPrAdminView.setText(MessageFormat.format("{0}",
                        Integer.valueOf(adminTextPrefs.getInt("KEY_UNSEENPRADMIN", 0))));
            } else {
                this.unseenPrAdminView.setVisibility(View.GONE);
            }
        } else {
            this.unseenPrAdminView.setVisibility(View.GONE);
        }

        SessionManager reqSession = this.session;
        SharedPreferences reqPrefs = ((Context) reqSession.context)
                .getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", 0);
        reqSession.preferences = reqPrefs;
        // Unlike the admin badge, this one is shown to every level; for example, a stored 3 makes
        // it visible with the text "3".
        int reqCount = reqPrefs.getInt("KEY_UNSEENPR", 0);
        if (reqCount > 0) {
            this.unseenPrReqView.setVisibility(View.VISIBLE);
            SessionManager reqTextSession = this.session;
            SharedPreferences reqTextPrefs = ((Context) reqTextSession.context)
                    .getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", 0);
            reqTextSession.preferences = reqTextPrefs;
            this.unseenPrReqView.setText(MessageFormat.format("{0}",
                    Integer.valueOf(reqTextPrefs.getInt("KEY_UNSEENPR", 0))));
        } else {
            this.unseenPrReqView.setVisibility(View.GONE);
        }

        // The quiz count comes only from the argument; zero or a negative value hides the badge.
        if (count > 0) {
            this.unseenQuizzesView.setVisibility(View.VISIBLE);
            this.unseenQuizzesView.setText(MessageFormat.format("{0} آزمون جدید", Integer.valueOf(count)));
        } else {
            // INVISIBLE keeps the badge's layout space, whereas the two request badges use GONE
            // and collapse.
            this.unseenQuizzesView.setVisibility(View.INVISIBLE);
        }

    }

	/**
	 * Posts the user's uid to PROFILE_SYNC_URL and passes isSwitch to the success listener. The
	 * progress dialog goes to both listeners and is never dismissed in this method.
	 */
	public final void requestProfileSync(boolean isSwitch) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("درحال ارسال اطلاعات ...");
        dialog.show();
        HashMap params = new HashMap<>();

        // The body holds only the uid from the stored profile, converted through a HashMap into a
        // JSONObject.
        params.put("uid", session.getProfile().getUid());
        JSONObject jsonObject = new JSONObject(params);
        ApiClient client = apiClient;
        ClientsResponseListener success = new ClientsResponseListener(this, isSwitch, dialog);
        AyahLiveDataObserver errorListener = new AyahLiveDataObserver(8, this, dialog);
        // The request is sent with flags true and true and mode 1, and the error path goes to
        // AyahLiveDataObserver with code 8.
        client.request(true, ApiEndpoints.PROFILE_SYNC_URL, 1, jsonObject, success, errorListener, true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_client);
        this.nameView = this.findViewById(R.id.txt_name);
        this.cashView = this.findViewById(R.id.txtcash);
        this.unseenPrAdminView =  this.findViewById(R.id.tv_unseenpradmin);
        this.unseenPrReqView =  this.findViewById(R.id.tv_unseenpreq);
        this.unseenQuizzesView =  this.findViewById(R.id.tv_unseenquizes);
        View onlineQuizzesView =  this.findViewById(R.id.fl_onlinequizes);
        View myResultsView =  this.findViewById(R.id.fl_myresults);
        View designView =  this.findViewById(R.id.fl_design);
        View myQuizzesView =  this.findViewById(R.id.fl_myquizes);
        View financeView =  this.findViewById(R.id.fl_maali);
        View designAwardView =  this.findViewById(R.id.fl_designaward);
        View cashFrame =  this.findViewById(R.id.fl_cash);
        View rulesView =  this.findViewById(R.id.fl_ghavanin);
        this.scoreView =  this.findViewById(R.id.txtscore);
        View ranksView =  this.findViewById(R.id.fl_ranks);
        View toolsLayout =  this.findViewById(R.id.toolslay);
        View listMenu =  this.findViewById(R.id.listmenu);
        this.avatarImage =  this.findViewById(R.id.imgAvatar);
        AppSettings.getInstance(this).loadData();
        this.session = new SessionManager(this.getApplicationContext(), 1);
        // Must be set before onResume runs requestProfileSync, which reads this field rather than
        // creating a client.
        this.apiClient = new ApiClient(this.getApplicationContext());
        this.nameView.setText(session.getProfile().getName());
        // Each tile gets its own code from 0 to 12, and ClientClickListener decides what a code
        // does.
        this.nameView.setOnClickListener(new ClientClickListener(this,5));
        this.avatarImage.setOnClickListener(new ClientClickListener(this,9));
        this.scoreView.setOnClickListener(new ClientClickListener(this,10));
        listMenu.setOnClickListener(new ClientClickListener(this,11));
        ranksView.setOnClickListener(new ClientClickListener(this,12));
        designAwardView.setOnClickListener(new ClientClickListener(this,0));
        financeView.setOnClickListener(new ClientClickListener(this,1));
        cashFrame.setOnClickListener(new ClientClickListener(this,2));
        rulesView.setOnClickListener(new ClientClickListener(this,3));
        myResultsView.setOnClickListener(new ClientClickListener(this,4));
        // Level 6 and up shows all four tools. Level 2 hides finance and design-award, levels 3 to 5
        // finance only. Below 2, the whole tools layout is hidden.
        if (session.getProfile().getLevel() >= 6) {
            financeView.setVisibility(View.VISIBLE);
            designAwardView.setVisibility(View.VISIBLE);
            myQuizzesView.setVisibility(View.VISIBLE);
            designView.setVisibility(View.VISIBLE);
        }else {
            if (session.getProfile().getLevel() == 2) {
                financeView.setVisibility(View.GONE);
                designAwardView.setVisibility(View.GONE);
                myQuizzesView.setVisibility(View.VISIBLE);
                designView.setVisibility(View.VISIBLE);
            } else {
                if (session.getProfile().getLevel() >= 3) {
                    financeView.setVisibility(View.GONE);
                    designAwardView.setVisibility(View.VISIBLE);
                    myQuizzesView.setVisibility(View.VISIBLE);
                    designView.setVisibility(View.VISIBLE);
                }else {
                    // Level 1 or lower, including 0, hides the whole toolsLayout and leaves the
                    // child tiles in their layout-defined state; for levels 2 and up,
                    // toolsLayout's visibility is left as the layout sets it.
                    toolsLayout.setVisibility(View.GONE);
                }
            }
        }
        // These listeners are attached regardless of level, even when a tile or its container is
        // hidden.
        designView.setOnClickListener(new ClientClickListener(this,6));
        myQuizzesView.setOnClickListener(new ClientClickListener(this,7));
        onlineQuizzesView.setOnClickListener(new ClientClickListener(this,8));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A sync runs on every return to this screen, each time with a new progress dialog.
        this.requestProfileSync(false);
        // MessageFormat renders a null name as the text "null", whereas onCreate's plain setText
        // does not.
        this.nameView.setText(MessageFormat.format("{0}", this.session.getProfile().getName()));

    }
}

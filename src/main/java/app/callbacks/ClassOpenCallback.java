/*
 * Reacts to a true/false check for the class screen; every false result shows the same toast
 * asking the user to make sure of the internet connection. Action 0, on true, runs the full screen
 * setup: it sends the joined-status and class-data requests, builds the tab bar, and prepares four
 * helpers (a lessons AppRepository, a MembersController, a NotificationsController and a tools
 * AppRepository). Each helper is configured by assigning its fields from the activity's views, and
 * most then start their own request. Actions 1 and 2 open the intro and edit screens with the
 * group id and user post. Flags stored on the activity, such as tabsInitialized and
 * initialTabResolved, carry state across repeated callbacks.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.history.AppRepository;
import app.history.MembersResponseHandler;
import app.history.HistoryResponseHandler;
import app.history.ToolsClickListener;
import app.history.MembersController;
import app.network.ApiRequest;
import app.history.NotificationsController;
import app.ui.adapters.PlaceholderClickListener;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ActivityEditClass;
import ir.melsarex.noor.ui.classesSection.ActivityIntroClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClassOpenCallback implements BooleanResultCallback {
    /**
     * Chooses the branch in onResult: 0 sets up the class screen, 1 and any value above 2 open the
     * intro screen, and 2 opens the edit screen.
     */
    public final int action;
    public final ir.melsarex.noor.ui.classesSection.ActivityClass classActivity;

    public ClassOpenCallback(ir.melsarex.noor.ui.classesSection.ActivityClass activityClass, int action) {
        this.action = action;
        this.classActivity = activityClass;
    }

    @Override
    public final void onResult(Boolean result) {
        ir.melsarex.noor.ui.classesSection.ActivityClass activity = this.classActivity;
        switch (this.action) {
            case 0:
                Log.i("jnrwa","onResult");
                // result == true unboxes the Boolean, so the check has to deliver a non-null
                // value.
                if (result == true) {
                    // Codes 2 and 3 serve as the success and error callbacks of the joined-status
                    // request.
                    ClassInfoResponseListener joinedCallback = new ClassInfoResponseListener(activity, 2);
                    ClassInfoResponseListener joinedErrorCallback = new ClassInfoResponseListener(activity, 3);
                    try {
                        // A JSONException from put only skips this request; the tab setup and the
                        // other requests below still run.
                        JSONObject params = new JSONObject();
                        params.put("user_id", activity.prefs.getUser().getId());
                        params.put("group_id", activity.groupId);
                        Log.i("dwe", String.valueOf(params));
                        new ApiRequest(activity)
                                .sendRequest(true, "https://classes.example/api/v5/is_joined.php", 1, params, joinedCallback, joinedErrorCallback, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("jnrwa","isAvailable");

                    // The tabs are built only once per screen
                    if (!activity.tabsInitialized) {
                        // The refresher is created once and reused, so repeated callbacks attach
                        // the same listener object rather than new ones.
                        if (activity.tabsRefresher == null) {
                            activity.tabsRefresher = new TabSelectListener(activity, 0);
                        }
                        // Both flags stay raised while tabs are removed and added, and are cleared
                        // only after the refresher is attached.
                        activity.tabSelecting = true;
                        activity.suppressUpdates = true;
                        activity.tabLayout.removeAllTabs();
                        // Old listeners are cleared before adding tabs so TabLayout's automatic
                        // selection of the first added tab does not reach them; the refresher is
                        // attached only after all tabs exist.
                        activity.tabLayout.clearOnTabSelectedListeners();
                        // Posts "3" and "4" get four tabs (users, notifications, quiz, lessons);
                        // every other post, including null, gets only quiz and lessons. Putting
                        // the literal first keeps a null userPost from throwing.
                        if ("3".equals(activity.userPost) || "4".equals(activity.userPost)) {
                            com.google.android.material.tabs.TabLayout.Tab usersTab = activity.tabLayout.newTab();
                            usersTab.setText("کاربران");
                            activity.tabLayout.addTab(usersTab);
                            com.google.android.material.tabs.TabLayout.Tab notificationsTab = activity.tabLayout.newTab();
                            notificationsTab.setText("اعلان");
                            activity.tabLayout.addTab(notificationsTab);
                            com.google.android.material.tabs.TabLayout.Tab quizTab = activity.tabLayout.newTab();
                            quizTab.setText("آزمون");
                            activity.tabLayout.addTab(quizTab);
                            com.google.android.material.tabs.TabLayout.Tab lessonsTab = activity.tabLayout.newTab();
                            lessonsTab.setText("آموزش");
                            activity.tabLayout.addTab(lessonsTab);
                        } else {
                            com.google.android.material.tabs.TabLayout.Tab quizTab = activity.tabLayout.newTab();
                            quizTab.setText("آزمون");
                            activity.tabLayout.addTab(quizTab);
                            com.google.android.material.tabs.TabLayout.Tab lessonsTab = activity.tabLayout.newTab();
                            lessonsTab.setText("آموزش");
                            activity.tabLayout.addTab(lessonsTab);
                        }
                        activity.tabLayout.setVisibility(View.VISIBLE);
                        activity.tabLayout.addOnTabSelectedListener(activity.tabsRefresher);
                        activity.tabsInitialized = true;
                        activity.tabSelecting = false;
                        activity.suppressUpdates = false;
                    }
                    // The first callback hides all layouts and selects the quiz tab. Later
                    // callbacks reselect currentTabName, so a repeat does not move the user back
                    // to the quiz tab.
                    if (activity.initialTabResolved) {
                        activity.selectTab(activity.currentTabName);
                    } else {
                        activity.initialTabResolved = true;
                        activity.hideAllLayouts();
                        activity.selectTab("آزمون");
                    }

                    // Codes 0 and 1 serve as the success and error callbacks for the class-data
                    // request.
                    ClassInfoResponseListener dataCallback = new ClassInfoResponseListener(activity, 0);
                    ClassInfoResponseListener dataErrorCallback = new ClassInfoResponseListener(activity, 1);
                    try {
                        JSONObject params = new JSONObject();
                        params.put("group_id", activity.groupId);
                        params.put("user_id", activity.prefs.getUser().getId());
                        new ApiRequest(activity)
                                .sendRequest(true, "https://classes.example/api/v5/get_dataplus_class.php", 1, params, dataCallback, dataErrorCallback, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    RecyclerView lessonsList = (RecyclerView) activity.findViewById(R.id.rv_Lessons);
                    Button saveButton = (Button) activity.findViewById(R.id.btn_Lessons_save);
                    TextView emptyLessonsText = (TextView) activity.findViewById(R.id.txt_Lessons_emptyLList);
                    Log.i("uke", "user_post:" + activity.userPost);
                    AppRepository lessonsController = new AppRepository();

                    // Container of the lessons section, set up field by field
                    ConstraintLayout lessonsLayout = new ConstraintLayout(activity);

                    // The lessons container is a new ConstraintLayout created in code, not a view
                    // found in the activity's layout.
                    lessonsController.activity = activity;
                    lessonsController.groupId = activity.groupId;
                    lessonsController.userPost = activity.userPost;
                    lessonsController.contentLayout = lessonsLayout;
                    // A new PrefsManager with argument 1 is built here, while the tools controller
                    // below reuses activity.prefs.
                    lessonsController.prefs = new PrefsManager(activity.getApplicationContext(), 1);
                    lessonsController.recyclerView = lessonsList;
                    lessonsController.addButton = saveButton;
                    lessonsController.emptyView = emptyLessonsText;
                    // load(false) comes after every field is assigned, so it runs with the
                    // recycler, button and empty view set above.
                    lessonsController.load(false);

                    MembersController membersController = new MembersController();
                    membersController.activity = activity;
                    membersController.groupId = activity.groupId;
                    membersController.userPost = activity.userPost;
                    membersController.prefsManager = new PrefsManager(activity.getApplicationContext(), 1);
                    membersController.membersList = (RecyclerView) activity.findViewById(R.id.rv_taskClass_members);
                    TextView emptyMembersText = (TextView) activity.findViewById(R.id.txt_taskClass_emptyMList);
                    membersController.addMemberButton = (CardView) activity.findViewById(R.id.floating_main_addMember);
                    // ensureContentDatabase runs before the static AppDatabaseHelper.instance is
                    // read. ensureDatabaseOpen is then called on that shared instance, which the
                    // members controller keeps.
                    HifzHelpers.ensureContentDatabase(activity);
                    AppDatabaseHelper database = AppDatabaseHelper.instance;
                    membersController.database = database;
                    database.ensureDatabaseOpen();
                    membersController.addMemberButton.setOnClickListener(new PlaceholderClickListener());
                    // MembersResponseHandler codes 0 and 1 are the success and error callbacks.
                    // The members request sends only group_id.
                    MembersResponseHandler membersCallback = new MembersResponseHandler(membersController, 0);
                    MembersResponseHandler membersErrorCallback = new MembersResponseHandler(membersController, 1);
                    try {
                        JSONObject params = new JSONObject();
                        params.put("group_id", membersController.groupId);
                        new ApiRequest(membersController.activity)
                                .sendRequest(true, "https://classes.example/api/v5/get_members.php", 1, params, membersCallback, membersErrorCallback, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    NotificationsController notificationsController = new NotificationsController(1);
                    notificationsController.activity = activity;
                    notificationsController.groupId = activity.groupId;
                    notificationsController.prefsManager = new PrefsManager(activity.getApplicationContext(), 1);
                    notificationsController.recyclerView = (RecyclerView) activity.findViewById(R.id.rv_notifClass_notifies);
                    notificationsController.emptyView = (TextView) activity.findViewById(R.id.txt_notifClass_emptyNList);
                    // The notifications controller repeats the database setup but keeps no
                    // reference to the helper.
                    HifzHelpers.ensureContentDatabase(activity);
                    AppDatabaseHelper.instance.ensureDatabaseOpen();
                    // items is set to a new empty list before the notifications request is sent.
                    notificationsController.items = new ArrayList<>();
                    // userType comes from the stored user and is sent as a string under type_user.
                    notificationsController.userType = notificationsController.prefsManager.getUser().getType();
                    HistoryResponseHandler notificationsCallback = new HistoryResponseHandler(notificationsController, 0);
                    HistoryResponseHandler notificationsErrorCallback = new HistoryResponseHandler(notificationsController, 1);
                    try {
                        JSONObject params = new JSONObject();
                        params.put("member_id", notificationsController.prefsManager.getUser().getId());
                        params.put("type_user", String.valueOf(notificationsController.userType));
                        // This request uses the key groupId, while the other requests in this
                        // method send group_id.
                        params.put("groupId", String.valueOf(notificationsController.groupId));
                        new ApiRequest(notificationsController.activity)
                                .sendRequest(true, "https://classes.example/api/v5/get_notifs.php", 1, params, notificationsCallback, notificationsErrorCallback, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The tools controller shares activity.prefs instead of building its own
                    // PrefsManager.
                    String toolsUserPost = activity.userPost;
                    AppRepository toolsController = new AppRepository();
                    toolsController.groupId = activity.groupId;
                    toolsController.activity = activity;
                    toolsController.userPost = toolsUserPost;
                    toolsController.prefs = activity.prefs;
                    View toolsLayout = (FrameLayout) activity.findViewById(R.id.toolslay);
                    View toolsTitle = (TextView) activity.findViewById(R.id.tv_management_tools_title);
                    // Tools are shown only for posts "3" and "4". The title view may be absent,
                    // hence the null checks; toolsLayout has no such check.
                    if (!Objects.equals(toolsUserPost, "3") && !Objects.equals(toolsUserPost, "4")) {
                        toolsLayout.setVisibility(View.GONE);
                        if (toolsTitle != null) {
                            toolsTitle.setVisibility(View.GONE);
                        }
                    } else {
                        toolsLayout.setVisibility(View.VISIBLE);
                        if (toolsTitle != null) {
                            toolsTitle.setVisibility(View.VISIBLE);
                        }
                    }
                    toolsController.refreshTools(false);
                    ((LinearLayout) activity.findViewById(R.id.fl_design)).setOnClickListener(new ToolsClickListener(toolsController, 0));
                    View onlineQuizzesView = (FrameLayout) activity.findViewById(R.id.fl_onlinequizes);
                    // The unseen-count and cash text views are stored on the controller as their
                    // cards are wired, not on the listeners.
                    toolsController.unseenQuizText = (TextView) activity.findViewById(R.id.tv_unseenquizes);
                    onlineQuizzesView.setOnClickListener(new ToolsClickListener(toolsController, 1));
                    ((FrameLayout) activity.findViewById(R.id.fl_ranks)).setOnClickListener(new ToolsClickListener(toolsController, 2));
                    View cashView = (CardView) activity.findViewById(R.id.fl_cash);
                    toolsController.cashText = (TextView) activity.findViewById(R.id.txtcash);
                    toolsController.unseenRequestText = (TextView) activity.findViewById(R.id.tv_unseenpreq);
                    cashView.setOnClickListener(new ToolsClickListener(toolsController, 3));
                    ((LinearLayout) activity.findViewById(R.id.fl_myquizes)).setOnClickListener(new ToolsClickListener(toolsController, 4));
                    ((FrameLayout) activity.findViewById(R.id.fl_myresults)).setOnClickListener(new ToolsClickListener(toolsController, 5));
                    toolsController.unseenAdminText = (TextView) activity.findViewById(R.id.tv_unseenpradmin);
                    ((LinearLayout) activity.findViewById(R.id.fl_maali)).setOnClickListener(new ToolsClickListener(toolsController, 6));
                    ((LinearLayout) activity.findViewById(R.id.fl_designaward)).setOnClickListener(new ToolsClickListener(toolsController, 7));
                } else {
                    Log.i("jnrwa","NOTisAvailable");

                    // In every action, a false result shows only this long toast and opens
                    // nothing.
                    FancyToast.makeStyledToast(activity, "ابتدا از اتصال به اینترنت مطمئن شوید", Toast.LENGTH_LONG, 3).show();
                }
                // Each case ends with return, since the switch uses no break statements.
                return;
            case 1:
                Log.i("jnrwa","onResult");
                if (result == true) {
                    Log.i("jnrwa","isAvailable");

                    // Action 1 sends the group id under class_id along with the current user post.
                    activity.startActivity(new Intent(activity, ActivityIntroClass.class)
                            .putExtra("class_id", activity.groupId)
                            .putExtra("user_post", activity.userPost));
                } else {
                    Log.i("jnrwa","NOTisAvailable");

                    FancyToast.makeStyledToast(activity, "ابتدا از اتصال به اینترنت مطمئن شوید", Toast.LENGTH_LONG, 3).show();
                }
                return;
            case 2:
                Log.i("jnrwa","onResult");
                if (result == true) {
                    Log.i("jnrwa","isAvailable");

                    // The id goes under group_id here, while the intro screen intents use
                    // class_id.
                    activity.startActivity(new Intent(activity, ActivityEditClass.class)
                            .putExtra("group_id", activity.groupId)
                            .putExtra("user_post", activity.userPost));
                } else {
                    Log.i("jnrwa","NOTisAvailable");

                    FancyToast.makeStyledToast(activity, "ابتدا از اتصال به اینترنت مطمئن شوید", Toast.LENGTH_LONG, 3).show();

                }
                return;
            default:
                Log.i("jnrwa","onResult");
                if (result == true) {
                    Log.i("jnrwa","isAvailable");
                    Log.i("aasqqz", "two: " + activity.groupId);


                    // The default branch sends the string "null", not a Java null, as user_post,
                    // so the extra is present as non-null text.
                    activity.startActivity(new Intent(activity, ActivityIntroClass.class)
                            .putExtra("class_id", activity.groupId)
                            .putExtra("user_post", "null"));

                } else {
                    Log.i("jnrwa","NOTisAvailable");
                    FancyToast.makeStyledToast(activity, "ابتدا از اتصال به اینترنت مطمئن شوید", Toast.LENGTH_LONG, 3).show();

                }
        }
    }
}

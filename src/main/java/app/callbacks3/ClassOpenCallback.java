package app.callbacks3;

import android.app.Activity;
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

import app.classpage.ClassSectionController;
import app.history.MembersResponseHandler;
import app.classpage.NotificationsResponseHandler;
import app.classpage.ToolsClickListener;
import app.members.MembersController;
import app.network.ApiRequest;
import app.notifications.NotificationsController;
import app.ui.adapters.AddMemberClickListener;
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

/**
 * Runs one of four follow-ups to a yes/no check on the class screen. The action chosen at
 * construction picks which one. A true result continues and a false one shows the connectivity
 * toast.
 */
public final class ClassOpenCallback implements BooleanResultCallback {
    public final int action;
    public final ir.melsarex.noor.ui.classesSection.ActivityClass classActivity;

    public ClassOpenCallback(ir.melsarex.noor.ui.classesSection.ActivityClass activityClass, int action) {
        this.action = action;
        this.classActivity = activityClass;
    }

    @Override
    public final void onResult(Boolean result) {
        // result must not be null, because comparing the Boolean with true unboxes it and a null
        // throws NullPointerException.
        ir.melsarex.noor.ui.classesSection.ActivityClass activity = this.classActivity;
        switch (this.action) {
            case 0:
                Log.i("jnrwa","onResult");
                // Action 0 sets up the whole class screen: membership check, tabs, class data,
                // lessons, members, notifications and tools.
                if (result == true) {
                    // Action numbers 2 and 3 on ClassDataResponseHandler are the success and error
                    // handlers of the membership request. Actions 0 and 1, used further down, are
                    // the class-data pair.
                    ClassDataResponseHandler joinedCallback = new ClassDataResponseHandler(activity, 2);
                    ClassDataResponseHandler joinedErrorCallback = new ClassDataResponseHandler(activity, 3);
                    // If building the params throws, the exception is only logged and this request
                    // is never sent. The steps below still run.
                    try {
                        JSONObject params = new JSONObject();
                        params.put("user_id", activity.prefsManager.getUser().getId());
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
                        // The listener is created once and then reused, so rebuilding the tabs
                        // never attaches a second instance.
                        if (activity.tabSelectedListener == null) {
                            activity.tabSelectedListener = new ClassTabListener(activity, 0);
                        }
                        // Both flags stay true for the whole rebuild. They are cleared only after
                        // the listener is attached and tabsInitialized is set.
                        activity.updatingTabs = true;
                        activity.suppressTabEvents = true;
                        activity.tabLayout.k();
                        activity.tabLayout.W.clear();
                        // Posts "3" and "4" get four tabs and every other post gets two. The tools
                        // block below uses the same rule, so change both together.
                        if ("3".equals(activity.userPost) || "4".equals(activity.userPost)) {
                            J4.g_2 usersTab = activity.tabLayout.j();
                            usersTab.b("کاربران");
                            activity.tabLayout.b(usersTab);
                            J4.g_2 notificationsTab = activity.tabLayout.j();
                            notificationsTab.b("اعلان");
                            activity.tabLayout.b(notificationsTab);
                            J4.g_2 quizTab = activity.tabLayout.j();
                            quizTab.b("آزمون");
                            activity.tabLayout.b(quizTab);
                            J4.g_2 lessonsTab = activity.tabLayout.j();
                            lessonsTab.b("آموزش");
                            activity.tabLayout.b(lessonsTab);
                        } else {
                            J4.g_2 quizTab = activity.tabLayout.j();
                            quizTab.b("آزمون");
                            activity.tabLayout.b(quizTab);
                            J4.g_2 lessonsTab = activity.tabLayout.j();
                            lessonsTab.b("آموزش");
                            activity.tabLayout.b(lessonsTab);
                        }
                        activity.tabLayout.setVisibility(View.VISIBLE);
                        activity.tabLayout.a(activity.tabSelectedListener);
                        activity.tabsInitialized = true;
                        activity.updatingTabs = false;
                        activity.suppressTabEvents = false;
                    }
                    // A tab chosen earlier is shown again. Otherwise the quiz section opens. Its
                    // title must match the quiz tab title used when the tabs are built, or no
                    // section shows.
                    if (activity.hasSelectedTab) {
                        activity.showSection(activity.selectedTabTitle);
                    } else {
                        activity.defaultSectionShown = true;
                        activity.hideSections();
                        activity.showSection("آزمون");
                    }

                    ClassDataResponseHandler dataCallback = new ClassDataResponseHandler(activity, 0);
                    ClassDataResponseHandler dataErrorCallback = new ClassDataResponseHandler(activity, 1);
                    try {
                        JSONObject params = new JSONObject();
                        params.put("group_id", activity.groupId);
                        params.put("user_id", activity.prefsManager.getUser().getId());
                        new ApiRequest(activity)
                                .sendRequest(true, "https://classes.example/api/v5/get_dataplus_class.php", 1, params, dataCallback, dataErrorCallback, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    RecyclerView lessonsList = (RecyclerView) activity.findViewById(R.id.rv_Lessons);
                    Button saveButton = (Button) activity.findViewById(R.id.btn_Lessons_save);
                    TextView emptyLessonsText = (TextView) activity.findViewById(R.id.txt_Lessons_emptyLList);
                    Log.i("uke", "user_post:" + activity.userPost);
                    ClassSectionController lessonsController = new ClassSectionController();

                    // Container of the lessons section, set up field by field
                    ConstraintLayout lessonsLayout = new ConstraintLayout(activity);
                    lessonsLayout.k = new SparseArray<>();
                    lessonsLayout.l = new ArrayList<>(4);
                    lessonsLayout.m = new n1.e_2();
                    lessonsLayout.n = 0;
                    lessonsLayout.o = 0;
                    lessonsLayout.p = Integer.MAX_VALUE;
                    lessonsLayout.q = Integer.MAX_VALUE;
                    lessonsLayout.r = true;
                    lessonsLayout.s = 257;
                    lessonsLayout.t = null;
                    lessonsLayout.u = null;
                    lessonsLayout.v = -1;
                    lessonsLayout.w = new HashMap<>();
                    lessonsLayout.x = new SparseArray<>();
                    lessonsLayout.y = new q1.e_2(lessonsLayout, lessonsLayout);
                    lessonsLayout.i(null, 0);

                    // The lessons controller gets its own PrefsManager. The tools controller
                    // further down shares the activity's PrefsManager instead.
                    lessonsController.activity = activity;
                    lessonsController.groupId = activity.groupId;
                    lessonsController.userPost = activity.userPost;
                    lessonsController.fourthView = lessonsLayout;
                    lessonsController.prefsManager = new PrefsManager(activity.getApplicationContext(), 1);
                    lessonsController.thirdView = lessonsList;
                    lessonsController.secondView = saveButton;
                    lessonsController.firstView = emptyLessonsText;
                    lessonsController.loadLessons(false);

                    MembersController membersController = new MembersController();
                    membersController.activity = activity;
                    membersController.groupId = activity.groupId;
                    membersController.userPost = activity.userPost;
                    membersController.prefsManager = new PrefsManager(activity.getApplicationContext(), 1);
                    membersController.membersList = (RecyclerView) activity.findViewById(R.id.rv_taskClass_members);
                    TextView emptyMembersText = (TextView) activity.findViewById(R.id.txt_taskClass_emptyMList);
                    membersController.addMemberButton = (CardView) activity.findViewById(R.id.floating_main_addMember);
                    HifzHelpers.initDatabase(activity);
                    // The shared instance is read only after initDatabase has run for this
                    // activity.
                    AppDatabaseHelper database = AppDatabaseHelper.instance;
                    membersController.database = database;
                    database.openDatabase();
                    ((CardView) membersController.addMemberButton).setOnClickListener(new AddMemberClickListener());
                    // Actions 0 and 1 on MembersResponseHandler are the success and error handlers
                    // for the members request.
                    MembersResponseHandler membersCallback = new MembersResponseHandler(membersController, 0);
                    MembersResponseHandler membersErrorCallback = new MembersResponseHandler(membersController, 1);
                    try {
                        JSONObject params = new JSONObject();
                        params.put("group_id", (String) membersController.groupId);
                        Activity membersActivity = (Activity) membersController.activity;
                        new ApiRequest(membersActivity)
                                .sendRequest(true, "https://classes.example/api/v5/get_members.php", 1, params, membersCallback, membersErrorCallback, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    NotificationsController notificationsController = new NotificationsController(1);
                    notificationsController.activity = activity;
                    notificationsController.groupId = activity.groupId;
                    notificationsController.prefsManager = new PrefsManager(activity.getApplicationContext(), 1);
                    notificationsController.notificationsList = (RecyclerView) activity.findViewById(R.id.rv_notifClass_notifies);
                    notificationsController.emptyText = (TextView) activity.findViewById(R.id.txt_notifClass_emptyNList);
                    HifzHelpers.initDatabase(activity);
                    AppDatabaseHelper.instance.openDatabase();
                    notificationsController.notifications = new ArrayList<>();
                    // userType is read from the PrefsManager set just above, and it must be read
                    // before the request params are built.
                    notificationsController.userType = ((PrefsManager) notificationsController.prefsManager).getUser().getType();
                    NotificationsResponseHandler notificationsCallback = new NotificationsResponseHandler(notificationsController, 0);
                    NotificationsResponseHandler notificationsErrorCallback = new NotificationsResponseHandler(notificationsController, 1);
                    try {
                        // The server expects these exact keys. This request uses "groupId" while
                        // the other requests use "group_id".
                        JSONObject params = new JSONObject();
                        params.put("member_id", ((PrefsManager) notificationsController.prefsManager).getUser().getId());
                        params.put("type_user", String.valueOf(notificationsController.userType));
                        params.put("groupId", String.valueOf((String) notificationsController.groupId));
                        Activity notificationsActivity = (Activity) notificationsController.activity;
                        new ApiRequest(notificationsActivity)
                                .sendRequest(true, "https://classes.example/api/v5/get_notifs.php", 1, params, notificationsCallback, notificationsErrorCallback, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String toolsUserPost = activity.userPost;
                    ClassSectionController toolsController = new ClassSectionController();
                    toolsController.groupId = activity.groupId;
                    toolsController.activity = activity;
                    toolsController.userPost = toolsUserPost;
                    toolsController.prefsManager = activity.prefsManager;
                    // The tools layout is used without a null check, so R.id.toolslay must exist
                    // in this screen's layout. The title is optional.
                    View toolsLayout = (FrameLayout) activity.findViewById(R.id.toolslay);
                    View toolsTitle = (TextView) activity.findViewById(R.id.tv_management_tools_title);
                    // Tools show only for posts "3" and "4", matching the four-tab rule above.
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
                    // The controller's firstView to fourthView fields are all assigned between the
                    // listener bindings, and all are set before this method returns.
                    toolsController.fourthView = (TextView) activity.findViewById(R.id.tv_unseenquizes);
                    onlineQuizzesView.setOnClickListener(new ToolsClickListener(toolsController, 1));
                    ((FrameLayout) activity.findViewById(R.id.fl_ranks)).setOnClickListener(new ToolsClickListener(toolsController, 2));
                    View cashView = (CardView) activity.findViewById(R.id.fl_cash);
                    toolsController.firstView = (TextView) activity.findViewById(R.id.txtcash);
                    toolsController.thirdView = (TextView) activity.findViewById(R.id.tv_unseenpreq);
                    cashView.setOnClickListener(new ToolsClickListener(toolsController, 3));
                    ((LinearLayout) activity.findViewById(R.id.fl_myquizes)).setOnClickListener(new ToolsClickListener(toolsController, 4));
                    ((FrameLayout) activity.findViewById(R.id.fl_myresults)).setOnClickListener(new ToolsClickListener(toolsController, 5));
                    toolsController.secondView = (TextView) activity.findViewById(R.id.tv_unseenpradmin);
                    ((LinearLayout) activity.findViewById(R.id.fl_maali)).setOnClickListener(new ToolsClickListener(toolsController, 6));
                    ((LinearLayout) activity.findViewById(R.id.fl_designaward)).setOnClickListener(new ToolsClickListener(toolsController, 7));
                } else {
                    Log.i("jnrwa","NOTisAvailable");

                    FancyToast.makeStyledToast(activity, "ابتدا از اتصال به اینترنت مطمئن شوید", Toast.LENGTH_LONG, 3).show();
                }
                return;
            // Action 1 opens the class intro and passes the class id under "class_id".
            case 1:
                Log.i("jnrwa","onResult");
                if (result == true) {
                    Log.i("jnrwa","isAvailable");

                    activity.startActivity(new Intent(activity, ActivityIntroClass.class)
                            .putExtra("class_id", activity.groupId)
                            .putExtra("user_post", activity.userPost));
                } else {
                    Log.i("jnrwa","NOTisAvailable");

                    FancyToast.makeStyledToast(activity, "ابتدا از اتصال به اینترنت مطمئن شوید", Toast.LENGTH_LONG, 3).show();
                }
                return;
            // Action 2 opens the edit screen. This screen expects the id under "group_id", not
            // "class_id".
            case 2:
                Log.i("jnrwa","onResult");
                if (result == true) {
                    Log.i("jnrwa","isAvailable");

                    activity.startActivity(new Intent(activity, ActivityEditClass.class)
                            .putExtra("group_id", activity.groupId)
                            .putExtra("user_post", activity.userPost));
                } else {
                    Log.i("jnrwa","NOTisAvailable");

                    FancyToast.makeStyledToast(activity, "ابتدا از اتصال به اینترنت مطمئن شوید", Toast.LENGTH_LONG, 3).show();

                }
                return;
            // Any action other than 0, 1 or 2 lands here. It opens the intro with the literal
            // string "null" as user_post, not a null reference.
            default:
                Log.i("jnrwa","onResult");
                if (result == true) {
                    Log.i("jnrwa","isAvailable");
                    Log.i("aasqqz", "two: " + activity.groupId);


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

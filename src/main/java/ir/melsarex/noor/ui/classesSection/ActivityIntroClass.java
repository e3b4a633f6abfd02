/*
 * Shows a class introduction screen with an information tab, a lessons tab and a submit area that
 * posts the user's membership action for the class. onCreate makes sure the content database
 * exists and is open, reads class_id and user_post from the intent, and wires the tab buttons.
 * onResume requests the class details and the class owner with IntroClassResponseCallback
 * instances, then hands the lessons views to an AppRepository that loads the season list. The tab
 * handlers only toggle visibility. inviteStatus, a public field this class only reads, chooses the
 * code sent on submit.
 */
package ir.melsarex.noor.ui.classesSection;

import app.lessons.FetchUiHelpers;

import app.listeners.DispatchingClickListener;

import viewutils.ErrorListener;
import androidx.core.view.ViewCompat;

import app.callbacks.IntroClassResponseCallback;

import app.ui.adapters.MultiViewAdapter;

import api.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import app.network.ApiRequest;

import app.history.AppRepository;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityIntroClass extends BaseActivity implements View.OnClickListener {

    public static final int NONE = 0;

    public TextView lessonButton, infoButton, audienceText, classNameText, descriptionText, seasonCountText, lessonCountText, adminNameText;
    public ConstraintLayout lessonsLayout, infoLayout, bottomBar, submitLayout, part3Layout, part1Layout, part5Layout;
    public ImageView profileImage;
    public RoundedImageView classImage;
    public ScrollView scrollView;
    public View lessonUnderline, infoUnderline;
    public PrefsManager sessionManager;
    /**
     * group_id is filled from the extra class_id here, not from group_id as on the other screens.
     * user_post is passed on to the AppRepository in onResume.
     */
    public String group_id, inviteStatus, user_post;
    public TextView classTypeText;


    @Override
    public void onClick(View v) {

        // The info and lessons handlers mirror each other. Each shows its own underline and
        // highlighted background and hides the other's. The info tab also shows the scroll view,
        // which the lessons tab hides.
        if (v.getId() == infoButton.getId()) {
            // بکگراند دکمه
            infoUnderline.setVisibility(View.VISIBLE);
            lessonUnderline.setVisibility(View.GONE);

            infoButton.setBackgroundResource(R.color.color_content);
            lessonButton.setBackgroundResource(R.color.null_color);
            // یوی ظاهر
            infoLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            lessonsLayout.setVisibility(View.GONE);
        }
        if (v.getId() == lessonButton.getId()) {
            // بکگراند دکمه
            infoUnderline.setVisibility(View.GONE);
            lessonUnderline.setVisibility(View.VISIBLE);

            infoButton.setBackgroundResource(R.color.null_color);
            lessonButton.setBackgroundResource(R.color.color_content);
            // یوی ظاهر
            infoLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            lessonsLayout.setVisibility(View.VISIBLE);
        }
        // Each tap builds a new, empty MultiViewAdapter and passes it to FetchUiHelpers.sendPost
        // along with the user id, the group id, a status code and the value 30.
        if (v.getId() == submitLayout.getId()) {
            ArrayList<Object> items = new ArrayList<>();
            AppDatabaseHelper db1 = new AppDatabaseHelper(this);
            MultiViewAdapter seasonAdapter = new MultiViewAdapter(items, this);

            // An inviteStatus of "0" sends code 10; any other value, including null, sends 0.
            // Objects.equals keeps a null inviteStatus from throwing.
            if (Objects.equals(inviteStatus, "0")) {
                FetchUiHelpers.sendPost(sessionManager.getUser().getId(), group_id, "10", this, "30", seasonAdapter,"");
            } else {
                FetchUiHelpers.sendPost(sessionManager.getUser().getId(), group_id, "0", this, "30", seasonAdapter,"");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_class);
        View mainView = findViewById(R.id.main);
        ErrorListener insetsListener = new ErrorListener(13);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        Log.i("asdfghds","1");


        // باز کردن دیتا بیس
        String databaseName = AppDatabaseHelper.DB_NAME;
        // ensureContentDatabase is called with this activity before the static
        // AppDatabaseHelper.instance is asked to open its database.
        HifzHelpers.ensureContentDatabase(this);
        AppDatabaseHelper.instance.ensureDatabaseOpen();

        Intent returnIntent = getIntent();
        group_id = returnIntent.getStringExtra("class_id");
        user_post = returnIntent.getStringExtra("user_post");
        Log.i("dsdsd","user_post_Intro:"+user_post);
        Log.i("dsdsd","user_post_Intro:"+group_id);
        sessionManager=new PrefsManager(getApplicationContext(), 1);
        lessonButton = findViewById(R.id.btn_acIntroClass_lesson);
        classTypeText = findViewById(R.id.txt_class_type);
        TextView opinionButton = findViewById(R.id.btn_acIntroClass_opinion);
        infoButton = findViewById(R.id.btn_acIntroClass_info);
        audienceText = findViewById(R.id.txt_audience);

        classNameText = findViewById(R.id.txt_acIntroClass_className);
        descriptionText = findViewById(R.id.txt_infoClass_desc);

        classImage = findViewById(R.id.img_acmainpageclass_imageItem);
        profileImage = findViewById(R.id.img_infoClass_imgprofile);

        lessonCountText = findViewById(R.id.btn_acIntroClass_countLesson);
        seasonCountText = findViewById(R.id.btn_acIntroClass_countSeason);

        scrollView = findViewById(R.id.scroll_view);

        part1Layout = findViewById(R.id.ln_infoClass_part1);
        part5Layout = findViewById(R.id.cons_infoClass_part5);

        lessonUnderline = findViewById(R.id.btmLine_btnLesson);
        lessonsLayout = findViewById(R.id.cons_acIntroClass_lessons);
        infoUnderline = findViewById(R.id.btmLine_btnInfo);
        infoLayout = findViewById(R.id.cons_acIntroClass_info);

        bottomBar = findViewById(R.id.cons_btm);
        submitLayout = findViewById(R.id.cons_submit_class);
        adminNameText = findViewById(R.id.txt_infoClass_adminName);
        part3Layout = findViewById(R.id.cons_infoClass_part3);

        infoButton.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        lessonButton.setOnClickListener(this);

        // The fl_ghavanin frame gets a DispatchingClickListener with code 8 instead of this
        // activity's onClick, so taps on it never reach the tab logic above.
        FrameLayout commentLayout = findViewById(R.id.fl_ghavanin);
        commentLayout.setOnClickListener(new DispatchingClickListener(8, this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        IntroClassResponseCallback responseCallback = new IntroClassResponseCallback(this, 1);
        IntroClassResponseCallback singletonCallback = new IntroClassResponseCallback(this, 2);
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", sessionManager.getUser().getId());
            body.put("group_id", group_id);
            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.sendRequest(true, ApiUrls.classDetailsUrl, 1, body, responseCallback, singletonCallback, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The owner request pairs an IntroClassResponseCallback with mode 0 with an ErrorListener
        // configured with 14, rather than with a second callback of the same class.
        IntroClassResponseCallback owner_api = new IntroClassResponseCallback(this, 0);
        ErrorListener owner_singleton = new ErrorListener(14);

        try {
            JSONObject body = new JSONObject();
            body.put("group_id", group_id);
            body.put("user_id", sessionManager.getUser().getId());
            Log.i("gyuje-sss", String.valueOf(body));
            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.sendRequest(true, ApiUrls.classOwnerUrl, 1, body, owner_api, owner_singleton, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // These views are looked up again on each resume and stored in a fresh AppRepository.
        RecyclerView seasonsList = findViewById(R.id.rv_Lessons);
        Button saveButton=findViewById(R.id.btn_Lessons_save);
        TextView emptyText=findViewById(R.id.txt_Lessons_emptyLList);
        ConstraintLayout col=findViewById(R.id.cons_lessons);
        AppRepository state = new AppRepository();
        TabLayout localTabLayout=new TabLayout(this, null);
        View view2=new View(this);
        View view3=new View(this);
        // Every repository field is assigned before load(true) is called. The repository gets its
        // own PrefsManager rather than sessionManager.
        state.activity = this;
        state.groupId = group_id;
        state.userPost = user_post;
        state.contentLayout = col;
        state.prefs = new PrefsManager(getApplicationContext(), 1);
        state.recyclerView = seasonsList;
        state.addButton = saveButton;
        state.emptyView = emptyText;
        state.load(true);

    }


}

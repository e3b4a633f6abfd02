package app.history;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;
import app.callbacks.TaggedCallback;
import app.groups.LessonItem;
import app.groups.ProfileInfo;
import app.network.ApiRequest;
import app.network.callbacks.ResponseHandler;
import app.network.callbacks.ResponseHandler2;
import app.ui.adapters.SeasonsAdapter;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A section of a class inside a screen (ClassOpenCallback builds one per section of ActivityClass,
 * ActivityIntroClass one for its lessons tab). Lessons: the screen sets activity, groupId, userPost,
 * prefs and the four lesson views, then load() asks the server; LessonsResponseHandler hands the
 * answer back through showLessons or setLoading, TaggedCallback 14 reports a network failure.
 * Quiz tools: the screen sets the badge views; refreshTools() reloads the user's cash and unseen
 * counts (ResponseHandler2 mode 2 shows them and calls updateBadges), ToolsClickListener opens the
 * tools' screens.
 */
public final class AppRepository {
    public Activity activity;
    public String groupId;
    public String userPost;
    public PrefsManager prefs;
    public RecyclerView recyclerView;
    public Button addButton;
    public TextView emptyView;
    public ConstraintLayout contentLayout;
    public TextView cashText;
    public TextView unseenAdminText;
    public TextView unseenRequestText;
    public TextView unseenQuizText;

    /** readOnly lists the lessons without the new-season row (the intro screen passes true). */
    public void load(boolean readOnly) {
        try {
            JSONObject body = new JSONObject();
            body.put("class_id", groupId);
            body.put("user_id", prefs.getUser().getId());
            new ApiRequest(activity).sendRequest(true, ApiUrls.lessonsUrl, 1, body,
                    new LessonsResponseHandler(this, readOnly), new TaggedCallback(14, this), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Called when the answer is handled: the empty text shows unless there is something listed. */
    public void setLoading(boolean hasContent) {
        emptyView.setVisibility(hasContent ? View.GONE : View.VISIBLE);
    }

    public void showLessons(ArrayList<ProfileInfo> seasons, ArrayList<LessonItem> lessons, boolean readOnly) {
        boolean isCreator = "3".equals(userPost) || "4".equals(userPost);
        SeasonsAdapter adapter = new SeasonsAdapter(seasons, lessons, activity, groupId, isCreator, addButton,
                prefs.getUserProfile().getId(), readOnly);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    /** openRanks: open the ranks screen once the counts are in (the ranks tool). */
    public void refreshTools(boolean openRanks) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();
        HashMap params = new HashMap<>();
        params.put("uid", prefs.getUserProfile().getId());
        new ApiRequest(activity).send(true, ApiUrls.PROFILE, 1, new JSONObject(params),
                new ResponseHandler2(2, this, progressDialog, openRanks), new ResponseHandler(10, this, progressDialog), true);
    }

    /** The tools' badges: pay-out requests to review (admins), the user's own requests, new quizzes. */
    public void updateBadges(int unseenQuizCount) {
        if (prefs.getUserProfile().getType() < 6 || prefs.getUnseenPrAdminCount() <= 0) {
            unseenAdminText.setVisibility(View.GONE);
        } else {
            unseenAdminText.setVisibility(View.VISIBLE);
            unseenAdminText.setText(String.valueOf(prefs.getUnseenPrAdminCount()));
        }
        if (prefs.getUnseenPrCount() > 0) {
            unseenRequestText.setVisibility(View.VISIBLE);
            unseenRequestText.setText(String.valueOf(prefs.getUnseenPrCount()));
        } else {
            unseenRequestText.setVisibility(View.GONE);
        }
        if (unseenQuizCount > 0) {
            unseenQuizText.setVisibility(View.VISIBLE);
            unseenQuizText.setText(unseenQuizCount + " آزمون جدید");
        } else {
            unseenQuizText.setVisibility(View.INVISIBLE);
        }
    }
}

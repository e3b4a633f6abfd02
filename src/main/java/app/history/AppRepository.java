package app.history;

import android.app.Activity;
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
import app.ui.adapters.SeasonsAdapter;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The seasons and lessons list of one class inside another screen (the class intro's lessons tab).
 * The screen sets the fields, then load() asks the server; LessonsResponseHandler hands the answer
 * back through showLessons or setLoading, TaggedCallback 14 reports a network failure.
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
}

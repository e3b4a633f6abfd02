/*
 * Shows the seasons of a class. onCreate reads group_id from the intent and posts it, as class_id
 * and with the user id, to the lessons endpoint. loadLessons and loadClassDetails each send
 * group_id and user_id to the class details endpoint with their own callback pair. loadLessons
 * also passes the caller's season id and name lists to a ResponseCallback. Every request takes the
 * user from sessionManager and the id from group_id, both of which are set in onCreate, so it must
 * run before either loader.
 */
package ir.melsarex.noor.ui.classesSection;

import viewutils.ErrorListener;
import androidx.core.view.ViewCompat;

import app.network.callbacks.ResponseCallback;

import app.callbacks.LessonsResponseListener;

import api.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import app.network.ApiRequest;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityLessons extends BaseActivity {

    public static final int NONE = 0;

    public RecyclerView seasonsList;
    public String group_id;
    public PrefsManager sessionManager;
    public Button saveButton;
    public TextView emptyText;

    /**
     * The two lists go to ResponseCallback (mode 1) exactly as given, and a
     * LessonsResponseListener with 4 is the second callback.
     */
    public final void loadLessons(ArrayList seasonGroupIds, ArrayList seasonNames) {

        ResponseCallback api = new ResponseCallback(this, seasonGroupIds, seasonNames, 1);
        LessonsResponseListener singleton = new LessonsResponseListener(this, 4);
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", sessionManager.getUser().getId());
            body.put("group_id", group_id);
            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.sendRequest(true, ApiUrls.classDetailsUrl, 1, body, api, singleton, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same body to the same URL as loadLessons, but with LessonsResponseListener codes 2
     * and 3, so the two loaders differ only in their callbacks.
     */
    public final void loadClassDetails() {

        LessonsResponseListener api = new LessonsResponseListener(this, 2);
        LessonsResponseListener singleton = new LessonsResponseListener(this, 3);
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", sessionManager.getUser().getId());
            body.put("group_id", group_id);
            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.sendRequest(true, ApiUrls.classDetailsUrl, 1, body, api, singleton, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons);
        View mainView = findViewById(R.id.main);
        ErrorListener insetsListener = new ErrorListener(17);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        seasonsList = findViewById(R.id.rv_acLessons_seasons);
        emptyText = findViewById(R.id.txt_acLssons_emptyList);
        saveButton = findViewById(R.id.btn_acLessons_save);
        sessionManager = new PrefsManager(getApplicationContext(), 1);
        Intent intent = getIntent();

        group_id = intent.getStringExtra("group_id");

        LessonsResponseListener api = new LessonsResponseListener(this, 0);
        LessonsResponseListener singleton = new LessonsResponseListener(this, 1);
        try {
            JSONObject body = new JSONObject();
            // The lessons endpoint takes the id under class_id, while the detail requests send the
            // same value as group_id.
            body.put("class_id", group_id);
            body.put("user_id", sessionManager.getUser().getId());
            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.sendRequest(true, ApiUrls.lessonsUrl, 1, body, api, singleton, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a list of classes of the kind named by the type_data extra. onCreate posts that value as
 * type_class, with the user id, to the class list endpoint through two GroupListCallback
 * instances. populateList fills a RecyclerView with a MultiViewAdapter and a vertical
 * LinearLayoutManager. isSuggestion is decided before the request is sent and is passed to that
 * adapter.
 */
package ir.melsarex.noor.ui.classesSection;

import viewutils.ErrorListener;
import androidx.core.view.ViewCompat;

import app.callbacks.GroupListCallback;

import app.ui.adapters.MultiViewAdapter;

import api.ApiUrls;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.EdgeToEdge;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import app.network.ApiRequest;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityListClass extends BaseActivity {

    public static final int NONE = 0;

    public RecyclerView classList;
    public PrefsManager sessionManager;
      /**
       * true only when type_data equals suggestionClass. It is set in onCreate before the request,
       * so populateList sees its final value.
       */
      public boolean isSuggestion=false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_list_class);

        View mainView = findViewById(R.id.main);
        ErrorListener insetsListener = new ErrorListener(18);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        classList = findViewById(R.id.rv_acListClass_rvItems);
        sessionManager=new PrefsManager(getApplicationContext(), 1);
        String typeData = getIntent().getStringExtra("type_data");
        if(typeData.equals("suggestionClass")){
            isSuggestion=true;

        }
        GroupListCallback api = new GroupListCallback(this, 0);
        GroupListCallback singleton = new GroupListCallback(this, 1);
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", sessionManager.getUser().getId());
            body.put("type_class", typeData);
            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.sendRequest(true, ApiUrls.classListUrl, 1, body, api, singleton, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Works on the RecyclerView passed in rather than the classList field. Each call builds a new
     * adapter, replacing any earlier one, and gives it isSuggestion, the session user id, a new
     * TextView that belongs to no layout, and this activity.
     */
    public final void populateList(RecyclerView classList, ArrayList groupItems) {
        Log.i("ngklww", "balance_data");

        MultiViewAdapter groupAdapter = new MultiViewAdapter(groupItems, this,isSuggestion,sessionManager.getUser().getId(),new TextView(this), this);
        classList.setAdapter(groupAdapter);
        classList.setLayoutManager(new LinearLayoutManager(this));
    }
}

/*
 * Shows the user's educations screen: it binds the class list and empty-state text, sets up the
 * shared bottom menu from the admin flag, then requests the user's educations and passes success
 * and error to EducationsCallback.
 */
package ir.melsarex.noor.ui.classesSection;

import androidx.core.view.ViewCompat;
import viewutils.ErrorListener;

import app.callbacks.EducationsCallback;

import app.shell.CacheEditor;

import api.ApiUrls;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiRequest;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityMyEducations extends BaseActivity {

    public RecyclerView classesRecycler;
    public PrefsManager userSession;
    public static final int DEFAULT_CODE = 0;
    public TextView noClassText;
    public boolean isAdmin;

    /**
     * The superclass back handling runs first, then finish closes the activity regardless.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_educations);
        View mainView = findViewById(R.id.main);
        ErrorListener insetsListener = new ErrorListener(19);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        userSession = new PrefsManager(getApplicationContext(), 1);
        classesRecycler = findViewById(R.id.rv_acMyEd_classes);
        noClassText = findViewById(R.id.txt_acMyEd_noClass);
        // Read from the launching intent, defaulting to false; it decides how CacheEditor builds
        // the menu.
        isAdmin = getIntent().getBooleanExtra("is_admin", false);

        LinearLayout homeButton = findViewById(R.id.ln_acMainPageClass_learning);
        CacheEditor cache = new CacheEditor(this, userSession, isAdmin);
        // The menu is set up on the learning entry of the bottom menu.
        cache.setupMenu(homeButton);

        // Both outcomes use EducationsCallback with this activity, told apart by code 0 for
        // success and 1 for error.
        EducationsCallback onSuccess = new EducationsCallback(this, 0);
        EducationsCallback onError = new EducationsCallback(this, 1);

        // Only the session user's id is sent; a JSONException while building the payload is
        // printed and no request is made.
        try {
            JSONObject payload = new JSONObject();
            payload.put("user_id", userSession.getUser().getId());
            ApiRequest api = new ApiRequest(this);
            api.sendJsonRequest(true, ApiUrls.URL_MY_EDUCATIONS, 1, payload, onSuccess, onError, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

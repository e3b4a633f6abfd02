/*
 * Lists the signed-in user's classes. On creation it builds a menu from the intent's admin flag,
 * then posts the stored user id to the user-classes endpoint with two handlers bound to this
 * activity. The request is made only in onCreate, so the list is fetched once per activity
 * instance and not again on resume.
 */
package ir.melsarex.noor.ui.classesSection;

import app.callbacks.ClassListResponseHandler;

import app.shell.CacheEditor;

import api.ApiUrls;

import app.network.ApiRequest;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityClassManagement extends BaseActivity {

    public RecyclerView classesList;

    public TextView noClassView;
    public PrefsManager sessionHelper;
    public boolean isAdmin;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();


        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_management);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        sessionHelper = new PrefsManager(getApplicationContext(), 1);
        classesList = findViewById(R.id.rv_acMyEd_classes);
        noClassView = findViewById(R.id.txt_acMyEd_noClass);
        // Defaults to false when the extra is absent, and it is passed to the menu builder below.
        isAdmin = getIntent().getBooleanExtra("is_admin", false);

        LinearLayout menu = findViewById(R.id.ln_acMainPageClass_management);

        CacheEditor menuManager = new CacheEditor(ActivityClassManagement.this, sessionHelper, isAdmin);
        menuManager.setupMenu(menu);

        // Two handlers on this activity that differ only in mode, 0 and 1, and they are passed to
        // send in that order.
        ClassListResponseHandler responseHandler2 = new ClassListResponseHandler(ActivityClassManagement.this, 0);
        ClassListResponseHandler errorHandler = new ClassListResponseHandler(ActivityClassManagement.this, 1);

        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("user_id", sessionHelper.getUser().getId());

            new ApiRequest(ActivityClassManagement.this).send(true, ApiUrls.USER_CLASSES, 1, object, responseHandler2, errorHandler, true);
        } catch (JSONException e) {
            // If put throws, no request is sent and neither handler runs, so the list is never
            // filled for this instance.
            e.printStackTrace();
        }

    }
}

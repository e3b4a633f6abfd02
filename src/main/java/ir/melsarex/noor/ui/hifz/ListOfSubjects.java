/*
 * Browses a tree of subjects stored in the content database, one level at a time, with a
 * breadcrumb trail of up to four slots. All state is static: the helper, views, adapter, lists and
 * current id are set in onCreate, and loadSubjectLevel is static so code outside the activity can
 * change level. Each level change reloads the children, installs a new SubjectListAdapter and
 * rebuilds the trail by walking parent ids upward. Back and the breadcrumb clicks move up the tree
 * through the same loader. A result for request 1001 is passed through to this activity's caller.
 */
package ir.melsarex.noor.ui.hifz;

import app.model.Reciter;

import app.callbacks.MultiTextWatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.util.ArrayList;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.adapters.SubjectListAdapter;

import base.BaseActivity;

public class ListOfSubjects extends BaseActivity implements View.OnClickListener {

    /**
     * Static so the static loaders can reach it; loadSubjectLevel before onCreate has set it fails
     * with a NullPointerException.
     */
    public static AppDatabaseHelper databaseHelper;

    public static EditText searchEditText;
    public static RecyclerView subjectRecyclerView;
    public static SubjectListAdapter subjectAdapter;
    public static TextView breadcrumb1;
    public static TextView breadcrumb2;
    public static TextView breadcrumb3;
    public static TextView breadcrumb4;
    public static ImageView divider1;
    public static ImageView divider2;
    public static ImageView divider3;
    /**
     * Holds Reciter entries whose name is a subject id, folder its parent id and url the label
     * shown. The root sits at index 0 and the current subject is last.
     */
    public static ArrayList breadcrumbItems = new ArrayList();

    public static ArrayList subjectItems = new ArrayList();

    // Keep track of the current CategoryID (0 for main subjects, > 0 for sub-subjects)
    public static String currentSubjectId = "0";
    /**
     * Read from the intent in onCreate and passed to every new adapter.
     */
    public static boolean isOnlineHefz = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofsubject);

        // Ensure the helper database is open for all write/copy operations
        new HefzDatabaseHelper(this).openWritableDatabase();

        databaseHelper = new AppDatabaseHelper(this);
        // Ensure the content database is also open
        databaseHelper.ensureDatabaseOpen();

        // get views
        searchEditText = findViewById(R.id.ed_search);
        breadcrumb1 = findViewById(R.id.txt_br1);
        breadcrumb2 = findViewById(R.id.txt_br2);
        breadcrumb3 = findViewById(R.id.txt_br3);
        breadcrumb4 = findViewById(R.id.txt_br4);
        divider1 = findViewById(R.id.img_dv1);
        divider2 = findViewById(R.id.img_dv2);
        divider3 = findViewById(R.id.img_dv3);
        ImageView clearSearchText = findViewById(R.id.btncleartext);
        subjectRecyclerView = findViewById(R.id.my_recycler_view);
        isOnlineHefz = getIntent().getBooleanExtra("isonlinehefz", false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        subjectRecyclerView.setLayoutManager(layoutManager);
        subjectRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Load top-level subjects initially
        loadSubjectLevel("0");

        // بررسی تغییرات در EditText
        searchEditText.addTextChangedListener(new MultiTextWatcher(1, clearSearchText));
        // Setting the text after the watcher is attached makes the watcher run once on an empty
        // string, because setText fires TextWatcher callbacks.
        searchEditText.setText("");

        // event ها
        breadcrumb1.setOnClickListener(this);
        breadcrumb2.setOnClickListener(this);
        breadcrumb3.setOnClickListener(this);
        breadcrumb4.setOnClickListener(this);

        // clear the search
        clearSearchText.setOnClickListener(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1001 with RESULT_OK and a non-null intent is relayed unchanged to this
        // activity's caller and closes the screen; anything else leaves the user here.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

            if (data != null) {

                setResult(Activity.RESULT_OK, data);

                finish();

            }
        }
    }

    public static void loadSubjectLevel(String subjectId) {
        // Clears the old list, which the previous adapter still holds, before the field is
        // replaced by the new list from getSubjects.
        subjectItems.clear();

        // Get subjects/categories from database
        subjectItems = databaseHelper.getSubjects(subjectId);
        subjectAdapter = new SubjectListAdapter(subjectItems, isOnlineHefz);
        subjectRecyclerView.setAdapter(subjectAdapter);
        // Update the current CategoryID
        currentSubjectId = subjectId;

        // Update breadcrumb
        updateBreadcrumb(subjectId);
    }

    // ---------------------------------------------------
// Update the breadcrumb trail based on selected subject
// ---------------------------------------------------
    private static void updateBreadcrumb(String subjectId) {
        // Build the breadcrumb trail
        breadcrumbItems.clear();
        AppDatabaseHelper helper = databaseHelper;
        ArrayList trail = new ArrayList();
        trail.clear();
        // The root has id "0" and parent "0", matching the "0" that the loaders treat as top
        // level.
        Reciter root = new Reciter();
        root.name = "0";
        root.folder = "0";
        root.url = "حفظ موضوعی";
        root.total = 0;
        root.count = 0;
        root.rank = 0;
        trail.add(root);
        // Insert up to three ancestors right after the root, nearest last
        if (!subjectId.equals("0")) {
            // Each lookup uses the previous entry's parent id and stops at a parent of "0" or
            // after three lookups. Example: subject 30 with parent 20, and 20 with parent 10,
            // gives [root, 10, 20, 30]. Deeper subjects show only their two nearest ancestors
            // after the root.
            Reciter current = helper.getSubject(subjectId);
            trail.add(1, current);
            if (!current.folder.equals("0")) {
                Reciter parent = helper.getSubject(current.folder);
                trail.add(1, parent);
                if (!parent.folder.equals("0")) {
                    trail.add(1, helper.getSubject(parent.folder));
                }
            }
        }
        // The static field now points at a fresh list, so earlier references to the old list no
        // longer see updates.
        breadcrumbItems = trail;

        // Update text views for each breadcrumb level
        breadcrumb1.setText(((Reciter) breadcrumbItems.get(0)).url);

        // Each further slot and the divider before it are shown only when the trail has an entry
        // for it, and hidden otherwise.
        if (breadcrumbItems.size() > 1) {
            breadcrumb2.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            breadcrumb2.setText(((Reciter) breadcrumbItems.get(1)).url);
        } else {
            breadcrumb2.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
        }

        if (breadcrumbItems.size() > 2) {
            breadcrumb3.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            breadcrumb3.setText(((Reciter) breadcrumbItems.get(2)).url);
        } else {
            breadcrumb3.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        if (breadcrumbItems.size() > 3) {
            breadcrumb4.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            breadcrumb4.setText(((Reciter) breadcrumbItems.get(3)).url);
        } else {
            breadcrumb4.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        if (breadcrumbItems.size() > 1) {
            // The parent of the current (last) level
            String prevSubjectId = ((Reciter) breadcrumbItems.get(breadcrumbItems.size() - 1)).folder;
            // Clear the breadcrumb
            breadcrumbItems.clear();
            // Load the previous level
            loadSubjectLevel(prevSubjectId);
        } else {
            // At the top level, with only the root in the trail, back leaves the screen.
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        String folder;

        // Slots load the id stored in their own trail entry; the first slot always goes back to
        // the top level.
        if (v.getId() == R.id.txt_br1) {
            loadSubjectLevel("0");
        } else if (v.getId() == R.id.txt_br2) {
            if (breadcrumbItems.size() > 1) {
                // Navigate to the second level
                folder = ((Reciter) breadcrumbItems.get(1)).name;
                loadSubjectLevel(folder);
            }
        } else if (v.getId() == R.id.txt_br3) {
            if (breadcrumbItems.size() > 2) {
                // Navigate to the third level
                folder = ((Reciter) breadcrumbItems.get(2)).name;
                loadSubjectLevel(folder);
            }
        } else if (v.getId() == R.id.txt_br4) {
            // The fourth slot, when shown, is the current subject itself, so clicking it changes
            // nothing.
            breadcrumbItems.size();
        } else if (v.getId() == R.id.btncleartext) {
            // Emptying the field makes the search watcher run with an empty string.
            searchEditText.setText("");
        }
    }
}

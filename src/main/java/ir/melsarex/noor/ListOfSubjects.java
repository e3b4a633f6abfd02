/*
 * Browses a tree of subjects one level at a time. All state is static, so loadSubjects works on
 * whatever onCreate last assigned. loadSubjects replaces the list and its adapter for the given
 * parent, then builds a breadcrumb path of the root plus up to three subjects and shows one crumb
 * view and separator per entry. Back moves up one level, tapping a crumb jumps to that level, and
 * a result for request 1001 is passed back to the caller.
 */
package ir.melsarex.noor;

import adapters.SubjectAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.ItemAnimator;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.util.ArrayList;

import models.SubjectItem;

import ui.SearchWatcher;

public class ListOfSubjects extends BaseActivity implements View.OnClickListener {
    public static RecyclerView subjectRecycler;
    public static EditText searchEdit;
    /**
     * Read from the intent and passed to every SubjectAdapter that loadSubjects creates.
     */
    public static boolean isOnlineHefz = false;
    public static SubjectAdapter subjectAdapter;
    public static AppSettings appSettings;
    public static ArrayList<SubjectItem> subjects = new ArrayList<>();
    public static ArrayList<SubjectItem> breadcrumbs = new ArrayList<>();
    /**
     * "0" stands for the root; it is also the parentId of top-level subjects.
     */
    public static String currentParentId = "0";
    public static TextView breadcrumbText1;
    public static TextView breadcrumbText2;
    public static TextView breadcrumbText3;
    public static TextView breadcrumbText4;
    public static ImageView separator1;
    public static ImageView separator2;
    public static ImageView separator3;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofsubject);

        new DatabaseHelper(this).open();
        appSettings = new AppSettings(this);
        appSettings.load();

        searchEdit = findViewById(R.id.ed_search);

        breadcrumbText1 = findViewById(R.id.txt_br1);
        breadcrumbText2 = findViewById(R.id.txt_br2);
        breadcrumbText3 = findViewById(R.id.txt_br3);
        breadcrumbText4 = findViewById(R.id.txt_br4);

        separator1 = findViewById(R.id.img_dv1);
        separator2 = findViewById(R.id.img_dv2);
        separator3 = findViewById(R.id.img_dv3);

        ImageView btncleartext = findViewById(R.id.btncleartext);
        subjectRecycler = findViewById(R.id.my_recycler_view);

        isOnlineHefz = getIntent().getBooleanExtra("isonlinehefz", false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        subjectRecycler.setLayoutManager(layoutManager);
        subjectRecycler.setItemAnimator(new ItemAnimator());
        // Must run after the crumb and separator views are assigned above, because loadSubjects
        // sets their text and visibility.
        loadSubjects("0");

        searchEdit.addTextChangedListener(new SearchWatcher(btncleartext, 0));
        searchEdit.setText("");

        breadcrumbText1.setOnClickListener(this);
        breadcrumbText2.setOnClickListener(this);
        breadcrumbText3.setOnClickListener(this);
        breadcrumbText4.setOnClickListener(this);
        btncleartext.setOnClickListener(this);
    }

    /**
     * Requires onCreate to have set appSettings, subjectRecycler and the crumb views; a fresh
     * adapter is created on every call.
     */
    public static void loadSubjects(String parentId) {
        subjects.clear();
        // The cleared list is replaced rather than refilled, so the adapter gets the new list
        // object.
        subjects = appSettings.getSubjects(parentId);
        subjectAdapter = new SubjectAdapter(subjects, isOnlineHefz);
        subjectRecycler.setAdapter(subjectAdapter);
        currentParentId = parentId;

        breadcrumbs.clear();
        ArrayList<SubjectItem> path = new ArrayList<>();
        SubjectItem mitem = new SubjectItem();
        mitem.id = "0";
        mitem.parentId = "0";
        mitem.title = "حفظ موضوعی";
        mitem.level = 0;
        mitem.childCount = 0;
        mitem.ayeCount = 0;
        path.add(mitem);

        // Up to three ancestors go right after the root, the nearest one last
        if (!parentId.equals("0")) {
            SubjectItem current = appSettings.getSubject(parentId);
            // Each insert goes in at index 1, pushing earlier entries right. For A > B > C,
            // loading C gives [root, C], then [root, B, C], then [root, A, B, C]; anything above A
            // is not shown.
            path.add(1, current);
            if (!current.parentId.equals("0")) {
                SubjectItem parent = appSettings.getSubject(current.parentId);
                path.add(1, parent);
                if (!parent.parentId.equals("0")) {
                    path.add(1, appSettings.getSubject(parent.parentId));
                }
            }
        }

        breadcrumbs = path;

        breadcrumbText1.setText(breadcrumbs.get(0).title);

        // A crumb and the separator before it are shown only when the path reaches that position.
        if (breadcrumbs.size() > 1) {
            breadcrumbText2.setVisibility(View.VISIBLE);
            separator1.setVisibility(View.VISIBLE);
            breadcrumbText2.setText(breadcrumbs.get(1).title);
        } else {
            breadcrumbText2.setVisibility(View.GONE);
            separator1.setVisibility(View.GONE);
        }
        if (breadcrumbs.size() > 2) {
            breadcrumbText3.setVisibility(View.VISIBLE);
            separator2.setVisibility(View.VISIBLE);
            breadcrumbText3.setText(breadcrumbs.get(2).title);
        } else {
            breadcrumbText3.setVisibility(View.GONE);
            separator2.setVisibility(View.GONE);
        }
        if (breadcrumbs.size() > 3) {
            breadcrumbText4.setVisibility(View.VISIBLE);
            separator3.setVisibility(View.VISIBLE);
            breadcrumbText4.setText(breadcrumbs.get(3).title);
        } else {
            breadcrumbText4.setVisibility(View.GONE);
            separator3.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request 1001 is forwarded unchanged, and this screen closes.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // The last breadcrumb is the current subject, so loading its parentId moves up one level;
        // at the root the path has one entry and the activity closes instead.
        if (breadcrumbs.size() > 1) {
            String parentId = breadcrumbs.get(breadcrumbs.size() - 1).parentId;
            breadcrumbs.clear();
            loadSubjects(parentId);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_br1) {
            loadSubjects("0");
        } else if (v.getId() == R.id.txt_br2) {
            // Each crumb reloads its own subject only when the path is long enough to hold it.
            if (breadcrumbs.size() > 1) {
                loadSubjects(breadcrumbs.get(1).id);
            }
        } else if (v.getId() == R.id.txt_br3) {
            if (breadcrumbs.size() > 2) {
                loadSubjects(breadcrumbs.get(2).id);
            }
        } else if (v.getId() == R.id.txt_br4) {
            if (breadcrumbs.size() > 3) {
            }
        } else if (v.getId() == R.id.btncleartext) {
            // Clears the search field.
            searchEdit.setText("");
        }

    }
}

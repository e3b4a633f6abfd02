/*
 * Shows one group's class screen with a tab bar, where each tab position switches one content
 * panel into view and hides the others. The intent supplies the group id and the user's post;
 * posts "3" and "4" get a four-panel tab mapping and any other post gets a two-panel one.
 * selectTab resolves a tab by its label, with fallbacks, and either selects it or, if it is
 * already selected, shows its panel directly. tabSelecting is raised for the span of that
 * code-driven selection, and suppressUpdates makes showTabContent do nothing. The current tab name
 * and two setup flags survive recreation through the saved-instance bundle, and each resume runs a
 * connection check with a callback bound to this activity.
 */
package ir.melsarex.noor.ui.classesSection;

import app.callbacks.ClassMenuClickListener;
import app.callbacks.ClassOpenCallback;
import app.callbacks.TabSelectListener;

import api.ApiUrls;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.tabs.TabLayout;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import base.BaseActivity;

public class ActivityClass extends BaseActivity {

    public static final int initialValue = 0;

    /**
     * Also the fallback label in selectTab and the default when the restored state lacks a name.
     */
    public String currentTabName = "آزمون"; // default tab name
    public boolean initialTabResolved = false;
    public boolean tabsInitialized = false;

    public String groupId;

    public String userPost;

    public String titleText;

    public String title;

    public TabLayout tabLayout;
    public View lessonsLayout, examsLayout, tasksLayout, notifiesLayout, membersLayout;

    public PrefsManager prefs;

    public TextView titleView;

    /**
     * True only while selectTab runs, and set before target.select(), so anything reacting to that
     * selection during the call can see it.
     */
    public boolean tabSelecting = false;
    /**
     * When true, showTabContent returns before hiding anything, so the visible panels stay as they
     * are.
     */
    public boolean suppressUpdates = false;
    public boolean tabChanged = false;

    public TabSelectListener tabsRefresher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatImageButton more;

        setContentView(R.layout.activity_class);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        tabLayout = findViewById(R.id.tab_layout);

        lessonsLayout = findViewById(R.id.layout_lessons);
        examsLayout = findViewById(R.id.layout_exams);
        tasksLayout=findViewById(R.id.layout_tasks);
        notifiesLayout = findViewById(R.id.layout_notifies);
        membersLayout = findViewById(R.id.layout_members);

        // Set default visibility
        hideAllLayouts();
        // Create the tab selection listener only once
        if (tabsRefresher == null) {
            tabsRefresher = new TabSelectListener(this, 0);
        }

        titleView = findViewById(R.id.text_title);

        prefs = new PrefsManager(getApplicationContext(), 1);
        userPost = getIntent().getStringExtra("user_post");
        Log.i("ddwaw","user_post_Class:"+userPost);

        groupId = getIntent().getStringExtra("group_id");

        // Restore UI state if needed
        if (savedInstanceState != null) {
            // These keys match the ones written in onSaveInstanceState; a missing key falls back
            // to the same default the field starts with.
            currentTabName = savedInstanceState.getString("currentTabName", "آزمون");
            initialTabResolved = savedInstanceState.getBoolean("initialTabResolved", false);
            tabsInitialized = savedInstanceState.getBoolean("tabsInitialized", false);
        }

        titleView.setText(title);



        more = findViewById(R.id.button_more);

        more.setOnClickListener(new ClassMenuClickListener(ActivityClass.this, 0));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the callback fires each time the screen
        // comes back.
        new PrefsManager().checkConnection(ActivityClass.this, true, new ClassOpenCallback(ActivityClass.this, 0));
    }

    /**
     * Picks the tab whose label equals tabName, else the one with the default label, else the
     * first tab. With no tabs at all it returns before tabSelecting is touched.
     */
    public final void selectTab(String tabName) {
        // Try to find the desired tab by name
        TabLayout.Tab target = findTabByName(tabName);
        if (target == null) {
            target = findTabByName("آزمون");
        }
        if (target == null && tabLayout.getTabCount() > 0) {
            target = tabLayout.getTabAt(0);
        }
        if (target == null) return;

        // Flag a selection made from code
        tabSelecting = true;

        // Only call select() if the tab is not already selected
        TabLayout p = target.parent;
        if (p == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        int currentPos = p.getSelectedTabPosition();
        // Calling select() on the tab that is already selected counts as a reselection rather than
        // a new selection, so that case shows the panel and updates currentTabName here directly.
        if (currentPos == TabLayout.Tab.INVALID_POSITION || currentPos != target.getPosition()) {
            target.select();
        } else {
            // Already selected - make sure correct layout is visible
            showTabContent(target);
            currentTabName = target.getText() != null ? target.getText().toString() : currentTabName;
        }

        tabSelecting = false;
    }

    /**
     * Returns the first tab whose text equals name exactly; tabs with no text never match.
     */
    public final TabLayout.Tab findTabByName(String name) {
        if (name == null) return null;

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            CharSequence cs = tab.getText();
            if (cs != null && name.equals(cs.toString())) return tab;
        }
        return null;
    }



    /** Show the correct layout for the given tab. */
    public final void showTabContent(TabLayout.Tab tab) {
        if (suppressUpdates) return;

        hideAllLayouts();

        // A null tab still leaves every panel hidden, because hiding happens before this check.
        if (tab == null) return;

        // Posts "3" and "4" map positions 0 to 3 onto the members, notifies, exams and lessons
        // panels; any other post maps 0 to exams and 1 to lessons. For example, post "3" on tab 2
        // shows exams, and post "1" on tab 1 shows lessons. A position outside the mapping leaves
        // all panels hidden, and no position here shows tasksLayout.
        boolean isAdmin = "3".equals(userPost) || "4".equals(userPost);

        if (isAdmin) {
            switch (tab.getPosition()) {
                case 0:
                    membersLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    notifiesLayout.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    examsLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    lessonsLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            switch (tab.getPosition()) {
                case 0:
                    examsLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    lessonsLayout.setVisibility(View.VISIBLE);
                    break;

            }

        }
    }

    public final void hideAllLayouts() {
        lessonsLayout.setVisibility(View.GONE);
        examsLayout.setVisibility(View.GONE);
        membersLayout.setVisibility(View.GONE);
        notifiesLayout.setVisibility(View.GONE);
        tasksLayout.setVisibility(View.GONE);
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentTabName", currentTabName);
        outState.putBoolean("initialTabResolved", initialTabResolved);
        outState.putBoolean("tabsInitialized", tabsInitialized);

    }

    /**
     * Builds a key per group and per tab: group "7" with tab "X" gives "class_tab_usage_7_X", and
     * a null groupId appears as the text null.
     */
    public final String tabUsageKey(String tabName) {
        return "class_tab_usage_" + groupId + "_" + tabName;
    }
}

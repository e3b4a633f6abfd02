/*
 * Shows one memorization project and lets the user pick which of its ayat to study. It reads the
 * project id from the launching intent, opens the two database helpers and the preferences
 * manager, and restores the stored page-or-card view mode. It then loads the project and selects
 * the all-ayat filter. setFilter points currentList at one of four ayah lists and stores its size
 * in the static itemCount. openCards and openPages check itemCount before starting a card screen,
 * the Quran page screen or a ProjectLoadTask, passing only the project id when filterType is 1 and
 * handing over the current list or a fetch condition otherwise.
 */
package ir.melsarex.noor.ui.hifz;

import app.listeners.CheckedChangeDispatcher;

import app.model.PageType;
import app.model.Project;

import app.listeners.ProjectClickListener;
import app.listeners.ProjectLoadTask;

import app.reader.PageViewModeViewModel;

import app.util.FilterMapper;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButtonToggleGroup;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import base.BaseActivity;

/**
 * Serves as the click listener for the filter rows, quick-action icons and labels, the stats row
 * and the manage views, while the study cards and the view-mode toggle use their own listener
 * objects.
 */
public class ActivityOneHefzProject extends BaseActivity implements View.OnClickListener {

    // Project state
    public Project project = new Project();
    /**
     * Taken from the "projectid" intent extra, 0 when absent; the stats screen and filtered card
     * and page screens receive this value, the other screens receive project.id.
     */
    public int projectId = 0;

    // Ayah lists
    public ArrayList readyAyat = new ArrayList<>();
    /**
     * setFilter assigns one of these lists to currentList by reference, so later changes to the
     * chosen list are visible through currentList and through the static fields openCards copies
     * it into.
     */
    public ArrayList allAyat = new ArrayList<>();
    public ArrayList forgottenAyat = new ArrayList<>();
    public ArrayList practiceAyat = new ArrayList<>();

    /**
     * Static, so it is shared by every instance of this activity; onCreate first sets it to
     * project.startPage and the following setFilter call replaces it with the current list's size,
     * which openCards and openPages require to be at least 1.
     */
    public static int itemCount = 0;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Holds the value last passed to setFilter, 1 to 4 from the filter buttons; openCards and
     * openPages treat 1 as the all-ayat selection.
     */
    public int filterType = 1;

    public ArrayList currentList = new ArrayList<>();

    // Segmented control buttons
    public MaterialButtonToggleGroup showTypeToggle;
    public LinearLayout filterAll;
    public LinearLayout filterReady;
    public LinearLayout filterForget;
    public LinearLayout filterPractice;

    // Stats text views
    public TextView countAll;
    public TextView countReady;
    public TextView countForget;
    public TextView countPractice;

    // Selection status
    public TextView selectionStatus;

    // Study cards
    public TextView moroorText;
    public TextView readAndListenText;
    public TextView ayatCountText;
    public ConstraintLayout layoutPageHifz;
    public ConstraintLayout layoutPageReadAndListen;
    public ConstraintLayout layoutPageMoroor;
    public ConstraintLayout layoutFastShow;

    // Quick actions
    public LinearLayout detailsLayout;
    public LinearLayout quizLayout;
    public LinearLayout downloadLayout;
    public ImageView detailsIcon;
    public ImageView quizIcon;
    public ImageView downloadIcon;

    // Manage
    public LinearLayout manageLayout;
    public TextView manageText;
    public ImageView manageIcon;

    // Stats
    public LinearLayout statsLayout;
    public PieChart pieChart;
    public TextView canMoroorCount;

    // Title
    public TextView titleText;

    // Helpers
    public HefzDatabaseHelper settings;
    public AppDatabaseHelper dataManager;
    public PrefsManager helper;
    /**
     * pageViewOrCard holds the view mode restored from preferences: 0 selects page wording and the
     * page button, 1 card wording and the card button.
     */
    public PageViewModeViewModel viewModel;

    // Download dialog
    public AlertDialog.Builder dialogBuilder;
    /**
     * Kept in a field so the loading dialog shown by openPages stays reachable after that method
     * returns.
     */
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onehefzproject_new);

        // Get project id
        projectId = getIntent().getIntExtra("projectid", 0);

        // Bind all views
        bindViews();

        // Initialize helpers
        HifzHelpers.init(this);
        // The shared instance is read only after HifzHelpers.init has run with this activity.
        settings = HefzDatabaseHelper.instance;
        settings.openWritableDatabase();
        HifzHelpers.init(this);
        dataManager = AppDatabaseHelper.instance;
        dataManager.ensureDatabaseOpen();
        // Built from the application context so it does not hold a reference to this activity.
        helper = new PrefsManager(getApplicationContext(), 1);

        // Set up click listeners
        setupClickListeners();

        // Restore the stored page/card view mode
        viewModel = new ViewModelProvider(this)
                .get(PageViewModeViewModel.class);
        SharedPreferences prefs = getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        // Defaults to 0, page mode, when nothing has been stored under this key yet.
        int modeFromStorage = prefs.getInt("page_view_or_card", 0);
        viewModel.pageViewOrCard.setValue(modeFromStorage);

        // Load project data
        Project projectInfo = new Project(this);
        // Replaces the placeholder Project created with the field; project.type and project.id are
        // read from this loaded object from here on.
        project = projectInfo.loadProject(projectId);
        itemCount = project.startPage;

        // Set up study cards based on view mode
        if (viewModel.pageViewOrCard.getValue() == 0) {
            // Any stored value other than 0 or 1 leaves the toggle unchecked and the layout's
            // default labels. The toggle listener is added only after this check, so the
            // programmatic check here is not reported to the dispatcher.
            showTypeToggle.check(R.id.btn_page);
            readAndListenText.setText("قرائت و استماع");
            moroorText.setText("مرور صفحه ای");
        } else if (viewModel.pageViewOrCard.getValue() == 1) {
            readAndListenText.setText("قرائت آیه ای");
            moroorText.setText("مرور آیه ای");
            showTypeToggle.check(R.id.btn_card);
        }

        // Listen for view mode toggle
        showTypeToggle.addOnButtonCheckedListener(new CheckedChangeDispatcher(2, this));

        // Set up study card click listeners
        layoutPageReadAndListen.setOnClickListener(new ProjectClickListener(this, 0));
        // Each study card gets its own index, 0 to 3, so one listener class can tell the four
        // cards apart.
        layoutPageHifz.setOnClickListener(new ProjectClickListener(this, 1));
        layoutPageMoroor.setOnClickListener(new ProjectClickListener(this, 2));
        layoutFastShow.setOnClickListener(new ProjectClickListener(this, 3));

        // Show/hide manage based on project type
        if (project.type == 3 || project.type == 4) {
            // The manage entry is shown only for project types 3 and 4.
            manageLayout.setVisibility(View.VISIBLE);
        } else {
            manageLayout.setVisibility(View.GONE);
        }

        // Default: show all ayat
        filterType = 1;
        // Selects the all-ayat row, fills the selection text and sets itemCount from the chosen
        // list.
        setFilter(filterType);
    }

    /**
     * Must run after setContentView so findViewById can find the views; setupClickListeners and
     * onCreate then use these fields.
     */
    private void bindViews() {
        // Segmented control
        showTypeToggle = findViewById(R.id.showTypeToggle);
        filterAll = findViewById(R.id.btnFilterAll);
        filterReady = findViewById(R.id.btnFilterReady);
        filterForget = findViewById(R.id.btnFilterForget);
        filterPractice = findViewById(R.id.btnFilterPractice);

        countAll = findViewById(R.id.txtCountAll);
        countReady = findViewById(R.id.txtCountReady);
        countForget = findViewById(R.id.txtCountForget);
        countPractice = findViewById(R.id.txtCountPractice);

        selectionStatus = findViewById(R.id.txtSelectionStatus);

        // Study cards
        moroorText = findViewById(R.id.txtMoroor);
        readAndListenText = findViewById(R.id.txtReadAndListen);
        TextView fastShowText = findViewById(R.id.txtFastShow);
        ayatCountText = findViewById(R.id.txtAyatCount);

        layoutFastShow = findViewById(R.id.layFastShow);
        layoutPageMoroor = findViewById(R.id.layPageMoroor);
        layoutPageHifz = findViewById(R.id.layPageHifz);
        layoutPageReadAndListen = findViewById(R.id.layPageReadAndListen);

        // Quick actions
        detailsLayout = findViewById(R.id.detailshefz);
        quizLayout = findViewById(R.id.txtquiz);
        downloadLayout = findViewById(R.id.txtdl);
        titleText = findViewById(R.id.txthefzonvan);

        manageLayout = findViewById(R.id.lay_manage);
        manageText = findViewById(R.id.txtmanage);
        manageIcon = findViewById(R.id.img_manage);

        statsLayout = findViewById(R.id.layStats);
        canMoroorCount = findViewById(R.id.canmoroorcount);
        detailsIcon = findViewById(R.id.img_detailshefz);
        downloadIcon = findViewById(R.id.imgdl);
        quizIcon = findViewById(R.id.img_quiz);

        pieChart = findViewById(R.id.piechart);
    }

    /**
     * The details, download, quiz and manage actions register both an icon and a label, and manage
     * also its row, so onClick tests several ids for each action.
     */
    private void setupClickListeners() {
        filterAll.setOnClickListener(this);
        filterReady.setOnClickListener(this);
        filterForget.setOnClickListener(this);
        filterPractice.setOnClickListener(this);
        statsLayout.setOnClickListener(this);
        detailsLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        quizLayout.setOnClickListener(this);
        manageText.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        quizIcon.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);
        detailsIcon.setOnClickListener(this);
        manageIcon.setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        // onResume also runs after onCreate on the first start, so this background reload runs
        // every time the screen becomes visible.
        super.onResume();
        // Reload the project info in the background
        ProjectLoadTask task = new ProjectLoadTask(this, 3);
        task.execute(new Void[0]);
    }

    /**
     * Clears all four row selections first so at most one row is marked. If FilterMapper.ordinal
     * returns a value outside 0 to 3, no row is selected and currentList keeps its previous list.
     */
    public final void setFilter(int type) {
        // Reset all selection
        filterAll.setSelected(false);
        filterReady.setSelected(false);
        filterForget.setSelected(false);
        filterPractice.setSelected(false);

        filterType = type;

        switch (FilterMapper.ordinal(type)) {
            case 0:
                filterAll.setSelected(true);
                currentList = allAyat;
                // MessageFormat formats the size with the locale's grouping, so 1234 ayat appear
                // as 1,234 under an English-style locale.
                selectionStatus.setText(MessageFormat.format("آیات انتخاب شده: همه آیات ({0} مورد)", currentList.size()));
                break;
            case 1:
                filterReady.setSelected(true);
                currentList = readyAyat;
                selectionStatus.setText(MessageFormat.format("آیات انتخاب شده: آماده مرور ({0} مورد)", currentList.size()));
                break;
            case 2:
                filterForget.setSelected(true);
                currentList = forgottenAyat;
                selectionStatus.setText(MessageFormat.format("آیات انتخاب شده: فراموش شده ({0} مورد)", currentList.size()));
                break;
            case 3:
                filterPractice.setSelected(true);
                currentList = practiceAyat;
                selectionStatus.setText(MessageFormat.format("آیات انتخاب شده: تمرین بیشتر ({0} مورد)", currentList.size()));
                break;
        }

        selectionStatus.setVisibility(View.VISIBLE);
        // This is the value the open methods check, so an empty chosen list blocks them with a
        // toast.
        itemCount = currentList.size();
        ayatCountText.setText(MessageFormat.format("{0} آیه", itemCount));
    }

    @Override
    public void onClick(View v) {
        // The four filter rows pass 1 to 4 to setFilter; ids that match no branch are ignored.
        int id = v.getId();

        if (id == R.id.btnFilterAll) {
            setFilter(1);

        } else if (id == R.id.btnFilterReady) {
            setFilter(2);

        } else if (id == R.id.btnFilterForget) {
            setFilter(3);

        } else if (id == R.id.btnFilterPractice) {
            setFilter(4);

        } else if (id == R.id.img_detailshefz || id == R.id.detailshefz) {
            // The details, quiz and manage screens receive the loaded project's id, while the
            // stats screen below receives the id from the intent.
            Intent detailsIntent = new Intent(getApplicationContext(), ListOfJabe.class);
            detailsIntent.putExtra("projectid", project.id);
            startActivity(detailsIntent);

        } else if (id == R.id.imgdl || id == R.id.txtdl) {
            // The download buttons have no action here

        } else if (id == R.id.img_quiz || id == R.id.txtquiz) {
            Intent quizIntent = new Intent(getApplicationContext(), ActivityOFFlineQuizDesign.class);
            quizIntent.putExtra("projectid", project.id);
            startActivity(quizIntent);

        } else if (id == R.id.img_manage || id == R.id.txtmanage || id == R.id.lay_manage) {
            Intent manageIntent = new Intent(getApplicationContext(), ActivityManageAyat.class);
            manageIntent.putExtra("projectid", project.id);
            startActivity(manageIntent);

        } else if (id == R.id.layStats) {
            Intent statsIntent = new Intent(this, ActivityProjectStatistics.class);
            statsIntent.putExtra("projectid", projectId);
            startActivity(statsIntent);
        }
    }

    /**
     * Asks the database for the "TamrinAyat" scenario with the project id and half the number of
     * boxSizes entries, both as strings; integer division means 7 entries give "3".
     */
    public static ArrayList loadTamrinAyat(ActivityOneHefzProject activity) {
        String[] params = {activity.project.id + "", activity.project.boxSizes.length / 2 + ""};
        return activity.dataManager.getAyahsByScenario("TamrinAyat", params);
    }

    /**
     * Opens the hifz (0) or moroor (1) card screen for the selected ayat.
     */
    public final void openCards(int cardType) {
        // With no ayat selected it only shows a toast and starts nothing.
        if (itemCount < 1) {
            Toast.makeText(getApplicationContext(), "آیه ای در لیست وجود ندارد", Toast.LENGTH_LONG).show();
        } else if (filterType == 1) {
            if (cardType == 0) {
                Intent hifzIntent = new Intent(this, ActivityHifzCard.class);
                hifzIntent.putExtra("projectid", project.id);
                startActivity(hifzIntent);
            } else if (cardType == 1) {
                helper.setAyeIdLastMoroor(0);
                Intent moroorIntent = new Intent(getApplicationContext(), ActivityMoroorCard.class);
                moroorIntent.putExtra("projectid", project.id);
                startActivity(moroorIntent);
            }
        } else {
            // For a partial filter both stored review marks are reset, and the chosen list is
            // handed over by reference through the target screen's static field along with
            // jabeorlist set to 1.
            helper.setPidLastMoroor(0);
            helper.setAyeIdLastMoroor(0);

            Intent cardIntent;
            if (cardType == 0) {
                cardIntent = new Intent(this, ActivityHifzCard.class);
                ActivityHifzCard.sharedAyaList = currentList;
            } else if (cardType == 1) {
                cardIntent = new Intent(this, ActivityMoroorCard.class);
                ActivityMoroorCard.sharedAyehas = currentList;
            } else {
                cardIntent = null;
            }
            cardIntent.putExtra("jabeorlist", 1);
            cardIntent.putExtra("projectid", projectId);
            startActivity(cardIntent);
        }
    }

    /**
     * Opens the page view for the selected ayat, loading the whole project first
     * when all ayat are selected.
     */
    public final void openPages(PageType pageType) {
        // Follows the same empty-list check and all-versus-filtered split as openCards.
        if (itemCount < 1) {
            Toast.makeText(getApplicationContext(), "آیه ای در لیست وجود ندارد", Toast.LENGTH_LONG).show();
        } else if (filterType == 1) {
            if (pageType == PageType.HIFZ_PAGE) {
                // Each page type shows a non-cancelable loading dialog and starts ProjectLoadTask
                // with its own mode: 1 for HIFZ_PAGE, 2 for MOROOR_PAGE and 0 for CHAINHIFZ. Other
                // page types start nothing in this branch.
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
                ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
                dialogBuilder.setView(dialogView);
                dialog = dialogBuilder.create();
                dialog.setCancelable(false);
                dialog.show();
                new ProjectLoadTask(this, 1).execute(new Void[0]);
            } else if (pageType == PageType.MOROOR_PAGE) {
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
                ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
                dialogBuilder.setView(dialogView);
                dialog = dialogBuilder.create();
                dialog.setCancelable(false);
                dialog.show();
                new ProjectLoadTask(this, 2).execute(new Void[0]);
            } else if (pageType == PageType.CHAINHIFZ) {
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
                ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
                dialogBuilder.setView(dialogView);
                dialog = dialogBuilder.create();
                dialog.setCancelable(false);
                dialog.show();
                new ProjectLoadTask(this, 0).execute(new Void[0]);
            }
        } else {
            helper.setPidLastMoroor(0);
            helper.setAyeIdLastMoroor(0);

            // The Quran page screen receives the page type as its enum ordinal, justcanmoroor set
            // to false, and the fetch condition for the current filter.
            Intent quranIntent = new Intent(this, ActivityQuranPage.class);
            quranIntent.putExtra("projectid", projectId);
            quranIntent.putExtra("justcanmoroor", false);
            quranIntent.putExtra("quranpagetype", pageType.ordinal());
            setFetchCondition(quranIntent);
            startActivity(quranIntent);
        }
    }

    /**
     * Only filters that FilterMapper maps to 1, 2 or 3 add a "fetchwhere" extra; the one mapped to
     * 0, the all-ayat case in setFilter, adds none.
     */
    private void setFetchCondition(Intent intent) {
        switch (FilterMapper.ordinal(filterType)) {
            case 3:
                intent.putExtra("fetchwhere", "tamrin");
                break;
            case 2:
                intent.putExtra("fetchwhere", "faramoosh");
                break;
            case 1:
                intent.putExtra("fetchwhere", "moroorall");
                break;
        }
    }
}

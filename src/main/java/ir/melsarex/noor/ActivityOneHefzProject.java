/*
 * Shows one memorisation project: it loads the project from the "projectid" extra, binds the
 * screen's views and filter buttons, and routes taps to other activities. The chosen filter sets
 * filterType, selectedList and the static itemCount, and openCardActivity and startPageAction read
 * those three values. When filterType is 1 they use the whole project, opening a hifz card
 * directly or starting a DownloadTask behind a blocking dialog. For any other filter they hand the
 * chosen list, or a fetch keyword, to the card or page activity. onCreate must bind the views
 * before selectFilter runs, since selectFilter writes to them. Each onResume starts DownloadTask
 * mode 3.
 */
package ir.melsarex.noor;

import reflect.ViewModelClassHelper;

import util.FilterHelper;

import handlers.ToggleListener;
import handlers.PageClickListener;
import handlers.DownloadTask;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import models.CardSource;
import models.ProjectData;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButtonToggleGroup;

import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.quiz.activitiesQ.ActivityOFFlineQuizDesign;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import viewmodels.ListViewModel;

public class ActivityOneHefzProject extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance and readable from other classes. onCreate sets it
     * from the project and selectFilter then overwrites it with the size of the chosen list; both
     * launch methods refuse to open anything while it is below 1.
     */
    public static int itemCount;
    public ConstraintLayout hifzPageLayout;
    public ConstraintLayout moroorPageLayout;
    public ConstraintLayout fastShowLayout;
    public ConstraintLayout readAndListenPageLayout;
    public SessionManager cardHelper;
    public LinearLayout filterAllButton;
    public LinearLayout filterReadyButton;
    public LinearLayout filterForgetButton;
    public LinearLayout filterPracticeButton;
    public TextView countAllText;
    public TextView countReadyText;
    public TextView countForgetText;
    public TextView countPracticeText;
    public TextView selectionStatusText;
    public LinearLayout quizLayout;
    public LinearLayout detailsLayout;
    public LinearLayout downloadLayout;
    public LinearLayout statsLayout;
    public TextView manageText;
    public TextView titleText;
    public DatabaseHelper dataHelper;
    public AppSettings projectHelper;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public ImageView downloadImage;
    public ImageView detailsImage;
    public ImageView quizImage;
    public ImageView manageImage;
    public PieChart pieChart;
    public ListViewModel viewModel;
    public TextView canMoroorCountText;
    public ProjectData project=new ProjectData();
    public LinearLayout manageLayout;
    public MaterialButtonToggleGroup showTypeToggle;
    public int projectId=0;
    /**
     * These four lists are the sources selectFilter can point selectedList at; selectFilter only
     * reads their sizes.
     */
    public ArrayList moroorReadyList=new ArrayList();
    public ArrayList allAyatList=new ArrayList();
    public ArrayList forgottenList=new ArrayList();
    public ArrayList practiceList=new ArrayList();
    public final SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Holds the id last passed to selectFilter: 1 is the id the all-ayat button sends and the one
     * the launch methods treat as "whole project"; 2 to 4 come from the other three filter
     * buttons.
     */
    public int filterType=1;
    /**
     * Assigned the same list object as one of the four source lists, not a copy, so later changes
     * to that source also show up here.
     */
    public ArrayList selectedList=new ArrayList();
    public TextView moroorText;
    public TextView readAndListenText;
    public TextView ayatCountText;

    /**
     * cardType 0 opens the hifz card and 1 opens the moroor card. With the whole-project filter
     * only the project id is sent, and for moroor the session position is first reset to 0. With
     * any other filter the session card index and count are reset, and the selected list is handed
     * over through a static field on the target activity. "jabeorlist" = 1 tells the target to use
     * that list. That branch sends projectId from the launching intent rather than project.id.
     */
    public final void openCardActivity(int cardType) {
        // Guards against an empty selection: a toast is shown and nothing starts.
        if (itemCount < 1) {
            Toast.makeText(getApplicationContext(), "آیه ای در لیست وجود ندارد", Toast.LENGTH_LONG).show();
            return;
        }
        if (filterType == 1) {
            if (cardType == 0) {
                Intent cardIntent = new Intent(this, ActivityHifzCard.class);
                cardIntent.putExtra("projectid", project.id);
                startActivity(cardIntent);
            } else if (cardType == 1) {
                cardHelper.setPosition(0);
                Intent cardIntent = new Intent(getApplicationContext(), ActivityMoroorCard.class);
                cardIntent.putExtra("projectid", project.id);
                startActivity(cardIntent);
            }
        } else {
            cardHelper.setCardIndex(0);
            cardHelper.setCount(0);
            Intent cardIntent = null;
            if (cardType == 0) {
                cardIntent = new Intent(this, ActivityHifzCard.class);
                // Static hand-off: the card activity reads this shared list object after it
                // starts, so the list must not be cleared before then.
                ActivityHifzCard.pendingAyahs = selectedList;
            } else if (cardType == 1) {
                cardIntent = new Intent(this, ActivityMoroorCard.class);
                ActivityMoroorCard.sharedAyeList = selectedList;
            }
            cardIntent.putExtra("jabeorlist", 1);
            cardIntent.putExtra("projectid", projectId);
            this.startActivity(cardIntent);
        }
    }

    /**
     * Starts page-based study for the given CardSource. With the whole-project filter, HIFZ_PAGE,
     * MOROOR_PAGE and CHAINHIFZ start DownloadTask modes 1, 2 and 0 after showing a non-cancelable
     * progress dialog, and any other source does nothing. With any other filter it opens
     * ActivityQuranPage directly, with a fetch keyword chosen from the filter.
     */
    public final void startPageAction(CardSource action) {
        if (itemCount < 1) {
            Toast.makeText(getApplicationContext(), "آیه ای در لیست وجود ندارد", Toast.LENGTH_LONG).show();
            return;
        }
        if (filterType == 1) {
            if (action == CardSource.HIFZ_PAGE) {
                // The dialog is kept in fields rather than locals, so it stays reachable through
                // this activity after the method returns; setCancelable(false) stops back presses
                // from dismissing it.
                this.dialogBuilder = new AlertDialog.Builder(this);
                View popupView = getLayoutInflater().inflate(R.layout.customdownloaddialog, (ViewGroup) null);
                ProgressBar pb = popupView.findViewById(R.id.progressBar);
                this.dialogBuilder.setView(popupView);
                this.dialog = this.dialogBuilder.create();
                this.dialog.setCancelable(false);
                this.dialog.show();
                new DownloadTask(this, 1).execute();
            } else if (action == CardSource.MOROOR_PAGE) {
                this.dialogBuilder = new AlertDialog.Builder(this);
                View popupView = getLayoutInflater().inflate(R.layout.customdownloaddialog, (ViewGroup) null);
                ProgressBar pb = popupView.findViewById(R.id.progressBar);
                this.dialogBuilder.setView(popupView);
                this.dialog = this.dialogBuilder.create();
                this.dialog.setCancelable(false);
                this.dialog.show();
                new DownloadTask(this, 2).execute();
            } else if (action == CardSource.CHAINHIFZ) {
                this.dialogBuilder = new AlertDialog.Builder(this);
                View popupView = getLayoutInflater().inflate(R.layout.customdownloaddialog, (ViewGroup) null);
                ProgressBar pb = popupView.findViewById(R.id.progressBar);
                this.dialogBuilder.setView(popupView);
                this.dialog = this.dialogBuilder.create();
                this.dialog.setCancelable(false);
                this.dialog.show();
                new DownloadTask(this, 0).execute();
            }
        } else {
            cardHelper.setCardIndex(0);
            cardHelper.setCount(0);
            Intent pageIntent = new Intent(this, ActivityQuranPage.class);
            pageIntent.putExtra("projectid", projectId);
            pageIntent.putExtra("justcanmoroor", false);

            // The enum ordinal is sent, so reordering CardSource's constants changes the number
            // the page activity receives.
            pageIntent.putExtra("quranpagetype", action.ordinal());
            // The keyword comes from FilterHelper.kindOf of the filter id, not the id itself; for
            // a kind outside 1 to 3 no "fetchwhere" extra is added.
            switch (FilterHelper.kindOf(filterType)) {
                case 1:
                    pageIntent.putExtra("fetchwhere", "moroorall");
                    break;
                case 2:
                    pageIntent.putExtra("fetchwhere", "faramoosh");
                    break;
                case 3:
                    pageIntent.putExtra("fetchwhere", "tamrin");
                    break;
            }
            startActivity(pageIntent);
        }
    }

    /**
     * Clears the selected state of all four buttons first, so exactly one ends up highlighted when
     * kindOf returns 0 to 3. It then points selectedList at the matching source list and shows its
     * size in the status text. itemCount and the count label are updated after the switch, so they
     * follow the new selection even when no case matches.
     */
    public final void selectFilter(int filterId) {
        filterAllButton.setSelected(false);
        filterReadyButton.setSelected(false);
        filterForgetButton.setSelected(false);
        filterPracticeButton.setSelected(false);
        filterType = filterId;

        switch (FilterHelper.kindOf(filterId)) {
            case 0:
                filterAllButton.setSelected(true);
                selectedList = allAyatList;
                selectionStatusText.setText(MessageFormat.format("آیات انتخاب شده: همه آیات ({0} مورد)", selectedList.size()));
                break;
            case 1:
                filterReadyButton.setSelected(true);
                selectedList = moroorReadyList;
                selectionStatusText.setText(MessageFormat.format("آیات انتخاب شده: آماده مرور ({0} مورد)", selectedList.size()));
                break;
            case 2:
                filterForgetButton.setSelected(true);
                selectedList = forgottenList;
                selectionStatusText.setText(MessageFormat.format("آیات انتخاب شده: فراموش شده ({0} مورد)", selectedList.size()));
                break;
            case 3:
                filterPracticeButton.setSelected(true);
                selectedList = practiceList;
                selectionStatusText.setText(MessageFormat.format("آیات انتخاب شده: تمرین بیشتر ({0} مورد)", selectedList.size()));
                break;
        }

        selectionStatusText.setVisibility(View.VISIBLE);
        itemCount = selectedList.size();
        ayatCountText.setText(MessageFormat.format("{0} آیه", itemCount));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Filter buttons pass ids 1 to 4 to selectFilter; image and text views of the same action
        // share one branch so either tap works.
        if (viewId == R.id.btnFilterAll) {
            selectFilter(1);
        } else if (viewId == R.id.btnFilterReady) {
            selectFilter(2);
        } else if (viewId == R.id.btnFilterForget) {
            selectFilter(3);
        } else if (viewId == R.id.btnFilterPractice) {
            selectFilter(4);
        } else if (viewId == R.id.img_detailshefz || viewId == R.id.detailshefz) {
            Intent detailIntent = new Intent(getApplicationContext(), ListOfJabe.class);
            // Details, quiz and manage send project.id, while the statistics branch below sends
            // projectId read from the intent.
            detailIntent.putExtra("projectid", project.id);
            startActivity(detailIntent);
        } else if (viewId == R.id.imgdl || viewId == R.id.txtdl) {
            // the download views have no action here
        } else if (viewId == R.id.img_quiz || viewId == R.id.txtquiz) {
            Intent quizIntent = new Intent(getApplicationContext(), ActivityOFFlineQuizDesign.class);
            quizIntent.putExtra("projectid", project.id);
            startActivity(quizIntent);
        } else if (viewId == R.id.img_manage || viewId == R.id.txtmanage || viewId == R.id.lay_manage) {
            Intent manageIntent = new Intent(getApplicationContext(), ActivityManageAyat.class);
            manageIntent.putExtra("projectid", project.id);
            startActivity(manageIntent);
        } else if (viewId == R.id.layStats) {
            Intent statsIntent = new Intent(this, ActivityProjectStatistics.class);
            statsIntent.putExtra("projectid", projectId);
            startActivity(statsIntent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onehefzproject_new);
        // Missing extra gives 0, which is then used for both project loading and the extras passed
        // on.
        projectId=getIntent().getIntExtra("projectid", 0);

        showTypeToggle = findViewById(R.id.showTypeToggle);
        filterAllButton = findViewById(R.id.btnFilterAll);
        filterReadyButton = findViewById(R.id.btnFilterReady);
        filterForgetButton = findViewById(R.id.btnFilterForget);
        filterPracticeButton = findViewById(R.id.btnFilterPractice);
        countAllText = findViewById(R.id.txtCountAll);
        countReadyText = findViewById(R.id.txtCountReady);
        countForgetText = findViewById(R.id.txtCountForget);
        countPracticeText = findViewById(R.id.txtCountPractice);
        selectionStatusText = findViewById(R.id.txtSelectionStatus);
        moroorText = (TextView) findViewById(R.id.txtMoroor);
        readAndListenText = (TextView) findViewById(R.id.txtReadAndListen);
        TextView fastShowText = findViewById(R.id.txtFastShow);
        ayatCountText = (TextView) findViewById(R.id.txtAyatCount);
        fastShowLayout = findViewById(R.id.layFastShow);
        moroorPageLayout = findViewById(R.id.layPageMoroor);
        hifzPageLayout = (ConstraintLayout) findViewById(R.id.layPageHifz);
        readAndListenPageLayout = findViewById(R.id.layPageReadAndListen);
        detailsLayout = findViewById(R.id.detailshefz);
        quizLayout = findViewById(R.id.txtquiz);
        downloadLayout = findViewById(R.id.txtdl);
        titleText = findViewById(R.id.txthefzonvan);
        manageLayout = (LinearLayout) findViewById(R.id.lay_manage);
        manageText = (TextView) findViewById(R.id.txtmanage);
        manageImage = (ImageView) findViewById(R.id.img_manage);
        statsLayout = (LinearLayout) findViewById(R.id.layStats);
        canMoroorCountText = findViewById(R.id.canmoroorcount);
        detailsImage = (ImageView) findViewById(R.id.img_detailshefz);
        downloadImage = (ImageView) findViewById(R.id.imgdl);
        quizImage = (ImageView) findViewById(R.id.img_quiz);
        pieChart = findViewById(R.id.piechart);
        dataHelper = DatabaseHelper.getInstance(this);
        dataHelper.open();
        projectHelper = AppSettings.getInstance(this);
        projectHelper.init();
        // The second argument 1 is passed as given; the same SessionManager is later reset by both
        // launch methods.
        cardHelper = new SessionManager(getApplicationContext(), 1);
        filterAllButton.setOnClickListener(this);
        filterReadyButton.setOnClickListener(this);
        filterForgetButton.setOnClickListener(this);
        filterPracticeButton.setOnClickListener(this);
        statsLayout.setOnClickListener(this);
        detailsLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        quizLayout.setOnClickListener(this);
        manageText.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        quizImage.setOnClickListener(this);
        downloadImage.setOnClickListener(this);
        detailsImage.setOnClickListener(this);
        manageImage.setOnClickListener(this);
        viewModel = (ListViewModel) new ViewModelProvider(this).get(ViewModelClassHelper.kotlinClass(ListViewModel.class));
        // Reads the saved page-or-card choice from private shared preferences, defaulting to 0,
        // and seeds the view model's pageMode with it before the labels below are chosen.
        Integer savedMode = Integer.valueOf(getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0).getInt("page_view_or_card", 0));
        viewModel.pageMode.h(savedMode);
        // Replaces the empty ProjectData from the field initialiser with the loaded project;
        // itemCount starts from its count until selectFilter overwrites it.
        project=new ProjectData(this).load(projectId);
        itemCount=project.itemCount;
        // Mode 0 checks the page button and uses page-style labels, and mode 1 checks the card
        // button and uses ayah-style labels; any other stored value leaves the toggle and labels
        // as inflated.
        if (viewModel.pageMode.d().intValue() == 0) {
            showTypeToggle.g(R.id.btn_page, true);
            readAndListenText.setText("قرائت و استماع");
            moroorText.setText("مرور صفحه ای");
        } else if (viewModel.pageMode.d().intValue() == 1) {
            readAndListenText.setText("قرائت آیه ای");
            moroorText.setText("مرور آیه ای");
            showTypeToggle.g(R.id.btn_card, true);
        }
        showTypeToggle.f(new ToggleListener(1, this));
        // Each page layout gets its own PageClickListener index, 0 to 3, which tells the listener
        // which layout was tapped.
        readAndListenPageLayout.setOnClickListener(new PageClickListener(this, 0));
        hifzPageLayout.setOnClickListener(new PageClickListener(this, 1));
        moroorPageLayout.setOnClickListener(new PageClickListener(this, 2));
        fastShowLayout.setOnClickListener(new PageClickListener(this, 3));
        // Project management is offered only when the project status is 3 or 4.
        if (project.status == 3 || project.status == 4) {
            manageLayout.setVisibility(View.VISIBLE);
        } else {
            manageLayout.setVisibility(View.GONE);
        }
        // Runs last, after every view it touches has been found, so the filter and count texts are
        // filled on first display.
        filterType = 1;
        selectFilter(1);
    }

    /**
     * Static helper that runs the "TamrinAyat" query with the project id and half the length of
     * ayahRanges as string arguments; with 6 range entries the second argument is "3", and an odd
     * length rounds down, so 7 also gives "3".
     */
    public static ArrayList loadTamrinAyats(ActivityOneHefzProject activity) {
        return activity.projectHelper.query("TamrinAyat", new String[]{activity.project.id + "", activity.project.ayahRanges.length / 2 + ""});
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the screen as well as after onCreate, so mode 3 work repeats
        // each time the activity comes to the foreground.
        new DownloadTask(this, 3).execute();
    }
}

/*
 * Lists quizzes stored in the local database for one project, or the earlier quizzes when the
 * "projectid" extra is 0, and opens the one the user picks. onCreate opens three database
 * singletons, loads the list once with getQuizzes, sets the title and attaches a MultiViewAdapter.
 * The adapter also receives this activity as its QuizLoadListener, and onSuccess passes the chosen
 * quiz to QuizLauncher.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.model.Project;

import app.ui.adapters.MultiViewAdapter;

import ir.melsarex.noor.ui.quiz.Utils.QuizLauncher;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizLoadListener;

import java.util.ArrayList;

import base.BaseActivity;

public class ListOfQuiz extends BaseActivity implements QuizLoadListener {

    public ArrayList quizList = new ArrayList();
    public HefzDatabaseHelper hefzDatabase;
    public AppDatabaseHelper appDatabase;
    public RecyclerView recyclerView;
    public TextView titleView;
    public TranslationDatabase translationDatabase;
    public int projectId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listof_quiz);
        recyclerView = findViewById(R.id.recyclerview);
        titleView = findViewById(R.id.txt_onvan);

        // Each singleton is read only after HifzHelpers.init has run.
        HifzHelpers.init(this);
        hefzDatabase = HefzDatabaseHelper.instance;
        hefzDatabase.openWritableDatabase();

        HifzHelpers.init(this);
        appDatabase = AppDatabaseHelper.instance;
        appDatabase.ensureDatabaseOpen();

        HifzHelpers.init(this);
        translationDatabase = TranslationDatabase.instance;
        translationDatabase.openWritableDatabase();

        projectId = getIntent().getIntExtra("projectid", 0);
        // The list is loaded only here, so onResume shows the same rows and changes made elsewhere
        // appear only after the activity is created again.
        quizList = hefzDatabase.getQuizzes(projectId, this.appDatabase, 50);

        // 0 means no project, so the generic title is used and getProject is not called.
        if (projectId != 0) {
            Project project = hefzDatabase.getProject(projectId);
            titleView.setText("لیست آزمون های " + project.name);
        } else {
            titleView.setText("لیست آزمون های قبلی ");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        MultiViewAdapter adapter = new MultiViewAdapter(quizList, this, hefzDatabase, appDatabase, translationDatabase, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new adapter is built over the same list on every resume. On first start it replaces
        // the one set in onCreate.
        MultiViewAdapter adapter = new MultiViewAdapter(quizList, this, hefzDatabase, appDatabase, translationDatabase, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onSuccess(ArrayList surahList, QuizDetails quizDetails) {
        // A quiz whose cartOrPage is 4 is marked with markTyping before it opens.
        if (quizDetails.getCartOrPage() == 4) {
            quizDetails.markTyping();
        }
        QuizLauncher.openQuiz(this, surahList, quizDetails, 0, false);
    }

    @Override
    public final void onFailure() {
    }
}

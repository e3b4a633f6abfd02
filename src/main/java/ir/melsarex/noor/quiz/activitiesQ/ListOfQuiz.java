/*
 * Lists the quizzes stored locally for a project and opens the chosen one. onCreate opens the
 * database, settings and helper singletons, loads the quiz list for the projectid extra and sets
 * the title from the project or a generic one. It then attaches a QuizAdapter that reports picks
 * back through the QuizCallback methods, and onQuizSelected routes each pick to a player activity
 * by quiz type.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.ProjectData;

import adapters.QuizAdapter;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.quiz.Utils.QuizCallback;
import ir.melsarex.noor.quiz.Utils.Quiz;

import java.util.ArrayList;

public class ListOfQuiz extends BaseActivity implements QuizCallback {
    public ArrayList quizzes = new ArrayList<>();
    public int projectid = 0;
    public RecyclerView recyclerView;
    public TextView txtOnvan;
    public DatabaseHelper repository;
    public AppSettings settings;
    public AppHelper configStore;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listof_quiz);
        recyclerView = findViewById(R.id.recyclerview);
        txtOnvan = findViewById(R.id.txt_onvan);
        repository = DatabaseHelper.getInstance(ListOfQuiz.this);
        repository.open();
        settings = AppSettings.getInstance(ListOfQuiz.this);
        settings.open();
        configStore = AppHelper.getInstance(ListOfQuiz.this);
        configStore.open();
        // A missing extra yields 0, which selects the generic title below instead of a project
        // lookup.
        projectid = getIntent().getIntExtra("projectid", 0);

        quizzes = repository.getQuizzes(projectid, settings, 50);


        if (projectid != 0) {
            ProjectData project = repository.getProject(projectid);

            txtOnvan.setText("لیست آزمون های " + project.title);
        } else {
            txtOnvan.setText("لیست آزمون های قبلی ");
        }
        LinearLayoutManager llManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llManager);
        QuizAdapter adapter = new QuizAdapter(quizzes, this, repository, settings, configStore, this);
        recyclerView.setAdapter(adapter);


    }

    /**
     * A fresh adapter is built over the same quizzes list on every resume, including the first one
     * right after onCreate; the list itself is not reloaded from the database here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        QuizAdapter adapter = new QuizAdapter(quizzes, this, repository, settings, configStore, this);
        recyclerView.setAdapter(adapter);

    }


    /**
     * Types 1, 4, 3 and 2 open the standard, typing, matching and puzzle activities, and any other
     * type does nothing. Questions and quiz reach the target through its static fields, set before
     * startActivity, rather than through intent extras. Only type 4 calls prepareForTyping on the
     * quiz first.
     */
    @Override
    public final void onQuizSelected(ArrayList quizQuestions, Quiz quizModel) {
        if (quizModel.getType() == 1) {
            Intent intent = new Intent(this, ActivityQuiz.class);
            ActivityQuiz.questions = quizQuestions;
            ActivityQuiz.quiz = quizModel;
            startActivity(intent);
        }
        else if (quizModel.getType() == 4) {
            quizModel.prepareForTyping();
            Intent intent = new Intent(this, ActivityQuizTyping.class);
            ActivityQuizTyping.questions = quizQuestions;
            ActivityQuizTyping.quiz = quizModel;
            startActivity(intent);
        }
        else if (quizModel.getType() == 3) {
            Intent intent = new Intent(this, ActivityQuizMatching.class);
            ActivityQuizMatching.questions = quizQuestions;
            ActivityQuizMatching.quiz = quizModel;
            startActivity(intent);
        }
        else if (quizModel.getType() == 2) {
            Intent intent = new Intent(this, ActivityQuizPazel.class);
            ActivityQuizPazel.questions = quizQuestions;
            ActivityQuizPazel.quiz = quizModel;
            startActivity(intent);

        }
    }

    /**
     * Nothing happens on refresh; the list is only rebuilt in onResume.
     */
    @Override
    public final void onRefresh() {

    }






}

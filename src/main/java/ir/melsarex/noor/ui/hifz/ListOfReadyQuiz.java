/*
 * Screen for ready quizzes. onCreate sets the layout and looks up its views, and makes sure the
 * content database is in place through HifzHelpers. It then opens the shared static instances of
 * both database helpers rather than creating new ones. The only behaviour wired here is the
 * floating add button, whose click is handled by a shared listener with code 14.
 */
package ir.melsarex.noor.ui.hifz;

import app.listeners.DispatchingClickListener;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import base.BaseActivity;

public class ListOfReadyQuiz extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public FloatingActionButton addButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listof_ready_quiz);
        FrameLayout mycardview11 = findViewById(R.id.mycardview11);
        addButton = findViewById(R.id.floating_add);
        ConstraintLayout layEmpty = findViewById(R.id.lay_empty);
        RecyclerView my_recycler_view = findViewById(R.id.my_recycler_view);

        // Uses the process-wide helper instance, so this screen neither owns nor closes it.
        HefzDatabaseHelper hefzHelper = HefzDatabaseHelper.instance;
        HifzHelpers.ensureContentDatabase(this);
        // Ensure the helper database is open
        HefzDatabaseHelper.instance.openWritableDatabase();

        String databasePath = AppDatabaseHelper.dbDirectory;
        HifzHelpers.ensureContentDatabase(this);
        // Ensure the content database is also open
        AppDatabaseHelper.instance.ensureDatabaseOpen();

        getApplicationContext();

        // The activity is passed to the listener so the handler for code 14 can act on this
        // screen.
        addButton.setOnClickListener(new DispatchingClickListener(14, this));
    }
}

/*
 * Sets up the ready-quiz screen: it inflates the layout, looks up its views, opens the shared
 * database helper, loads the shared settings and connects the floating add button to an
 * ActionClickListener with action code 5.
 */
package ir.melsarex.noor;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import ui.ActionClickListener;

public class ListOfReadyQuiz extends BaseActivity {


    public static final int DEFAULT_VALUE = 0;
    public FloatingActionButton floatingAddButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listof_ready_quiz);
        FrameLayout parent_layout = findViewById(R.id.mycardview11);

        floatingAddButton = findViewById(R.id.floating_add);
        ConstraintLayout laEmpty = findViewById(R.id.lay_empty);
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view);

        // Both helpers come from getInstance here, while the other screens construct their own
        // instances.
        DatabaseHelper DBH = DatabaseHelper.getInstance(this);
        DBH.open();
        AppSettings appSetting = AppSettings.getInstance(this);
        appSetting.load();
        Context context = getApplicationContext();

        floatingAddButton.setOnClickListener(new ActionClickListener(5, this));
    }


}

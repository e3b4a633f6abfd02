/*
 * Shows a vertical list of awards from the static list al through an AwardListAdapter. The adapter
 * gets the current user's type and id plus the "uidForAdd" and "isForAdd" intent extras.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.quiz.adapters.AwardListAdapter;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;

import base.BaseActivity;

public class ActivityAwardList extends BaseActivity {
    /**
     * Both fields are static, so every instance of this screen hands the same list object to its
     * adapter, and each onCreate overwrites the flag.
     */
    public static ArrayList al = new ArrayList<>();
    public static boolean open_yourSelf = false;
    public RecyclerView recyclerView;
    public PrefsManager sm;

    public ActivityAwardList() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listof_awards);
        this.recyclerView = findViewById(R.id.recyclerview);
        TextView txtOnvan = findViewById(R.id.txt_onvan);
        this.sm = new PrefsManager(getApplicationContext(), 1);
        // This is null when the intent has no "uidForAdd" extra; the adapter receives it as is.
        String str = getIntent().getStringExtra("uidForAdd");
        open_yourSelf = getIntent().getBooleanExtra("isForAdd", false);
        HifzHelpers.ensureContentDatabase(this);
        AppDatabaseHelper.instance.ensureDatabaseOpen();
        // The profile is read twice, once for the type and once for the id.
        AwardListAdapter awardListAdapter = new AwardListAdapter(al, this, this.sm.getUserProfile().getType(), this.sm.getUserProfile().getId(), str, open_yourSelf, false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(awardListAdapter);
    }
}

/*
 * Lists the awards held in the static awardList in a RecyclerView. The adapter receives the
 * current user's level and uid, plus the "uidForAdd" and "isForAdd" intent extras.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import awards.AwardListAdapter;

import ir.melsarex.noor.R;
import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppSettings;

import java.util.ArrayList;

public class ActivityAwardList extends BaseActivity {
    /**
     * Static, so its contents outlive any one activity instance; the adapter gets this same list
     * reference, so whatever it holds when onCreate runs is what appears.
     */
    public static ArrayList awardList = new ArrayList();
    /**
     * Static and overwritten on every onCreate from "isForAdd"; it is false when the extra is
     * missing.
     */
    public static boolean forAdd;
    public RecyclerView recyclerView;
    public SessionManager session;

    public ActivityAwardList() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.listof_awards);
        this.recyclerView = findViewById(R.id.recyclerview);
        TextView titleView = findViewById(R.id.txt_onvan);
        this.session = new SessionManager(this.getApplicationContext(), 1);
        // Null when the intent carries no "uidForAdd" extra; it is passed to the adapter
        // unchanged.
        String uidForAdd = this.getIntent().getStringExtra("uidForAdd");
        forAdd = this.getIntent().getBooleanExtra("isForAdd", false);
        AppSettings.getInstance(this).loadData();
        // Level and uid are both read from the profile stored in the mode-1 session.
        AwardListAdapter adapter = new AwardListAdapter(awardList, this, this.session.getProfile().getLevel(), this.session.getProfile().getUid(), uidForAdd, forAdd);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);

    }
}

/*
 * Lets the user build a list of ayahs from several pickers (subject, search, range, single ayah)
 * and submit it, with online and offline toggles. onCreate opens a Quran source and a selection
 * store, then loads the saved selected list into itemsB. It passes each card to a
 * ClickListenerHolder with its own int code. showItems binds any given list to the static
 * recycler, updates the count label and tools card, and can jump to the last item. onDestroy
 * dismisses any open dialog, closes both stores and drops the static view, while showSyncError
 * opens a retry dialog.
 */
package ir.melsarex.noor;

import M2.SyncHelper;

import T1.F_2;

import Z4.AyatAdapter;
import Z4.PermissionResultCallback;
import Z4.ClickListenerHolder;
import Z4.SelectedListListener;
import Z4.ToggleListener;
import Z4.ConfirmClickListener;
import Z4.DefaultViewDialogListener;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import g.g_2;

import i2.h;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelectForHifz extends BaseActivity {


    public int mode = 0;
    public TextView countView, deleteListView;
    public LinearLayout selectLayout;
    public MaterialButtonToggleGroup onlineToggle;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog alertDialog;

    public static RecyclerView recyclerView;
    public AyatAdapter adapter;
    public final ArrayList selectedItems = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public ArrayList itemsA = new ArrayList<>();
    public ArrayList itemsB = new ArrayList<>();

    public AppSettings selectionDb;
    public CardView oneAyahCard, toolsCard;
    public DatabaseHelper quranSource;

    public MaterialButtonToggleGroup modeToggle;
    public SyncHelper helper;

    /**
     * Built in a field initializer, so it is created while the instance is constructed, before
     * onCreate runs.
     */
    public final g_2 permissionLauncher =
            v(new F_2(3), new PermissionResultCallback(this));
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectforhefz);
        quranSource = DatabaseHelper.getInstance(this);
        quranSource.openDatabase();
        selectionDb = AppSettings.getInstance(this);
        selectionDb.openDatabase();
        helper = new SyncHelper(this);

        countView = (TextView) findViewById(R.id.txt_selectcount);
        Button submitButton = (Button) findViewById(R.id.submithefz);
        oneAyahCard = (CardView) findViewById(R.id.laychoose);
        selectLayout = (LinearLayout) findViewById(R.id.layselect);
        CardView oneAyahButton = (CardView) findViewById(R.id.fl_oneaye);
        CardView searchCard = (CardView) findViewById(R.id.fl_search);
        CardView rangeCard = (CardView) findViewById(R.id.fl_range);
        toolsCard = (CardView) findViewById(R.id.fl_tools);
        deleteListView = (TextView) findViewById(R.id.txt_deletelist);
        modeToggle = findViewById(R.id.radioGroup1);
        onlineToggle= findViewById(R.id.radioGroupOnlineOffline);

        MaterialButton modeGlobal = findViewById(R.id.radiosure);
        MaterialButton modeOnline = findViewById(R.id.radio_online);
        MaterialButton modeOffline = findViewById(R.id.radio_offline);
        onlineToggle.g(R.id.radio_offline, true);

        recyclerView = findViewById(R.id.my_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new h());

        // clear empties the list object the field held before; the field then points to the list
        // returned by getSelectedList.
        itemsB.clear();
        itemsB = selectionDb.getSelectedList();

        CardView subjectCard = (CardView) findViewById(R.id.fl_subject);
        // Every card shares the ClickListenerHolder type with this activity, and the int code (2
        // to 7) is what tells the handlers apart.
        subjectCard.setOnClickListener(new ClickListenerHolder(this, 2));


        // One listener instance with code 3 is shared by the delete text and the cancel image, so
        // both clicks take the same path.
        ClickListenerHolder clickListenerHolder = new ClickListenerHolder(this, 3);
        deleteListView.setOnClickListener(clickListenerHolder);

        ImageView cancelBtn = (ImageView) findViewById(R.id.imageView18);
        cancelBtn.setOnClickListener(clickListenerHolder);

        // selectedItems is final and still empty at this point, so the tools card always starts
        // hidden; showItems shows it once a list has entries.
        if (selectedItems.isEmpty()) {
            toolsCard.setVisibility(View.GONE);
        }

        searchCard.setOnClickListener(new ClickListenerHolder(this, 4));
        rangeCard.setOnClickListener(new ClickListenerHolder(this, 5));
        oneAyahButton.setOnClickListener(new ClickListenerHolder(this, 6));
        modeToggle.f(new ToggleListener(3, this));
        submitButton.setOnClickListener(new ClickListenerHolder(this, 7));


        modeToggle.g(R.id.radioselect, true);
    }

    public final void showItems(List list, boolean scrollToEnd) {

        // Each call replaces the adapter, and its item listener gets the same list object, so
        // changes the listener makes go to the list that is shown.
        adapter = new AyatAdapter(list);
        adapter.setItemListener(new SelectedListListener(this, list, 1));
        recyclerView.setAdapter(adapter);
        countView.setText("تعداد آیات انتخابی: " + list.size());

        if (list.size() > 0) {
            toolsCard.setVisibility(View.VISIBLE);
        } else {
            toolsCard.setVisibility(View.GONE);
        }

        // When scrollToEnd is set, h0 gets the adapter's last index, items.size() - 1; with 5
        // items that is 4.
        if (scrollToEnd) {
            recyclerView.h0(adapter.items.size() - 1);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // recyclerView is static, so it is nulled to stop the class from holding views of a
        // finished activity.
        quranSource.close();
        selectionDb.close();
        recyclerView = null;
    }

    public final void showSyncError(String errorMessage, ArrayList passedArrayList) {
        // The dialog is kept in alertDialog so onDestroy can dismiss it. Its message is fixed
        // text, and errorMessage and the list are only handed to the retry listener, with code 4.
        alertDialog = new AlertDialog.Builder(this).setTitle("خطای همگام\u200cسازی").setMessage("ارتباط با سرور برقرار نشد. دوباره تلاش کنید؟").setPositiveButton("تلاش مجدد", new DefaultViewDialogListener(this, errorMessage, passedArrayList, 4)).setNegativeButton("لغو", new ConfirmClickListener(1, this)).show();
    }

}

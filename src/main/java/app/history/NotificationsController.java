package app.history;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.groups.HistoryItem;
import app.ui.adapters.MultiViewAdapter;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;

/**
 * The notices tab of a class screen: ClassOpenCallback sets the fields and asks for the class's
 * notices; HistoryResponseHandler fills items and calls showItems. mode 1 is the class screen's.
 */
public final class NotificationsController {
    public final int mode;
    public Activity activity;
    public String groupId;
    public PrefsManager prefsManager;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ArrayList<HistoryItem> items;
    public int userType;

    public NotificationsController(int mode) {
        this.mode = mode;
    }

    public void showItems(ArrayList<HistoryItem> list) {
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        MultiViewAdapter adapter = new MultiViewAdapter(list, activity);
        // The notice rows read the list kind from the adapter; "0" is the whole list.
        adapter.updateItems("0", list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
}

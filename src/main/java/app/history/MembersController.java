package app.history;

import android.app.Activity;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.groups.ChatInfo;
import app.ui.adapters.MembersAdapter;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;

/**
 * The members tab of a class screen: ClassOpenCallback sets the fields and asks for the members;
 * MembersResponseHandler hands the list to showMembers.
 */
public final class MembersController {
    public Activity activity;
    public String groupId;
    public String userPost;
    public PrefsManager prefsManager;
    public RecyclerView membersList;
    public CardView addMemberButton;
    public AppDatabaseHelper database;

    public void showMembers(ArrayList<ChatInfo> members) {
        MembersAdapter adapter = new MembersAdapter();
        adapter.activity = activity;
        adapter.groupId = groupId;
        adapter.members = members;
        adapter.profileRepository = database;
        adapter.sessionManager = prefsManager;
        // The viewer's post in this class ("0".."4"); anything else counts as a plain member.
        try {
            adapter.userRole = Integer.parseInt(userPost);
        } catch (NumberFormatException e) {
            adapter.userRole = 0;
        }
        membersList.setAdapter(adapter);
        membersList.setLayoutManager(new LinearLayoutManager(activity));
    }
}

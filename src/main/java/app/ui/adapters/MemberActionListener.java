/*
 * Turns a tap on a list row into one of several actions, chosen by the int type fixed at
 * construction, which also decides which adapter class the held adapter is cast to and what class
 * the item must be. Type 0 opens a member popup menu whose entries depend on a role carried in the
 * position field. Types 1 and 4 route work through PrefsManager.checkConnection, 2 opens a
 * request-state dialog, 3 posts a removal request, 5 opens a per-project menu, and every other
 * type opens a subject screen. Adapter, item and position are captured when the row is bound, and
 * a mismatched adapter or item class throws ClassCastException on the click.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.toast.FancyToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.hifz.ListOfAyeOfSubject;
import ir.melsarex.noor.ui.hifz.ListOfSubjects;
import ir.melsarex.noor.ui.quiz.Utils.WinnerEntry;

import app.model.BannerAd;
import app.model.Options;
import app.model.PaymentRequestType;
import app.model.Project;
import app.model.Reciter;
import app.quiz.adapters.HifzListAdapterHolder;
import app.quiz.adapters.ProfileOrCopyClickListener;
import app.quiz.adapters.RecyclerAdapter;
import app.quiz.adapters.SwitchStateCallback;
import app.quran.listeners.RequestActionClickListener;
import app.adapters.HifzListAdapter;
import app.adapters.SubjectListAdapter;
import app.adapters.SubjectViewHolder;
import app.adapters.WordByWordAdapter;
import app.listeners.ActionHandler;
import app.listeners.BoxesSyncTask;
import app.network.ApiRequest;
import app.network.callbacks.DismissDialogListener;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class MemberActionListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    /**
     * Row payload whose class depends on type: a member id String (0, 1), BannerAd (2),
     * WinnerEntry (3), Options (4), Project (5) or SubjectViewHolder (any other type).
     */
    public final Object item;
    /**
     * Row index, except for type 0, where MembersAdapter passes the member's role in this field.
     */
    public final int position;
    // Selects which adapter's action this listener runs.
    public final int type;

    /**
     * Both constructors store the same four fields and differ only in the order of the int and
     * Object arguments, so either argument order resolves to one of them.
     */
    public MemberActionListener(RecyclerView.Adapter adapter, int position, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    public MemberActionListener(RecyclerView.Adapter adapter, Object item, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (this.type) {
            case 0:
                MembersAdapter membersAdapter = (MembersAdapter) adapter;
                // The role is compared as text below. For example, position 2 gives "2" and only
                // the third block runs. A value outside 0..3 skips every block and keeps the
                // inflated menu's defaults for the other items.
                String role = String.valueOf(position);
                Activity activity = membersAdapter.activity;
                // The preferences helper is created here only to be handed to MessageMenuListener
                // along with the activity.
                PrefsManager prefsManager = new PrefsManager(activity, 1);
                Log.i("saqa1", role);
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu_users, popupMenu.getMenu());
                if (role.equals("0")) {
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convUser).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convUser).setEnabled(false);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convCoAdmin).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convCoAdmin).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_delGroup).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_delGroup).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convAdminExam).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convAdminExam).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convBuildMsg).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convBuildMsg).setEnabled(true);
                }
                if (role.equals("1")) {
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convUser).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convUser).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convCoAdmin).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convCoAdmin).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_delGroup).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_delGroup).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convAdminExam).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convAdminExam).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convBuildMsg).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convBuildMsg).setEnabled(false);
                }
                if (role.equals("2")) {
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convUser).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convUser).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convCoAdmin).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convCoAdmin).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_delGroup).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_delGroup).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convAdminExam).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convAdminExam).setEnabled(false);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convBuildMsg).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convBuildMsg).setEnabled(true);
                }
                if (role.equals("3")) {
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convUser).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convUser).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convCoAdmin).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convCoAdmin).setEnabled(false);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_delGroup).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_delGroup).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convAdminExam).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convAdminExam).setEnabled(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convBuildMsg).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convBuildMsg).setEnabled(true);
                }
                // These lines run after the role blocks, so convAdminExam and convBuildMsg end
                // hidden and disabled for every role. Only convUser, convCoAdmin and delGroup
                // actually vary by role.
                popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convAdminExam).setVisible(false);
                popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convAdminExam).setEnabled(false);
                popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convBuildMsg).setVisible(false);
                popupMenu.getMenu().findItem(R.id.itemMenu_detailGroup_convBuildMsg).setEnabled(false);
                // Menu choices go to MessageMenuListener with the adapter's group id and the
                // member id held in item.
                popupMenu.setOnMenuItemClickListener(new MessageMenuListener(activity, membersAdapter.groupId, (String) item, prefsManager, membersAdapter));
                // PopupDismissListener is built with mode 1.
                popupMenu.setOnDismissListener(new PopupDismissListener(1));
                popupMenu.show();
                return;
            case 1:
                MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) adapter;
                MultiTypeItemAction itemAction = new MultiTypeItemAction(multiTypeAdapter2, (String) item, position);
                // The adapter's context is cast to Activity, so this case requires
                // MultiTypeAdapter2 to hold an Activity as its context.
                new PrefsManager().checkConnection((Activity) multiTypeAdapter2.context, true, itemAction);
                return;
            case 2:
                RecyclerAdapter recyclerAdapter = (RecyclerAdapter) adapter;
                AlertDialog.Builder builder = new AlertDialog.Builder(recyclerAdapter.context);
                // Inflating with a null root means the layout's own root layout parameters are not
                // applied until the dialog attaches the view.
                View dialogView = ((LayoutInflater) recyclerAdapter.context.getSystemService("layout_inflater")).inflate(R.layout.dialog_change_req_state, null);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                if (dialog.getWindow() != null) {
                    // Color 0 is fully transparent, so only the inflated layout's own background
                    // is visible around the content.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                TextView nameView = (TextView) dialogView.findViewById(R.id.tv_name);
                TextView phoneView = (TextView) dialogView.findViewById(R.id.tv_phone);
                TextView userDescView = (TextView) dialogView.findViewById(R.id.tv_userdesc);
                TextView priceView = (TextView) dialogView.findViewById(R.id.tv_price);
                TextView numberView = (TextView) dialogView.findViewById(R.id.tv_number);
                TextView typeView = (TextView) dialogView.findViewById(R.id.tv_type);
                EditText adminDescInput = (EditText) dialogView.findViewById(R.id.ed_admindesc);
                Button saveButton = (Button) dialogView.findViewById(R.id.btnSave);
                MaterialButtonToggleGroup stateGroup = (MaterialButtonToggleGroup) dialogView.findViewById(R.id.toggleGroupState);
                BannerAd bannerAd = (BannerAd) item;
                nameView.setText(bannerAd.user.getName());
                phoneView.setText(bannerAd.user.getPhone());
                userDescView.setText(bannerAd.description);
                // MessageFormat formats the int through the default locale's number format. For
                // example, a price of 150000 renders with grouping separators, such as "150,000",
                // ahead of the currency word.
                priceView.setText(MessageFormat.format("{0} تومان", new Object[]{Integer.valueOf(bannerAd.price)}));
                PaymentRequestType paymentRequestType = bannerAd.type;
                typeView.setText(paymentRequestType.name);
                String adminNote = bannerAd.adminDesc;
                // A literal "null" string is treated like a missing note, so in both cases the
                // admin field stays empty for the admin to fill.
                if (adminNote != null && !adminNote.equals("null")) {
                    adminDescInput.setText(adminNote);
                }
                // Type id 1 selects the first prefix and any other id selects the second; the
                // request's number is appended after it.
                StringBuilder numberText = new StringBuilder(paymentRequestType.id == 1 ? "شماره کارت: " : "شماره اعتباری: ");
                numberText.append(bannerAd.number);
                numberView.setText(numberText.toString());
                // The same listener class serves both fields: mode 0 for the name and mode 1 for
                // the number.
                nameView.setOnClickListener(new ProfileOrCopyClickListener(recyclerAdapter, bannerAd, 0));
                numberView.setOnClickListener(new ProfileOrCopyClickListener(recyclerAdapter, bannerAd, 1));
                int state = bannerAd.state;
                // States 0, 1 and 2 map to the wait, done and cancel buttons. Any other state
                // leaves no button checked.
                if (state == 0) {
                    stateGroup.check(R.id.btnWait);
                } else if (state == 1) {
                    stateGroup.check(R.id.btnDone);
                } else if (state == 2) {
                    stateGroup.check(R.id.btnCancel);
                }
                // The save handler gets the toggle group, note field and dialog themselves, so it
                // reads the admin's choices when Save is pressed rather than now.
                saveButton.setOnClickListener(new RequestActionClickListener(recyclerAdapter, stateGroup, bannerAd, this.position, adminDescInput, dialog));
                dialog.show();
                return;
            case 3:
                HifzListAdapterHolder hifzListAdapterHolder = (HifzListAdapterHolder) adapter;
                WinnerEntry winnerEntry = (WinnerEntry) item;
                // Concatenating with "" sends the job id as a string, for example 42 becomes "42",
                // while uid is passed as it is.
                int jobId = winnerEntry.jid;
                String userId = winnerEntry.uid;
                // The progress dialog is shown before the request is built. It is then handed to
                // both callbacks so either one can close it.
                ProgressDialog progressDialog = new ProgressDialog(hifzListAdapterHolder.context);
                progressDialog.setMessage("درحال دریافت اطلاعات ...");
                progressDialog.show();
                try {
                    JSONObject body = new JSONObject();
                    body.put("jid", "" + jobId);
                    body.put("uid", userId);
                    body.put("tok", "YOUR_API_TOKEN");
                    ((ApiRequest) hifzListAdapterHolder.apiRequest).sendRequest(true, "https://api.example/v9/tryto_removeUserFromWinners.php", 1, body, new ActionHandler(this, position, progressDialog, 3), new DismissDialogListener(progressDialog, 23), true);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(hifzListAdapterHolder.context, "خطا در آماده\u200cسازی درخواست", 1, 3).show();
                    return;
                }
            case 4:
                WordByWordAdapter wordByWordAdapter = (WordByWordAdapter) adapter;
                // A click on the item that is already playing only stops it.
                if (position == wordByWordAdapter.playingIndex) {
                    // A null player or one that has already finished falls through, so tapping the
                    // current index restarts that item.
                    MediaPlayer mediaPlayer = wordByWordAdapter.player;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        wordByWordAdapter.stopPlayback();
                        return;
                    }
                }
                Options options = (Options) item;
                // Any playback is stopped before the index moves. For example, with item 2
                // playing, a tap on 5 stops 2, sets playingIndex to 5 and rebinds every row so all
                // rows see the new index.
                wordByWordAdapter.stopPlayback();
                wordByWordAdapter.playingIndex = position;
                wordByWordAdapter.notifyDataSetChanged();
                // The actual start is deferred to SwitchStateCallback, which gets the adapter, the
                // position and the item's Options, through checkConnection with false as its flag.
                PrefsManager.getInstance().checkConnection(wordByWordAdapter.activity, false, new SwitchStateCallback(wordByWordAdapter, false, position, options));
                return;
            case 5:
                HifzListAdapter hifzListAdapter = (HifzListAdapter) adapter;
                PopupMenu boxesSyncTask = new PopupMenu(hifzListAdapter.hostActivity, view);
                boxesSyncTask.getMenuInflater().inflate(R.menu.hifzlistmenu, boxesSyncTask.getMenu());
                Project project = (Project) item;
                // A loadCount of exactly 1 relabels the delete entry with the online wording; any
                // other count keeps the menu's title.
                if (project.loadCount == 1) {
                    boxesSyncTask.getMenu().findItem(R.id.deletehefz).setTitle("حذف (آنلاین)");
                }
                // Menu selections go to ActionHandler type 6 with the project and its position.
                boxesSyncTask.setOnMenuItemClickListener(new ActionHandler(hifzListAdapter, project, position, 6));
                boxesSyncTask.show();
                return;
            default:
                // Every type other than 0–5, including negative values, lands here.
                SubjectListAdapter subjectListAdapter = (SubjectListAdapter) adapter;
                ArrayList items = subjectListAdapter.items;
                // The static currentSubjectId is set from the captured position before the new
                // screen starts, so that screen can read it.
                ListOfSubjects.currentSubjectId = ((Reciter) items.get(position)).folder;
                // The holder's current adapter position picks the name extra and may differ from
                // the captured position. When the holder is unbound it returns -1, and
                // items.get(-1) throws IndexOutOfBoundsException.
                int clickedPosition = ((SubjectViewHolder) item).getAdapterPosition();
                Intent intent = new Intent(view.getContext(), ListOfAyeOfSubject.class);
                intent.putExtra("subjectid", ((Reciter) items.get(clickedPosition)).name);
                intent.putExtra("isonlinehefz", subjectListAdapter.isinselection);
                intent.putExtra("return_result_mode", true);
                Context context = view.getContext();
                // findActivity unwraps the view's context to reach a hosting Activity where one
                // exists.
                Activity targetActivity = SubjectListAdapter.findActivity(context);
                if (targetActivity != null) {
                    // Request code 1001 lets the host receive the result that return_result_mode
                    // asks the subject screen to send back.
                    targetActivity.startActivityForResult(intent, 1001);
                    return;
                } else {
                    // Without an Activity the screen starts normally and no result can come back.
                    context.startActivity(intent);
                    return;
                }
        }
    }
}

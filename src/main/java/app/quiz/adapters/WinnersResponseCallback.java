/*
 * Receives the replies to AwardListAdapter's winner requests, and the order of the constructor
 * arguments sets the mode. Mode 0, from loadWinners, parses the winner list and builds a dialog
 * that shows it, with controls for adding a winner above a threshold; it then replaces the
 * progress dialog with this dialog. Mode 1, from addWinner, reports success and then either
 * finishes the host or calls loadWinners, which leads back to mode 0. Every path dismisses the
 * progress dialog that its request opened.
 */
package app.quiz.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.Utils.Contest;
import ir.melsarex.noor.ui.quiz.Utils.WinnerEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.DialogCloseListener;
import app.listeners.QuizActionListener;
import app.network.ApiRequest;
import app.ui.toast.FancyToast;

public final class WinnersResponseCallback implements ResponseCallback {
    public final int mode;
    /**
     * The contest the request was for. It supplies the dialog's title and text and is used again
     * for the reload after an add.
     */
    public final Contest award;
    public final ProgressDialog progressDialog;
    public final AwardListAdapter owner;

    /**
     * Passing the award before the progress dialog gives mode 0, the constructor that loadWinners
     * uses.
     */
    public WinnersResponseCallback(AwardListAdapter owner, Contest award, ProgressDialog progressDialog) {
        this.mode = 0;
        this.owner = owner;
        this.award = award;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object result) {
        switch (this.mode) {
            // mode 0 shows the list of winners, any other mode reports a winner as added
            case 0: {
                Contest award = this.award;
                Dialog progress = this.progressDialog;
                JSONObject response = (JSONObject) result;
                AwardListAdapter adapter = this.owner;
                int threshold = adapter.threshold;
                Context context = adapter.context;
                try {
                    // The winners arrive as a JSON array encoded inside the "resp" string, so the
                    // reply is parsed twice: once as an object and then once more for the array it
                    // holds.
                    String resp = response.getString("resp");
                    JSONArray array = new JSONArray(resp);
                    ArrayList winners = new ArrayList<>();
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject item = array.getJSONObject(index);
                        // eh_id, eh_state and avatarid are read with getInt and then discarded. An
                        // item that lacks one of them, or holds a non-integer there, throws, and
                        // this path ends with only the progress dialog closed.
                        item.getInt("eh_id");
                        String uid = item.getString("eh_uid");
                        int jid = item.getInt("eh_jid");
                        item.getInt("eh_state");
                        String desc = item.getString("eh_desc");
                        String name = item.getString("name");
                        item.getInt("avatarid");
                        String phone = item.getString("phone");
                        WinnerEntry entry = new WinnerEntry(uid, jid, desc, name, phone);
                        // file_name is the only optional key; when it is absent, it defaults to an
                        // empty string.
                        entry.file_name = item.optString("file_name", "");
                        winners.add(entry);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    View view = inflater.inflate(R.layout.dialog_listof_winners, null);
                    builder.setView(view);
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    EditText phoneInput = (EditText) view.findViewById(R.id.edPhone);
                    EditText descInput = (EditText) view.findViewById(R.id.edDesc);
                    Button cancelButton = (Button) view.findViewById(R.id.btnCancell);
                    ImageButton addButton = (ImageButton) view.findViewById(R.id.btnAddWinner);
                    TextView descText = (TextView) view.findViewById(R.id.txtDesc);
                    TextView titleText = (TextView) view.findViewById(R.id.txtTitle);
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
                    titleText.setText(award.getTitle());
                    descText.setText(award.getDescription());
                    // The mode 0 list adapter is filled field by field with the parsed winners,
                    // the context, the threshold and its own request helper.
                    HifzListAdapterHolder winnerAdapter = new HifzListAdapterHolder(0);
                    new ArrayList<>();
                    winnerAdapter.items = winners;
                    winnerAdapter.context = context;
                    winnerAdapter.threshold = threshold;
                    ApiRequest request = new ApiRequest(context);
                    winnerAdapter.apiRequest = request;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(winnerAdapter);
                    // adding winners is only offered from this threshold on
                    if (threshold >= 5) {
                        cancelButton.setVisibility(0);
                        addButton.setVisibility(0);
                        phoneInput.setVisibility(0);
                    } else {
                        cancelButton.setVisibility(8);
                        addButton.setVisibility(8);
                        phoneInput.setVisibility(8);
                    }

                    // Listeners are attached in both cases; when the buttons are hidden, they
                    // simply can't be tapped.
                    addButton.setOnClickListener(new QuizActionListener(adapter, award, descInput, phoneInput, dialog, 5));
                    cancelButton.setOnClickListener(new DialogCloseListener(dialog, 16));
                    // The progress dialog stays up until parsing and building are done, and then
                    // the list dialog takes its place.
                    progress.dismiss();
                    dialog.show();
                } catch (JSONException e) {
                    progress.dismiss();
                }
                return;
            }
            // Mode 1 does not read the reply, so any response that reaches it is treated as
            // success.
            default: {
                AwardListAdapter adapter = this.owner;
                Context context = adapter.context;
                FancyToast.makeStyledToast(context, "با موفقیت انجام شد", 1, 1).show();
                this.progressDialog.dismiss();
                // After a successful add, the host finishes when finishOnDone is set, and context
                // must then be an Activity for the cast. Otherwise the winner list is fetched again,
                // which opens a fresh progress dialog and a mode 0 callback.
                if (adapter.finishOnDone) {
                    ((android.app.Activity) context).finish();
                } else {
                    adapter.loadWinners(this.award);
                }
                return;
            }
        }
    }

    /**
     * Passing the progress dialog before the award gives mode 1, the constructor that addWinner
     * uses.
     */
    public WinnersResponseCallback(AwardListAdapter owner, ProgressDialog progressDialog, Contest award) {
        this.mode = 1;
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.award = award;
    }
}

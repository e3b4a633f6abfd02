/*
 * Lists contests in a RecyclerView and sends the winner requests tied to them. Each bound row
 * shows a contest's title and description, an icon for its state and, when editable is set, a
 * switch whose listener is rebuilt for that row. loadWinners posts the contest id and passes the
 * reply to a mode 0 WinnersResponseCallback, which opens the winners dialog. addWinner posts one
 * entry with a mode 1 callback, which then finishes the host or calls loadWinners again. Both
 * methods first show a progress dialog, which the callback or a DismissDialogListener later
 * dismisses.
 */
package app.quiz.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.Contest;
import ir.melsarex.noor.ui.quiz.Utils.WinnerEntry;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import app.network.ApiRequest;
import app.network.callbacks.DismissDialogListener;
import app.ui.toast.FancyToast;
import androidx.recyclerview.widget.RecyclerView;

public final class AwardListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final String label;
    public final String uid;
    /**
     * When false, the row switch is hidden, so a contest's state can't be toggled from this list.
     */
    public final boolean editable;
    /**
     * Passed on to the winners dialog, where a value of 5 or more shows the controls for adding a
     * winner.
     */
    public final int threshold;
    /**
     * Read after a winner is added: true finishes the host Activity, and false reloads the winner
     * list.
     */
    public final boolean finishOnDone;

    /**
     * Built once from the constructor context and shared by this adapter's requests and by
     * StateToggleListener's award state changes.
     */
    public final ApiRequest requestHelper;
    /**
     * Holds Contest objects, and every binding casts the element at the row position to Contest.
     */
    public ArrayList items;

    public AwardListAdapter(ArrayList items, Context context, int threshold, String uid, String label, boolean finishOnDone, boolean editable) {
        this.items = new ArrayList();
        this.items.clear();
        // The caller's list is kept as it is, not copied, so the adapter and the caller share one
        // list.
        this.items = items;
        this.context = context;
        this.threshold = threshold;
        this.uid = uid;
        this.label = label;
        this.finishOnDone = finishOnDone;
        this.editable = editable;
        this.requestHelper = new ApiRequest(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AwardViewHolder holder = (AwardViewHolder) viewHolder;
        View card = holder.cardView;
        String title = ((Contest) items.get(position)).getTitle();
        holder.titleView.setText(title);
        String description = ((Contest) items.get(position)).getDescription();
        holder.descView.setText(description);
        if (editable) {
            holder.stateSwitch.setVisibility(0);
            // The listener is cleared before setChecked so that binding a recycled view does not
            // fire the previous row's listener with this row's value.
            holder.stateSwitch.setOnCheckedChangeListener(null);
            // Only state 1 turns the switch on. States 0 and 2 both leave it off, and state 2 also
            // disables it.
            boolean enabled = ((Contest) items.get(position)).getState() == 1;
            holder.stateSwitch.setChecked(enabled);
            // state 2 is final and can no longer be toggled
            if (((Contest) items.get(position)).getState() == 2) {
                holder.stateSwitch.setEnabled(false);
            } else {
                holder.stateSwitch.setEnabled(true);
            }

            // A new listener is made on each bind so that it captures the current position and
            // holder.
            CompoundButton.OnCheckedChangeListener listener = new SwitchStateListener(this, position, holder);
            holder.stateSwitch.setOnCheckedChangeListener(listener);
        } else {
            holder.stateSwitch.setVisibility(View.GONE);
        }

        // State 1 shows the clock icon and state 2 the check icon. Other states clear the image.
        if (((Contest) items.get(position)).getState() == 1) {
            holder.iconView.setImageResource(R.drawable.baseline_access_time_24);
        } else {
            if (((Contest) items.get(position)).getState() == 2) {
                holder.iconView.setImageResource(R.drawable.ic_check_circle);
            } else {
                holder.iconView.setImageDrawable(null);
            }
        }

        // Both click listeners get the row position but differ in mode: 0 for a tap on the card
        // and 1 for a tap on the icon.
        AwardStateClickListener clickListener = new AwardStateClickListener(this, position, 0);
        card.setOnClickListener(clickListener);
        ImageView iconView = holder.iconView;
        clickListener = new AwardStateClickListener(this, position, 1);
        iconView.setOnClickListener(clickListener);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_online_awardlist, parent, false);
        AwardViewHolder holder = new AwardViewHolder(view);
        holder.cardView = view.findViewById(R.id.mycardview);
        holder.titleView = view.findViewById(R.id.txt_onvan);
        holder.descView = view.findViewById(R.id.txt_desc);
        holder.iconView = view.findViewById(R.id.img_done);
        holder.stateSwitch = view.findViewById(R.id.switch_state);
        return holder;
    }

    /**
     * Sends one winner for a contest, with state fixed at "0" and the winner's uid under
     * uidOfWinner. Passing the progress dialog before the award selects the mode 1 callback, and
     * the dismiss listener gets code 21.
     */
    public final void addWinner(WinnerEntry entry, Contest award) {
        Context context = this.context;
        ProgressDialog progress = new ProgressDialog(context);
        CharSequence message = "درحال دریافت اطلاعات ...";
        progress.setMessage(message);
        progress.show();

        try {
            JSONObject params = new JSONObject();
            // jid is an int and is sent as its decimal string, so 42 becomes "42".
            String value = "" + entry.jid;
            params.put("jid", value);
            params.put("state", "0");
            value = entry.phone;
            params.put("phone", value);
            value = entry.desc;
            params.put("desc", value);
            params.put("tok", "YOUR_ADD_WINNER_TOKEN");
            value = entry.uid;
            params.put("uidOfWinner", value);
            WinnersResponseCallback callback = new WinnersResponseCallback(this, progress, award);
            DismissDialogListener errorListener = new DismissDialogListener(progress, 21);
            this.requestHelper.request(true, ApiUrls.ADD_WINNER_URL, 1, params, callback, errorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeStyledToast(context, "خطا در آماده\u200cسازی درخواست", 1, 3).show();
        }

    }

    /**
     * Asks the server for a contest's winners. Passing the award before the progress dialog
     * selects the mode 0 callback, which builds and shows the dialog.
     */
    public final void loadWinners(Contest award) {
        Context context = this.context;
        ProgressDialog progress = new ProgressDialog(context);
        CharSequence message = "درحال دریافت اطلاعات ...";
        progress.setMessage(message);
        progress.show();

        try {
            JSONObject params = new JSONObject();
            StringBuilder builder = new StringBuilder();
            builder.append("");
            int id = award.getId();
            builder.append(id);
            message = builder.toString();
            // The id also goes as a string, so a contest with id 7 sends onawardid "7".
            params.put("onawardid", message);
            WinnersResponseCallback callback = new WinnersResponseCallback(this, award, progress);
            DismissDialogListener errorListener = new DismissDialogListener(progress, 20);
            this.requestHelper.request(true, ApiUrls.WINNERS_LIST_URL, 1, params, callback, errorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeStyledToast(context, "خطا در آماده\u200cسازی درخواست", 1, 3).show();
        }

    }

}

/*
 * One object answers three kinds of asynchronous result, with the constructor fixing mode and what
 * the shared fields hold. onResult takes a verse chosen as the end of a range, checks it against
 * the start verse and either warns or sets the loading flag and asks the view model for the pages.
 * onResponse in mode 0 applies a server reply to a season create or rename in a SeasonsAdapter
 * row. In every other mode it treats the reply as the result of saving a project's boxes: it
 * writes them to the local database, runs BoxesSyncTask when the project is online and then
 * notifies a Refreshable.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.groups.ProfileInfo;
import app.listeners.error.CallbackDispatcher;
import app.listeners.BoxesSyncTask;
import app.model.Verse;
import com.android.volley.Response;
import app.quran.reader.ShareViewModel;
import androidx.compose.runtime.MutableState;
import app.tasks.Refreshable;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestCallbackHandler implements ResponseCallback, SelectionListener, Response.Listener {

    /**
     * 0 means a season reply, 1 means a verse-range selection and 2 means a boxes save; onResult
     * does not look at this field.
     */
    public final int mode;
    public final Object payload;
    /**
     * Holds the start verse id in mode 1, the hefz project id in mode 2 and the adapter position
     * in mode 0, where -1 means the placeholder row.
     */
    public final int position;
    public final Object callbackArg;
    public final Object target;

    public RequestCallbackHandler(int hefzProjectId, Context context, ShareViewModel shareViewModel, MutableState isLoading) {
        this.mode = 1;
        this.position = hefzProjectId;
        this.payload = context;
        this.callbackArg = shareViewModel;
        this.target = isLoading;
    }

    public RequestCallbackHandler(HefzDatabaseHelper helper,
                                  String jsonBoxes,
                                  int hefzProjectId,
                                  Refreshable callback) {
        this.mode = 2;
        this.payload = helper;
        this.callbackArg = jsonBoxes;
        this.position = hefzProjectId;
        this.target = callback;
    }

    public RequestCallbackHandler(int position,
                                  SeasonViewHolder holder,
                                  SeasonsAdapter adapter,
                                  String newName) {
        this.mode = 0;
        this.payload = adapter;
        this.position = position;
        this.callbackArg = newName;
        this.target = holder;
    }

    /**
     * Uses the mode 1 fields. With a start verse of 10, choosing verse 7 warns and clears loading,
     * while choosing 10 or 12 sets loading and calls loadPages(10, v.id); a null verse only clears
     * loading.
     */
    @Override
    public void onResult(Verse v) {
        MutableState isLoading = (MutableState) target;

        if (v != null) {
            if (v.id < position) {
                Toast.makeText((Context) payload,
                        "آیه انتخاب شده از آیه شروع کمتر است!",
                        Toast.LENGTH_LONG).show();
                isLoading.setValue(false);
            } else {
                isLoading.setValue(true);
                ((ShareViewModel) callbackArg).loadPages(position, v.id);
            }
        } else {
            isLoading.setValue(false);
        }
    }

    @Override
    public void onResponse(Object payloadJson) {
        switch (mode) {
            case 0:
                JSONObject response = (JSONObject) payloadJson;
                SeasonsAdapter seasonsAdapter = (SeasonsAdapter) payload;
                Activity context = seasonsAdapter.activity;
                String newName = (String) callbackArg;
                SeasonViewHolder holder = (SeasonViewHolder) target;
                int adapterPosition = position;
                try {
                    // A missing "resp" or "msg" key throws JSONException, which the catch below
                    // turns into an error toast.
                    String resp = response.getString("resp");
                    if (!"ok".equals(resp)) {
                        // On a non-ok reply the server's own message is shown and the row is left
                        // in edit mode.
                        FancyToast.makeStyledToast(context, response.getString("msg"), 0, 3).show();
                        return;
                    }

                    // -1 marks the placeholder row for a new season
                    if (adapterPosition == -1) {
                        // A non-numeric last_id throws NumberFormatException, which the
                        // JSONException handler below does not catch.
                        int lastSeasonId = Integer.parseInt(response.getString("last_id"));
                        // The placeholder is the last item. With three seasons (two real plus the
                        // placeholder at 2), item 2 receives the new id and name, and a fresh
                        // placeholder is appended at index 3.
                        int index = seasonsAdapter.seasons.size() - 1;
                        ((ProfileInfo) seasonsAdapter.seasons.get(index)).width = lastSeasonId;
                        ((ProfileInfo) seasonsAdapter.seasons.get(index)).adminFlag = newName;
                        // Records the newly confirmed season as collapsed before its row is
                        // redrawn.
                        seasonsAdapter.expandedStates.add(false);
                        seasonsAdapter.notifyItemChanged(index);
                        ProfileInfo newChapter = new ProfileInfo();
                        newChapter.width = -1;
                        newChapter.adminFlag = "فصل جدید";
                        int insertIndex = seasonsAdapter.seasons.size();
                        seasonsAdapter.seasons.add(newChapter);
                        seasonsAdapter.notifyItemRangeInserted(insertIndex, 1);
                    } else {
                        // Keeps the text before the first colon as the label, so "Season 2: Old"
                        // becomes "Season 2: New"; text with no colon is kept whole and ": New" is
                        // appended.
                        String updatedName = String.valueOf(holder.nameText.getText()).split(":")[0];
                        holder.nameText.setText(updatedName + ": " + newName);
                        ((ProfileInfo) seasonsAdapter.seasons.get(holder.getBindingAdapterPosition())).adminFlag = newName;
                    }
                    // Both the create path and the rename path end by returning the row to display
                    // mode, hiding the shared add button and clearing the input.
                    seasonsAdapter.addButton.setVisibility(View.GONE);
                    holder.seasonNameLayout.setVisibility(View.GONE);
                    holder.nameText.setVisibility(View.VISIBLE);
                    holder.dropdownIcon.setVisibility(View.VISIBLE);
                    holder.dropdownIcon.setImageResource(R.drawable.baseline_keyboard_arrow_down_24);
                    holder.seasonNameInput.setText("");
                    FancyToast.makeStyledToast(context,
                            "عملیات با موفقیت انجام شد",
                            0,
                            1).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(context,
                            "خطا در پردازش اطلاعات",
                            0,
                            3).show();
                }
                break;

            // Handles the reply to saving the boxes JSON for the project whose id is in position.
            default:
                String boxesJSON = (String) callbackArg;
                int id = position;
                Refreshable callback = (Refreshable) target;
                JSONObject response2 = (JSONObject) payloadJson;
                HefzDatabaseHelper helper = (HefzDatabaseHelper) payload;
                try {
                    // The local row is updated only after the server reports success; a missing
                    // "status" key lands in the catch and calls onFailure.
                    if (response2.getString("status").equals("success")) {
                        ContentValues values = new ContentValues();
                        values.put("Boxes", boxesJSON);
                        helper.database.update("hefzproject", values, "id = ?", new String[]{String.valueOf(id)});
                        // The local update has already happened. An online project is synced
                        // before refresh, with sync errors routed to the callback through
                        // CallbackDispatcher, while an offline project refreshes at once.
                        if (helper.isOnline(id)) {
                            new BoxesSyncTask(helper.context).sync(id, (Response.Listener) done -> callback.refresh(), new CallbackDispatcher(11, callback));
                        } else {
                            callback.refresh();
                        }
                    } else {
                        callback.onFailure();
                    }
                } catch (JSONException e) {
                    callback.onFailure();
                }
                break;
        }
    }
}

/*
 * Handles clicks for two screens. On a season row it switches between the new-season name input
 * and that season's lesson list. On the add-telralor form it builds a JSON body from the form
 * fields and posts it through ApiRequest. Season clicks read and write the adapter's
 * expandedStates entry at index and its addButton, so all rows of one adapter share that state.
 * The submit path uses the activity's isAdminOnly flag and the submit button's clickability to
 * block repeated submits.
 */
package app.ui.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.error.AddTelralorHolder;
import app.listeners.error.CallbackDispatcher;
import app.listeners.error.TelralorSubmitCallback;
import app.network.ApiRequest;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quranTelralor.addTelralor.AddTelralorActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * variant selects the behaviour. Values 0 and 1 act on a season row. Any other value submits a new
 * telralor and needs owner to be an AddTelralorHolder and target an AlertDialog.
 */
public final class TelralorClickListener implements View.OnClickListener {
    /**
     * Holds either the SeasonViewHolder of the clicked row or, for submits, the AlertDialog that
     * is handed on to the submit callback.
     */
    public final Object target;
    /**
     * For season rows this is the slot in expandedStates; for submits it is the value sent as
     * type_admin_telralor.
     */
    public final int index;
    public final Object owner;
    /**
     * For season rows this is the season position, where -1 marks the row used to add a season.
     * For submits it is the value placed in type_telralorKol or type_telralorSore.
     */
    public final int position;
    public final int variant;

    /**
     * Always sets variant 2, so a listener built this way only ever takes the submit branch.
     */
    public TelralorClickListener(AddTelralorHolder addTelralorHolder, int position, int index, AlertDialog alertDialog) {
        this.variant = 2;
        this.owner = addTelralorHolder;
        this.position = position;
        this.index = index;
        this.target = alertDialog;
    }

    /**
     * Callers must pass variant 0 or 1. Any other value reaches the default branch and fails the
     * AddTelralorHolder cast.
     */
    public TelralorClickListener(SeasonsAdapter seasonsAdapter, int position, SeasonViewHolder seasonViewHolder, int index, int variant) {
        this.variant = variant;
        this.owner = seasonsAdapter;
        this.position = position;
        this.target = seasonViewHolder;
        this.index = index;
    }


    @Override
    public final void onClick(View view) {
        switch (variant) {
            // On the add-season row of an editable list, variant 0 cancels adding. The typed name
            // is cleared so that reopening the input starts empty, and the row goes back to
            // showing its name and add icon.
            case 0: {
                SeasonsAdapter seasonsAdapter = (SeasonsAdapter) owner;
                SeasonViewHolder holder = (SeasonViewHolder) target;

                if (seasonsAdapter.editable && position == -1) {
                    holder.seasonNameInput.setText("");
                    holder.seasonNameLayout.setVisibility(View.GONE); // Hide the input
                    holder.dropdownIcon.setVisibility(View.GONE);
                    holder.nameText.setVisibility(View.VISIBLE);
                    holder.addIcon.setVisibility(View.VISIBLE);
                    seasonsAdapter.addButton.setVisibility(View.GONE);
                } else {
                    // Any other row, or any row when the list is not editable, hides the add
                    // button and the inline name input and then toggles its lesson list.
                    seasonsAdapter.addButton.setVisibility(View.GONE);
                    holder.addIcon.setVisibility(View.GONE);
                    holder.seasonNameLayout.setVisibility(View.GONE);  // Hide EditText
                    holder.nameText.setVisibility(View.VISIBLE);  // Show Text

                    // Expanding builds a new LessonListAdapter from getLessonsForSeason on every
                    // click, so the list shows the lessons as they are at that moment. Collapsing
                    // only hides the list and leaves the old adapter in place.
                    boolean isExpanded = seasonsAdapter.expandedStates.get(index);
                    if (!isExpanded) {
                        ArrayList lessons = seasonsAdapter.getLessonsForSeason(position);
                        Log.i("hgygghjd", String.valueOf(lessons));

                        LessonListAdapter lessonListAdapter = new LessonListAdapter(lessons, seasonsAdapter.activity, seasonsAdapter.classId, seasonsAdapter.editable, seasonsAdapter.userId, seasonsAdapter, position, seasonsAdapter.readOnly);
                        holder.lessonsList.setAdapter(lessonListAdapter);
                        holder.lessonsList.setLayoutManager(new LinearLayoutManager(seasonsAdapter.activity, LinearLayoutManager.VERTICAL, false));

                        holder.dropdownIcon.setImageResource(R.drawable.baseline_keyboard_arrow_up_24);
                        // The flag is stored per index, so the next click on the same row reads
                        // true and collapses it, while other rows keep their own state.
                        seasonsAdapter.expandedStates.set(index, true);
                        holder.lessonsList.setVisibility(View.VISIBLE);
                    } else {
                        holder.dropdownIcon.setImageResource(R.drawable.baseline_keyboard_arrow_down_24);
                        seasonsAdapter.expandedStates.set(index, false);
                        holder.lessonsList.setVisibility(View.GONE);
                    }
                }
            }
            break;

            // Variant 1 on the add-season row opens the name input, puts the remove icon in the
            // dropdown slot and reveals the adapter's add button. This reverses what variant 0
            // does on that row.
            case 1: {
                SeasonsAdapter seasonsAdapter = (SeasonsAdapter) owner;
                SeasonViewHolder holder = (SeasonViewHolder) target;

                if (seasonsAdapter.editable && position == -1) {
                    holder.seasonNameLayout.setVisibility(View.VISIBLE);
                    holder.nameText.setVisibility(View.GONE);
                    holder.dropdownIcon.setImageResource(R.drawable.remove);
                    holder.dropdownIcon.setVisibility(View.VISIBLE);
                    seasonsAdapter.addButton.setVisibility(View.VISIBLE);
                    holder.addIcon.setVisibility(View.GONE);
                } else {
                    holder.seasonNameLayout.setVisibility(View.GONE);  // Hide EditText
                    holder.nameText.setVisibility(View.VISIBLE);  // Show Text
                    // Unlike variant 0, this path also makes the dropdown icon visible before
                    // toggling, so the arrow shows even if the row had hidden it.
                    holder.dropdownIcon.setVisibility(View.VISIBLE);
                    holder.addIcon.setVisibility(View.GONE);

                    boolean isExpanded = seasonsAdapter.expandedStates.get(index);
                    if (!isExpanded) {
                        ArrayList lessons = seasonsAdapter.getLessonsForSeason(position);
                        Log.i("hgygghjd", String.valueOf(lessons));

                        LessonListAdapter lessonListAdapter = new LessonListAdapter(lessons, seasonsAdapter.activity, seasonsAdapter.classId, seasonsAdapter.editable, seasonsAdapter.userId, seasonsAdapter, position, seasonsAdapter.readOnly);
                        holder.lessonsList.setAdapter(lessonListAdapter);
                        holder.lessonsList.setLayoutManager(new LinearLayoutManager(seasonsAdapter.activity, LinearLayoutManager.VERTICAL, false));

                        holder.dropdownIcon.setImageResource(R.drawable.baseline_keyboard_arrow_up_24);
                        seasonsAdapter.expandedStates.set(index, true);
                        holder.lessonsList.setVisibility(View.VISIBLE);
                    } else {
                        holder.dropdownIcon.setImageResource(R.drawable.baseline_keyboard_arrow_down_24);
                        seasonsAdapter.expandedStates.set(index, false);
                        holder.lessonsList.setVisibility(View.GONE);
                    }
                }
            }
            break;
            default: {
                AddTelralorHolder addTelralorHolder = (AddTelralorHolder) this.owner;
                AddTelralorActivity addTelralorActivity = addTelralorHolder.activity;
                // isAdminOnly works as an in-progress flag: while it is true, further clicks do
                // nothing. It is set before any other work so a second tap cannot start a second
                // request.
                if (!addTelralorActivity.isAdminOnly) {
                    addTelralorActivity.isAdminOnly = true;
                    addTelralorHolder.submitButton.setClickable(false);
                    Context context = view.getContext();
                    // The dialog is not shown here; it is handed to TelralorSubmitCallback.
                    ProgressDialog dialog = new ProgressDialog(context);
                    dialog.setCancelable(false);
                    dialog.setMessage("در حال اتصال به سرور");
                    JSONObject object = new JSONObject();
                    try {
                        // The type field is the sort index itself. With sort index 2 and position
                        // 4, neither type field below receives the 4, so both are sent as 0.
                        object.put("type", addTelralorActivity.selectedSortIndex);
                        // type_telralorKol carries position only for sort index 0, and type_telralorSore
                        // only for sort index 1. The other field is sent as 0.
                        if (addTelralorActivity.selectedSortIndex == 0) {
                            object.put("type_telralorKol", this.position);
                        } else {
                            object.put("type_telralorKol", 0);
                        }
                        if (addTelralorActivity.selectedSortIndex == 1) {
                            object.put("type_telralorSore", this.position);
                        } else {
                            object.put("type_telralorSore", 0);
                        }
                        // Line breaks in the title become " . " before digit conversion, so a
                        // title typed on two lines is sent as one line. The description gets the
                        // same replacement but no digit conversion.
                        object.put("title", AddTelralorActivity.convertPersianDigits(addTelralorHolder.titleInput.getText().toString().replace("\n", " . ")));
                        int selectedTelralorType = addTelralorActivity.selectedTelralorType;
                        com.google.android.material.textfield.TextInputEditText textInputEditText = addTelralorHolder.valueInput;
                        // A selectedTelralorType of 0 means the value is read from valueInput. For
                        // example, type 0 with input "30" sends 30, while type 5 sends 5 whatever
                        // the input holds.
                        if (selectedTelralorType == 0) {
                            selectedTelralorType = Integer.parseInt(textInputEditText.getText().toString().trim());
                        }
                        object.put("value_telralor", selectedTelralorType);
                        // For sort index 0, range also comes from valueInput, so value_telralor and
                        // range can share one field.
                        if (addTelralorActivity.selectedSortIndex == 0) {
                            // parseInt on trimmed text throws NumberFormatException for an empty
                            // or non-numeric field. The catch below turns that into the error path
                            // instead of a crash.
                            object.put("range", Integer.parseInt(textInputEditText.getText().toString().trim()));
                        } else {
                            object.put("range", Integer.parseInt(addTelralorHolder.rangeInput.getText().toString().trim()));
                        }
                        object.put("desc", addTelralorHolder.descInput.getText().toString().replace("\n", " . "));
                        object.put("get_telralor_again", addTelralorActivity.rowSpacingPx);
                        Context prefsContext = view.getContext();
                        object.put("user_id", new PrefsManager(prefsContext, 1).getUserProfile().getId());
                        object.put("type_admin_telralor", this.index);
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        AddTelralorActivity.showPrepareError(addTelralorActivity);
                        addTelralorActivity.isAdminOnly = false;
                        addTelralorHolder.submitButton.setClickable(true);
                        return;
                    }
                    Log.e("ContentValues", "postdata" + object.toString());
                    // This method does not reset the flag or re-enable the button after sending.
                    // TelralorSubmitCallback receives the form inputs, position, the view, the
                    // button, the AlertDialog from target and the progress dialog.
                    // CallbackDispatcher receives this listener.
                    new ApiRequest(view.getContext()).sendRequest(true, "https://api.example/app/v9/telralor/add_new_telralor.php", 1, object, new TelralorSubmitCallback(this, addTelralorHolder.titleInput, addTelralorHolder.valueInput, addTelralorHolder.rangeInput, addTelralorHolder.descInput, this.position, view, addTelralorHolder.submitButton, (AlertDialog) this.target, dialog), new CallbackDispatcher(0, this), true);
                }
            }

            break;
        }
    }
}

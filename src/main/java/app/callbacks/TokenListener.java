/*
 * A multi-purpose callback: its kind, fixed at construction, decides how the four Object holders
 * are cast and what each callback does. As a ResponseCallback, kind 0 branches on a boolean in the
 * response to launch one of two class actions. Kinds 1 and 2 push a member status change into a
 * MembersAdapter. Every other kind loads reading ranges into TelralorSession and a RecyclerView.
 * As a SelectionListener, kind 3 checks an end verse against a stored start verse, and every other
 * kind asks a ShareViewModel to load pages for a verse range. Holders must match the types each
 * branch casts to, or a ClassCastException is thrown.
 */
package app.callbacks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.core.ClassAction;
import app.core.TelralorSession;
import app.dispatch.AyatAddTask;
import app.telralor.TelralorSettings;
import app.telralor.TelralorLoader;
import app.model.Verse;
import app.quran.reader.SelectableAyah;
import app.quran.reader.ShareViewModel;
import app.session.ClassEntryAction;
import app.state.StateHolder;
import app.ui.actions.UiLauncher;
import app.ui.adapters.MembersAdapter;
import app.ui.adapters.SelectableListAdapter;
import app.ui.toast.StyledToast;
import app.util.ListUtils;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TokenListener implements ResponseCallback, SelectionListener {
    // The meaning of the four holders depends on kind
    public final Object target;
    public final Object context;
    public final Object listener;
    public final Object value;
    /**
     * Read by both callback methods to pick a branch. The typed constructor always sets 1; the
     * general one accepts any value.
     */
    public final int kind;

    /**
     * Used for the response that sets a member's status to -2. target is the progress dialog to
     * dismiss, listener is the adapter, and value is the member id.
     */
    public TokenListener(ProgressDialog target,
                         Activity context,
                         MembersAdapter listener,
                         String value) {
        this.kind = 1;
        this.target = target;
        this.context = context;
        this.listener = listener;
        this.value = value;
    }

    /**
     * Parameters arrive as context, target, value, listener, an order different from the field
     * declarations, so callers must follow this signature.
     */
    public TokenListener(Object context, Object target, Object value, Object listener, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = target;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public void onResult(Verse verse) {
        // Kind 3 expects context to be an ActivityQuranPage and target a Verse array whose first
        // slot holds the start verse. value must be a Verse array that receives the end verse, and
        // listener an AyatAddTask.
        switch (kind) {
            case 3: {
                ActivityQuranPage activity = (ActivityQuranPage) context;
                if (verse != null) {
                    int idx = verse.lastIndex;
                    Verse[] selection = (Verse[]) target;
                    String msg = "showChainSetupDialog: selectedAye.getIndex" + idx + "selectedStartAye[0].getIndex" + selection[0].lastIndex;
                    Log.e(activity.TAG, msg);
                    Verse startVerse = selection[0];
                    // The end verse is rejected with a toast when its lastIndex is below the
                    // start's, and nothing is stored or run. For example, start 40 with end 35 is
                    // rejected. End 40 or 45 is written to value[0], after which the task runs and
                    // can read it.
                    if (startVerse != null && verse.lastIndex < startVerse.lastIndex) {
                        StyledToast.makeStyledToast(activity,
                                "\u0622\u06cc\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u0642\u0628\u0644 \u0627\u0632 \u0634\u0631\u0648\u0639 \u0628\u0627\u0634\u062f",
                                0, 2).show();
                    } else {
                        ((Verse[]) value)[0] = verse;
                        ((AyatAddTask) listener).run();
                    }
                }
                return;
            }
            default:
                // A null verse does nothing in either branch.
                if (verse != null) {
                    StateHolder expandState = (StateHolder) value;
                    int prevStart;
                    // value holds a Boolean expand flag and listener holds the list of
                    // SelectableAyah. When the flag is true, the range end is the ayahId of the
                    // last list item; otherwise the range is the tapped verse alone.
                    if ((Boolean) expandState.getValue()) {
                        // آخرین آیه انتخاب‌شده از State<List>
                        List currentList = (List) ((StateHolder) listener).getValue();
                        SelectableAyah last = (SelectableAyah) ListUtils.last(currentList);
                        prevStart = last.ayahId;
                    } else {
                        prevStart = verse.id;
                    }
                    boolean expanded = (Boolean) expandState.getValue();
                    ShareViewModel vm = (ShareViewModel) target;
                    // With the flag set and last ayahId 10, tapping verse 12 shows a toast, clears
                    // the flag and loads pages 12 to 12. Tapping verse 7 loads pages 7 to 10. With
                    // the flag clear, tapping verse 7 loads 7 to 7.
                    if (expanded && verse.id > prevStart) {
                        Toast.makeText(
                                (Context) context,
                                "\u0622\u06cc\u0647 \u0634\u0631\u0648\u0639 \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u0628\u0639\u062f \u0627\u0632 \u0622\u06cc\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0628\u0627\u0634\u062f! \u0645\u062d\u062f\u0648\u062f\u0647 \u0644\u063a\u0648 \u0634\u062f.",
                                Toast.LENGTH_LONG
                        ).show();

                        expandState.setValue(Boolean.FALSE);
                        int start = verse.id;
                        vm.loadPages(start, start);
                    } else {
                        vm.loadPages(verse.id, prevStart);
                    }
                }
                return;
        }
    }

    @Override
    public void onResponse(Object response) {
        switch (kind) {
            // Kind 0 expects context to be an ActivityMainPageClass, target the progress dialog,
            // value a mode string and listener the class code.
            case 0: {
                String mode = (String) value;
                JSONObject jsonObject = (JSONObject) response;
                ActivityMainPageClass activity = (ActivityMainPageClass) context;
                ((ProgressDialog) target).dismiss();
                boolean exists;
                try {
                    if (!"ok".equals(jsonObject.getString("resp"))) {
                        StyledToast.makeStyledToast(activity,
                                "\u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647!",
                                1, 3).show();
                        return;
                    }
                    // msg must hold a boolean, or the strings true or false that org.json also
                    // accepts. Otherwise the catch shows a toast and returns.
                    exists = jsonObject.getBoolean("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    StyledToast.makeStyledToast(activity,
                            "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                            0, 3).show();
                    return;
                }
                String classCode = (String) listener;
                try {
                    // When msg is true, only mode 1 launches ClassEntryAction with the user_post
                    // value; any other mode shows a toast and stops. A missing user_post reaches
                    // the catch below.
                    if (exists) {
                        if (mode.equals("1")) {
                            String userPost = jsonObject.getString("user_post");
                            UiLauncher.launch(activity, new ClassEntryAction(activity, classCode, userPost, false));
                            return;
                        }
                        StyledToast.makeStyledToast(activity,
                                "\u0627\u06cc\u0646 \u06a9\u0644\u0627\u0633 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f!",
                                1, 3).show();
                        return;
                    }
                    // When msg is false, the mode is not checked and ClassAction is launched with
                    // code 4.
                    UiLauncher.launch(activity, new ClassAction(activity, classCode, 4));
                } catch (JSONException e) {
                    e.printStackTrace();
                    StyledToast.makeStyledToast(activity,
                            "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                            0, 3).show();
                }
                return;
            }
            // Kind 1 expects context to be an Activity, target the progress dialog, listener the
            // MembersAdapter and value the member id.
            case 1: {
                Activity activity = (Activity) context;
                MembersAdapter membersAdapter = (MembersAdapter) listener;
                String id = (String) value;
                JSONObject jsonObject = (JSONObject) response;

                ((ProgressDialog) target).dismiss();
                try {
                    String status = jsonObject.getString("resp");
                    // A resp other than ok or error leaves the adapter unchanged and shows no
                    // toast; the dialog has already been closed.
                    if ("ok".equals(status)) {
                        StyledToast.makeStyledToast(activity,
                                "\u0639\u0636\u0648 \u0627\u0632 \u06a9\u0644\u0627\u0633 \u062d\u0630\u0641 \u0634\u062f",
                                1, 1).show();
                        // The fixed status -2 is applied to the member with this id.
                        membersAdapter.updateMemberStatus(id, "-2");
                    } else if ("error".equals(status)) {
                        StyledToast.makeStyledToast(activity,
                                "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647! \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                                1, 3).show();
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    StyledToast.makeStyledToast(activity,
                            "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                            0, 3).show();
                }
                return;
            }
            // Kind 2 keeps the adapter in target and the new status string in listener, which are
            // different slots from kind 1. It has no dialog to dismiss.
            case 2: {
                Activity activity = (Activity) context;
                MembersAdapter membersAdapter = (MembersAdapter) target;
                String id = (String) value;
                String newStatus = (String) listener;
                JSONObject jsonObject = (JSONObject) response;
                try {
                    String status = jsonObject.getString("resp");
                    if ("ok".equals(status)) {
                        StyledToast.makeStyledToast(activity,
                                "\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f",
                                1, 1).show();
                        // Unlike kind 1, the status applied is the one given at construction.
                        membersAdapter.updateMemberStatus(id, newStatus);
                    } else if ("error".equals(status)) {
                        StyledToast.makeStyledToast(activity,
                                "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647! \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                                1, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    StyledToast.makeStyledToast(activity,
                            "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                            0, 3).show();
                }
                return;
            }
            // The default kind loads telralor ranges. context is the TelralorLoader, value the list and
            // listener the container.
            default: {
                // target is read below as the MaterialTextView that shows the count.
                RecyclerView recyclerView = (RecyclerView) value;
                JSONObject jsonObject = (JSONObject) response;
                TelralorLoader loader = (TelralorLoader) context;
                TelralorActivity telralorActivity = loader.activity;
                String status;
                boolean success;
                try {
                    status = jsonObject.getString("status");
                    // Any JSON error reading status reports failure through the loader and
                    // returns.
                    success = status.equals("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("JSON Error", e.toString());
                    loader.onLoadFailed();
                    return;
                }
                View container = (ConstraintLayout) listener;
                JSONArray data;
                ArrayList<Integer> startRanges;
                ArrayList<Integer> endRanges;
                int displayMode;
                try {
                    if (!success) {
                        // A noResult status hides the container without calling onLoadFailed. Any
                        // other unsuccessful status hides it, logs message and reports failure. If
                        // message is missing, the catch reports failure instead.
                        if (status.equals("noResult")) {
                            container.setVisibility(View.GONE);
                            return;
                        }
                        container.setVisibility(View.GONE);
                        Log.e("Error", jsonObject.getString("message"));
                        loader.onLoadFailed();
                        return;
                    }
                    data = jsonObject.getJSONArray("data");
                    startRanges = new ArrayList<>();
                    endRanges = new ArrayList<>();
                    displayMode = TelralorSettings.getInstance().displayMode;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("JSON Error", e.toString());
                    loader.onLoadFailed();
                    return;
                }
                MaterialTextView countText = (MaterialTextView) target;
                try {
                    // Display mode 0 makes the count INVISIBLE, so it keeps its layout space; any
                    // other mode shows it.
                    if (displayMode == 0) {
                        countText.setVisibility(View.INVISIBLE);
                    } else {
                        countText.setVisibility(View.VISIBLE);
                    }
                    // The session is reset before any item is read, and the new range lists are
                    // stored only after the loop ends. A parse failure therefore leaves the
                    // session in its reset state.
                    TelralorSession.reset();
                    // An empty data array makes getJSONObject(0) throw JSONException, which
                    // reports failure through the loader.
                    JSONObject first = data.getJSONObject(0);
                    TelralorSettings.getInstance().type = first.getInt("type");
                    TelralorSettings.getInstance().setTelralorKolType(first.getInt("type_telralorKol"));
                    TelralorSettings.getInstance().setTelralorSoreType(first.getInt("type_telralorKol"));
                    int type = first.getInt("type");
                    int telralorKolType = first.getInt("type_telralorKol");
                    int telralorSoreType = first.getInt("type_telralorSore");
                    // Item i adds its start and end at the same index of the two lists, so they
                    // stay parallel; three items give two lists of size 3.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        startRanges.add(Integer.valueOf(item.getInt("start_selected_range")));
                        endRanges.add(Integer.valueOf(item.getInt("end_selected_range")));
                    }
                    // These writes replace those from the first item, so the stored sore type
                    // comes from "type_telralorSore".
                    TelralorSettings.getInstance().type = type;
                    TelralorSettings.getInstance().setTelralorKolType(telralorKolType);
                    TelralorSettings.getInstance().setTelralorSoreType(telralorSoreType);
                    TelralorSession.getInstance().startRanges = startRanges;
                    TelralorSession.getInstance().endRanges = endRanges;
                    // The adapter is built without the ranges passed in.
                    recyclerView.setAdapter(new SelectableListAdapter(1));
                    // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                    // The count shown is the size of the start list, which equals the number of
                    // data items.
                    countText.setText("\u062a\u0639\u062f\u0627\u062f \u062e\u062a\u0645 \u0647\u0627\u06cc \u0642\u0631\u0627\u0626\u062a \u0634\u062f\u0647: "
                            + ((ArrayList) TelralorSession.getInstance().startRanges).size());
                    // The container is shown only after every item has been read and the list set
                    // up.
                    container.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("JSON Error", e.toString());
                    loader.onLoadFailed();
                }
                return;
            }
        }
    }
}

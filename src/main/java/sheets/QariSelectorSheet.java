/*
 * Shows a full-height bottom sheet that lists reciters for a project, grouped under category
 * headers, with the current reciter preselected and scrolled into view. newInstance packs the
 * project and verse ids into arguments, and onViewCreated reads them back. onViewCreated then
 * loads the list from the repository, drops type 10, sorts by mapTypeToIndex and inserts header
 * markers before handing everything to QariListAdapter. Row clicks go through a CallbackDispatcher
 * bound to this sheet. stopAudio releases mediaPlayer and clears the adapter's playing state; it
 * runs both when the view is destroyed and when the sheet is dismissed.
 */
package sheets;

import app.adapters.QariListAdapter;
import app.listeners.error.CallbackDispatcher;
import app.listeners.DispatchingClickListener;
import app.model.Marker;
import app.model.ChapterRef;
import app.model.Verse;
import app.reader.AyaListViewModel;
import app.reader.PlaybackViewModel;



import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;


import java.util.ArrayList;
import java.util.Collections;


public class QariSelectorSheet extends BottomSheetDialogFragment {

    public PlaybackViewModel qariViewModel;
    public AyaListViewModel settingsViewModel;

    /**
     * Holds the Verse for the verse id from arguments, or AyaListViewModel's current verse when
     * none was passed; it is null if that lookup fails.
     */
    public Verse selectedQari;
    public QariListAdapter qariAdapter;
    /**
     * Only released here; stopAudio sets it to null after release, so a second call skips the
     * player.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Read from arguments in onViewCreated, defaulting to 0; values above 1 turn on showMarks in
     * the adapter.
     */
    public int projectId;

    public HefzDatabaseHelper preferences;
    public AppDatabaseHelper qariRepository;

    /**
     * These keys must match the ones read in onViewCreated; an ayeId of -1 means no verse, and the
     * sheet then falls back to the view model.
     */
    public static QariSelectorSheet newInstance(int projectId, int ayeId) {
        QariSelectorSheet fragment = new QariSelectorSheet();
        Bundle args = new Bundle();
        args.putInt("project_id", projectId);
        args.putInt("aye_id", ayeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ensure your layout contains a <RecyclerView android:id="@+id/rv_qaris" ... />
        return inflater.inflate(ir.melsarex.noor.R.layout.layout_qari_selector_sheet, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        stopAudio();
    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        // Looks up the sheet container id by name, first in the Material package and then in the
        // app's own package; 0 means not found, and the sizing below is skipped.
        int internalFrameId = getResources().getIdentifier("design_bottom_sheet", "id", "com.google.android.material");
        if (internalFrameId == 0) internalFrameId = getResources().getIdentifier("design_bottom_sheet", "id", requireContext().getPackageName());

        if (internalFrameId != 0 && d != null) {
            View bottomSheet = d.findViewById(internalFrameId);
            if (bottomSheet != null) {
                // 1. Force height to MATCH_PARENT immediately
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                // 2. Force Behavior State to EXPANDED immediately
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Skipping collapse and turning off dragging keep the sheet pinned at full height
                // once it is expanded.
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(false);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(ir.melsarex.noor.R.id.btn_close).setOnClickListener(new DispatchingClickListener(25, this));

        // -1 means no verse id was passed, either because there are no arguments or because the
        // key is missing.
        int currentAyahId = -1;
        if (getArguments() != null) {
            projectId = getArguments().getInt("project_id", 0);
            currentAyahId = getArguments().getInt("aye_id", -1);
        }

        // Both view models are scoped to the activity, so the current reciter and verse are shared
        // with everything else using the same activity.
        qariViewModel = new ViewModelProvider(requireActivity()).get(PlaybackViewModel.class);
        settingsViewModel = new ViewModelProvider(requireActivity()).get(AyaListViewModel.class);

        HifzHelpers.init(getContext());
        preferences = HefzDatabaseHelper.instance;
        HifzHelpers.init(getContext());
        qariRepository = AppDatabaseHelper.instance;

        if (currentAyahId != -1) {
            selectedQari = new Verse(currentAyahId, getContext(), 1, 0);
        } else {
            // Any exception from this fallback, including a failed cast to Verse, leaves
            // selectedQari null.
            try {
                if (settingsViewModel != null && settingsViewModel.getCurrentAya() != null) {
                    selectedQari = (Verse) settingsViewModel.getCurrentAya().getValue();
                }
            } catch (Exception e) {
                selectedQari = null;
            }
        }

        RecyclerView recyclerView = view.findViewById(ir.melsarex.noor.R.id.rv_qaris);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Type 10 entries are dropped before sorting. The sort is stable, so entries with the same
        // rank keep the repository's order.
        ArrayList<ChapterRef> rawList = qariRepository.getQariList(projectId, preferences);
        ArrayList<ChapterRef> qaris = new ArrayList<>();
        for (ChapterRef q : rawList) if (q.position != 10) qaris.add(q);
        Collections.sort(qaris, (left, right) -> Integer.compare(mapTypeToIndex(left.position), mapTypeToIndex(right.position)));

        ArrayList<Marker> items = new ArrayList<>();
        // The list is sorted by rank, and types 1 and 9 share a rank, so each categoryKey forms
        // one contiguous run and gets one header. Example: types 2, 9, 1, 7 sort to 9, 1, 2, 7 and
        // yield header(1), 9, 1, header(2), 2, header(100), 7.
        int lastCategory = -1;

        for (ChapterRef qari : qaris) {
            // types 1 and 9 share one header, and all unknown types share the fallback header
            int categoryKey = qari.position;
            if (categoryKey == 9) {
                categoryKey = 1;
            }
            if (mapTypeToIndex(categoryKey) == 100) {
                categoryKey = 100;
            }

            if (categoryKey != lastCategory) {
                String label;
                switch (categoryKey) {
                    case 1:
                        label = "\u062a\u0631\u062a\u06cc\u0644";
                        break;
                    case 2:
                        label = "\u062a\u062c\u0648\u06cc\u062f";
                        break;
                    case 4:
                        label = "\u062a\u062d\u062f\u06cc\u0631 (\u062a\u0646\u062f\u062e\u0648\u0627\u0646\u06cc)";
                        break;
                    case 5:
                        label = "\u0622\u0645\u0648\u0632\u0634\u06cc";
                        break;
                    case 6:
                        label = "\u062a\u0631\u062c\u0645\u0647 \u0635\u0648\u062a\u06cc";
                        break;
                    case 8:
                        label = "\u06a9\u0644\u0645\u0647 \u0628\u0647 \u06a9\u0644\u0645\u0647";
                        break;
                    // All unknown types share one key, so they get a single header with this
                    // fallback label.
                    default:
                        label = "\u0633\u0627\u06cc\u0631";
                        break;
                }
                // Index 0 marks a header row that carries only text; index 1 below marks a reciter
                // row that carries the ChapterRef.
                Marker marker = new Marker();
                marker.index = 0;
                marker.text = label;
                items.add(marker);
                lastCategory = categoryKey;
            }

            Marker m = new Marker();
            m.index = 1;
            m.chapter = qari;
            items.add(m);
        }

        // The selected id falls back to 0 when PlaybackViewModel has no reciter set; the scroll
        // search below then matches only an entry whose id is 0.
        int selectedId = (qariViewModel.qari.getValue() != null) ? ((ChapterRef) qariViewModel.qari.getValue()).id : 0;
        // Project ids above 1 turn on showMarks in the adapter.
        boolean isPayamberProject = (projectId > 1);

        Context context = getContext();

        CallbackDispatcher clickListener = new CallbackDispatcher(16,this);

        qariAdapter = new QariListAdapter();
        // The adapter starts with nothing playing or paused; stopAudio returns it to this same
        // state.
        qariAdapter.playingId = -1;
        qariAdapter.paused = false;
        qariAdapter.context = context;
        qariAdapter.items = items;
        qariAdapter.selectedId = selectedId;
        qariAdapter.showMarks = isPayamberProject;
        qariAdapter.listener = clickListener;
        recyclerView.setAdapter(qariAdapter);

        // Finds the first reciter row with the selected id. The index check comes first, so header
        // markers, which have no chapter, are never dereferenced.
        int targetPos = -1;
        for (int k = 0; k < items.size(); k++) {
            if (items.get(k).index == 1 && items.get(k).chapter.id == selectedId) {
                targetPos = k;
                break;
            }
        }
        if (targetPos != -1) {
            final int finalPos = targetPos;
            // Posted to the view's queue, so the scroll runs after this setup finishes rather than
            // before the list has laid out its rows.
            recyclerView.post(() -> recyclerView.scrollToPosition(finalPos));
        }
    }

    /**
     * Gives the display rank of a reciter type for sorting. Types 1 and 9 share rank 1; types 4,
     * 2, 6, 8 and 5 take ranks 2 to 6; every other type ranks 100, after all known ones.
     */
    public static int mapTypeToIndex(int type) {
        switch (type) {
            case 1:
            case 9:
                return 1;
            case 2:
                return 3;
            case 4:
                return 2;
            case 5:
                return 6;
            case 6:
                return 4;
            case 8:
                return 5;
            default:
                return 100;
        }
    }

    public final void stopAudio() {
        if (mediaPlayer != null) {
            try {
                // Stopping is tried only while the player is playing; an exception there is
                // logged, and the player is still released.
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (qariAdapter != null) {
            qariAdapter.playingId = -1;
            qariAdapter.paused = false;
            // Uses a full refresh because this method does not track which row showed the playing
            // state.
            qariAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // stopAudio also runs from onDestroyView; because mediaPlayer is already null by then, the
        // second call only resets the adapter.
        stopAudio();
    }

}

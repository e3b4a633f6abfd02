package app.tasks;

import androidx.work.impl.foreground.SystemForegroundService;
import java.util.ArrayList;
import java.util.List;
import media.AudioPlayer;
import fonts.PlaybackCallbacks;
import app.assetdb.TelralorViewHolder;
import preconditions.GroupMemberActions;
import scrolling.PositionTarget;
import sliders.FontSizeSlider;
import database.QuranDatabase;

/**
 * Library internals R8 merged into ValueRunnable (media player callbacks, WorkManager's foreground
 * service, material's date picker and bottom sheet, lifecycle initialisers, a cursor helper): only
 * kind 5, ActivityQuranPage's page restore, is the app's. Nothing in the app creates the other
 * kinds; the served libraries run their own. Kept out of the build.
 */
final class ValueRunnableLibraryInternals {
    int kind;
    int value;
    Object payload;

    public ValueRunnableLibraryInternals(int value, PositionTarget context) {
        this.kind = 1;
        this.value = value;
        this.payload = context;
    }

    public ValueRunnableLibraryInternals(List groups, int value, Throwable throwable) {
        this.kind = 4;
        GroupMemberActions.requireNotNull(groups, "initCallbacks cannot be null");
        // A copy, so later changes to the caller's list do not reach run().
        this.payload = new ArrayList(groups);
        this.value = value;
    }

    public ValueRunnableLibraryInternals(FontSizeSlider slider) {
        this.kind = 2;
        this.payload = slider;
        this.value = -1;
    }

    public void run() {
        switch (kind) {
            case 0: PlaybackCallbacks callback = (PlaybackCallbacks) ((AudioPlayer) payload).callback; if (callback != null) { callback.deliverCode(value); } break;
            case 1: ((PositionTarget) payload).moveTo(value); break;
            case 2: ((FontSizeSlider) payload).behavior.setState(value, 4); break;
            case 3: SystemForegroundService service = (SystemForegroundService) payload; service.o.cancel((int) value); break;
            // Value 1 calls onStateOne on every holder. Any other value calls onDefaultState.
            case 4: ArrayList groups = (ArrayList) payload; int size = groups.size(); if (value != 1) { int i = 0; while (i < size) { ((TelralorViewHolder) groups.get(i)).onDefaultState(); i++; } } else { int i = 0; while (i < size) { ((TelralorViewHolder) groups.get(i)).onStateOne(); i++; } } break;
            case 6: ((com.google.android.material.datepicker.j_2) payload).m0.k0(value); break;
            default: ((QuranDatabase) payload).select(value); break;
        }
    }
}

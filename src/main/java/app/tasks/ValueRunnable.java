package app.tasks;

import androidx.work.impl.foreground.SystemForegroundService;

import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;
import java.util.List;

import media.AudioPlayer;

import fonts.PlaybackCallbacks;

import app.assetdb.TelralorViewHolder;

import preconditions.GroupMemberActions;

import scrolling.PositionTarget;

import sliders.FontSizeSlider;

import database.QuranDatabase;

// Runnable carrying an int value; its behaviour is selected by kind.
public final class ValueRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    /**
     * Not final and the only int state. Kind 2 starts it at -1.
     */
    public int value;

    public ValueRunnable(int value, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }

    public ValueRunnable(int value, PositionTarget context) {
        this.kind = 1;
        this.value = value;
        this.payload = context;
    }

    public ValueRunnable(List groups, int value, Throwable throwable) {
        this.kind = 4;
        GroupMemberActions.requireNotNull(groups, "initCallbacks cannot be null");
        // A copy, so later changes to the caller's list do not reach run().
        this.payload = new ArrayList(groups);
        this.value = value;
    }

    public ValueRunnable(FontSizeSlider slider) {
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
            // changingPage is cleared only after the page change has been requested.
            case 5: ActivityQuranPage page = (ActivityQuranPage) payload; page.pagePager.c(value, false); page.changingPage = false; break;
            case 6: ((com.google.android.material.datepicker.j_2) payload).m0.k0(value); break;
            default: ((QuranDatabase) payload).select(value); break;
        }
    }
}

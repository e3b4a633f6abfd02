/*
 * Runs one of three UI jobs chosen by kind, casting the payload and receiver fields to whatever
 * that kind needs. Kinds 6 and 7 find the last fully visible row of a LinearLayoutManager and copy
 * that row's identifier into the owning screen after marking the screen busy. Kind 11 steps a
 * banner pager back by one with wraparound and reposts itself. Any other kind, including the 15
 * set by the SwipeDismissBehavior constructor, does nothing in run.
 */
package app.tasks;

import app.ui.adapters.ChatAdapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;



import com.google.android.material.behavior.SwipeDismissBehavior;









import ir.melsarex.noor.ui.classesSection.ActivityDetailTask;
import ir.melsarex.noor.ui.classesSection.ScreenChat;
import ir.melsarex.noor.ui.main.ActivityMainPage;

import java.util.ArrayList;


import app.ui.listeners.PagingScrollListener;


import app.groups.ChatMessage;
import app.groups.LessonDetailData;






import app.network.callbacks.MultiViewAdapter;

import app.util.TouchConsumer;



// Runnable whose behaviour is selected by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public Object receiver;

    /**
     * The two generic constructors differ only in argument order: this one takes receiver before
     * payload.
     */
    public DispatchRunnable(int kind, Object receiver, Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    /**
     * This one takes payload before receiver, and the boolean only distinguishes the signature; it
     * is not stored.
     */
    public DispatchRunnable(int kind, Object payload, Object receiver, boolean ignored) {
        this.kind = kind;
        this.payload = payload;
        this.receiver = receiver;
    }

    /**
     * Fixes kind at 15, which run has no case for.
     */
    public DispatchRunnable(SwipeDismissBehavior fullyDrawnReporter, View receiver, boolean ignored) {
        this.kind = 15;
        this.payload = fullyDrawnReporter;
        this.receiver = receiver;
    }

    public void run() {
        switch (kind) {
            // Kind 6: payload is a PagingScrollListener whose target is an ActivityDetailTask, and
            // receiver is the list's LinearLayoutManager. loading is set before the position
            // check, so it stays true even when no row is fully visible and pos is -1, which only
            // logs. For pos 3, unusedText becomes the taskId of item 3.
            case 6: { PagingScrollListener listener = (PagingScrollListener) payload; ((ActivityDetailTask) listener.target).loading = true; int pos = ((LinearLayoutManager) receiver).findLastCompletelyVisibleItemPosition(); if (pos >= 0) { ActivityDetailTask task = (ActivityDetailTask) listener.target; MultiViewAdapter adapter = task.taskAdapter; Log.i("skiaoq", "Item Content2: " + ((ArrayList) adapter.items).get(pos)); task.unusedText = ((LessonDetailData) ((ArrayList) adapter.items).get(pos)).taskId; } else { Log.e("ScreenChat", "Invalid position: " + pos); } break; }
            // Kind 7 follows kind 6 for a ScreenChat. It first installs a TouchConsumer on the
            // message list and sets isPlaying, then stores the last fully visible message's id as
            // text, so id 42 becomes "42".
            case 7: { PagingScrollListener listener = (PagingScrollListener) payload; ((ScreenChat) listener.target).messagesRecycler.setOnTouchListener(new TouchConsumer(1)); ScreenChat chat = (ScreenChat) listener.target; chat.isPlaying = true; int pos = ((LinearLayoutManager) receiver).findLastCompletelyVisibleItemPosition(); if (pos >= 0) { ChatAdapter adapter = chat.chatAdapter; Log.i("skiaoq", "Item Content2: " + adapter.messages.get(pos)); chat.pendingText = String.valueOf(((ChatMessage) adapter.messages.get(pos)).id); } else { Log.e("ScreenChat", "Invalid position: " + pos); } break; }
            // Kind 11: receiver is a one-element int array that holds the banner index across
            // runs. With 4 banners, index 0 wraps to 3 and index 2 steps to 1. The runnable then
            // reposts itself every 5000 ms, and it stops only once items is empty.
            case 11: { if (((ActivityMainPage) payload).items.size() != 0) { int[] currentPosition = (int[]) receiver; int current = currentPosition[0]; if (current == 0) { currentPosition[0] = ((ActivityMainPage) payload).items.size() - 1; } else { currentPosition[0] = current - 1; } ((ActivityMainPage) payload).viewPagerBanners.setCurrentItem(currentPosition[0], true); ((ActivityMainPage) payload).viewPagerBanners.postDelayed(this, 5000L); } break; }
        }
    }

}

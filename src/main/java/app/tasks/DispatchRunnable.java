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


import listeners.ScrollHandler;


import app.groups.ChatMessage;
import models.TaskItem;






import taskadapters.TaskAdapter;

import touch.TouchBlocker;



// Runnable whose behaviour is selected by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    /**
     * Not final: kind 12 replaces it with each next queued task.
     */
    public Object receiver;

    public DispatchRunnable(int kind, Object receiver, Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    /**
     * The argument order differs from the three-argument constructor. The boolean only selects
     * this overload.
     */
    public DispatchRunnable(int kind, Object payload, Object receiver, boolean ignored) {
        this.kind = kind;
        this.payload = payload;
        this.receiver = receiver;
    }

    public DispatchRunnable(SwipeDismissBehavior fullyDrawnReporter, View receiver, boolean ignored) {
        this.kind = 15;
        this.payload = fullyDrawnReporter;
        this.receiver = receiver;
    }

    public void run() {
        switch (kind) {
            case 6: { ScrollHandler listener = (ScrollHandler) payload; ((ActivityDetailTask) listener.owner).scrolled = true; int pos = ((LinearLayoutManager) receiver).b1(); if (pos >= 0) { ActivityDetailTask task = (ActivityDetailTask) listener.owner; TaskAdapter adapter = task.taskAdapter; Log.i("skiaoq", "Item Content2: " + ((ArrayList) adapter.items).get(pos)); task.currentItemId = ((TaskItem) ((ArrayList) adapter.items).get(pos)).id; } else { Log.e("ScreenChat", "Invalid position: " + pos); } break; }
            // Same as kind 6, but a TouchBlocker is installed first and the id is stored as a
            // String.
            case 7: { ScrollHandler listener = (ScrollHandler) payload; ((ScreenChat) listener.owner).messageList.setOnTouchListener(new TouchBlocker(1)); ScreenChat chat = (ScreenChat) listener.owner; chat.scrolled = true; int pos = ((LinearLayoutManager) receiver).b1(); if (pos >= 0) { ChatAdapter adapter = chat.chatAdapter; Log.i("skiaoq", "Item Content2: " + adapter.items.get(pos)); chat.currentMessageId = String.valueOf(((ChatMessage) adapter.items.get(pos)).id); } else { Log.e("ScreenChat", "Invalid position: " + pos); } break; }
            case 11: { if (((ActivityMainPage) payload).items.size() != 0) { int[] currentPosition = (int[]) receiver; int current = currentPosition[0]; if (current == 0) { currentPosition[0] = ((ActivityMainPage) payload).items.size() - 1; } else { currentPosition[0] = current - 1; } ((ActivityMainPage) payload).viewPagerBanners.setCurrentItem(currentPosition[0], true); ((ActivityMainPage) payload).viewPagerBanners.postDelayed(this, 5000L); } break; }
        }
    }

}

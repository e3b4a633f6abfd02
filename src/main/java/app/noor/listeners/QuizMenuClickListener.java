/*
 * A click listener built in one of two modes, chosen by the constructor used. Mode 0 opens a link
 * from the main page and, depending on canChangeStatus, marks the item seen and closes the update
 * dialog. Mode 1 shows a quiz list popup menu whose entries depend on canChangeStatus and on the
 * adapter's owner, and hands menu clicks to an ActionHandler.
 */
package app.noor.listeners;

import android.view.Menu;
import android.view.MenuInflater;
import app.listeners.ActionHandler;
import android.widget.PopupMenu;
import app.quiz.adapters.QuizListAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

public final class QuizMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final boolean canChangeStatus;
    /**
     * Holds a QuizDetails in mode 1 and a link String in mode 0; source likewise holds the adapter
     * or the activity.
     */
    public final Object quiz;
    public final Object source;
    public final int position;

    public QuizMenuClickListener(QuizListAdapter adapter, boolean canChangeStatus, QuizDetails quiz, int position) {
        this.mode = 1;
        this.source = adapter;
        this.canChangeStatus = canChangeStatus;
        this.quiz = quiz;
        this.position = position;
    }

    public QuizMenuClickListener(ActivityMainPage activity, String link, boolean canChangeStatus, int position) {
        this.mode = 0;
        this.source = activity;
        this.quiz = link;
        this.canChangeStatus = canChangeStatus;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int position = this.position;
        Object obj = this.quiz;
        boolean z = this.canChangeStatus;
        Object obj2 = this.source;
        switch (this.mode) {
            case 0:
                int i = ActivityMainPage.initialValue;
                ActivityMainPage activity = (ActivityMainPage) obj2;
                activity.getClass();
                String link = (String) obj;
                // Empty text and the literal text null, in any case, open nothing; the steps after
                // this run either way.
                if (!link.isEmpty() && !link.equalsIgnoreCase("null")) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                }
                // When canChangeStatus is true, the item is not marked and the dialog stays open.
                if (!z) {
                    activity.markSeen(position);
                    Dialog dialog = activity.updateDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            default:
                QuizListAdapter adapter = (QuizListAdapter) obj2;
                Context context = (Context) adapter.context;
                PopupMenu popup = new PopupMenu(context, v);
                MenuInflater inflater = popup.getMenuInflater();
                Menu menu = popup.getMenu();
                inflater.inflate(R.menu.quizlistmenu_owner, menu);
                menu.findItem(R.id.change_status).setVisible(z);
                // Calling equals on the constant keeps a null owner from throwing. The copy and
                // share items show only when owner is exactly the string 0.
                boolean equals = "0".equals(adapter.owner);
                menu.findItem(R.id.copylink).setVisible(equals);
                menu.findItem(R.id.sharelink).setVisible(equals);
                // Item clicks go to an ActionHandler of kind 2 with the same quiz and position.
                popup.setOnMenuItemClickListener(new ActionHandler(adapter, (QuizDetails) obj, position, 2));
                popup.show();
                return;
        }
    }
}

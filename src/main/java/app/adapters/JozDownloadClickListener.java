/*
 * Forwards a click on a list row to the owning screen as a named action. Type 0 sends "delete" and
 * every other type sends "download", each with the row position and the list. The screen is found
 * by casting the adapter's groupId to ActivityJozListForDM, so that field must hold that activity.
 */
package app.adapters;

import android.view.View;

import app.quiz.adapters.ContentListAdapter;
import ir.melsarex.noor.ui.hifz.ActivityJozListForDM;

import java.util.List;

public final class JozDownloadClickListener implements View.OnClickListener {
    public final int type;
    public final ContentListAdapter adapter;
    public final int position;
    public final List items;

    public JozDownloadClickListener(ContentListAdapter contentListAdapter, int position, List list, int type) {
        this.type = type;
        this.adapter = contentListAdapter;
        this.position = position;
        this.items = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((ActivityJozListForDM) this.adapter.groupId).handleAction("delete", this.position, this.items);
                return;
            case 1:
                ((ActivityJozListForDM) this.adapter.groupId).handleAction("download", this.position, this.items);
                return;
            default:
                ((ActivityJozListForDM) this.adapter.groupId).handleAction("download", this.position, this.items);
                return;
        }
    }
}

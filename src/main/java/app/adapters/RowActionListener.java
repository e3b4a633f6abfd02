/*
 * Handles a click on a group row by calling owner.showChangeDaysDialog with the group id, the row
 * position and the owner's projectId.
 */
package app.adapters;

import android.view.View;

import app.model.Group;

/**
 * RowActionListener
 *
 * Click listener for a row; every action opens the change-days dialog
 * for the row's group.
 */
public final class RowActionListener implements View.OnClickListener {

    public final JabeListAdapter owner;
    public final Group item;
    /**
     * This is the position captured when the listener was made, and it is passed on as is even if
     * the list has changed since.
     */
    public final int position;
    public final int action;

    public RowActionListener(JabeListAdapter owner, Group item, int position, int action) {
        this.action = action;

        this.owner = owner;
        this.item  = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Cases 0 and 1 and the default all make the same call, so the action value does not
        // change what happens.
        switch (action)
        {
            case 0:
                owner.showChangeDaysDialog(item.id, position, owner.projectId);
                break;
            case 1:
                // Change days / interval
                owner.showChangeDaysDialog(item.id, position, owner.projectId);
                break;
            default:
                owner.showChangeDaysDialog(item.id, position, owner.projectId);
                break;
        }
    }
}

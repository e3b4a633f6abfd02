/*
 * Links the add-task screen's select-all checkbox to its user adapter, selecting every user when
 * checked and clearing them all when unchecked.
 */
package app.callbacks;

import android.widget.CompoundButton;

import ir.melsarex.noor.ui.classesSection.ActivityAddTask;

public final class TaskToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityAddTask task;

    public TaskToggleListener(ActivityAddTask task) {
        this.task = task;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            task.userAdapter.selectAll(true);
        } else {
            task.userAdapter.selectAll(false);
        }
    }
}

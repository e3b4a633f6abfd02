/*
 * Keeps the adapter's shared selectedIds set in step with one row's checkbox. Checking adds the
 * row's project id and unchecking removes it. The host activity, when set, then gets the new set
 * size.
 */
package app.adapters;

import android.widget.CompoundButton;

import app.model.Project;

import ir.melsarex.noor.ui.hifz.ActivityHifzList;

import java.util.HashSet;

/** Listens for checkbox toggle to add/remove from selection set */
public final class HifzCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HifzListAdapter adapter;
    public final Project         project;

    public HifzCheckListener(HifzListAdapter adapter, Project project) {
        this.adapter = adapter;
        this.project = project;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean checked) {
        HashSet selectedIds = adapter.selectedIds;
        // A set ignores a repeated add and the removal of an absent id, so the size passed on
        // counts distinct selected projects.
        if (checked) selectedIds.add(project.id);
        else         selectedIds.remove(project.id);

        ActivityHifzList selectionActivity = adapter.selectionActivity;
        if (selectionActivity != null)
            selectionActivity.updateDeleteButton(selectedIds.size());
    }
}

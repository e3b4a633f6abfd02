/*
 * On a long press of a visible verse, opens the verse menu through HifzHelpers.showAyeMenu. It
 * passes the stored TextView, the session and the fragment's view model, font loader and current
 * page type.
 */
package app.quran.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.model.Session;
import app.model.Verse;
import app.reader.AyaListViewModel;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

public final class PageItemLongClickListener implements View.OnLongClickListener {

    // both modes behave the same
    public final int mode;
    public final PageFragment owner;
    public final TextView view;
    public final Verse item;
    public final Session data;

    public PageItemLongClickListener(PageFragment owner, Verse item, TextView view,
                                     Session data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.view = view;
        this.data = data;
    }

    @Override
    public boolean onLongClick(View view) {
        PageFragment owner = this.owner;
        // In quiz mode the press is consumed and no menu opens.
        if (owner.isQuizMode()) return true;
        else {
            Verse aya = item;
            if (aya.visible) {
                Context context = owner.requireContext();
                AyaListViewModel viewModel = owner.pageViewModel;
                HifzHelpers.showAyeMenu(context, this.view, aya, true, this.data, viewModel, owner.fontLoader, owner,
                        viewModel.ayaTextVisible.getValue());
            }
        }
        // Returning false leaves the press unconsumed, so the view's click handling can still run
        // when the finger lifts.
        return false;
    }
}

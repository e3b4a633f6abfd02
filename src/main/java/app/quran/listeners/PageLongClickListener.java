/*
 * On a long press, opens the verse menu through HifzHelpers.showAyeMenu. Unlike
 * PageItemLongClickListener, it makes no visibility check and passes a null session.
 */
package app.quran.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.model.Verse;
import app.reader.AyaListViewModel;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

public final class PageLongClickListener implements View.OnLongClickListener {

    // both modes behave the same
    public final int mode;
    public final PageFragment owner;
    public final TextView view;
    public final Verse item;

    public PageLongClickListener(PageFragment owner, TextView view, Verse item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        PageFragment owner = this.owner;
        // Quiz mode consumes the press by returning true and shows nothing.
        if (owner.isQuizMode()) return true;
        else {
            Context context = owner.requireContext();
            AyaListViewModel viewModel = owner.pageViewModel;
            HifzHelpers.showAyeMenu(context, this.view, this.item, true, null, viewModel, owner.fontLoader, owner,
                    viewModel.ayaTextVisible.getValue());
        }
        // Outside quiz mode the press is left unconsumed, so a click may also follow on release.
        return false;
    }
}

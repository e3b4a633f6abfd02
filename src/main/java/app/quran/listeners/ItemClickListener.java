/*
 * Handles a tap on a verse. Taps are ignored in quiz mode, and while the page type is CHAINHIFZ
 * they are also ignored on any verse other than the current one. A tap on a visible verse clears
 * the view model's hasNext flag and passes the verse to the fragment's secondaryDownloadListener.
 * Both mode branches run these same steps, so a change must go into both.
 */
package app.quran.listeners;

import android.view.View;

import app.model.PageType;
import app.model.Verse;

import ir.melsarex.noor.common.utils.helpers.ResultListener;

public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final PageFragment owner;
    public final Verse item;

    public ItemClickListener(PageFragment owner, Verse item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        PageFragment owner = this.owner;
        Verse aya = this.item;

        switch (mode) {
            case 0: {
                if (!owner.isQuizMode()) {
                    Verse currentAye;
                    // If no current verse is set yet, the tap is let through in CHAINHIFZ as well.
                    if (owner.pageViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ) {
                        currentAye = (owner.pageViewModel.getCurrentAya().getValue());
                        if (currentAye != null && aya.id != currentAye.id)
                            return;
                    }
                    // A tap on a verse that is not visible has no effect.
                    if (aya.visible) {
                        owner.pageViewModel.setHasNext(false);
                        owner.secondaryDownloadListener.onResult(aya);
                    }
                }
                break;
            }

            default: {
                if (!owner.isQuizMode()) {
                    Verse currentAye;
                    if (owner.pageViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ) {
                        currentAye = (owner.pageViewModel.getCurrentAya().getValue());
                        if (currentAye != null && aya.id != currentAye.id)
                            return;
                    }
                    if (aya.visible) {
                        owner.pageViewModel.setHasNext(false);
                        owner.secondaryDownloadListener.onResult(aya);
                    }
                }
                break;
            }
        }
    }
}

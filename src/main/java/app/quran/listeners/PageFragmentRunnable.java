/*
 * Runs posted work for a PageFragment, with the job chosen by mode. Mode 0 reports a failed font
 * download and shows the retry layout if one exists. Any other mode forces a highlight: when the
 * current verse lies on this page, it notifies the toggle listener, recolors the words, applies
 * any pending session once and scrolls to the verse.
 */
package app.quran.listeners;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import app.model.OnToggleListener;
import app.model.Session;
import app.model.Verse;
import app.reader.AyaListViewModel;

public final class PageFragmentRunnable implements Runnable {

    public final int mode;
    public final PageFragment owner;

    public PageFragmentRunnable(PageFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        PageFragment owner = this.owner;
        switch (mode) {
            case 0: {
                Log.e("PageFragment", "Font Download Failed");
                View view = owner.retryLayout;
                if (view != null)
                    view.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                try {
                    Verse verseToHighlight;
                    if (owner.pageViewModel != null && owner.pageViewModel.getCurrentAya().getValue() != null &&
                            (verseToHighlight = owner.pageViewModel.getCurrentAya().getValue()).sa == owner.pageNumber) {
                        OnToggleListener listener = owner.primaryDownloadListener;
                        if (listener != null)
                            listener.onToggle(verseToHighlight.isSelected);

                        owner.refreshWordColors(verseToHighlight);
                        AyaListViewModel viewModel = owner.pageViewModel;
                        Session session = viewModel.dbSession;
                        // Clearing dbSession before applying it means each pending session is
                        // pushed into ayaFilter at most once.
                        viewModel.dbSession = null;

                        if (session != null) {
                            viewModel.ayaFilter.setValue(session);
                        }
                        owner.scrollToAyah(verseToHighlight.id);
                        Log.i("PageFragment", "Force Highlight applied for Aye: " + verseToHighlight.id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}

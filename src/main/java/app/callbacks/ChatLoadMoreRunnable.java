/*
 * Runnable that acts on the ScreenChat held as the target of a PagingScrollListener, choosing its
 * action by kind. Kind 0 asks the screen to check for more items two positions past its current
 * position. Every other kind logs the screen's pendingText and installs a TouchConsumer(2) as the
 * touch listener of messagesRecycler.
 */
package app.callbacks;

import android.util.Log;

import app.ui.listeners.PagingScrollListener;
import app.util.TouchConsumer;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

import org.json.JSONException;

public final class ChatLoadMoreRunnable implements Runnable {
    public final PagingScrollListener holder;
    /**
     * Only 0 selects the load-more branch; any other value takes the default branch.
     */
    public final int kind;

    public ChatLoadMoreRunnable(PagingScrollListener holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    // lets the JSONException handler below compile
                    if (false) {
                        throw (JSONException) null;
                    }
                    // The offset is fixed at 2, so a screen at position 10 asks
                    // checkScrollLoadMore about position 12.
                    final int newPosition = ((ScreenChat) holder.target).position + 2;
                    ((ScreenChat) holder.target).checkScrollLoadMore(newPosition);
                } catch (JSONException e) {
                    // run cannot declare checked exceptions, so a JSONException is rethrown
                    // wrapped in a RuntimeException.
                    throw new RuntimeException(e);
                }
                break;
            default:
                Log.i("Position", "Item Content: " + ((ScreenChat) holder.target).pendingText);
                ((ScreenChat) holder.target).messagesRecycler.setOnTouchListener(new TouchConsumer(2));
                break;
        }
    }
}

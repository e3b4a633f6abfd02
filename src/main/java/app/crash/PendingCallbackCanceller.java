package app.crash;

import I6.G_2;
import I6.t0_2;

// On disposal, removes the held callback from the host's handler.
public final class PendingCallbackCanceller implements G_2 {

    public final ViewHost holder;

    public final t0_2 callback;

    public PendingCallbackCanceller(ViewHost holder, t0_2 callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void a() {
        // This drops the callback only if it is still queued on the holder's handler.
        this.holder.handler.removeCallbacks(this.callback);
    }
}

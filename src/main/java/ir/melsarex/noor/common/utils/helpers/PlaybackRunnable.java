/*
 * Kind 0 plays the current segment, 2 restarts at currentIndex keeping abRange, 3 asks the
 * activity for a repeat range, and 4 clears abRange before restarting without one. Kind 1 and any
 * unknown kind advance playback through the view. Kinds that use the view do nothing when it is
 * null.
 */
package ir.melsarex.noor.common.utils.helpers;

/**
 * Runs one of several playback actions on a QuranAudioPlayer, chosen by kind.
 */
public final class PlaybackRunnable implements Runnable {
    public final int kind;
    public final QuranAudioPlayer owner;
    public PlaybackRunnable(QuranAudioPlayer owner, int kind) {
        this.kind= kind;
        this.owner = owner;
    }
    @Override
    public final void run() {
        switch (kind){
            case 0:
                owner.playCurrentSegment();
                break;
            case 1:
                if (owner.view != null) owner.view.advancePlayback();
                break;
            case 2:
                owner.startPlayback(owner.currentIndex, owner.abRange);
                break;
            case 3:
                if (owner.view != null) owner.view.activity.askRepeatRange();
                break;
            case 4:
                owner.abRange = null;
                owner.startPlayback(owner.currentIndex, null);

                break;
            default:
                if (owner.view != null) owner.view.advancePlayback();
                break;
        }

    }
}

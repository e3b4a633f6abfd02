/*
 * Moves a VideoView ten seconds back (mode 0) or forward (any other mode) on each click.
 */
package app.callbacks;

import android.view.View;
import android.widget.VideoView;

public final class SeekClickListener implements View.OnClickListener {

    public final VideoView videoView;
    public final int mode; // 0 = seek backward, otherwise forward

    public SeekClickListener(VideoView videoView,int mode){
        this.mode=mode;
        this.videoView=videoView;
    }

    @Override
    public void onClick(View view) {
        int current;
        switch (mode) {
            case 0:
                current = videoView.getCurrentPosition();
                // Clamped at 0: from 4000 ms, 4000 - 10000 gives -6000, so it seeks to 0.
                videoView.seekTo(Math.max(current - 10000, 0));
                break;
            default:
                current = videoView.getCurrentPosition();
                // Clamped at getDuration(), so a forward skip near the end lands on the end.
                videoView.seekTo(Math.min(current + 10000, videoView.getDuration()));
                break;
        }
    }
}

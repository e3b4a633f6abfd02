/*
 * Opens the fragment's verse range dialog when clicked. Action 0 passes true with the
 * start-selection title, and any other action passes false with the end-of-playback title.
 */
package app.callbacks;

import android.view.View;

public final class SpeechClickListener implements View.OnClickListener {
    public final int action;
    public final AudioSettingsFragment host;

    public SpeechClickListener(AudioSettingsFragment f, int action) {
        this.action = action;
        this.host = f;
    }

    @Override
    public final void onClick(View v) {
        // Any action other than 0 takes the default branch, so it selects the end of the range.
        switch (action) {
            case 0:
                host.showRangeDialog("انتخاب آیه شروع", true);
                return;
            default:
                host.showRangeDialog("اتمام پخش صوت تا:", false);
                return;
        }
    }
}

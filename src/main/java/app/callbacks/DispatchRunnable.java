/*
 * Runs one deferred UI action chosen by the kind passed to the constructor, casting target to the
 * type that branch needs; an unlisted kind does nothing. Most branches act once, such as finishing
 * an activity, hiding a layout or clearing a field error. Kinds 5, 10, 15, 20 and 21 repost this
 * same instance on a handler held by their target, which makes a polling loop. Kinds 5 and 21
 * repost on every run, the others only while their condition holds, and removing the runnable from
 * that handler ends the loop.
 */
package app.callbacks;







import android.view.View;
import android.widget.LinearLayout;


import com.google.android.material.textfield.TextInputEditText;

import ir.melsarex.noor.common.utils.helpers.MediaPlayerService;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.classesSection.ActivityDetailTask;
import ir.melsarex.noor.ui.classesSection.ActivityEditClass;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.main.SplashScreen;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

import app.ui.listeners.PagingScrollListener;
import app.ui.toast.FancyToast;
import app.telralor.TelralorClickListener;

import java.util.Locale;





import org.json.JSONException;



public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Its required type depends on kind, and a mismatch surfaces as a ClassCastException only when
     * run() executes.
     */
    public final Object target;

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                try {
                    // lets the JSONException handler below compile
                    if (false) {
                        throw (JSONException) null;
                    }
                    final ActivityDetailTask activity = (ActivityDetailTask) ((PagingScrollListener) this.target).target;
                    // Passes the current offset plus 5, so offset 10 becomes 15.
                    activity.loadMore(activity.pageOffset + 5);
                } catch (JSONException e) {
                    // run() cannot declare checked exceptions, so a JSONException is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
                return;
            }
            case 3: {
                ActivityEditClass activity = (ActivityEditClass) target;
                activity.finish();
                return;
            }
            case 4: {
                LinearLayout layout= (LinearLayout) target;
                layout.setVisibility(View.GONE);
                return;
            }
            case 5: {
                ActivityMainPageClass activity = (ActivityMainPageClass) target;

                if (activity.bannerAdapter != null && activity.bannerAdapter.getItemCount() > 0) {
                    int currentItem = activity.bannersPager.getCurrentItem();
                    // The index only grows by one, so item 2 moves to 3, with smooth scrolling.
                    int nextItem = currentItem + 1;
                    activity.bannersPager.setCurrentItem(nextItem, true);
                }

                // Reposted every 5000 ms even when the pager had no items, so the rotation keeps
                // checking until it is removed from mainHandler.
                activity.mainHandler.postDelayed(this, 5000);
                return;
            }
            case 9: {
                ActivityHifzCard activity = (ActivityHifzCard) target;
                FancyToast.makeStyledToast(activity.getApplicationContext(), "دانلود با خطا رو به رو شد", 1, 2).show();
                return;
            }
            case 10: {
                SplashScreen splash = (SplashScreen) target;
                if (!splash.isNavigated && splash.timerProgress != null) {
                    long elapsed = System.currentTimeMillis() - splash.startTimeMillis;
                    long remaining = splash.delayMillis - elapsed;
                    // Progress counts down as a share of configuredDuration: delayMillis 3000,
                    // configuredDuration 3000 and 1500 ms elapsed give remaining 1500 and progress
                    // 50.
                    int progress = (int) ((remaining * 100L) / splash.configuredDuration);
                    // Clamping covers a negative remaining after the deadline and a delayMillis
                    // longer than configuredDuration.
                    progress = Math.max(0, Math.min(100, progress));
                    splash.timerProgress.setProgress(progress);
                    // Polls every 50 ms only while time remains, so the final run leaves the bar
                    // at 0.
                    if (remaining > 0) {
                        splash.bootstrapHandler.postDelayed(this, 50);
                    }
                }
                return;
            }
            case 15: {
                ActivityAyeExplain activity = (ActivityAyeExplain) this.target;
                if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                    try {
                        int ms = activity.mediaPlayer.getCurrentPosition();
                        // 125000 ms gives 2 minutes and 5 seconds, shown as "02:05 " with its
                        // trailing space; Locale.US keeps the digits ASCII.
                        int sec = ms / 1000 % 60;
                        int min = ms / 1000 / 60;
                        String showTime = String.format(Locale.US, "%02d:%02d ", min, sec);
                        activity.audioTimerText.setText(showTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sits outside the try, so a failed read does not stop the once-a-second
                    // refresh, which ends only when playback stops.
                    activity.uiHandler.postDelayed(this, 1000);
                }

                return;
            }
            case 17: {
                ((app.binding.HistoryBinding) target).hideLoading();
                return;
            }
            case 18: {
                TelralorClickListener listener = (TelralorClickListener) target;
                listener.activity.getRangeButton.setEnabled(true);
                return;
            }
            case 19: {
                TextInputEditText editText = (TextInputEditText) target;
                editText.setError(null);
                return;
            }
            case 20: {
                MediaPlayerService service = (MediaPlayerService) target;

                if (service.mediaPlayer != null) {
                    // Once the position reaches abEnd, for example 12000 ms against an abEnd of
                    // 12000, playback pauses and no repost follows; below it, the check repeats
                    // every 30 ms.
                    if (service.mediaPlayer.getCurrentPosition() >= service.abEnd) {

                        try {
                            // A failing pause is ignored so the state update and callback below
                            // still run.
                            service.mediaPlayer.pause();
                        } catch (Exception ignore) {
                        }

                        service.updatePlaybackState(false);

                        // compareAndSet lets only the run that flips completed from false to true
                        // call onStart2, so later runs do not fire it while completed stays true.
                        if (service.completed.compareAndSet(false, true)) {
                            if (service.callback != null) service.callback.onStart2();
                        }
                    } else {

                        service.handler.postDelayed(this, 30);
                    }
                }
                return;
            }
            case 21: {
                QuranAudioPlayer player = (QuranAudioPlayer) this.target;
                // Progress is posted only while the service plays and the player is not paused;
                // the repost at the end happens either way.
                if (player.service != null && player.service.isPlaying() && !player.paused) {
                    long position = 0;
                    if (player.service.mediaPlayer != null) {
                        try {
                            position = player.service.mediaPlayer.getCurrentPosition();
                        } catch (IllegalStateException ignore) {
                        }
                    }
                    // lastDuration is the fallback when the player is missing, throws
                    // IllegalStateException or reports no positive duration.
                    long duration = player.service.lastDuration;
                    if (player.service.mediaPlayer != null) {
                        try {
                            int dur = player.service.mediaPlayer.getDuration();
                            if (dur > 0) duration = dur;
                        } catch (IllegalStateException ignore) {
                        }
                    }
                    if (duration > 0) {
                        // Long arithmetic keeps the product from overflowing: position 45000 of
                        // duration 180000 gives 25.
                        int percent = (int) ((position * 100L) / duration);
                        if (player.view != null) {
                            String status = player.mode != 0
                                    ? QuranAudioPlayer.modeName(player.mode)
                                    : "";
                            player.view.postProgress(player.modeRepeat, player.modeRepeatCount, percent, status);
                        }
                    }
                }

                // Because this repost is outside the checks, the loop keeps running while paused
                // or stopped until it is removed from actionHandler.
                player.actionHandler.postDelayed(this, 30);
                return;
            }
        }
    }

    public DispatchRunnable(int kind, Object inner) {
        this.kind = kind;
        this.target = inner;
    }
}

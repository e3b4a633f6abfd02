/*
 * Handles MediaPlayer playback errors for four screens chosen by kind: 0 the download manager, 1
 * the profile, 2 the verse explanation, and any other value the QariSelectorSheet. Each branch
 * stops or resets its screen's audio state, and all but the download-manager branch show an error
 * toast. Every branch returns true, telling MediaPlayer the error was handled, so the completion
 * listener is not called as well.
 */
package app.listeners;

import app.ui.toast.FancyToast;
import android.media.MediaPlayer;
import android.widget.Toast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;
import sheets.QariSelectorSheet;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
	
	/**
	 * Chooses the type target is cast to; a target of the wrong type throws ClassCastException.
	 */
	public final int kind;
	public final Object target;
	
	public PlaybackErrorListener(
		final int p,
		final Object context
	) {
		kind = p;
		target = context;
	}
	
	
	@Override
	public final boolean onError(
		final MediaPlayer mediaPlayer,
		final int what,
		final int extra
	) {
		final Object staticTarget = target;
		
		switch (kind) {
			
			case 0: {
				final int filterId = ActivityDownloadManager.ALL_FILTER_ID;
				((ActivityDownloadManager) staticTarget).stopAudio();
				return true;
			}
			
			case 2: {
				final int defaultValue = ActivityAyeExplain.DEFAULT_ZERO;
				final ActivityAyeExplain activity = (ActivityAyeExplain) staticTarget;
				activity.releasePlayer();
				activity.updatePlayButton();
				FancyToast.makeStyledToast(
					activity.getApplicationContext(),
					"خطا در پخش فایل صوتی.",
					Toast.LENGTH_SHORT,
					3
				).show();
				return true;
			}
			
			// The profile branch shows the toast and restores the play icon, but does not touch
			// the player itself.
			case 1: {
				final int invalidId = ActivityProfile.INVALID_ID;
				final ActivityProfile activity = (ActivityProfile) staticTarget;
				FancyToast.makeStyledToast(
					activity,
					"خطا در پخش صوت",
					Toast.LENGTH_SHORT,
					3
				).show();
				activity.playAyahButton.setImageResource(R.drawable.play_svg2);
				return true;
			}
			
			default: {
				final QariSelectorSheet sheet = (QariSelectorSheet) staticTarget;
				Toast.makeText(
					sheet.getContext(),
					"خطا در پخش صوت",
					Toast.LENGTH_SHORT
				).show();
				sheet.stopAudio();
				return true;
			}
		}
	}
}

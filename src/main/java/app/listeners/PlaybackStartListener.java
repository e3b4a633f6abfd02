/*
 * Starts playback once a MediaPlayer finishes preparing, then marks the played chapter in the list
 * that launched it. kind 0 updates the download manager's QariAdapter; any other value updates the
 * sheet's QariListAdapter. start() runs before any adapter is touched, so audio plays even when
 * the sheet has no adapter to update.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.adapters.QariAdapter;
import app.adapters.QariListAdapter;
import app.model.ChapterRef;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import sheets.QariSelectorSheet;

public final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
	
	/**
	 * 0 targets ActivityDownloadManager; any other value targets QariSelectorSheet.
	 */
	public final int kind;
	public final Object target;
	/**
	 * The chapter whose id becomes playingId, marking which row is sounding.
	 */
	public final ChapterRef source;
	
	public PlaybackStartListener(
		final Object context,
		final ChapterRef chap,
		final int p
	) {
		kind = p;
		target = context;
		source = chap;
	}
	
	
	@Override
	public final void onPrepared(
		final MediaPlayer preparedPlayer
	) {
		final ChapterRef currentChap = source;
		final Object staticTarget = target;
		
		switch (kind) {
			
			case 0: {
				final int filterId = ActivityDownloadManager.ALL_FILTER_ID;
				final ActivityDownloadManager activity = (ActivityDownloadManager) staticTarget;
				preparedPlayer.start();
				final QariAdapter adapter = activity.qariAdapter;
				adapter.playingId = currentChap.id;
				adapter.isPlaying = false;
				// Rebinds all rows so each one reflects the new playingId.
				adapter.notifyDataSetChanged();
				return;
			}
			
			default: {
				final QariSelectorSheet sheet = (QariSelectorSheet) staticTarget;
				sheet.getClass();
				preparedPlayer.start();
				final QariListAdapter qariAdapt = sheet.qariAdapter;
				// The sheet's adapter can be null; playback still starts, but no row is marked.
				if (qariAdapt != null) {
					qariAdapt.playingId = currentChap.id;
					qariAdapt.paused = false;
					qariAdapt.notifyDataSetChanged();
				}
				return;
			}
		}
	}
}

/*
 * An observer whose behaviour is picked by the integer kind: kind 12 reacts to PlaybackState
 * changes for an ActivityQuranPage, kind 13 hands each Verse to the main thread through
 * DispatchRunnable, and any other kind reloads a PageFragment when its VerseFilter changes. For
 * kind 12 and the filter path, primary remembers the last value handled, so a repeated emission of
 * the same instance does nothing. Secondary holds the screen being driven. Kind 12 needs a
 * starting state in primary, which the activity constructor sets to STOPPED.
 */
package app.listeners

import androidx.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.model.PageType
import app.model.PlaybackState
import app.model.Verse
import app.model.VerseFilter
import app.quran.listeners.PageFragment
import ir.melsarex.noor.R
import ir.melsarex.noor.ui.quran.ActivityQuranPage

/**
 * Multi-purpose holder; [kind] selects which role the two slots [primary] and [secondary] play.
 */
class TypedHolder : Observer<Any?> {
    /**
     * Fixed at construction, and the only thing that selects the branch taken in onChanged.
     */
    @JvmField
    val kind: Int
    /**
     * For kind 12, the last PlaybackState applied. For the filter path, the last VerseFilter seen.
     * It is null until something sets it.
     */
    @JvmField
    var primary: Any? = null
    /**
     * The ActivityQuranPage for kind 12 or the PageFragment for the filter path. It is cast
     * without a check in onChanged.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Primary stays null, so on the filter path the first filter is only recorded and does not
     * reload the page.
     */
    constructor(kind: Int, second: Any?) {
        this.kind = kind
        primary = null
        secondary = second
    }

    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) {
        this.kind = kind
        secondary = second
        primary = first
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Sets only kind; both slots stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 14 falls into the else branch of onChanged, so this holder watches VerseFilter values
     * for the fragment.
     */
    constructor(fragment: PageFragment) {
        kind = 14
        secondary = fragment
    }

    /**
     * Seeding STOPPED means a first PLAYING emission reaches page.startPlayback instead of the
     * resume path.
     */
    constructor(activity: ActivityQuranPage) {
        kind = 12
        secondary = activity
        primary = PlaybackState.STOPPED
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            12 -> {
                val state = value as PlaybackState?
                if (state != null && (primary as PlaybackState?) !== state) {
                    Log.e("PLAYESTATE OB", state.toString() + " PREV: " + (primary as PlaybackState?))
                    val page = secondary as ActivityQuranPage
                    // On CHAINHIFZ pages this branch only pauses the player and swaps the
                    // chainPlayButton icon. It never calls the service start or stop methods.
                    if (page.pageType == PageType.CHAINHIFZ) {
                        if (state == PlaybackState.PAUSED) {
                            val chainPlayer = page.audioPlayer
                            // A PAUSED state leaves audio running while the guide is playing.
                            if (chainPlayer != null && !chainPlayer.isGuidePlaying()) {
                                chainPlayer.pause()
                            }
                        }
                        val chainButton = page.chainPlayButton
                        if (chainButton != null) {
                            if (state == PlaybackState.PLAYING) {
                                chainButton.setImageResource(R.drawable.pause_svgrepo_com)
                            } else {
                                chainButton.setImageResource(R.drawable.play_svg2)
                            }
                        }
                        primary = state
                    } else {
                        // Resuming from PAUSED restarts the service in place. Coming from STOPPED
                        // or any INTEROP state goes through page.startPlayback instead.
                        if (state == PlaybackState.PLAYING) {
                            page.playButton.setImageResource(R.drawable.pause_svgrepo_com)
                            val previous = primary as PlaybackState?
                            if (previous == PlaybackState.PAUSED) {
                                val player = page.audioPlayer
                                if (player != null) {
                                    val aya = player.session
                                    var verse: Verse? = null
                                    if (aya.getCurrentAya().value != null) {
                                        verse = aya.getCurrentAya().value as Verse?
                                    }
                                    // With no current aya, playback starts at once. Otherwise it
                                    // starts only if prepareAudio returns true.
                                    if (verse == null || player.prepareAudio(verse)) {
                                        val service = player.service
                                        service?.startPlayback()
                                    }
                                }
                            } else if (previous == PlaybackState.STOPPED || previous == PlaybackState.INTEROP_AFTER_PAGE_CHANGED || previous == PlaybackState.INTEROP_BEFORE_AUDIO_DOWNLOAD || previous == PlaybackState.INTEROP_BEFORE_FONT_DOWNLOAD) {
                                page.startPlayback()
                            }
                        } else {
                            val tag = page.TAG
                            if (state == PlaybackState.PAUSED) {
                                Log.e(tag, "onChanged: New Pause")
                                page.playButton.setImageResource(R.drawable.play_svg2)
                                val player = page.audioPlayer
                                if (player != null) {
                                    // Any queued action is removed from mainHandler and cleared
                                    // before pausing, so it cannot run after the pause.
                                    val pending = player.pendingAction
                                    if (pending != null) {
                                        player.mainHandler.removeCallbacks(pending)
                                        player.pendingAction = null
                                    }
                                    val service = player.service
                                    service?.pausePlayback()
                                }
                            } else if (state == PlaybackState.STOPPED) {
                                val player = page.audioPlayer
                                if (player != null) {
                                    val pending = player.pendingAction
                                    if (pending != null) {
                                        player.mainHandler.removeCallbacks(pending)
                                        player.pendingAction = null
                                    }
                                    val service = player.service
                                    service?.stopPlayback()
                                }
                                // Stopping also ends any range selection before the icon is reset.
                                page.endRangeSelection()
                                page.playButton.setImageResource(R.drawable.play_svg2)
                            } else if (state == PlaybackState.INTEROP_AFTER_PAGE_CHANGED || state == PlaybackState.INTEROP_BEFORE_AUDIO_DOWNLOAD || state == PlaybackState.INTEROP_BEFORE_FONT_DOWNLOAD) {
                                Log.e(tag, "onChanged: New INTROP")
                                // The player is asserted non-null here, so an INTEROP state with
                                // no audioPlayer throws.
                                val player = page.audioPlayer!!
                                val pending = player.pendingAction
                                if (pending != null) {
                                    player.mainHandler.removeCallbacks(pending)
                                    player.pendingAction = null
                                }
                                val service = player.service
                                service?.stopPlayback()
                                page.playButton.setImageResource(R.drawable.play_svg2)
                            }
                        }
                        // The new state is recorded after whichever sub-branch ran, so the next
                        // emission compares against it.
                        primary = state
                    }
                }
            }
            13 -> {
                val verse = value as Verse?
                Handler(Looper.getMainLooper()).post(app.dispatch.DispatchRunnable(19, this, verse))
            }
            else -> {
                val filter = value as VerseFilter?
                if (filter != null) {
                    val previous = primary as VerseFilter?
                    if (previous != null && previous !== filter) {
                        val fragment = secondary as PageFragment
                        // The pending-layout flag and cache are reset before showPage runs.
                        fragment.layoutPending = false
                        fragment.clearCache()
                        fragment.showPage()
                    }
                    primary = filter
                }
            }
        }
    }
}

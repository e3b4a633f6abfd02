/*
 * Suspends until the audio files for the given ayah ids are on disk, then returns the list built
 * by createAudioFilePairs. When every file already exists it resumes at once; otherwise it stores
 * a PendingAwait under the host activity in the shared cache and starts the download, and that
 * entry resumes the coroutine later.
 */
package app.quran.reader

import base.BaseActivity
import app.listeners.TaskHandler
import app.model.ChapterRef
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AudioMergeTask(
    private val host: BaseActivity,
    private val inputs: ArrayList<Int>,
    private val source: ChapterRef,
    private val target: ChapterRef?
) {
    suspend operator fun invoke(): List<*>? {
        val cache = AudioDownloadUtils.cache
        // The fallback is worked out before suspending so the pending entry can use it once the
        // downloads finish.
        val fallback = AudioDownloadUtils.resolveFallbackQari(target)
        val list = AudioDownloadUtils.buildDownloadItems(host, inputs, source, target)
        return suspendCancellableCoroutine<List<*>?> { cont ->
            if (AudioDownloadUtils.allFilesExist(list)) {
                cont.resume(AudioDownloadUtils.createAudioFilePairs(host, inputs, source, target))
            } else {
                // Resumed by the pending entry once the downloads finish
                val pending = PendingAwait(cont, list, inputs, source, fallback)
                // The host activity is the cache key, which is the same key the cancel callback
                // removes.
                cache[host] = pending
                // The cancel callback, which drops the pending entry, is attached before the download starts.
                cont.invokeOnCancellation { cache.remove(host) }
                AudioDownloadUtils.runDownloadOnUiThread(host, list, TaskHandler(16, host, pending))
            }
        }
    }
}

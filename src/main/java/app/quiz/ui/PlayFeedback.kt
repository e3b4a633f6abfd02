package app.quiz.ui

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.os.VibrationEffect
import app.quiz.listeners.ReleasePlayerListener
import ir.melsarex.noor.R

/**
 * play correct/wrong sound and vibrate on a wrong answer.
 */
internal fun PlayFeedback(context: Context, isCorrect: Boolean) {
	val soundResId = if (isCorrect) R.raw.canswer else R.raw.fanswer
	try {
		// MediaPlayer.create returns null on failure; then no sound plays and the vibration
		// still runs. Any other exception is caught and printed, never thrown.
		val mp = MediaPlayer.create(context, soundResId)
		mp?.setOnCompletionListener(ReleasePlayerListener(1))
		mp?.start()
		if (!isCorrect) {
			val sdk = Build.VERSION.SDK_INT
			// VibratorManager exists from API 31. Older versions use VIBRATOR_SERVICE.
			val vibrator = if (sdk >= 31) {
				val vm = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
				vm.defaultVibrator
			} else {
				@Suppress("DEPRECATION")
				context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
			}
			// VibrationEffect needs API 26. Older devices get a plain 300 ms vibration.
			if (sdk >= 26) {
				vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
			} else {
				@Suppress("DEPRECATION")
				vibrator.vibrate(300)
			}
		}
	} catch (e: Exception) {
		e.printStackTrace()
	}
}

/*
 * Routes callbacks from the quiz loader, the Persian date picker and word playback to the object
 * held in target, cast to the type each callback expects. A successful quiz load stores the
 * questions and settings in shared static fields. Then, unless the view model is in review mode,
 * it resets the view model's progress and restarts its timer. A picked date is written to the
 * award screen, and a word playback error stops playback and shows a toast.
 */
package app.quiz.listeners

import app.quiz.ui.QuizViewModel
import app.ui.toast.FancyToast
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import ir.melsarex.noor.R
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignAward
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose
import ir.melsarex.noor.ui.quran.ActivityAyeExplain
import java.util.ArrayList
import java.util.Locale

class ActionDispatcher :
    ir.melsarex.noor.ui.quiz.Utils.QuizLoadListener, PersianPickerListener {
    // Selects which of the behaviours below this instance provides.
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }
    override fun onSuccess(
        data: ArrayList<ir.melsarex.noor.ui.quiz.Utils.QuizItem>,
        qs: ir.melsarex.noor.ui.quiz.Utils.QuizDetails,
    ) {
        // The static fields are set even in review mode, because these assignments come before the
        // early return below.
        ActivityQuizCompose.questions = data
        ActivityQuizCompose.quizSettings = qs
        val l = target as QuizViewModel
        if (l.reviewMode) {
            return
        }
        val countDownTimer = l.countDownTimer
        countDownTimer?.cancel()

        l.timerRunning = false
        l.answerHistory = data
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            // Every question's status is reset to -1 before the list is handed to setQuestions.
            iterator.next().status = -1
        }
        l.setQuestions(l.answerHistory)
        val indexFlow = l.currentIndex
        indexFlow.value = 0

        val answerFlow = l.canContinue
        answerFlow.value = false

        val chancesFlow = l.lives
        chancesFlow.value = 3

        val scoreFlow = l.streak
        scoreFlow.value = 0

        val finishedFlow = l.submitted
        finishedFlow.value = false

        val timerTextFlow = l.timeText
        timerTextFlow.value = "00:00"
        // The countdown starts only when the start time is positive; with zero the timer text
        // stays 00:00.
        if (l.timerStartMillis > 0) {
            val remainingFlow = l.remainingTime
            remainingFlow.value = l.timerStartMillis

            l.startTimer()
        }
    }
    /** Kind 20: the quiz could not be generated; the running quiz is left as it is. */
    override fun onFailure() {
    }

    /**
     * Kind 0: the award's end date picked in the Persian date picker. The screen shows it as a
     * Jalali date and sends it as yyyy-MM-dd (currentDate).
     */
    override fun onDateSelected(persianPickerDate: PersianPickerDate) {
        val award = target as ActivityDesignAward
        award.txt_date.text = String.format(Locale.US, "%d/%02d/%02d", persianPickerDate.persianYear,
            persianPickerDate.persianMonth, persianPickerDate.persianDay)
        award.currentDate = award.dateFormat.format(persianPickerDate.gregorianDate)
    }

    override fun onDismissed() {
    }

    fun showWordError(n: Int) {
        val l = target as ActivityAyeExplain
        l.isWordPlaybackActive = false
        l.playAllWordsButton.setImageResource(R.drawable.play_svg2)
        FancyToast.makeStyledToast(
            l.getApplicationContext(),
            "خطا در پخش کلمه شماره ${n + 1}",
            0,
            3
        ).show()
    }

}

@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.dispatch

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.quiz.data.QuizState
import app.quiz.ui.QuizCardRenderer
import app.util.ResumableTask

/**
 * The container of a quiz card of a juz's quiz list, which ItemComposableLambda kind 1 calls: the
 * card of QuizCardRenderer (kind 0 an open quiz, 1 a locked one) in rounded corners. A click opens the
 * quiz (ResumableTask kind 7); on a locked quiz it says that the quiz is not open yet.
 */
@Composable
fun renderQuizItemContainer(modifier: Modifier, quiz: QuizState, context: Context) {
    val card = remember(quiz) { QuizCardRenderer(quiz, if (quiz.locked) 1 else 0) }
    // An open and a locked card lay out different nodes: each kind has a group of its own, so a quiz that opens
    // (the list fetched again) is drawn anew.
    key(card.kind) {
        Column(modifier.padding(horizontal = 12.dp, vertical = 6.dp).clip(RoundedCornerShape(16.dp)).clickable {
            if (quiz.locked) {
                Toast.makeText(context, "این آزمون هنوز باز نشده است", Toast.LENGTH_SHORT).show()
            } else {
                ResumableTask(7, context, quiz).invoke()
            }
        }) {
            card.invoke(this, currentComposer, 0)
        }
    }
}

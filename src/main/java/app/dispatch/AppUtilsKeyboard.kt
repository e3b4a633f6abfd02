@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.dispatch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The letters the verses' words are written with (the content database's plain Arabic text), a row each. */
private val keyRows = listOf("ضصثقفغعهخحج", "شسيبلاتنمكط", "ئءؤرىةوزظدذ", "أإ")

/**
 * The letter keyboard of the typing quizzes, which its callers name (the typing player's
 * TypingQuizContent and the mushaf sheet's AnswerInputContent; ComposableWrapper kind 1 re-calls it): each key hands its
 * letter to onKey, the last key ("⌫") runs onDelete. compact draws shorter keys.
 */
@Composable
fun renderKeyboard(compact: Boolean, darkTheme: Boolean, onKey: (Char) -> Unit, onDelete: () -> Unit) {
    val keyColor = if (darkTheme) Color(0xFF424242) else Color.White
    val textColor = if (darkTheme) Color.White else Color(0xFF333333)
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        keyRows.forEachIndexed { index, row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)) {
                for (key in row) {
                    KeyButton(compact, key, keyColor.value.toLong(), textColor.value.toLong(), Modifier.weight(1f)) { onKey(key) }
                }
                if (index == keyRows.size - 1) {
                    KeyButton(compact, '⌫', keyColor.value.toLong(), textColor.value.toLong(), Modifier.weight(2f), onDelete)
                }
            }
        }
    }
}

/** One key of renderKeyboard (KeyboardInputLambda re-calls it): the letter on a rounded key of the given colours. */
@Composable
fun KeyButton(compact: Boolean, key: Char, keyColor: Long, textColor: Long, modifier: Modifier, onClick: () -> Unit) {
    Surface(onClick = onClick, modifier = modifier.height(if (compact) 36.dp else 44.dp), shape = RoundedCornerShape(6.dp),
        color = Color(keyColor.toULong()), shadowElevation = 1.dp) {
        Box(contentAlignment = Alignment.Center) {
            Text(key.toString(), color = Color(textColor.toULong()), fontSize = 18.sp)
        }
    }
}

private var filledDone: ImageVector? = null

/** The check mark of the confirm buttons (ResetQuizCoroutine kind 0): the library's Filled.Done path, which the tree lacks. */
fun getFilledDoneIcon(): ImageVector = filledDone ?: ImageVector.Builder("Filled.Done", 24.dp, 24.dp, 24f, 24f)
    .addPath(PathBuilder().moveTo(9f, 16.2f).lineTo(4.8f, 12f).lineToRelative(-1.4f, 1.4f).lineTo(9f, 19f).lineTo(21f, 7f)
        .lineToRelative(-1.4f, -1.4f).close().nodes, fill = SolidColor(Color.Black))
    .build().also { filledDone = it }

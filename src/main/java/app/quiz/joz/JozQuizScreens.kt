@file:JvmName("JozQuizScreens")

package app.quiz.joz

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.network.ApiRequest
import app.quiz.ui2.vazirRegularFamily
import com.android.volley.Response
import ir.melsarex.noor.R
import ir.melsarex.noor.common.utils.helpers.PrefsManager
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

// The juz quiz's quiz list: QuizListActivity lists the quizzes of one juz (extra "joz_id"); a quiz opens
// ActivityOnlineQuizStart through its unique id, as the other online quizzes do. Written anew: the first commit
// holds no screen for it (quizlist.QuizListContent, QuizController and the quiz card's container are absent).
// The juz list itself (JozListActivity) is the first commit's, in app/lessons/FetchUiHelpers.kt.

const val JOZ_QUIZ_HEADER_URL = "https://quizserver.example/app/v9/jozquiz/get_header_quiz.php"
const val JOZ_QUIZ_LIST_URL = "https://quizserver.example/app/v9/jozquiz/quiz_list_data.php"

class JozQuiz(val title: String, val link: String, val description: String, val locked: Boolean, val done: Boolean)

/** Posts [body] and answers the JSON object, or null on any failure. */
suspend fun postJozJson(context: Context, url: String, body: JSONObject): JSONObject? =
    suspendCancellableCoroutine { cont ->
        try {
            ApiRequest(context).sendRequest(true, url, 1, body,
                Response.Listener<JSONObject> { if (cont.isActive) cont.resume(it) },
                Response.ErrorListener { if (cont.isActive) cont.resume(null) }, true)
        } catch (e: Exception) {
            if (cont.isActive) cont.resume(null)
        }
    }

fun jozUserBody(context: Context): JSONObject =
    JSONObject().put("user_id", PrefsManager(context, 1).userProfile.id)

/** "data" as an object, or its first element when it is an array. */
fun jozHeaderData(answer: JSONObject?): JSONObject? =
    answer?.optJSONObject("data") ?: answer?.optJSONArray("data")?.optJSONObject(0)

fun parseJozQuizzes(answer: JSONObject?): List<JozQuiz>? {
    val data = answer?.optJSONArray("data") ?: return null
    return (0 until data.length()).mapNotNull { i ->
        val o = data.optJSONObject(i) ?: return@mapNotNull null
        JozQuiz(o.optString("qOnvan", o.optString("title")), o.optString("quiz_uinqeid", o.optString("uniqid")),
            o.optString("description"), o.optInt("is_locked") == 1 || o.optBoolean("isLocked"),
            o.optInt("issubmited") == 1)
    }
}

@Composable
fun JozTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(primary = Color(0xFF00796B), secondary = Color(0xFF26A69A))) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            ProvideTextStyle(TextStyle(fontFamily = vazirRegularFamily, fontSize = 15.sp), content)
        }
    }
}

@Composable
private fun JozFrame(title: String, progress: Int?, onRetry: () -> Unit, loading: Boolean, error: Boolean,
                     tools: @Composable () -> Unit, body: @Composable () -> Unit) {
    Surface(Modifier.fillMaxSize(), color = Color(0xFFF3F6F5)) {
        Column(Modifier.fillMaxSize().safeDrawingPadding()) {
            Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.primary, contentColor = Color.White) {
                Column(Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(title, fontSize = 19.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        tools()
                    }
                    if (progress != null) {
                        Spacer(Modifier.size(8.dp))
                        Text("پیشرفت کلی: $progress٪", fontSize = 13.sp)
                        LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                            color = Color.White, trackColor = Color(0x55FFFFFF))
                    }
                }
            }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                when {
                    loading -> CircularProgressIndicator()
                    error -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("دریافت اطلاعات ممکن نشد")
                        TextButton(onClick = onRetry) { Text("تلاش دوباره") }
                    }
                    else -> body()
                }
            }
        }
    }
}

/** The quizzes of one juz (QuizListActivity, extra "joz_id"). */
@Composable
fun JozQuizListScreen(activity: ComponentActivity) {
    val joz = activity.intent.getIntExtra("joz_id", 1)
    var quizzes by remember { mutableStateOf<List<JozQuiz>>(emptyList()) }
    var progress by remember { mutableStateOf<Int?>(null) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }
    var reload by remember { mutableIntStateOf(0) }
    // Each return to the list (from a quiz) fetches it again, so the progress and the unlocked quiz show.
    LifecycleResumeEffect(Unit) {
        reload++
        onPauseOrDispose { }
    }
    LaunchedEffect(reload) {
        loading = true
        error = false
        progress = jozHeaderData(postJozJson(activity, JOZ_QUIZ_HEADER_URL, jozUserBody(activity).put("joz_id", joz)))
            ?.optInt("progress_joz_percent")
        val list = parseJozQuizzes(postJozJson(activity, JOZ_QUIZ_LIST_URL, jozUserBody(activity).put("joz_id", joz)))
        if (list == null) error = true else quizzes = list
        loading = false
    }
    JozFrame("آزمون‌های جزء $joz", progress, { reload++ }, loading, error, tools = {}) {
        if (quizzes.isEmpty()) {
            Text("آزمونی برای این جزء نیست")
        } else LazyColumn(Modifier.fillMaxSize().padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item { Spacer(Modifier.size(4.dp)) }
            items(quizzes) { quiz -> JozQuizCard(activity, quiz) }
            item { Spacer(Modifier.size(8.dp)) }
        }
    }
}

@Composable
private fun JozQuizCard(activity: ComponentActivity, quiz: JozQuiz) {
    Card(Modifier.fillMaxWidth().clickable {
        if (quiz.locked) {
            Toast.makeText(activity, "این آزمون هنوز باز نشده است", Toast.LENGTH_SHORT).show()
        } else {
            activity.startActivity(Intent(activity, ActivityOnlineQuizStart::class.java)
                .putExtra("hasafterloginlink", true).putExtra("isjozquiz", true).putExtra("afterLoginLink", quiz.link))
        }
    }) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(quiz.title, fontWeight = FontWeight.Bold, color = if (quiz.locked) Color.Gray else Color.Unspecified)
                if (quiz.description.isNotEmpty()) Text(quiz.description, fontSize = 13.sp, color = Color.Gray)
                if (quiz.done) Text("شرکت کرده‌اید", fontSize = 12.sp, color = MaterialTheme.colorScheme.primary)
            }
            if (quiz.locked) Icon(painterResource(R.drawable.ic_lock), null, Modifier.size(24.dp), tint = Color.Gray)
        }
    }
}

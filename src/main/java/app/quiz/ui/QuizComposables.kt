/*
 * Compose building blocks for a quiz screen, plus a sound and vibration helper. OptionButton and
 * OptionGridButton turn a set of answer flags into one OptionState. A single transition then
 * animates that state into background, border and text colors, and skipped options drop away.
 * AnswerList reveals a question header and its options one by one, driven by a counter that
 * revealOptions advances. ResultScreen collects the QuizViewModel flows and shows a spinner until
 * questions arrive. It then lays out background, scaffold, bottom bar and dialogs, and starts
 * effects that react to answer checks, index changes and submission. playFeedback picks a sound
 * from two flags and vibrates only when both are false.
 */
package app.quiz.ui

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melsarex.noor.R
import kotlinx.coroutines.CoroutineScope

@JvmField val vazirRegularFamily = FontFamily(Font(R.font.vazir_regular_fd))
@JvmField val quranFamily = FontFamily(Font(R.font.me_quran))
@JvmField val vazirRegularAltFamily = FontFamily(Font(R.font.vazir_regular_fd))
@JvmField val vazirBoldFamily = FontFamily(Font(R.font.vazir_bold_fd))
/**
 * Each Color is built from a value in QuizColors or NoorColors converted to ULong, which the
 * Color(ULong) constructor reads as an already packed color.
 */
val SelectedBorder = Color(QuizColors.disabledColor.toULong())
val MissedBorder = Color(NoorColors.colorAccent.toULong())
val QuizDarkBackground = Color(QuizColors.borderColor.toULong())
val QuizLightBackground = Color(QuizColors.backgroundColor.toULong())
val QuizAccent = Color(QuizColors.primaryColor.toULong())

@Composable
fun OptionButton(
    text: String,
    isSelected: Boolean,
    isCorrect: Boolean,
    isWrong: Boolean,
    isFinal: Boolean,
    isLocked: Boolean,
    isSkipped: Boolean,
    isHighlighted: Boolean,
    isEnabled: Boolean,
    showSolved: Boolean,
    isMissed: Boolean,
    isAnimated: Boolean,
    isReview: Boolean,
    index: Int,
    onClick: () -> Unit
) {
    // Both flags are keyed on text, so a new option text starts collapsed with its overflow flag
    // cleared. They are passed down to QuizCardContent as mutable state.
    val isExpanded = remember(text) { mutableStateOf(false) }
    val isOverflowing = remember(text) { mutableStateOf(false) }

    // The collapsed line count comes from the option index with a floor of one: index 0 or 1 gives
    // 1 line, and index 3 gives 3 lines. Expanding raises the limit to 50.
    val minLines = if (index >= 1) index else 1
    val lineLimit = if (isExpanded.value) 50 else minLines
    // The expand toggle is hidden once answers are solved, final or under review. Otherwise it
    // shows only while the text is expanded or has been marked as overflowing.
    val showExpandToggle = !showSolved && !isFinal && !isReview && (isExpanded.value || isOverflowing.value)
    // Review mode wins over animated mode for line height, and centered text is used only when
    // neither mode is on.
    val lineHeight = if (isReview) 30.sp else if (isAnimated) 28.sp else 26.sp
    val textStyle = TextStyle(
        textAlign = if (!isAnimated && !isReview) TextAlign.Center else TextAlign.Right,
        lineHeight = lineHeight
    )

    // The state is recomputed only when one of the six key flags changes. The order of the when
    // branches matters: with showSolved, isWrong and isCorrect all true, the first branch returns
    // Missed, even though the Correct branch would also match. An answer is revealed only when
    // (isFinal or showSolved) and (showSolved or isLocked) both hold. For example, isLocked with
    // isFinal false and showSolved false leaves a selected option in Selected, not Correct or
    // Wrong.
    val optionState = remember(isSelected, isCorrect, isWrong, isFinal, isLocked, showSolved) {
        val isRevealed = isFinal || showSolved
        val showAnswer = showSolved || isLocked
        when {
            showSolved && isWrong && isCorrect -> OptionState.Missed
            showAnswer && isRevealed && isCorrect -> OptionState.Correct
            showAnswer && isRevealed && isSelected && !isCorrect -> OptionState.Wrong
            isSelected -> OptionState.Selected
            else -> OptionState.Idle
        }
    }

    // One transition drives all three colors, so background, border and text always move between
    // the same pair of states together.
    val transition = updateTransition(optionState, label = "OptionTransition")
    // When isMissed is true the colors snap to the new state at once; otherwise they blend over
    // 300 ms.
    val backgroundColor by transition.animateColor(
        transitionSpec = { if (isMissed) snap() else tween(300) }
    ) { state ->
        when (state) {
            OptionState.Idle -> if (isEnabled) Color(0xFF2C2C2C) else Color.White
            // A Selected option has one look while it can still change and another after it is
            // locked or solved.
            OptionState.Selected -> if (!isLocked && !showSolved) Color(0xFFFFF9C4) else Color(0xFFE3F2FD)
            OptionState.Correct -> Color(0xFFE8F5E9)
            OptionState.Wrong -> Color(0xFFFFEBEE)
            OptionState.Missed -> Color(0xFFFFF9C4)
        }
    }
    val borderColor by transition.animateColor(
        transitionSpec = { if (isMissed) snap() else tween(300) }
    ) { state ->
        when (state) {
            // Idle gets a transparent border, and the Card below then draws no border stroke at
            // all.
            OptionState.Idle -> Color.Transparent
            OptionState.Selected -> if (!isLocked && !showSolved) SelectedBorder else Color(0xFF2196F3)
            OptionState.Correct -> Color(0xFF4CAF50)
            OptionState.Wrong -> Color(0xFFEF5350)
            OptionState.Missed -> MissedBorder
        }
    }
    val textColor by transition.animateColor(
        transitionSpec = { if (isMissed) snap() else tween(300) }
    ) { state ->
        when (state) {
            OptionState.Idle -> if (isEnabled) Color(0xFFEEEEEE) else Color(0xFF333333)
            OptionState.Selected -> Color(0xFF0277BD)
            OptionState.Correct -> Color(0xFF2E7D32)
            OptionState.Wrong -> Color(0xFFC62828)
            OptionState.Missed -> Color(0xFFF57F17)
        }
    }

    // Removed options fall off the screen while rotating and fading out
    val density = LocalDensity.current
    // The fall distance is 1000 dp converted to pixels with the current density, so the drop
    // covers the same visual distance on any screen.
    val fallOffset by animateFloatAsState(
        targetValue = if (isSkipped) with(density) { 1000.dp.toPx() } else 0f,
        animationSpec = if (isMissed) snap() else tween(1200),
        label = "fall"
    )
    // Fall and rotation both run for 1200 ms, while the fade ends at 800 ms, so the card is
    // already invisible before its motion stops.
    val rotation by animateFloatAsState(
        targetValue = if (isSkipped) 45f else 0f,
        animationSpec = if (isMissed) snap() else tween(1200),
        label = "rot"
    )
    val fadeAlpha by animateFloatAsState(
        targetValue = if (isSkipped) 0f else 1f,
        animationSpec = if (isMissed) snap() else tween(800),
        label = "alpha"
    )

    // graphicsLayer moves, rotates and fades the card at draw time only, so a skipped card keeps
    // its layout slot and the options below do not shift up.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer {
                translationY = fallOffset
                rotationZ = rotation
                alpha = fadeAlpha
            },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = if (optionState != OptionState.Idle) 6.dp else 2.dp),
        border = if (borderColor != Color.Transparent) BorderStroke(2.dp, borderColor) else null
    ) {
        // The content lambda from QuizCardContent is invoked directly inside the Card scope.
        // Animated border and text colors are passed as their packed Long values.
        QuizCardContent(
            isFinal,
            isHighlighted,
            showSolved,
            onClick,
            showExpandToggle,
            isEnabled,
            isExpanded,
            isAnimated,
            text,
            lineLimit,
            isOverflowing,
            textStyle,
            optionState,
            borderColor.value.toLong(),
            textColor.value.toLong()
        ).invoke(this, currentComposer, 0)
    }
}

@Composable
fun OptionGridButton(
    text: String,
    isCorrect: Boolean,
    isSelected: Boolean,
    isWrong: Boolean,
    isFinal: Boolean,
    isLocked: Boolean,
    isSkipped: Boolean,
    isHighlighted: Boolean,
    isEnabled: Boolean,
    isAnimated: Boolean,
    onClick: () -> Unit
) {
    // This follows the same rules as OptionButton, with isAnimated in the place of showSolved.
    // Here Missed is chosen when isAnimated, isWrong and isCorrect are all true.
    val optionState = remember(isSelected, isCorrect, isWrong, isFinal, isLocked, isAnimated) {
        val isRevealed = isFinal || isAnimated
        val showAnswer = isAnimated || isLocked
        when {
            isAnimated && isWrong && isCorrect -> OptionState.Missed
            showAnswer && isRevealed && isCorrect -> OptionState.Correct
            showAnswer && isRevealed && isSelected && !isCorrect -> OptionState.Wrong
            isSelected -> OptionState.Selected
            else -> OptionState.Idle
        }
    }

    val transition = updateTransition(optionState, label = "OptionTransitionGrid")
    // Unlike OptionButton, the grid colors always blend over 300 ms and never snap.
    val backgroundColor by transition.animateColor(
        transitionSpec = { tween(300) }
    ) { state ->
        when (state) {
            OptionState.Idle -> if (isEnabled) Color(0xFF2C2C2C) else Color.White
            OptionState.Selected -> if (!isLocked && !isAnimated) Color(0xFFFFF9C4) else Color(0xFFE3F2FD)
            OptionState.Correct -> Color(0xFFE8F5E9)
            OptionState.Wrong -> Color(0xFFFFEBEE)
            OptionState.Missed -> Color(0xFFFFF9C4)
        }
    }
    val borderColor by transition.animateColor(
        transitionSpec = { tween(300) }
    ) { state ->
        when (state) {
            OptionState.Idle -> Color.Transparent
            OptionState.Selected -> if (!isLocked && !isAnimated) SelectedBorder else Color(0xFF2196F3)
            OptionState.Correct -> Color(0xFF4CAF50)
            OptionState.Wrong -> Color(0xFFEF5350)
            OptionState.Missed -> MissedBorder
        }
    }
    val textColor by transition.animateColor(
        transitionSpec = { tween(300) }
    ) { state ->
        when (state) {
            OptionState.Idle -> if (isEnabled) Color(0xFFEEEEEE) else Color(0xFF333333)
            OptionState.Selected -> Color(0xFF0277BD)
            OptionState.Correct -> Color(0xFF2E7D32)
            OptionState.Wrong -> Color(0xFFC62828)
            OptionState.Missed -> Color(0xFFF57F17)
        }
    }

    // Removed options fall off the screen while rotating and fading out
    val density = LocalDensity.current
    val fallOffset by animateFloatAsState(
        targetValue = if (isSkipped) with(density) { 1000.dp.toPx() } else 0f,
        animationSpec = tween(1200),
        label = "fall"
    )
    val rotation by animateFloatAsState(
        targetValue = if (isSkipped) 45f else 0f,
        animationSpec = tween(1200),
        label = "rot"
    )
    val fadeAlpha by animateFloatAsState(
        targetValue = if (isSkipped) 0f else 1f,
        animationSpec = tween(800),
        label = "alpha"
    )

    // Grid cells have a fixed 72 dp height, so options of any text length line up in rows.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .graphicsLayer {
                translationY = fallOffset
                rotationZ = rotation
                alpha = fadeAlpha
            }
            .clickable(enabled = !isFinal && !isHighlighted && !isAnimated, onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = if (optionState != OptionState.Idle) 6.dp else 2.dp),
        border = if (borderColor != Color.Transparent) BorderStroke(2.dp, borderColor) else null
    ) {
        // rememberUpdatedState wraps the packed text color, so the content reads the latest
        // animated value on each frame.
        AnswerCardContent(optionState, text, rememberUpdatedState(textColor.value.toLong()), 0).invoke(this, currentComposer, 0)
    }
}

@Composable
fun QuizBackground(isDark: Boolean) {
    // The cropped image fills the whole area, at 0.05 alpha when isDark is true and 0.1 otherwise.
    Image(
        painter = painterResource(R.drawable.backgroundp1),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
        alpha = if (isDark) 0.05f else 0.1f
    )
}

@Composable
fun ConfirmDialog(
    title: String?,
    message: String?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isError: Boolean
) {
    // Tapping outside the dialog or pressing back calls onDismiss, the same callback the dismiss
    // button uses. isError switches both the container color and the argument passed to the title
    // text.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { IconButtonContent(onConfirm, 0).invoke(currentComposer, 0) },
        dismissButton = { IconButtonContent(onDismiss, 2).invoke(currentComposer, 0) },
        title = { QuizTextLambda(title, if (isError) 3 else 1).invoke(currentComposer, 0) },
        text = { QuizTextLambda(message, 3).invoke(currentComposer, 0) },
        containerColor = if (isError) Color(0xFF2C2C2C) else Color.White
    )
}

@Composable
fun InfoCard(
    title: String?,
    address: String,
    subtitle: String?,
    isSelected: Boolean,
    isFinal: Boolean
) {
    // The card color follows isSelected, and all five values are handed to QuestionCardContent for
    // the inner layout.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = if (isSelected) Color(0xFF2C2C2C) else Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        QuestionCardContent(title, address, isFinal, subtitle, isSelected).invoke(this, currentComposer, 0)
    }
}

@Composable
fun AnswerList(
    state: QuizQuestionState,
    isCorrect: Boolean,
    isReviewing: Boolean,
    isLocked: Boolean,
    isSkipped: Boolean,
    isBusy: Boolean,
    onClick: (Int) -> Unit
) {
    // A userAnswerIndex of -1 marks a question with no chosen answer.
    val isUnanswered = state.userAnswerIndex == -1

    // Number of items (header first, then options) revealed so far
    val revealedCount = remember(state.id) { mutableStateOf(0) }
    // The effect restarts whenever state.id changes, which cancels any reveal still running for
    // the previous question.
    LaunchedEffect(state.id) {
        revealOptions(isBusy, state, revealedCount)
    }

    Column(modifier = Modifier.padding(horizontal = 12.dp)) {
        // The header needs a count of 1 and slides in from half its height. Options slide in from
        // their full height.
        AnimatedVisibility(
            visible = revealedCount.value >= 1,
            enter = slideInVertically { fullHeight -> fullHeight / 2 } + fadeIn()
        ) {
            CardContentLambda(state, isLocked).invoke(this, currentComposer, 0)
        }
        Spacer(Modifier.height(12.dp))

        val options = state.options
        // A Kalame question with exactly four options is revealed as one block once the count
        // reaches 2. Any other question reveals its options one at a time.
        if (state.isKalameType && options.size == 4) {
            AnimatedVisibility(
                visible = revealedCount.value >= 2,
                enter = slideInVertically { fullHeight -> fullHeight } + fadeIn()
            ) {
                AnimatedOptionsContent(state, isSkipped, isBusy, isCorrect, isReviewing, isUnanswered, isLocked, onClick).invoke(this, currentComposer, 0)
            }
        } else {
            options.forEachIndexed { index, option ->
                key(state.id, index) {
                    // Option index i appears when the count reaches i + 2, after the header. Index
                    // 0 appears at 2 and index 3 at 5.
                    val visible = revealedCount.value >= index + 2
                    val isCorrectOption = index == state.correctAnswerIndex
                    val isSelectedOption = index == state.userAnswerIndex
                    val isEliminated = state.eliminatedIndices.contains(index)
                    // && binds tighter than ||. An option is faded if it is eliminated, or if the
                    // answer was correct, review is on, and it is neither the correct nor the
                    // selected one. Either case is then cancelled by isSkipped or isBusy.
                    val isFaded = !isSkipped && !isBusy &&
                        (isCorrect && isReviewing && !isCorrectOption && !isSelectedOption || isEliminated)
                    AnimatedVisibility(
                        visible = visible,
                        enter = slideInVertically { fullHeight -> fullHeight } + fadeIn()
                    ) {
                        QuizAnimatedContent(
                            option as String,
                            isSelectedOption,
                            isCorrectOption,
                            isUnanswered,
                            isCorrect,
                            isReviewing,
                            isFaded,
                            isEliminated,
                            isLocked,
                            isSkipped,
                            isBusy,
                            state,
                            onClick,
                            index
                        ).invoke(this, currentComposer, 0)
                    }
                    // The spacer sits outside AnimatedVisibility, so hidden options still leave 8
                    // dp gaps.
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
        // The 48 dp bottom spacer keeps the last option clear of the bottom bar.
        Spacer(Modifier.height(48.dp))
    }
}

@Composable
fun TimerNextBar(
    isAutoNext: Boolean,
    timerText: String,
    isTimeWarning: Boolean,
    onToggleAutoNext: () -> Unit,
    onNext: () -> Unit,
    isEnabled: Boolean,
    isReviewing: Boolean,
    isHintLocked: Boolean
) {
    // Only the top corners are rounded so the bar reads as a sheet rising from the bottom edge.
    // Its color follows isReviewing.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = if (isReviewing) Color(0xFF2C2C2C) else Color.White,
        shadowElevation = 16.dp
    ) {
        QuizBodyContent(
            isEnabled,
            isHintLocked,
            onNext,
            timerText,
            isReviewing,
            isTimeWarning,
            onToggleAutoNext,
            isAutoNext
        ).invoke(currentComposer, 0)
    }
}

@Composable
fun ResultScreen(
    state: QuizViewModel,
    isPortrait: Boolean,
    isReviewing: Boolean,
    onFinish: () -> Unit,
    index: Int
) {
    // Each flow is collected as Compose state, so a change in any of them recomposes this screen.
    // Local names are kept as they are and do not always match the flow they read.
    val questions = state.questionsRo.collectAsState()
    val currentIndex = state.currentIndexRo.collectAsState()
    state.remainingTimeRo.collectAsState()
    val isAnswerChecked = state.canContinueRo.collectAsState()
    val isSoundOn = state.timerEnabledRo.collectAsState()
    val remainingSeconds = state.livesRo.collectAsState()
    val isFinished = state.submittedRo.collectAsState()
    val isAutoNext = state.isMutedRo.collectAsState()
    val isTimeUp = state.isReadyRo.collectAsState()
    val isReviewMode = state.reviewMode
    val isHelpUsed = state.hintVisibleRo.collectAsState()
    val isHintUsed = state.showAnswerRo.collectAsState()
    val correctCount = state.timeTextRo.collectAsState()

    // The exit and restart dialog flags live only in composition, so both start hidden each time
    // this screen enters composition.
    val showExitDialog = remember { mutableStateOf(false) }
    val showRestartDialog = remember { mutableStateOf(false) }

    val context = LocalContext.current
    val activity = context as? Activity
    val backgroundColor = if (isPortrait) QuizDarkBackground else QuizLightBackground

    // Back always opens the exit dialog instead of leaving the screen, even while questions are
    // still loading.
    BackHandler(enabled = true) { showExitDialog.value = true }

    // NextQuestionCheck runs again whenever the checked flag or the current index changes. A
    // change to either cancels the previous run before the new one starts.
    LaunchedEffect(isAnswerChecked.value, currentIndex.value) {
        NextQuestionCheck(
            isReviewing,
            state,
            onFinish,
            isAnswerChecked,
            isAutoNext,
            isTimeUp,
            questions,
            currentIndex,
            context,
            isSoundOn
        )
    }

    // This effect restarts whenever the submitted flag changes and runs AutoSubmitEffect in its
    // scope.
    LaunchedEffect(isFinished.value) {
        (AutoSubmitEffect(onFinish, isFinished, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    // Until questions arrive, only a spinner is drawn and the function returns early. A back press
    // while loading sets the flag, and the exit dialog appears once the list fills.
    if (questions.value.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize().background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = QuizAccent)
        }
        return
    }

    val questionList = questions.value
    val position = currentIndex.value
    // An index outside the list, such as -1 or one equal to its size, falls back to the first
    // question. The empty check above makes index 0 valid here.
    val currentQuestion = if (position >= 0 && position < questionList.size) {
        questionList[position]
    } else {
        questions.value[0]
    }

    if (showExitDialog.value) {
        // Confirming hides the dialog and then finishes the activity. If the context is not an
        // Activity, only the dialog closes.
        ConfirmDialog(
            "\u062e\u0631\u0648\u062c",
            "\u0622\u06cc\u0627 \u062e\u0627\u0631\u062c \u0645\u06cc\u200c\u0634\u0648\u06cc\u062f\u061f",
            onConfirm = {
                showExitDialog.value = false
                activity?.finish()
            },
            onDismiss = { showExitDialog.value = false },
            isError = isPortrait
        )
    }

    if (showRestartDialog.value) {
        // Restart confirmation is handled entirely by GroupQuizLauncher, which receives the dialog
        // flag so it can close it.
        ConfirmDialog(
            "\u0634\u0631\u0648\u0639 \u0645\u062c\u062f\u062f",
            "\u0622\u0632\u0645\u0648\u0646 \u0627\u0632 \u0627\u0648\u0644 \u0634\u0631\u0648\u0639 \u0634\u0648\u062f\u061f",
            onConfirm = { GroupQuizLauncher(context, activity, showRestartDialog, index, state).invoke() },
            onDismiss = { showRestartDialog.value = false },
            isError = isPortrait
        )
    }

    // Layers are drawn in order: background color, the faint image, then a transparent Scaffold,
    // so both show through around the content.
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        QuizBackground(isPortrait)
        Scaffold(
            bottomBar = {
                QuizPageContent(
                    state,
                    currentIndex,
                    questions,
                    onFinish,
                    isPortrait,
                    isReviewing,
                    isSoundOn,
                    correctCount,
                    isHintUsed
                ).invoke(currentComposer, 0)
            },
            containerColor = Color.Transparent
        ) { paddingValues ->
            QuizScreenContent(
                state,
                context,
                isReviewing,
                isPortrait,
                currentQuestion,
                isReviewMode,
                currentIndex,
                questions,
                remainingSeconds,
                isAnswerChecked,
                isAutoNext,
                showRestartDialog,
                isHelpUsed,
                isTimeUp
            ).invoke(paddingValues, currentComposer, 0)
        }
    }
}

@Composable
fun GameControls(
    lives: Int,
    streak: Int,
    score: Int,
    isHelpUsed: Boolean,
    isHintUsed: Boolean,
    onHelpClick: () -> Unit,
    onRestartClick: () -> Unit,
    onToggleSound: () -> Unit,
    isSoundOn: Boolean,
    isMuted: Boolean,
    isReviewing: Boolean
) {
    // Progress is (lives + 1) / streak, animated between values. For example, lives 2 and streak 6
    // gives 0.5.
    val progress by animateFloatAsState((lives + 1).toFloat() / streak)
    // isSoundOn sets both the foreground color here and a flag passed to QuestionPanelContent.
    val contentColor = if (isSoundOn) Color.White else Color.Black
    Surface(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        color = Color.Transparent
    ) {
        QuestionPanelContent(
            rememberUpdatedState(progress),
            isSoundOn,
            isReviewing,
            isMuted,
            score,
            isHelpUsed,
            onHelpClick,
            lives,
            streak,
            contentColor.value.toLong(),
            onToggleSound,
            onRestartClick,
            isHintUsed
        ).invoke(currentComposer, 0)
    }
}

fun playFeedback(context: Context, isCorrect: Boolean, isWrong: Boolean) {
    // isWrong is checked before isCorrect, so when both are true the help sound plays.
    val resId = when {
        isWrong -> R.raw.help
        isCorrect -> R.raw.canswer
        else -> R.raw.fanswer
    }

    // Any failure is printed and swallowed. MediaPlayer.create returns null when it cannot build a
    // player; then no sound plays, and the vibration below still runs.
    try {
        val player = MediaPlayer.create(context, resId)
        // The player is not stored anywhere else, so this listener is the only place it is
        // released once playback ends.
        player?.setOnCompletionListener { it.release() }
        player?.start()

        // Vibration fires only when both flags are false, for a single 300 ms pulse at the default
        // amplitude.
        if (!isCorrect && !isWrong) {
            // From Android 12 (API 31) the vibrator comes from VibratorManager; older versions use
            // the VIBRATOR_SERVICE lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vm = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                val v = vm.defaultVibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    v.vibrate(300)
                }
            } else {
                @Suppress("DEPRECATION")
                val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    v.vibrate(300)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

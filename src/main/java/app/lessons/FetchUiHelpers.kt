/*
 * Bundles static helpers for a lessons screen: posting text to a group, matching a search pattern
 * against Arabic spellings of a category or tag, filling and expanding a task bottom sheet, and
 * the Compose pieces of a sortable list. The matcher keeps its computed spellings in the passed
 * Options object, and the sheet helper keeps its last sheet callback in a companion field, so both
 * hold state between calls. The Compose functions call the runtime's group API on the composer
 * themselves and read their data from a shared SortViewModel. ViewModelScreen obtains that view
 * model and builds the screen, CounterHeader shows ClassList while the view model's loadingState
 * is true, and ScreenLayout forces right-to-left layout on its content.
 */
package app.lessons

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.ExplicitGroupsComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.quiz.joz.ButtonContent
import app.quiz.joz.ComposeWrapper
import app.quiz.joz.ConnectivityCoroutine
import app.quiz.joz.FilterBottomSheetContent
import app.quiz.joz.FilterCallback
import app.quiz.joz.HistoryAdapter
import app.quiz.joz.ResetFiltersCoroutine
import app.quiz.joz.RestartLambda
import app.quiz.joz.ScreenComposableLambda
import app.quiz.joz.ScrollToTopCoroutine
import app.quiz.joz.SizedContent
import app.quiz.joz.SortViewModel
import app.quiz.joz.ViewModelAction
import app.quiz.joz.ViewModelFactory
import app.quiz.model.JozItem
import app.quiz.model.JozSummary
import app.util.ResumableTask
import kotlinx.coroutines.CoroutineScope
import ui.theme.ListThemeKt
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.callbacks.ResponseHandler
import app.groups.HiddenSheetCallback
import app.groups.ScrollTouchListener
import app.groups.SheetSendClickListener
import app.groups.LessonDetailData
import app.ui.adapters.ClassRequestToastCallback
import app.ui.adapters.MultiViewAdapter
import app.ui.adapters.ClassAndTaskAdapter
import app.model.Options
import app.network.ApiRequest
import api.ApiUrls
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.melsarex.noor.R
import ir.melsarex.noor.common.utils.helpers.PrefsManager
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

abstract class FetchUiHelpers {
    companion object {
        /**
         * Builds a JSON body from the ids and text and sends it through ApiRequest; success goes
         * to a ResponseHandler built from the same text, pastData, activity, adapter and
         * createDate, and errors go to a ClassRequestToastCallback.
         */
        @JvmStatic
        fun sendPost(userId : String, groupId : String, text : String, activity : Activity, pastData : String, onPostSend: MultiViewAdapter, createDate : String){
            val responseHandler = ResponseHandler(pastData, text, activity, onPostSend, createDate)


            val errorResponseHandler = ClassRequestToastCallback(activity, 3)

            try {
                val postBody = JSONObject()

                // The body's create_date field is always the empty string; the createDate argument
                // reaches only the response handler.
                postBody.put("create_date", "")
                postBody.put("group_id", groupId)
                postBody.put("user_id", userId)
                postBody.put("post", text)
                postBody.put("past_post", pastData)

                // The request is built and sent inside the try, so if building the body throws, no
                // request is sent.
                val apiRequest = ApiRequest(activity)
                apiRequest.send(true, ApiUrls.SEND_POST_URL, 1, postBody, responseHandler, errorResponseHandler, true)

            } catch (e: JSONException) {
                // A JSONException is only printed; neither handler is called, so the caller gets
                // no callback in that case.
                e.printStackTrace()
            }
        }


        // Checks whether the pattern matches the category, the tag or one of their hamza (ء, أ, ئ, إ) variants
        @JvmStatic
        fun matchesArabicVariant(pattern: String, wordSpacingInput: Options): Boolean {
            // Returns true when the pattern equals the category or the tag, then any cached
            // spelling in items, then any one-character hamza swap of a cached spelling. Otherwise
            // it returns false, leaving items holding at least the spellings built below.
            if (pattern == wordSpacingInput.category || pattern == wordSpacingInput.tag) {
                return true
            }

            // The spelling list is built only while items is empty, so later calls with the same
            // Options reuse it; clearing items forces a rebuild.
            if (wordSpacingInput.items.size < 1) {
                // Spellings come from both directions, tag toward category and category toward
                // tag, then both originals are appended so the loop below also checks them.
                var variants = arabicVariants(wordSpacingInput.tag, wordSpacingInput.category)
                variants.addAll(arabicVariants(wordSpacingInput.category, wordSpacingInput.tag))

                wordSpacingInput.items = variants as ArrayList<String>
                wordSpacingInput.items.add(wordSpacingInput.category)
                wordSpacingInput.items.add(wordSpacingInput.tag)
            }

            // Exact match against every cached spelling before the costlier substitution pass.
            for (current in wordSpacingInput.items) {
                if (pattern == current ) return true
            }


            // Each swap changes one position to one of the other three characters; positions are
            // never changed together, so a word with two hamza forms yields no variant with both
            // changed.
            val altChar = charArrayOf('ء', 'أ', 'ئ', 'إ')
            //building all possible variants string and check it to be matched or not
            for (current in wordSpacingInput.items as ArrayList<String>) {
                // Fresh per cached spelling, so only the swaps built for the spelling that matched
                // are added to the cache.
                var accumulator = ArrayList<String>()
                if (current.contains("ء") || current.contains("أ") || current.contains("ئ") || current.contains("إ")) {
                    // For example a spelling whose first letter is 'أ' yields three variants, that
                    // letter replaced by 'ء', 'ئ' and 'إ' in turn, and each is compared as soon as
                    // it is built.
                    for (i in current.indices) {
                        when (current[i]) {
                            'ء', 'ئ', 'أ', 'إ' -> for (ii in altChar.indices) {
                                if (altChar[ii] != current[i]) {
                                    val builder = StringBuilder(current)
                                    builder.setCharAt(i, altChar[ii])

                                    val variant = builder.toString()

                                    accumulator.add(variant)
                                    if (pattern == variant) {
                                        // Caches the swaps made so far for this spelling, up to
                                        // and including the match, then returns at once, so the
                                        // loop never continues over the list it just changed.
                                        wordSpacingInput.items.addAll(accumulator)
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when no exact or single-swap spelling matched; items may still have
            // grown in the caching step above.
            return false
        }

        /**
         * Makes one string per index where seed and target differ, each equal to seed with just
         * that character taken from target. It then adds target with every "أ" turned into "ئ".
         * Example: seed "cat", target "cut" gives "cut" from index 1, then "cut" again from the
         * replace. Indices past the shorter length are not compared.
         */
        @JvmStatic
        fun arabicVariants(seed: String?, target: String?): ArrayList<String> {
            val variants = ArrayList<String>()
            // A null seed or target gives an empty list with no added target spelling.
            if (seed != null && target != null) {
                val minLength = min(seed.length, target.length)
                var builder = StringBuilder(seed)
                for (i in 0 until minLength) {
                    if (seed[i] != target[i]) {
                        builder.setCharAt(i, target[i])
                        variants.add(builder.toString())
                        // The changed character is put back, so every variant differs from seed at
                        // exactly one index.
                        builder.setCharAt(i, seed[i])
                    }
                }
                variants.add(target.replace("أ", "ئ"))
            }
            return variants
        }

        /**
         * Last sheet callback registered by showTaskSheet, kept across calls so the next call can
         * unregister it before adding a new one.
         */
        private var taskSheetCallback: HiddenSheetCallback? = null

        /**
         * Fills the task sheet from the first element of tasks and expands it. tasks must be
         * non-empty with a LessonDetailData first element, otherwise indexing or the cast throws.
         * The views are looked up by id in the activity, so its current layout must contain them.
         */
        @JvmStatic
        fun showTaskSheet(status: String, activity: Activity, tasks: ArrayList<*>, prefs: PrefsManager, listener: ClassAndTaskAdapter) {
            val layout = activity.findViewById<FrameLayout>(R.id.bottomSheet_acShowTask_btmTask)
            val behavior = BottomSheetBehavior.from(layout)
            val groupNameView = activity.findViewById<TextView>(R.id.txt_acShowTask_groupName)
            val expireDateView = activity.findViewById<TextView>(R.id.txt_acShowTask_expiredate)
            val adminNameView = activity.findViewById<TextView>(R.id.txt_acShowTask_adminName)
            val titleView = activity.findViewById<TextView>(R.id.txt_acShowTask_titletask)
            val descriptionView = activity.findViewById<TextView>(R.id.txt_acShowTask_descTask)
            val finishButton: View = activity.findViewById<Button>(R.id.btn_acShowTask_finished)
            val finishedText = activity.findViewById<TextView>(R.id.txt_acShowTask_finished)
            val finishTime: View = activity.findViewById<TextView>(R.id.txt_acShowTask_timeFinished)
            val officialBadge = activity.findViewById<ImageView>(R.id.img_acShowTask_officialBadge)
            val classImage = activity.findViewById<ImageView>(R.id.img_acShowTask_imgClass)
            val task = tasks[0] as LessonDetailData
            val sheetState = behavior.state
            // For BottomSheetBehavior, 3 is STATE_EXPANDED and 5 is STATE_HIDDEN; because 5
            // already differs from 3, this is true whenever the sheet is not expanded, so an
            // already expanded sheet keeps its current content.
            if (sheetState != 3 || sheetState == 5) {
                layout.visibility = View.VISIBLE
                behavior.state = 3
                val official = task.official
                val active = task.number
                // The badge is shown and enabled only for the exact string "1"; any other value,
                // including null, hides it.
                if (official == "1") {
                    officialBadge.visibility = View.VISIBLE
                    officialBadge.isEnabled = true
                } else {
                    officialBadge.visibility = View.GONE
                    officialBadge.isEnabled = false
                }
                // Three cases, checked in order. A done task hides the button and shows one
                // message. A task whose number is non-zero while status is not "0" shows the
                // button. Everything else hides the button and shows the other message.
                if (task.taskDone == "1") {
                    finishButton.visibility = View.GONE
                    finishButton.isEnabled = false
                    finishedText.visibility = View.VISIBLE
                    finishedText.text = "\u0627\u06cc\u0646 \u062a\u06a9\u0644\u06cc\u0641 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0627\u062f\u06cc\u062f"
                } else if (active != 0 && status != "0") {
                    finishedText.visibility = View.GONE
                    finishButton.visibility = View.VISIBLE
                    finishButton.isEnabled = true
                } else {
                    finishButton.visibility = View.GONE
                    finishButton.isEnabled = false
                    finishedText.visibility = View.VISIBLE
                    finishedText.text = "\u062a\u06a9\u0644\u06cc\u0641 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0634\u062f\u0647 \u0627\u0633\u062a"
                }
                // The finish-time view is hidden each time the sheet is filled, whatever the case
                // above.
                finishTime.visibility = View.GONE
                val groupName = task.groupName
                val expireDate = task.expireDate
                val title = task.taskTitle
                val description = task.descTitle
                val taskId = task.taskId
                val adminName = task.adminGroup
                // Dashes become slashes and only the first 16 characters are shown; an expireDate
                // shorter than 16 characters makes substring throw.
                expireDateView.text = expireDate.replace("-", "/").substring(0, 16)
                titleView.text = title
                descriptionView.text = description
                // The scrolling movement method lets a long description scroll inside its
                // TextView, and ScrollTouchListener handles touches on it while the sheet is open.
                descriptionView.movementMethod = ScrollingMovementMethod()
                descriptionView.setOnTouchListener(ScrollTouchListener(0))
                groupNameView.text = groupName
                adminNameView.text = adminName
                val image = task.imgGroup
                Log.i("gdych", "aa: " + image)
                // A remote image is loaded only for a non-null, non-empty value that is not the
                // text "null" and when the image view exists; a failed load shows the class icon
                // through Glide's error drawable.
                if (image != null && image != "null" && !image.isEmpty() && classImage != null) {
                    val imageUrl = "https://files.example/uploads/" + image
                    com.bumptech.glide.Glide.with(activity).load(imageUrl)
                        .error(R.drawable.class_icon_resize).into(classImage)
                } else {
                    // Clearing first cancels any Glide load still pending for this view, so an
                    // earlier request can't replace the placeholder set next.
                    com.bumptech.glide.Glide.with(activity).clear(classImage)
                    classImage.setBackgroundResource(R.drawable.circular_background)
                    classImage.setImageResource(R.drawable.class_icon_resize)
                }
                // The listener receives the task id and the sheet objects, so pressing finish acts
                // on the task shown now.
                finishButton.setOnClickListener(SheetSendClickListener(layout, behavior, prefs, activity, listener, taskId))
            }
            // Runs even when the fill block was skipped, so every call leaves the sheet expanded.
            behavior.state = 3
            // Removing the stored callback first keeps a single HiddenSheetCallback registered on
            // this behavior across repeated calls.
            taskSheetCallback?.let { behavior.removeBottomSheetCallback(it) }
            val sheetCallback = HiddenSheetCallback()
            taskSheetCallback = sheetCallback
            behavior.addBottomSheetCallback(sheetCallback)
        }

    
        // The juz quiz list's composables (JozListActivity): the screen, its header, the grid in right-to-left
        // order, the filter sheet, a juz's button and its progress bar. Their bodies keep the decompiled group
        // calls on the composer (their own restart groups, so the compiler adds none of its own); the
        // library composables they call are the served material3 and foundation ones.

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @NonRestartableComposable
        @ExplicitGroupsComposable
        @JvmStatic
        fun ClassList(items: List<*>, onSelect: (Any?) -> Any?, onDismiss: () -> Any?, viewModel: SortViewModel, onApply: () -> Any?) {
            // Shows a ModalBottomSheet whose content comes from FilterBottomSheetContent, built
            // from the view model, theme colors, items and the three callbacks. Dismissing the
            // sheet runs a remembered ViewModelAction of the view model with the code 2.
            val composer = currentComposer
            val changed = 0
            composer.startRestartGroup(-841851381)
            var dirty: Int
            // changed is fixed at 0, so every mask test against it passes and each parameter is
            // compared with its remembered value.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(items)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSelect)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (if ((changed and 0x1000) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onApply)) 16384 else 8192)
            }
            // When every argument is unchanged, dirty is 2|16|128|1024|8192 = 9362, and masked
            // with 0x2493 that stays 9362, so a skippable composer jumps over the body.
            if ((dirty and 0x2493) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val colors = ListThemeKt.currentListColors(composer)
                composer.startReplaceGroup(1574328817)
                // invalid is 1 when the view model bits read as changed, so the dismiss lambda is
                // rebuilt for a new view model and reused otherwise.
                val invalid = if ((dirty and 0x1c00) != 2048 && ((dirty and 0x1000) == 0 || !composer.changedInstance(viewModel))) 0 else 1
                var dismissSlot = composer.rememberedValue()
                if (invalid != 0 || dismissSlot === Composer.Empty) {
                    dismissSlot = ViewModelAction(viewModel, 2)
                    composer.updateRememberedValue(dismissSlot)
                }
                val onSheetDismiss = dismissSlot as () -> Unit
                composer.endReplaceGroup()
                // The content lambda is remembered under a fixed key, so the sheet content keeps
                // its identity across recompositions and gets the current arguments on each one.
                val sheetContent = rememberComposableLambda(-1414852888, true, FilterBottomSheetContent(viewModel, colors, items, onApply as Function0<*>, onSelect as Function1<*, *>, onDismiss as Function0<*>))
                // Theme colors are stored as Long numbers and turned into Color through their
                // packed ULong value.
                ModalBottomSheet(onSheetDismiss, containerColor = Color(colors.containerBottomSheet.toULong())) { sheetContent.invoke(this, currentComposer, 6) }
            }
            // The returned scope is non-null only when something in the body was read that can
            // trigger recomposition; ComposeWrapper then reruns this function with the same
            // arguments.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ComposeWrapper(items, onSelect as Function1<*, *>, onDismiss as Function0<*>, viewModel, onApply as Function0<*>, changed) as (Composer, Int) -> Unit)
            }
        }

        @Composable
        @NonRestartableComposable
        @ExplicitGroupsComposable
        @JvmStatic
        fun sortOptionButton(modifier: Modifier, option: JozItem, viewModel: SortViewModel) {
            // Renders one sort option as a gradient-backed button with no content padding.
            // Composing it also starts a one-time ConnectivityCoroutine on the view model and
            // context, and a click runs a remembered ResumableTask for this option.
            val composer = currentComposer
            val changed = 0
            composer.startRestartGroup(1512145684)
            // Only option and viewModel feed dirty; modifier is not compared here.
            val dirty = changed or (if (composer.changed(option)) 32 else 16) or (if (composer.changedInstance(viewModel)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val context = LocalContext.current
                composer.startReplaceGroup(-1889864817)
                val viewModelBits = dirty and 0x380
                val keysChanged = (viewModelBits == 256 || composer.changedInstance(viewModel)) or composer.changedInstance(context)
                var effectSlot = composer.rememberedValue()
                val empty = Composer.Empty
                // The coroutine is rebuilt when the view model or context instance changes, but
                // the effect below keeps the one it started with.
                if (keysChanged || effectSlot === empty) {
                    effectSlot = ConnectivityCoroutine(viewModel, context, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                // With the Unit key the effect starts once when the button enters composition and
                // is not restarted on recomposition, even if the remembered coroutine was
                // replaced.
                LaunchedEffect(Unit, effect)
                // The aspect ratio fixes height from width: a button 230 dp wide is 100 dp tall.
                val buttonModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight().aspectRatio(2.3f)
                    .background(Brush.linearGradient(ListThemeKt.currentListColors(composer).cardBackground.map { Color((it as Long).toULong()) }), RoundedCornerShape(25))
                val shape = RoundedCornerShape(25)
                val buttonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                composer.startReplaceGroup(-1889838215)
                // The click task is rebuilt when the view model changes or when option reads as
                // changed (bits 0x70 equal to 32), so a click always acts on the current option.
                val invalid = (if (viewModelBits != 256 && !composer.changedInstance(viewModel)) 0 else 1) or (if ((dirty and 0x70) != 32) 0 else 1)
                var clickSlot = composer.rememberedValue()
                if (invalid != 0 || clickSlot === empty) {
                    clickSlot = ResumableTask(5, viewModel, option)
                    composer.updateRememberedValue(clickSlot)
                }
                val onClick = clickSlot as () -> Unit
                composer.endReplaceGroup()
                val buttonContent = rememberComposableLambda(1139385161, true, ButtonContent(2, option))
                Button(onClick, buttonModifier, shape = shape, colors = buttonColors, contentPadding = PaddingValues(0.dp)) { buttonContent.invoke(this, currentComposer, 6) }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartLambda(changed, 5, modifier, option, viewModel) as (Composer, Int) -> Unit)
            }
        }

        @Composable
        @NonRestartableComposable
        @ExplicitGroupsComposable
        @JvmStatic
        fun ScaledBox(progress: Float, modifier: Modifier) {
            // Draws a 5 dp tall, fully rounded progress track across the available width with a
            // filled part whose width follows progress.
            val composer = currentComposer
            val changed = 0
            composer.startRestartGroup(-1300284029)
            // With progress unchanged (2) and modifier unchanged (16) the masked value is 18, so
            // the body is skipped.
            if ((((if (composer.changed(progress)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16)) and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val base = Modifier
                val colors = ListThemeKt.currentListColors(composer)
                // A 100 percent corner radius turns the thin bar into a pill; the rectangle
                // backgrounds inside are cut to that shape by the clip.
                val clipped = modifier.height(5.dp).fillMaxWidth(1.0f).clip(RoundedCornerShape(100))
                val trackColor = colors.backgroundProgressBar
                val rectangle = RectangleShape
                val boxModifier = clipped.background(Color(trackColor.toULong()), rectangle)
                Box(boxModifier, contentAlignment = Alignment.TopStart) {
                    // progress is clamped before use: 0.25 fills a quarter, 1.4 fills the whole
                    // track and -0.2 draws nothing.
                    Box(base.fillMaxHeight(1.0f).fillMaxWidth(progress.coerceIn(0.0f, 1.0f)).background(Color(colors.cardContent.toULong()), rectangle))
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(SizedContent(progress, modifier, changed) as (Composer, Int) -> Unit)
            }
        }

        @Composable
        @NonRestartableComposable
        @ExplicitGroupsComposable
        @JvmStatic
        fun ViewModelScreen(modifier: Modifier, context: Context) {
            // Builds the list screen: it obtains the SortViewModel, resets its filters once, and
            // keeps a nullable scroll target that restarts a scroll coroutine each time it
            // changes. The remembered content is drawn over a vertical gradient background.
            val composer = currentComposer
            val changed = 0
            composer.startRestartGroup(1291740447)
            if ((((if (composer.changedInstance(context)) 32 else 16) or changed) and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val base = Modifier
                val applicationContext = context.applicationContext
                // The view model is created through ViewModelFactory from the application context,
                // so it doesn't keep the calling context alive, and it is scoped to the nearest
                // ViewModelStoreOwner.
                val factory = ViewModelFactory(applicationContext, 0)
                val owner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val viewModel = viewModel(SortViewModel::class, owner, null, factory, extras) as SortViewModel
                val colors = ListThemeKt.currentListColors(composer)
                // A constant key, so the filter reset starts once when the screen enters
                // composition and is not repeated on recomposition.
                val launchKey = true
                composer.startReplaceGroup(-1126416792)
                val viewModelChanged = composer.changedInstance(viewModel)
                var resetSlot = composer.rememberedValue()
                val empty = Composer.Empty
                if (viewModelChanged || resetSlot === empty) {
                    resetSlot = ResetFiltersCoroutine(viewModel, null)
                    composer.updateRememberedValue(resetSlot)
                }
                val resetEffect = resetSlot as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                LaunchedEffect(launchKey, resetEffect)
                val listState = rememberLazyGridState()
                val coroutineScope = rememberCoroutineScope()
                composer.startReplaceGroup(-1126411829)
                var targetSlot = composer.rememberedValue()
                // Remembered with no keys, so the scroll target survives recompositions; it starts
                // as null.
                if (targetSlot === empty) {
                    targetSlot = mutableStateOf<Int?>(null)
                    composer.updateRememberedValue(targetSlot)
                }
                val scrollTarget = targetSlot as MutableState<Int?>
                composer.endReplaceGroup()
                // Reading the value here makes this function recompose whenever content code
                // writes a new target.
                val targetValue = scrollTarget.value
                composer.startReplaceGroup(-1126409364)
                // The scroll coroutine is rebuilt when the coroutine scope or grid state changes,
                // so it always scrolls the current grid.
                val scrollChanged = composer.changedInstance(coroutineScope) or composer.changed(listState)
                var scrollSlot = composer.rememberedValue()
                if (scrollChanged || scrollSlot === empty) {
                    scrollSlot = ScrollToTopCoroutine(scrollTarget, coroutineScope, listState, null)
                    composer.updateRememberedValue(scrollSlot)
                }
                val scrollEffect = scrollSlot as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                // Keyed on the target value, so each new target cancels any scroll still running
                // and starts ScrollToTopCoroutine again; setting the same value again does not
                // restart it.
                LaunchedEffect(targetValue, scrollEffect)
                // The content gets the scroll target state itself, so it can request scrolls by
                // writing to it.
                val screenContent = rememberComposableLambda(-1695010705, true, HistoryAdapter(modifier, listState, colors, coroutineScope, viewModel, scrollTarget))
                Box(base.fillMaxSize(1.0f).background(Brush.verticalGradient(listOf(Color(colors.backgroundTop.toULong()), Color(colors.backgroundBottom.toULong()))))) {
                    screenContent.invoke(currentComposer, 6)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartLambda(modifier, context, changed, 4) as (Composer, Int) -> Unit)
            }
        }

        @Composable
        @NonRestartableComposable
        @ExplicitGroupsComposable
        @JvmStatic
        fun CounterHeader(modifier: Modifier, viewModel: SortViewModel, onApply: () -> Any?) {
            // Draws a 25 dp high header row: on one side a clickable down arrow with the selected
            // option's label, which opens the sort sheet; on the other, two count texts. While
            // loadingState is true it also composes ClassList with the view model's sort options.
            val composer = currentComposer
            val changed = 0
            composer.startRestartGroup(370814123)
            val dirty = changed or (if (composer.changedInstance(viewModel)) 32 else 16)
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val colors = ListThemeKt.currentListColors(composer)
                // These are the options passed to the sheet; the selection callbacks below report
                // back to the same view model.
                val items = viewModel.sortOptions
                composer.startReplaceGroup(-1823616376)
                // The sheet and its remembered lambdas exist only while loadingState is true. The
                // replace group keeps slot positions stable when it toggles.
                val sheetVisible = viewModel.loadingState.value as Boolean
                val empty = Composer.Empty
                if (sheetVisible) {
                    composer.startReplaceGroup(-1823612435)
                    val viewModelBits = dirty and 0x70
                    // Both sheet callbacks are rebuilt only for a new view model instance, with
                    // codes 0 for selection and 0 for dismissal.
                    val selectInvalid = if (viewModelBits != 32 && !composer.changedInstance(viewModel)) 0 else 1
                    var selectSlot = composer.rememberedValue()
                    if (selectInvalid != 0 || selectSlot === empty) {
                        selectSlot = FilterCallback(viewModel, 0)
                        composer.updateRememberedValue(selectSlot)
                    }
                    val onSelect = selectSlot as (Any?) -> Any?
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1823610219)
                    val dismissInvalid = if (viewModelBits != 32 && !composer.changedInstance(viewModel)) 0 else 1
                    var dismissSlot = composer.rememberedValue()
                    if (dismissInvalid != 0 || dismissSlot === empty) {
                        dismissSlot = ViewModelAction(viewModel, 0)
                        composer.updateRememberedValue(dismissSlot)
                    }
                    val onDismiss = dismissSlot as () -> Any?
                    composer.endReplaceGroup()
                    // The onApply given to the header is passed unchanged to the sheet.
                    ClassList(items, onSelect, onDismiss, viewModel, onApply)
                }
                composer.endReplaceGroup()
                val rowModifier = modifier.fillMaxWidth(1.0f).height(25.dp)
                val centerVertically = Alignment.CenterVertically
                Row(rowModifier, Arrangement.spacedBy(2.dp), centerVertically) {
                    val base = Modifier
                    val wrapped = base.wrapContentSize()
                    composer.startReplaceGroup(1046302354)
                    // Remembered once, so the click target keeps a single interaction source for
                    // its lifetime.
                    var sourceSlot = composer.rememberedValue()
                    if (sourceSlot === empty) {
                        sourceSlot = MutableInteractionSource()
                        composer.updateRememberedValue(sourceSlot)
                    }
                    val interactionSource = sourceSlot as MutableInteractionSource
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1046305491)
                    // Opening is a ViewModelAction with code 1; the sheet then shows once the view
                    // model's loadingState turns true.
                    val openInvalid = if ((dirty and 0x70) != 32 && !composer.changedInstance(viewModel)) 0 else 1
                    var openSlot = composer.rememberedValue()
                    if (openInvalid != 0 || openSlot === empty) {
                        openSlot = ViewModelAction(viewModel, 1)
                        composer.updateRememberedValue(openSlot)
                    }
                    val onOpen = openSlot as () -> Unit
                    composer.endReplaceGroup()
                    // With a null indication the click area shows no press highlight.
                    val clickable = wrapped.clickable(interactionSource, null, onClick = onOpen)
                    val padding = 5f
                    val paddedModifier = clickable.padding(padding.dp)
                    Row(paddedModifier, Arrangement.Start, centerVertically) {
                        val arrowPainter = painterResource(R.drawable.ic_down_arrow)
                        val tint = Color(colors.selectedItemRadioButton.toULong())
                        Icon(arrowPainter, "search icon", base.size(15.dp), tint)
                        Spacer(base.size(3.dp))
                        // selectedOption must hold a String, otherwise the cast throws during
                        // composition.
                        val label = viewModel.selectedOption.value as String
                        val captionStyle = MaterialTheme.typography.bodySmall
                        val fontSize = 12.sp
                        Text(label, color = Color(colors.selectedItemRadioButton.toULong()), fontSize = fontSize, style = captionStyle)
                    }
                    // The weighted spacer takes all leftover width, pushing the count texts to the
                    // far end of the row.
                    Spacer(base.weight(1.0f, true))
                    Row(base, Arrangement.End, centerVertically) {
                        Spacer(base.width(padding.dp))
                        Text("\u0641\u0639\u0627\u0644: 231")
                        Spacer(base.width(10.dp))
                        // summaryState must hold a JozSummary; the text shows its totalCount after
                        // the fixed label.
                        Text("\u062a\u0639\u062f\u0627\u062f \u06a9\u0644: " + (viewModel.summaryState.value as JozSummary).totalCount)
                    }
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartLambda(changed, 4, modifier, viewModel, onApply) as (Composer, Int) -> Unit)
            }
        }

        // The juz quiz list's retry, shown while its list could not be fetched: a button that fetches again, or
        // the progress indicator while a fetch runs.
        @Composable
        @JvmStatic
        fun ErrorRetry(onRetry: () -> Unit, modifier: Modifier, loading: Boolean) {
            // When loading is true the button is not composed at all, so a second retry can't
            // start while a fetch runs.
            Box(modifier.padding(24.dp), contentAlignment = Alignment.Center) {
                if (loading) {
                    CircularProgressIndicator()
                } else {
                    Button(onRetry) { Text("\u062a\u0644\u0627\u0634 \u062f\u0648\u0628\u0627\u0631\u0647") }
                }
            }
        }

        @Composable
        @NonRestartableComposable
        @ExplicitGroupsComposable
        @JvmStatic
        fun ScreenLayout(modifier: Modifier, viewModel: SortViewModel, listState: LazyGridState) {
            // Forces right-to-left layout direction for the remembered content built from the
            // modifier, grid state and view model.
            val composer = currentComposer
            val changed = 0
            composer.startRestartGroup(919955469)
            // With all three arguments unchanged the bits are 2|16|128 = 146, which matches the
            // mask, so recomposition is skipped.
            if ((((if (composer.changed(modifier)) 4 else 2) or changed or (if (composer.changedInstance(viewModel)) 32 else 16) or (if (composer.changed(listState)) 256 else 128)) and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val content = rememberComposableLambda(-2042708787, true, ScreenComposableLambda(modifier, listState, viewModel, 0))
                // Everything inside reads Rtl, so Start arrangements and grid cells begin at the
                // right edge whatever the device locale is.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) { content.invoke(currentComposer, 6) }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Reruns this function with the same three arguments when its scope is
                // invalidated.
                scope.updateScope(RestartLambda(changed, 3, modifier, viewModel, listState) as (Composer, Int) -> Unit)
            }
        }

    }
}

package app.lessons

import android.app.Activity
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.callbacks3.ResponseHandler
import app.groups.HiddenSheetCallback
import app.groups.ScrollTouchListener
import app.groups.SheetSendClickListener
import app.groups.LessonDetailData
import app.ui.adapters.ErrorToastCallback2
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
        @JvmStatic
        fun sendPost(userId : String, groupId : String, text : String, activity : Activity, pastData : String, onPostSend: MultiViewAdapter, createDate : String){
            val responseHandler = ResponseHandler(pastData, text, activity, onPostSend, createDate)


            val errorResponseHandler = ErrorToastCallback2(activity, 3)

            try {
                val postBody = JSONObject()

                // create_date is sent as an empty string, while the createDate argument goes only
                // to the response handler.
                postBody.put("create_date", "")
                postBody.put("group_id", groupId)
                postBody.put("user_id", userId)
                postBody.put("post", text)
                postBody.put("past_post", pastData)

                val apiRequest = ApiRequest(activity)
                apiRequest.send(true, ApiUrls.SEND_POST_URL, 1, postBody, responseHandler, errorResponseHandler, true)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        // Checks whether the pattern matches the category, the tag or one of their hamza (ء, أ, ئ, إ) variants
        @JvmStatic
        fun matchesArabicVariant(pattern: String, wordSpacingInput: Options): Boolean {
            if (pattern == wordSpacingInput.category || pattern == wordSpacingInput.tag) {
                return true
            }

            // The variant cache in items is built only once, on the first call for an Options with
            // an empty list. It holds single-letter swaps in both directions plus category and
            // tag. It mutates the Options passed in.
            if (wordSpacingInput.items.size < 1) {
                var variants = arabicVariants(wordSpacingInput.tag, wordSpacingInput.category)
                variants.addAll(arabicVariants(wordSpacingInput.category, wordSpacingInput.tag))

                wordSpacingInput.items = variants as ArrayList<String>
                wordSpacingInput.items.add(wordSpacingInput.category)
                wordSpacingInput.items.add(wordSpacingInput.tag)
            }

            // Cached variants are checked first, before generating any new ones.
            for (current in wordSpacingInput.items) {
                if (pattern == current ) return true
            }


            // Each hamza-family letter in a cached item is swapped, one position at a time, for
            // each of the other three forms. Combinations of swaps at several positions are never
            // tried.
            val altChar = charArrayOf('ء', 'أ', 'ئ', 'إ')
            //building all possible variants string and check it to be matched or not
            for (current in wordSpacingInput.items as ArrayList<String>) {
                // The accumulator restarts for every item, so a match adds only the variants of
                // the item that produced it.
                var accumulator = ArrayList<String>()
                if (current.contains("ء") || current.contains("أ") || current.contains("ئ") || current.contains("إ")) {
                    for (i in current.indices) {
                        when (current[i]) {
                            'ء', 'ئ', 'أ', 'إ' -> for (ii in altChar.indices) {
                                if (altChar[ii] != current[i]) {
                                    val builder = StringBuilder(current)
                                    builder.setCharAt(i, altChar[ii])

                                    val variant = builder.toString()

                                    accumulator.add(variant)
                                    if (pattern == variant) {
                                        // A match appends the variants generated so far, so a
                                        // later call finds them in the direct loop. Returning
                                        // right after the addAll keeps the outer loop from walking
                                        // a list it just changed.
                                        wordSpacingInput.items.addAll(accumulator)
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun arabicVariants(seed: String?, target: String?): ArrayList<String> {
            val variants = ArrayList<String>()
            // A null seed or target yields an empty list.
            if (seed != null && target != null) {
                val minLength = min(seed.length, target.length)
                var builder = StringBuilder(seed)
                // Each position where the two strings differ, within their common length, yields
                // the seed with just that one letter taken from the target. Duplicates are
                // possible.
                for (i in 0 until minLength) {
                    if (seed[i] != target[i]) {
                        builder.setCharAt(i, target[i])
                        variants.add(builder.toString())
                        builder.setCharAt(i, seed[i])
                    }
                }
                // The target with every أ replaced by ئ is always appended, even when it equals
                // the target.
                variants.add(target.replace("أ", "ئ"))
            }
            return variants
        }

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
            // Only the first task is shown. An empty list throws here.
            val task = tasks[0] as LessonDetailData
            val sheetState = behavior.state
            // The condition reduces to sheetState != 3. When the state is already 3 the views keep
            // their content and only the two trailing calls run.
            if (sheetState != 3 || sheetState == 5) {
                layout.visibility = View.VISIBLE
                behavior.state = 3
                val official = task.official
                val active = task.number
                // Flags arrive as strings, and only the exact value "1" counts as set.
                if (official == "1") {
                    officialBadge.visibility = View.VISIBLE
                    officialBadge.isEnabled = true
                } else {
                    officialBadge.visibility = View.GONE
                    officialBadge.isEnabled = false
                }
                // A done task always shows the first message. Otherwise the finish button appears
                // only when active is non-zero and status is not "0"; in every other case the
                // second message is shown.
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
                finishTime.visibility = View.GONE
                val groupName = task.groupName
                val expireDate = task.expireDate
                val title = task.taskTitle
                val description = task.descTitle
                val taskId = task.taskId
                val adminName = task.adminGroup
                // Dashes become slashes, then the first 16 characters are kept. A value shorter
                // than 16 characters throws StringIndexOutOfBoundsException.
                expireDateView.text = expireDate.replace("-", "/").substring(0, 16)
                titleView.text = title
                descriptionView.text = description
                descriptionView.movementMethod = ScrollingMovementMethod()
                descriptionView.setOnTouchListener(ScrollTouchListener(0))
                groupNameView.text = groupName
                adminNameView.text = adminName
                val image = task.imgGroup
                Log.i("gdych", "aa: " + image)
                // The literal string "null" is treated the same as a missing image.
                if (image != null && image != "null" && !image.isEmpty() && classImage != null) {
                    val imageUrl = "https://files.example/uploads/" + image
                    com.bumptech.glide.Glide.with(activity).load(imageUrl)
                        .error(R.drawable.class_icon_resize).into(classImage)
                } else {
                    com.bumptech.glide.Glide.with(activity).clear(classImage)
                    classImage.setBackgroundResource(R.drawable.circular_background)
                    classImage.setImageResource(R.drawable.class_icon_resize)
                }
                finishButton.setOnClickListener(SheetSendClickListener(layout, behavior, prefs, activity, listener, taskId))
            }
            // These two calls run whether or not the views were refreshed above.
            behavior.state = 3
            behavior.addBottomSheetCallback(HiddenSheetCallback())
        }

    }
}

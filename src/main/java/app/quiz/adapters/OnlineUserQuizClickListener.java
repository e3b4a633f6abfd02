/*
 * Turns a tap on one quiz row into a move to another screen. Each instance keeps the adapter, the
 * row's quiz and a mode. onClick reads the adapter's context, session helper, group id and owner
 * when the tap happens, so it uses the adapter's values as they are at that moment. The quiz is
 * set on a static field of the target activity just before startActivity, while plain values such
 * as the group id travel as intent extras. The start paths also close the hosting activity, so the
 * adapter's context must be an Activity.
 */
package app.quiz.adapters;

import app.ui.toast.FancyToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults;

import app.access.AccessChecker;

/**
 * Clicks on a row of the user's own online quizzes (OnlineUserQuizViewHolder); mode picks the action. Modes 3 and 4
 * both start the quiz.
 */
public final class OnlineUserQuizClickListener implements View.OnClickListener {

    // 0 = edit, 1 = copy, 2 = results, 3 and others = start
    public final int mode;
    /**
     * Gives the context, session helper, group id and owner at click time; they are read fresh on
     * each tap, not copied here.
     */
    public final QuizListAdapter adapter;
    public final QuizDetails quiz;

    public  OnlineUserQuizClickListener(QuizListAdapter adapter, QuizDetails quiz, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                QuizListAdapter adapter = this.adapter;
                PrefsManager sessionHelper = adapter.sessionHelper;
                QuizDetails quiz = this.quiz;
                String groupId = adapter.groupId;
                String owner = (String) adapter.owner;
                // Edit rights are checked again at click time, with the same inputs the adapter
                // uses to decide whether to show the edit icon.
                boolean canEdit = AccessChecker.canAccess(sessionHelper, quiz, groupId, owner);
                Context context = (Context) adapter.context;
                if (!canEdit) {
                    FancyToast.makeStyledToast(context, "شما مجاز به ویرایش این آزمون نیستید", 1, 3).show();
                } else {
                    Intent intent = new Intent(context, ActivityOnlineQuizDesign.class);
                    intent.putExtra("designOrEdit", 1);
                    // The quiz's own group wins when it is not zero; otherwise the adapter's group
                    // is used unless it is "0". Example: quiz group 12 sends "12"; quiz group 0
                    // with adapter group "5" sends "5"; quiz group 0 with adapter group "0" sends
                    // no group_id.
                    if (quiz.getGroupId() != 0) {
                        intent.putExtra("group_id", String.valueOf(quiz.getGroupId()));
                    } else if (!"0".equals(groupId)) {
                        intent.putExtra("group_id", groupId);
                    }
                    if (owner != null) {
                        intent.putExtra("user_post", owner);
                    }
                    // Hands over the same instance that the list holds, and sets it before the
                    // activity starts.
                    ActivityOnlineQuizDesign.editingQuiz = quiz;
                    context.startActivity(intent);
                }
                return;
            }
            case 1: {
                QuizListAdapter adapter = this.adapter;
                // Deep copy of the quiz through a JSON round trip
                com.google.gson.Gson json = new com.google.gson.Gson();
                // Serializing and then parsing builds a separate QuizDetails, so the id reset and
                // the flags below leave the list's quiz unchanged.
                String serialized = json.toJson(quiz);
                Class type = QuizDetails.class;
                Object parsed = json.fromJson(serialized, QuizDetails.class);
                Class wrapped = type;
                if (type == int.class) {
                    wrapped = Integer.class;
                } else if (type == float.class) {
                    wrapped = Float.class;
                } else if (type == byte.class) {
                    wrapped = Byte.class;
                } else if (type == double.class) {
                    wrapped = Double.class;
                } else if (type == long.class) {
                    wrapped = Long.class;
                } else if (type == char.class) {
                    wrapped = Character.class;
                } else if (type == boolean.class) {
                    wrapped = Boolean.class;
                } else if (type == short.class) {
                    wrapped = Short.class;
                } else if (type == void.class) {
                    wrapped = Void.class;
                }
                QuizDetails copy = (QuizDetails) wrapped.cast(parsed);
                // The copy gets id 0, is cleared by resetForCopy and gets copy flag 1. The design
                // screen then opens with designOrEdit 0 and copySettings true, where the edit path
                // uses designOrEdit 1.
                copy.setId(0);
                copy.resetForCopy();
                copy.setCopyFlag(1);
                ActivityOnlineQuizDesign.copiedQuiz = copy;
                Context context = (Context) adapter.context;
                Intent intent = new Intent(context, ActivityOnlineQuizDesign.class);
                intent.putExtra("designOrEdit", 0);
                intent.putExtra("copySettings", true);
                String groupId = adapter.groupId;
                // Only a group other than "0" is passed on; unlike the edit path, the quiz's own
                // group is not checked here.
                if (!"0".equals(groupId)) {
                    intent.putExtra("group_id", groupId);
                }
                context.startActivity(intent);
                FancyToast.makeStyledToast(context, "در حال باز کردن فرم طراحی با تنظیمات کپی\u200cشده\u2026", 0, 4).show();
                return;
            }
            case 2: {
                QuizListAdapter adapter = this.adapter;
                Context context = (Context) adapter.context;
                Intent intent = new Intent(context, ListOfOnlineQuizResults.class);
                ListOfOnlineQuizResults.defaultQuiz = quiz;
                // The results screen takes the group as an int, so groupId must be a decimal
                // string here; an empty or non-numeric value makes parseInt throw
                // NumberFormatException.
                intent.putExtra("groupId", Integer.parseInt(adapter.groupId));
                context.startActivity(intent);
                return;
            }
            case 3: {
                QuizListAdapter adapter = this.adapter;
                Context context = (Context) adapter.context;
                Intent intent = new Intent(context, ActivityOnlineQuizStart.class);
                intent.putExtra("islist", true);
                String groupId = adapter.groupId;
                intent.putExtra("groupId", groupId);
                Log.i("dsdsd", "adouql:" + groupId);
                // The quiz goes through a static field, while groupId is sent as a String extra,
                // not as the int that the results screen gets.
                ActivityOnlineQuizStart.pendingQuiz = quiz;
                context.startActivity(intent);
                ((Activity) context).finish();
                return;
            }
            default: {
                QuizListAdapter adapter = this.adapter;
                Context context = (Context) adapter.context;
                Intent intent = new Intent(context, ActivityOnlineQuizStart.class);
                intent.putExtra("islist", true);
                String groupId = adapter.groupId;
                intent.putExtra("groupId", groupId);
                Log.i("dsdsd", "adouql:" + groupId);
                ActivityOnlineQuizStart.pendingQuiz = quiz;
                context.startActivity(intent);
                ((Activity) context).finish();
                return;
            }
        }
    }
}

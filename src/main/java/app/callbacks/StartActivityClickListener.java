/*
 * Dialog confirm handler that replaces the task or exam linked to a lesson. Kind 0 removes the
 * task on the server, clears the item's task name and id, saves the item and opens
 * ActivityAddTask. Any other kind does the same for the exam and opens ActivityOnlineQuizDesign.
 * In both branches the item is saved with its cleared fields before the next screen is started.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import app.groups.LessonItem;
import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;
import ir.melsarex.noor.ui.classesSection.ActivityAddTask;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;

public final class StartActivityClickListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final ActivityAddLesson lesson;
    /**
     * Index handed to removeTaskOnServer or removeExamOnServer; the dialog's own button index is
     * ignored.
     */
    public final int position;
    public final LessonItem task;

    public StartActivityClickListener(ActivityAddLesson activityAddLesson, int i, LessonItem lessonItem, int i2) {
        this.kind = i2;
        this.lesson = activityAddLesson;
        this.position = i;
        this.task = lessonItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LessonItem lessonItem = this.task;
        int i2 = this.position;
        ActivityAddLesson activityAddLesson = this.lesson;
        switch (this.kind) {
            case 0:
                int DEFAULT_FLAG = ActivityAddLesson.DEFAULT_FLAG;
                activityAddLesson.removeTaskOnServer(i2);
                // An empty name and id 0 mark the item as having no task when it is saved.
                lessonItem.taskName = "";
                lessonItem.taskId = 0;
                activityAddLesson.sessionHelper.saveLessonInfo(lessonItem);
                activityAddLesson.startActivity(new Intent(activityAddLesson, ActivityAddTask.class).putExtra("group_id", activityAddLesson.groupId).putExtra("in_lesson", true).putExtra("user_id", activityAddLesson.sessionHelper.getUser().getId()));
                return;
            default:
                int DEFAULT_FLAG2 = ActivityAddLesson.DEFAULT_FLAG;
                // The exam branch clears examName and examId and opens the quiz designer with
                // is_exam_lesson set; unlike the task branch, it passes no user id.
                activityAddLesson.removeExamOnServer(i2);
                lessonItem.examName = "";
                lessonItem.examId = 0;
                activityAddLesson.sessionHelper.saveLessonInfo(lessonItem);
                activityAddLesson.startActivity(new Intent(activityAddLesson, ActivityOnlineQuizDesign.class).putExtra("group_id", activityAddLesson.groupId).putExtra("is_exam_lesson", true));
                return;
        }
    }
}

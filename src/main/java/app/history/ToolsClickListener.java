/*
 * Opens one of the group tool screens on a click, choosing by the action value fixed at
 * construction. Each screen-opening case starts a new activity from host.activity and passes the
 * host's groupId as group_id. Cases 1, 4 and 5 open the same ListOfOnlineQuiz screen and differ
 * only in the url extra, with case 4 also passing the user's post. Case 2 starts nothing and calls
 * refreshTools on the host instead.
 */
package app.history;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignAward;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuiz;

public final class ToolsClickListener implements View.OnClickListener {
    public final AppRepository host;
    /**
     * Case selector; 0 to 6 have their own branches and every other value, negative ones included,
     * opens ActivityDesignAward.
     */
    public final int action;

    public ToolsClickListener(AppRepository host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                AppRepository dispatcher = host;
                Activity activity = dispatcher.activity;
                Intent intent = new Intent(activity, ActivityOnlineQuizDesign.class);
                intent.putExtra("group_id", dispatcher.groupId);
                // This listener always sends false for is_exam_lesson.
                intent.putExtra("is_exam_lesson", false);
                activity.startActivity(intent);
            }
            case 1 -> {
                AppRepository dispatcher = host;
                Activity activity = dispatcher.activity;
                Intent intent = new Intent(activity, ListOfOnlineQuiz.class);
                // This url extra is the only thing that sets cases 1, 4 and 5 apart, so changing
                // one endpoint changes only that button's list.
                intent.putExtra("url", "https://app-server.example/api/v11/trytoget_quizlist.php");
                intent.putExtra("group_id", dispatcher.groupId);
                activity.startActivity(intent);
            }
            // Passes true to the host's refreshTools; no activity is started.
            case 2 -> host.refreshTools(true);
            case 3 -> {
                AppRepository dispatcher = host;
                Activity activity = dispatcher.activity;
                Intent intent = new Intent(activity, ActivityTarakonesh.class);
                intent.putExtra("group_id", dispatcher.groupId);
                activity.startActivity(intent);
            }
            case 4 -> {
                AppRepository dispatcher = host;
                Activity activity = dispatcher.activity;
                Intent intent = new Intent(activity, ListOfOnlineQuiz.class);
                intent.putExtra("url", "https://app-server.example/api/v11/trytoget_userquizlist.php");
                intent.putExtra("group_id", dispatcher.groupId);
                // Only this case forwards userPost, the same string LessonsResponseHandler
                // compares with 3 and 4.
                intent.putExtra("user_post", dispatcher.userPost);
                activity.startActivity(intent);
            }
            case 5 -> {
                AppRepository dispatcher = host;
                Activity activity = dispatcher.activity;
                Intent intent = new Intent(activity, ListOfOnlineQuiz.class);
                intent.putExtra("url", "https://app-server.example/api/v11/trytoget_UserEngagedQuizes.php");
                intent.putExtra("group_id", dispatcher.groupId);
                activity.startActivity(intent);
            }
            case 6 -> {
                AppRepository dispatcher = host;
                Activity activity = dispatcher.activity;
                Intent intent = new Intent(activity, ActivityManagement.class);
                intent.putExtra("group_id", dispatcher.groupId);
                activity.startActivity(intent);
            }
            // Catches 7 and any value not listed above.
            default -> {
                AppRepository dispatcher = host;
                Activity activity = dispatcher.activity;
                Intent intent = new Intent(activity, ActivityDesignAward.class);
                intent.putExtra("group_id", dispatcher.groupId);
                activity.startActivity(intent);
            }
        }
    }
}

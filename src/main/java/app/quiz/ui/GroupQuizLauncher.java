/*
 * Starts a group quiz when invoked. It first clears the loading state and reads the shared quiz
 * settings from ActivityQuizCompose, falling back to defaults when none are set. Depending on the
 * settings' manual-or-auto value, it either hands off to ActivityOnlineQuizStart and finishes the
 * host activity, or opens both content databases, loads the ayahs between the start and end ids,
 * and starts a QuizGenerator that reports back to the view model through an ActionDispatcher.
 */
package app.quiz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizGenerator;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose;
import app.quiz.listeners.ActionDispatcher;

import java.util.ArrayList;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupQuizLauncher implements Function0 {
    public final Activity activity;
    public final QuizViewModel callback;
    public final Context context;
    public final MutableState loading;
    public final int groupId;

    public GroupQuizLauncher(Context context, Activity activity, MutableState mutableState, int groupId, QuizViewModel quizViewModel) {
        this.context = context;
        this.activity = activity;
        this.loading = mutableState;
        this.groupId = groupId;
        this.callback = quizViewModel;
    }

    @Override
    public final Object invoke() {
        // Loading is cleared before either branch runs, so both the hand-off and the local build
        // leave it false.
        this.loading.setValue(Boolean.FALSE);
        QuizDetails quizDetails = ActivityQuizCompose.quizSettings;
        // A null static setting is replaced by a fresh QuizDetails, so the mode check and the ids
        // below come from its default values.
        if (quizDetails == null) {
            quizDetails = new QuizDetails();
        }
        // A value of 0 takes the online-start path; any other value builds the quiz on the device.
        if (quizDetails.getManualOrAuto() == 0) {
            Intent intent = new Intent(this.context, (Class<?>) ActivityOnlineQuizStart.class);
            intent.putExtra("hasafterloginlink", true);
            intent.putExtra("afterLoginLink", quizDetails.getAfterLoginLink());
            intent.putExtra("groupId", this.groupId);
            this.context.startActivity(intent);
            Activity activity = this.activity;
            // Finishing is skipped when no activity was supplied, so a caller holding only a
            // Context still launches the next screen.
            if (activity != null) {
                activity.finish();
            }
        } else {
            // builds the quiz locally from the configured ayah range
            Context context = this.context;
            String str = AppDatabaseHelper.dbDirectory;
            // Each database is ensured before its static instance is read, so the instance is
            // expected to be set once the call returns.
            HifzHelpers.ensureContentDatabase(context);
            AppDatabaseHelper appDatabaseHelper = AppDatabaseHelper.instance;
            Context context2 = this.context;
            String str2 = TranslationDatabase.databaseDir;
            HifzHelpers.ensureContentDatabase(context2);
            TranslationDatabase translationDatabase = TranslationDatabase.instance;
            // Both databases are opened here, before getAyahsInRange and the generator use them.
            appDatabaseHelper.ensureDatabaseOpen();
            translationDatabase.openWritableDatabase();
            // The two ids are passed as string query arguments; for example, start 1 and end 7
            // become {"1", "7"}.
            ArrayList ayahsInRange = appDatabaseHelper.getAyahsInRange(new String[]{String.valueOf(quizDetails.getStartId()), String.valueOf(quizDetails.getEndId())});
            QuizGenerator quizGenerator = new QuizGenerator(ayahsInRange, quizDetails, appDatabaseHelper, translationDatabase, this.context);
            QuizViewModel quizViewModel = this.callback;
            // The view model is handed to the generator only through an ActionDispatcher of kind
            // 20.
            quizGenerator.startLoading(new ActionDispatcher(20, quizViewModel));
        }
        return Unit.INSTANCE;
    }
}

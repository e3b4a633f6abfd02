/*
 * Handles the buttons of the quiz end screen, one listener per button, with kind choosing the
 * action. Several branches open another screen and pass their data through a static field on the
 * target class, set just before startActivity. Other branches reset saved verse state in the
 * database, retry the quiz after an expiry check, or share a screenshot of the window. The
 * remaining branch sends results, leaving the network work to ActivityQuizEnd methods.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.model.Verse;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.hifz.ListOfAyeOfJabe;
import ir.melsarex.noor.ui.quiz.Utils.AnswerRecord;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizEnd;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public final class QuizEndClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityQuizEnd activity;

    public QuizEndClickListener(ActivityQuizEnd activityQuizEnd, int i) {
        this.kind = i;
        this.activity = activityQuizEnd;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActivityQuizEnd activityQuizEnd = this.activity;
                // Reset the stored state of every verse in the list
                for (int i2 = 0; i2 < activityQuizEnd.answerRecords.size(); i2++) {
                    // Each record must be a Verse, or the cast throws. Its surah field serves as
                    // the row id, concatenated into the where clause with null where-arguments.
                    int i3 = ((Verse) activityQuizEnd.answerRecords.get(i2)).surah;
                    HefzDatabaseHelper hefzDatabaseHelper = activityQuizEnd.contentManager;
                    ContentValues contentValues = new ContentValues();
                    // State is set to 0 in the table and repeat to 0 in the in-memory list, so the
                    // list shown afterwards matches the table without reloading.
                    contentValues.put("State", Integer.valueOf(0));
                    hefzDatabaseHelper.database.update("AyeDarJabe", contentValues, " id= " + i3, null);
                    ((Verse) activityQuizEnd.answerRecords.get(i2)).repeat = 0;
                }
                Toast.makeText(activityQuizEnd.getApplicationContext(), "با موفقیت انجام شد.", Toast.LENGTH_LONG).show();
                return;
            case 1:
                ActivityQuizEnd activityQuizEnd2 = this.activity;
                // The question list travels through the static ActivityQuizCompose.questions field
                // rather than the intent, and exammode 0 is the only extra.
                Intent intent = new Intent(activityQuizEnd2, ActivityQuizCompose.class);
                ActivityQuizCompose.questions = activityQuizEnd2.questions;
                intent.putExtra("exammode", 0);
                activityQuizEnd2.startActivity(intent);
                return;
            case 2:
                ActivityQuizEnd activityQuizEnd3 = this.activity;
                try {
                    // Only global quizzes (1) are checked against expiry and getMultipleResult;
                    // local ones go straight to retryQuiz. A ParseException skips the retry with
                    // only a stack trace.
                    if (activityQuizEnd3.quiz.getLocalOrGlobal() == 1) {
                        Date date = new Date();
                        Calendar.getInstance().setTime(date);
                        if (date.after(activityQuizEnd3.dateFormat.parse(activityQuizEnd3.quiz.getDateExpire())) || activityQuizEnd3.quiz.getMultipleResult() == 0) {
                            FancyToast.makeStyledToast(activityQuizEnd3, "مهلت شرکت در آزمون به پایان رسیده است", 1, 3).show();
                            return;
                        }
                    }
                    activityQuizEnd3.retryQuiz();
                    return;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                ActivityQuizEnd activityQuizEnd4 = this.activity;
                Intent intent2 = new Intent(activityQuizEnd4, ListOfAyeOfJabe.class);
                // jabeorlist 1 and projectid from currentItem.id go as extras, while the verse
                // list itself is passed through the static sharedAyahList.
                intent2.putExtra("jabeorlist", 1);
                intent2.putExtra("projectid", activityQuizEnd4.currentItem.id);
                ListOfAyeOfJabe.sharedAyahList = activityQuizEnd4.answerRecords;
                activityQuizEnd4.startActivity(intent2);
                return;
            case 4:
                ActivityQuizEnd activityQuizEnd5 = this.activity;
                View decorView = activityQuizEnd5.getWindow().getDecorView();
                try {
                    // The image always goes to the same screenshot.png in the app's external
                    // pictures folder, so each share overwrites the previous file.
                    File file = new File(activityQuizEnd5.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot.png");
                    // The drawing cache is enabled only long enough to build a bitmap from it.
                    decorView.setDrawingCacheEnabled(true);
                    Bitmap createBitmap = Bitmap.createBitmap(decorView.getDrawingCache());
                    decorView.setDrawingCacheEnabled(false);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Intent intent3 = new Intent("android.intent.action.SEND");
                    // The file is exposed through a FileProvider whose authority is the package
                    // name plus ".provider". Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets
                    // the chosen app read that content URI.
                    Uri fromFile = FileProvider.getUriForFile(activityQuizEnd5, activityQuizEnd5.getPackageName() + ".provider", file);
                    intent3.setType("image/*");
                    intent3.putExtra("android.intent.extra.TEXT", "آزمون نرم افزار حفظ النور");
                    intent3.putExtra("android.intent.extra.STREAM", fromFile);
                    intent3.addFlags(1);
                    activityQuizEnd5.startActivity(Intent.createChooser(intent3, "Share image using"));
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 5:
                ActivityQuizEnd activityQuizEnd6 = this.activity;
                // A manualOrAuto value of 1 sends through sendTimedResult. Otherwise answerList is
                // rebuilt from scratch, with one AnswerRecord of id and status per question in
                // order, before sendResultDetails runs.
                if (activityQuizEnd6.quiz.getManualOrAuto() == 1) {
                    activityQuizEnd6.sendTimedResult();
                    return;
                }
                activityQuizEnd6.answerList = new ArrayList();
                Iterator<QuizItem> it = activityQuizEnd6.questions.iterator();
                while (it.hasNext()) {
                    QuizItem next = it.next();
                    activityQuizEnd6.answerList.add(new AnswerRecord(next.id, next.status));
                }
                activityQuizEnd6.sendResultDetails();
                return;
            default:
                ActivityQuizEnd activityQuizEnd7 = this.activity;
                // The default covers kind 6 and any other value. It opens the online results,
                // passing the quiz through the static defaultQuiz and groupId as an extra.
                Intent intent4 = new Intent(activityQuizEnd7, ListOfOnlineQuizResults.class);
                ListOfOnlineQuizResults.defaultQuiz = activityQuizEnd7.quiz;
                intent4.putExtra("groupId", activityQuizEnd7.groupId);
                activityQuizEnd7.startActivity(intent4);
                return;
        }
    }
}

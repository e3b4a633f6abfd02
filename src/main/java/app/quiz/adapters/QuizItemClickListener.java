/*
 * Handles taps on quiz rows in two lists, chosen by which constructor was used. A non-null
 * listAdapter sends every tap to onStoredQuizClick. Otherwise kind picks the online quiz's results
 * screen, a details dialog, the start screen or a popup menu. The online branches reach context
 * and groupId through the ContentListAdapter and hand the quiz to the next screen through a static
 * field set just before startActivity. The stored-quiz branch either deletes the row from the Quiz
 * table and the list, or rebuilds the quiz's questions.
 */
package app.quiz.adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.callbacks.DialogButtonListener;
import app.network.callbacks.ResponseHandler;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizGenerator;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfQuiz;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import app.ui.adapters.MultiViewAdapter;
import java.util.ArrayList;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults;
import calendar.JalaliCalendar;

import java.util.Calendar;
import java.util.Date;

public final class QuizItemClickListener implements View.OnClickListener {
    public final ContentListAdapter adapter;
    public final QuizDetails quiz;
    /**
     * In the online list, 0 means results, 1 details, 2 start, and any other value the menu. In
     * the stored list, 0 deletes and any other value rebuilds.
     */
    public final int kind;
    /** Rows of the offline quiz list (ListOfQuiz): its adapter and the row; null for the online list. */
    public final MultiViewAdapter listAdapter;
    /**
     * Row index into listAdapter.items. It is -1 for online rows, where it is never read.
     */
    public final int position;

    public QuizItemClickListener(ContentListAdapter adapter, QuizDetails quiz, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.quiz = quiz;
        this.listAdapter = null;
        this.position = -1;
    }

    /**
     * A stored quiz of ListOfQuiz (MultiViewAdapter viewType 3: activity = HefzDatabaseHelper, host =
     * AppDatabaseHelper, userHelper = TranslationDatabase, extra = the ListOfQuiz): kind 0 deletes it,
     * kind 1 builds its questions again from the same settings and opens it.
     */
    public QuizItemClickListener(MultiViewAdapter listAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = null;
        this.quiz = null;
        this.listAdapter = listAdapter;
        this.position = position;
    }

    /**
     * The row is looked up by position at tap time, so the position captured at bind time must
     * still match items.
     */
    public final void onStoredQuizClick() {
        MultiViewAdapter list = this.listAdapter;
        QuizDetails stored = (QuizDetails) list.items.get(this.position);
        if (this.kind == 0) {
            HefzDatabaseHelper hefz = (HefzDatabaseHelper) list.activity;
            // The database is opened for writing first. The row is deleted from the Quiz table by
            // its id before being dropped from the in-memory list and the list is redrawn.
            hefz.openWritableDatabase();
            hefz.database.delete("Quiz", "id = ?", new String[]{String.valueOf(stored.getId())});
            list.items.remove(this.position);
            list.notifyDataSetChanged();
            return;
        }
        // A quiz of a hifz project (pid) takes the project's verses, any other the verses of its range.
        AppDatabaseHelper content = (AppDatabaseHelper) list.host;
        ArrayList verses = stored.getPageId() == 0
                ? content.getAyahsInRange(new String[]{"" + stored.getStartId(), "" + stored.getEndId()})
                : content.getAyahsByScenario("GetAyehaByPidWithSearchArabic", new String[]{"" + stored.getPageId()});
        ListOfQuiz screen = (ListOfQuiz) list.extra;
        // startLoading receives the same ListOfQuiz screen that was passed to the generator.
        new QuizGenerator(verses, stored, content, (TranslationDatabase) list.userHelper, screen).startLoading(screen);
    }

    @Override
    public void onClick(View v) {
        // Stored-list rows skip the kind switch entirely.
        if (this.listAdapter != null) {
            onStoredQuizClick();
            return;
        }
        switch (kind) {
            case 0:
                // dastyabi be natayeje azmoon
                Intent intent = new Intent(adapter.context, ListOfOnlineQuizResults.class);
                // ListOfOnlineQuizResults reads the quiz from this static field, so the field is
                // set before startActivity.
                ListOfOnlineQuizResults.defaultQuiz = quiz;
                // groupId travels as an int extra here, so a non-numeric id throws
                // NumberFormatException.
                intent.putExtra("groupId", Integer.parseInt((String) adapter.groupId));
                adapter.context.startActivity(intent);
                break;
            case 1:
                // neshan dadan tarikhe shoroo azmon va payan
                AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
                dialog.setTitle("جزئیات آزمون");
                // Both strings are cut by position in the yyyy-MM-dd HH:mm layout: year 0-4, month
                // 5-7, day 8-10, time 11-16. A shorter string throws
                // StringIndexOutOfBoundsException, and non-digit date parts throw
                // NumberFormatException.
                String sDate = quiz.getDateStart();
                String eDate = quiz.getDateExpire();

                Date date = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                // tabdile tarikhe miladi shoroo be shamsi
                int jalaliDate[] = JalaliCalendar.gregorianToJalali(Integer.parseInt(sDate.substring(0, 4)), Integer.parseInt(sDate.substring(5, 7)), Integer.parseInt(sDate.substring(8, 10)));

                // tabdile tarikhe miladi enghezat be shamsi
                int jalaliDate2[] = JalaliCalendar.gregorianToJalali(Integer.parseInt(eDate.substring(0, 4)), Integer.parseInt(eDate.substring(5, 7)), Integer.parseInt(eDate.substring(8, 10)));

                // Dates are shown as Jalali year/month/day, and the time is copied unchanged from
                // the source string.
                String sss = "تاریخ شروع: " + jalaliDate[0] + "/" + jalaliDate[1] + "/" + jalaliDate[2] + " " + sDate.substring(11, 16) + "\n";
                sss += "تاریخ پایان: " + jalaliDate2[0] + "/" + jalaliDate2[1] + "/" + jalaliDate2[2] + " " + eDate.substring(11, 16);
                dialog.setMessage(sss);
                dialog.setPositiveButton("تایید", new DialogButtonListener(28));
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
                break;
            case 2:
                // dastyabi be vorood
                intent = new Intent(adapter.context, ActivityOnlineQuizStart.class);
                intent.putExtra("islist", true);
                // Here groupId travels as a String extra under the same key that the results
                // screen receives as an int.
                intent.putExtra("groupId", (String) adapter.groupId);
                Log.i("dsdsd", "adoql:" + adapter.groupId);
                // The start screen reads the quiz from this static field, so it is set before
                // startActivity.
                ActivityOnlineQuizStart.pendingQuiz = quiz;
                adapter.context.startActivity(intent);
                break;
            default:
                // namayeshe popup menu
                android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(adapter.context, v);
                popupMenu.getMenuInflater().inflate(R.menu.quizlistmenu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new ResponseHandler(21, adapter, quiz));
                popupMenu.show();
                break;
        }
    }
}

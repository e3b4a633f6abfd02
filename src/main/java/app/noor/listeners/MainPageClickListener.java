/*
 * Routes clicks on the main page. Each instance holds a mode fixed at construction, and onClick
 * switches on it to start another screen, open the drawer, run a connection check, show a download
 * dialog or exit. Most modes only start an activity with the main page as context. A few modes
 * first ask the session helper whether someone is signed in and send the user to login when nobody
 * is. The daily-plan mode posts a request whose reply goes to a MainPageResponseHandler built with
 * 3. The connection check passes a handler built with 4, so the follow-up work happens in that
 * class, not here.
 */
package app.noor.listeners;

import app.callbacks.MultiModeAsyncTask;

import app.network.ApiRequest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.auth.ActivityLogin;
import ir.melsarex.noor.ui.auth.ActivityParticipation;
import ir.melsarex.noor.ui.bookmarks.AyesWithNotesActivity;
import ir.melsarex.noor.ui.bookmarks.BookmarksActivity;
import ir.melsarex.noor.ui.bookmarks.HighlightedWordsActivity;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;
import ir.melsarex.noor.ui.main.About;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.main.ActivitySettings;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import ir.melsarex.noor.ui.quran.QuranFehrest;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainPageClickListener implements View.OnClickListener {
    /**
     * Modes 0 to 18 each have their own branch, and every other value, negative ones included,
     * takes the default branch.
     */
    public final int switchingValue;
    public final ActivityMainPage target;

    public MainPageClickListener(ActivityMainPage activityMainPage, int mode) {
        this.switchingValue = mode;
        this.target = activityMainPage;
    }

    @Override
    public final void onClick(View view) {
        ActivityMainPage mainPage = this.target;
        switch (this.switchingValue) {
            case 0:
                int t = ActivityMainPage.initialValue;
                Intent intent = new Intent(mainPage, ActivityQuranPage.class);
                intent.putExtra("projectid", -1);
                intent.putExtra("quranpagetype", 0);
                intent.putExtra("queryType", 0);
                PrefsManager sessionHelper = mainPage.sessionHelper;
                // Switches the helper's storage to this named private preferences file before
                // reading, so the lookup on the next line reads that file. If lastseenaye is
                // absent, the reader opens at 1.
                sessionHelper.storage = ((Context) sessionHelper.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                intent.putExtra("ayetogo", ((SharedPreferences) mainPage.sessionHelper.storage).getInt("lastseenaye", 1));
                mainPage.startActivity(intent);
                return;
            case 1:
                int t2 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage, HighlightedWordsActivity.class));
                return;
            case 2:
                // When nobody is signed in, a long toast with a fixed message is shown and login
                // opens with TARGET_CLASS set to the main page's class name. In that case the
                // request below is never sent.
                if (!mainPage.sessionHelper.isLoggedIn()) {
                    Toast.makeText(mainPage, "\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u06cc\u062f \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f", Toast.LENGTH_LONG).show();
                    Intent intent2 = new Intent(mainPage, ActivityLogin.class);
                    intent2.putExtra("TARGET_CLASS", ActivityMainPage.class.getName());
                    mainPage.startActivity(intent2);
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("uid", mainPage.sessionHelper.getUserProfile().getId());
                    // Sends the user id as uid. A handler built with 3 receives the reply, and
                    // that handler then opens either the day's plan or the planning screen.
                    new ApiRequest(mainPage).sendRequest(true, "https://app.example/api/v9/trytoget_planofDay.php", 1, json, new MainPageResponseHandler(mainPage, 3), new ActionDispatcher(0), true);
                    return;
                } catch (JSONException e) {
                    // If the JSON body cannot be built, the click ends silently: nothing is sent
                    // and no message is shown.
                    return;
                }
            case 3:
                int t3 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage.getApplication(), ActivityParticipation.class));
                return;
            case 4:
                int t4 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage.getApplication(), AyesWithNotesActivity.class));
                return;
            case 5:
                int t5 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage.getApplication(), BookmarksActivity.class));
                return;
            case 6:
                // This branch only opens the drawer. MainPageResponseHandler closes it again after
                // any menu item is chosen.
                DrawerLayout drawerLayout = mainPage.drawerLayout;
                drawerLayout.openDrawer(8388613);
                return;
            case 7:
                // A signed-in user sees their own profile, chosen by passing their id as puid.
                // Anyone else goes to login without a TARGET_CLASS extra, unlike mode 2.
                if (mainPage.sessionHelper.isLoggedIn()) {
                    Intent intent3 = new Intent(mainPage, ActivityProfile.class);
                    intent3.putExtra("puid", mainPage.sessionHelper.getUserProfile().getId());
                    mainPage.startActivity(intent3);
                    return;
                }
                mainPage.startActivity(new Intent(mainPage, ActivityLogin.class));
                return;
            case 8:
                int t6 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage, QuranFehrest.class));
                return;
            case 9:
                int t7 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage.getApplication(), About.class));
                return;
            case 10:
                if (mainPage.sessionHelper.isLoggedIn()) {
                    Intent intent4 = new Intent(mainPage, ActivityProfile.class);
                    mainPage.sessionHelper.getUserProfile();
                    intent4.putExtra("puid", mainPage.sessionHelper.getUserProfile().getId());
                    mainPage.startActivity(intent4);
                    return;
                }
                mainPage.startActivity(new Intent(mainPage, ActivityLogin.class));
                return;
            case 11:
                int t8 = ActivityMainPage.initialValue;
                // Starts a connection check and hands it a handler built with 4. That handler's
                // onResult opens the class section on true and shows a message on false.
                PrefsManager.getInstance().checkConnection(mainPage, true, new MainPageResponseHandler(mainPage, 4));
                return;
            case 12:
                int t9 = ActivityMainPage.initialValue;
                // Finishes this activity and every activity below it in the same task.
                mainPage.finishAffinity();
                return;
            case 13:
                int t10 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage, ActivityLogin.class));
                return;
            case 14:
                int t11 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage, ActivityHifzList.class));
                return;
            case 15:
                int t12 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage, ActivityHifzList.class));
                return;
            case 16:
                int t13 = ActivityMainPage.initialValue;
                mainPage.getClass();
                Intent intent5 = new Intent(mainPage, ActivityOFFlineQuizDesign.class);
                intent5.putExtra("projectid", 0);
                mainPage.startActivity(intent5);
                return;
            case 17:
                int t14 = ActivityMainPage.initialValue;
                // The builder and dialog are kept on the page rather than in locals, so code
                // outside this method can reach the dialog later. Because setCancelable(false) is
                // set, the user cannot dismiss it by tapping outside or pressing back.
                mainPage.dialogBuilder = new AlertDialog.Builder(mainPage);
                View layout = mainPage.getLayoutInflater().inflate(R.layout.customdownloaddialog, (ViewGroup) null);
                ProgressBar progress = (ProgressBar) layout.findViewById(R.id.progressBar);
                mainPage.dialogBuilder.setView(layout);
                AlertDialog dialog = mainPage.dialogBuilder.create();
                mainPage.dialog = dialog;
                dialog.setCancelable(false);
                mainPage.dialog.show();
                // The task starts only after the dialog is already showing, and it receives mode 2
                // and the page.
                new MultiModeAsyncTask(2, mainPage).execute(new Void[0]);
                return;
            case 18:
                int t15 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage, ActivitySettings.class));
                return;
            // Any mode not matched above opens the download manager.
            default:
                int t16 = ActivityMainPage.initialValue;
                mainPage.getClass();
                mainPage.startActivity(new Intent(mainPage, ActivityDownloadManager.class));
                return;
        }
    }
}

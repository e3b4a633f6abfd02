/*
 * Applies results to the main page's views. Server replies arrive through onResponse, a yes/no
 * outcome through onResult, and drawer choices through onNavigationItemSelected. The kind set at
 * construction decides how onResponse reads its argument: 1 expects a combined JSON reply with
 * banners, notices and profile sections, 2 expects a Volley error, and any other value expects a
 * daily-plan reply. All state is written straight onto the ActivityMainPage passed in, so these
 * callbacks must run on the thread that owns its views. A parsed plan reaches the next screen
 * through a static field on ActivityOnePlan, not through Intent extras.
 */
package app.noor.listeners;

import android.view.View;
import app.model.DayPlan;
import app.model.Person;
import app.model.Plan;
import app.model.PlanTask;
import app.model.Recitation;

import app.callbacks.BooleanResultCallback;

import app.ui.toast.FancyToast;

import app.network.callbacks.ActionClickListener;

import app.tasks.DispatchRunnable;

import app.ui.adapters.MultiTypeAdapter2;

import com.android.volley.VolleyError;

import com.bumptech.glide.Glide;

import com.google.android.material.navigation.NavigationView;

import androidx.core.view.GravityCompat;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.hifz.ActivityPlaning;
import ir.melsarex.noor.ui.main.About;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.main.ActivitySettings;
import ir.melsarex.noor.ui.main.Help;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainPageResponseHandler implements ResponseCallback, BooleanResultCallback, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Only onResponse reads this value; onResult and onNavigationItemSelected behave the same for
     * every kind.
     */
    public final int kind;
    public final ActivityMainPage target;

    public MainPageResponseHandler(ActivityMainPage activityMainPage, int mode) {
        this.kind = mode;
        this.target = activityMainPage;
    }

    @Override
    public void onResponse(Object obj) {
        ActivityMainPage mainPage = this.target;
        switch (this.kind) {
            case 1:
                // The cast happens before the try block, so an argument that is not a JSONObject
                // throws a ClassCastException out of the callback instead of hiding the banners.
                JSONObject json = (JSONObject) obj;
                int t = ActivityMainPage.initialValue;
                try {
                    // Each section is optional, and a missing key skips its block. A present
                    // section with the wrong shape throws JSONException, which jumps to the catch
                    // and skips every later section.
                    if (json.has("banners")) {
                        JSONObject banners = json.getJSONObject("banners");
                        if ("ok".equals(banners.optString("resp"))) {
                            JSONArray data = banners.getJSONArray("data");
                            ArrayList tempList = mainPage.items;
                            // The page's own list is cleared and reused, so a repeated reply
                            // replaces the banners instead of appending to them. The adapter below
                            // receives this same list object.
                            tempList.clear();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject el = data.getJSONObject(i);
                                Recitation item = new Recitation();
                                // Every key here is required. A missing key in any element throws,
                                // which leaves the list partly filled and lets the catch hide the
                                // pager.
                                el.getString("b_id");
                                item.name = el.getString("b_label");
                                item.folder = el.getString("b_imageNew");
                                item.url = el.getString("b_link");
                                item.size = el.getInt("b_activtylink");
                                tempList.add(item);
                            }
                            mainPage.viewPagerBanners.setVisibility(View.VISIBLE);
                            MultiTypeAdapter2 adapter = new MultiTypeAdapter2(3);
                            adapter.items = tempList;
                            adapter.context = mainPage;
                            mainPage.viewPagerBanners.setAdapter(adapter);
                            // A one-element array holding 0 is handed to the runnable, which can
                            // change that element in place. The first run is posted 5000 ms after
                            // the adapter is set.
                            int[] currentSlideIndex = {0};
                            DispatchRunnable task = new DispatchRunnable(11, mainPage, currentSlideIndex, false);
                            mainPage.viewPagerBanners.postDelayed(task, 5000L);
                        } else {
                            // Any resp other than ok hides the pager, including a missing resp.
                            mainPage.viewPagerBanners.setVisibility(View.GONE);
                        }
                    }
                    // Notices are read only when the key exists and is not JSON null. The quiz
                    // count, subscription and update parts below run even when error is true.
                    if (json.has("notices") && !json.isNull("notices")) {
                        JSONObject noticesObj = json.getJSONObject("notices");
                        if (!noticesObj.getBoolean("error")) {
                            String response = noticesObj.getString("resp");
                            if (!response.equals("nonotice")) {
                                // When there is a notice, resp holds a JSON array as text. Only
                                // its first element is read, and an empty array throws at
                                // getJSONObject(0).
                                JSONArray dataNotice = new JSONArray(response);
                                JSONObject currentJson = dataNotice.getJSONObject(0);
                                // All of these keys must be present. A missing one throws and ends
                                // the handling of the rest of the reply, profile included.
                                int mylabel_smsz_id = currentJson.getInt("smsz_id");
                                int mylabel_smsz_type = currentJson.getInt("smsz_type");
                                String mylabel_smsz_onvan = currentJson.getString("smsz_onvan");
                                String mylabel_smsz_text = currentJson.getString("smsz_text");
                                String mylabel_smsz_link = currentJson.getString("smsz_link");
                                String mylabel_smsz_button = currentJson.getString("smsz_button");
                                String mylabel_smsz_image = currentJson.getString("smsz_image");
                                String mylabel_fromdate = currentJson.getString("smsz_fromdate");
                                String mylabel_todate = currentJson.getString("smsz_todate");
                                String mylabel_createdate = currentJson.getString("smsz_createdate");
                                int mylabel_isauto = currentJson.getInt("smsz_isauto");
                                int mylabel_isactive = currentJson.getInt("smsz_isactive");
                                int noticeStyleValue = currentJson.getInt("smsz_style");
                                // Type 1 shows a text notice and type 2 shows only an image. Any
                                // other type leaves the notice area as it was.
                                if (mylabel_smsz_type == 1) {
                                    mainPage.noticeLayout.setVisibility(View.VISIBLE);
                                    mainPage.noticeText.setVisibility(View.VISIBLE);
                                    int noticestyle = noticeStyleValue;
                                    CardView noticeshowcard = (CardView) mainPage.findViewById(R.id.card_notice);
                                    // Styles 1 to 3 each set a card color; any other style keeps
                                    // the card's current color.
                                    if (noticestyle == 1) {
                                        noticeshowcard.setCardBackgroundColor(Color.parseColor("#CCF0CE"));
                                    } else if (noticestyle == 2) {
                                        noticeshowcard.setCardBackgroundColor(Color.parseColor("#C6DEEF"));
                                    } else if (noticestyle == 3) {
                                        noticeshowcard.setCardBackgroundColor(Color.parseColor("#FFF8E1"));
                                    }
                                    // The button appears only when the link is non-empty, and its
                                    // label is replaced only when a label text is also given. With
                                    // an empty link, the button's visibility is left unchanged.
                                    if (!mylabel_smsz_link.isEmpty()) {
                                        mainPage.noticeButton.setVisibility(View.VISIBLE);
                                        mainPage.noticeButton.setOnClickListener(new ActionClickListener(14, mainPage, mylabel_smsz_link));
                                        if (!mylabel_smsz_button.isEmpty()) {
                                            mainPage.noticeButton.setText(mylabel_smsz_button);
                                        }
                                    }
                                    mainPage.noticeText.setText(mylabel_smsz_text);
                                    // Scrolling movement lets long notice text scroll inside its
                                    // view.
                                    mainPage.noticeText.setMovementMethod(new ScrollingMovementMethod());
                                } else if (mylabel_smsz_type == 2) {
                                    mainPage.noticeLayout.setVisibility(View.VISIBLE);
                                    mainPage.noticeText.setVisibility(View.GONE);
                                    mainPage.noticeButton.setVisibility(View.GONE);
                                    mainPage.noticeImage.setVisibility(View.VISIBLE);
                                    Glide.with(mainPage).load(mylabel_smsz_image).into(mainPage.noticeImage);
                                }
                            }
                        }
                        // qcount defaults to 0 when absent. For example, 3 shows the new-quiz
                        // label with 3 formatted in at {0}, while 0 or a negative count makes the
                        // label invisible but keeps its layout space.
                        int newQuizCount = noticesObj.optInt("qcount", 0);
                        if (newQuizCount > 0) {
                            mainPage.unseenQuizText.setVisibility(View.VISIBLE);
                            mainPage.unseenQuizText.setText(java.text.MessageFormat.format("{0} \u0622\u0632\u0645\u0648\u0646 \u062c\u062f\u06cc\u062f", Integer.valueOf(newQuizCount)));
                        } else {
                            mainPage.unseenQuizText.setVisibility(View.INVISIBLE);
                        }
                        if (noticesObj.has("subscription")) {
                            JSONObject subscription = noticesObj.getJSONObject("subscription");
                            PrefsManager prefs = mainPage.sessionHelper;
                            String title = subscription.getString("plan_title");
                            // The helper's storage is switched to this other preferences file
                            // before the write, so the plan title lands there. Later reads through
                            // prefs.storage use this file until something switches it again.
                            prefs.storage = ((Context) prefs.base).getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = ((SharedPreferences) prefs.storage).edit();
                            editor.putString("KEY_PLANTITLE", title);
                            editor.apply();
                        }
                        if (noticesObj.has("app_update") && !noticesObj.isNull("app_update")) {
                            JSONObject updateDataMain = noticesObj.getJSONObject("app_update");
                            // The update object is forwarded unchanged, and the page decides how
                            // to present it.
                            mainPage.showUpdateDialog(updateDataMain);
                        }
                    }
                    if (json.has("profile") && !json.isNull("profile")) {
                        JSONObject profile = json.getJSONObject("profile");
                        String resp = profile.getString("resp");
                        JSONObject responseData = new JSONObject(resp);
                        String fileName = responseData.optString("file_name", "").trim();
                        // The literal text null, in any letter case, counts as no file name, so
                        // such a reply leaves the stored avatar unchanged.
                        if ("null".equalsIgnoreCase(fileName)) {
                            fileName = "";
                        }
                        if (!fileName.isEmpty()) {
                            mainPage.sessionHelper.getUserProfile();
                            Person user = mainPage.sessionHelper.getUserProfile();
                            user.setAvatarFileName(fileName);
                            // The profile is read, changed, saved back and the header redrawn, in
                            // that order, so the header shows the new avatar name.
                            mainPage.sessionHelper.saveUserProfile(user);
                            mainPage.refreshNavigationHeader();
                        }
                    }
                } catch (JSONException e) {
                    // Any parse error hides the pager, even when the banners were shown and the
                    // error came from a later section.
                    e.printStackTrace();
                    mainPage.viewPagerBanners.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Kind 2 handles a failed request: the error itself is not examined, and the pager
                // is hidden.
                VolleyError result = (VolleyError) obj;
                mainPage.viewPagerBanners.setVisibility(View.GONE);
                break;
            default:
                // Every kind other than 1 and 2 lands here; MainPageClickListener builds kind 3
                // for the day-plan request.
                JSONObject json2 = (JSONObject) obj;
                int t3 = ActivityMainPage.initialValue;
                try {
                    boolean err = json2.getBoolean("error");
                    String resp2 = json2.getString("resp");
                    // When error is false, resp is a JSON object in text form. When error is true
                    // and resp is nop, the planning screen opens. Any other error text is shown in
                    // a toast.
                    if (!err) {
                        JSONObject singleTodayplan = new JSONObject(resp2);
                        DayPlan currentdayPlan = new DayPlan();
                        Plan currentplan = new Plan();
                        currentplan.id = singleTodayplan.getInt("id");
                        currentdayPlan.dayNumber = singleTodayplan.getInt("dayNumber");
                        currentplan.description = singleTodayplan.getString("description");
                        currentplan.title = singleTodayplan.getString("title");
                        currentplan.startDate = singleTodayplan.getString("startDate");
                        currentplan.workingDays = singleTodayplan.getString("workingDays");
                        // Each of these keys must be present. A missing one throws, the catch
                        // shows the exception message, and no screen opens.
                        currentplan.allDays = singleTodayplan.getInt("allDays");
                        currentplan.startSectionAyeId = singleTodayplan.getInt("startSectionAyeId");
                        singleTodayplan.getInt("startSectionWordNumber");
                        currentplan.endSectionAyeId = singleTodayplan.getInt("endSectionAyeId");
                        singleTodayplan.getInt("endSectionWordNumber");
                        currentplan.hefzState = singleTodayplan.getInt("HefzState");
                        currentplan.lastAyeOfSectionForRead = singleTodayplan.getInt("lastAyeOfSectionForRead");
                        singleTodayplan.getString("message");
                        currentplan.progressPercentage = singleTodayplan.getDouble("progressPercentage");
                        // tasks arrives as a string holding a JSON array, so it is parsed a second
                        // time. For example, a value holding two task objects yields a list of two
                        // PlanTask items.
                        String taskPointer = singleTodayplan.getString("tasks");
                        JSONArray taskDeclaredArrayPointer = new JSONArray(taskPointer);
                        ArrayList<PlanTask> singleItemTaskPointer = new ArrayList<>();
                        for (int i = 0; i < taskDeclaredArrayPointer.length(); i++) {
                            JSONObject singleTask = taskDeclaredArrayPointer.getJSONObject(i);
                            int task_id = singleTask.getInt("id");
                            singleTask.getInt("taskType");
                            String task_title = singleTask.getString("title");
                            singleTask.getString("description");
                            int task_status = singleTask.getInt("status");
                            int task_startayeid = singleTask.getInt("startayeid");
                            int task_endayeid = singleTask.getInt("endayeid");
                            singleTask.getInt("startwordnumber");
                            singleTask.getInt("endwordnumber");
                            String dueDate = singleTask.getString("dueDate");
                            String compDate = singleTask.getString("completedDate");
                            // Only the id, title, status and start and end aye ids reach each
                            // PlanTask. The other keys are still read and throw if absent.
                            singleItemTaskPointer.add(new PlanTask(task_id, task_title, task_status, task_startayeid, task_endayeid));
                        }
                        currentdayPlan.tasks = singleItemTaskPointer;
                        currentplan.dayPlan = currentdayPlan;
                        Intent goToOneplanIntent = new Intent(mainPage, ActivityOnePlan.class);
                        // The plan travels through the static sharedPlan field. It is set before
                        // startActivity so the new screen finds it when it starts, and the Intent
                        // itself carries no extras.
                        ActivityOnePlan.sharedPlan = currentplan;
                        mainPage.startActivity(goToOneplanIntent);
                    } else if (resp2.equals("nop")) {
                        mainPage.startActivity(new Intent(mainPage, ActivityPlaning.class));
                    } else {
                        Toast.makeText(mainPage.getApplicationContext(), "error " + json2.getString("resp"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mainPage.getApplicationContext(), "error " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onResult(Boolean bool) {
        int t = ActivityMainPage.initialValue;
        ActivityMainPage mainPage = this.target;
        // True opens the class section. False shows a message through FancyToast with the
        // arguments 1 and 3.
        if (bool.booleanValue()) {
            mainPage.startActivity(new Intent(mainPage, ActivityMainPageClass.class));
        } else {
            FancyToast.makeStyledToast(mainPage, "\u0627\u0628\u062a\u062f\u0627 \u0627\u0632 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648\u06cc\u062f", 1, 3).show();
        }
    }

    /**
     * kind 0: the drawer's items. Logout signs the user out and refreshes the drawer header; the
     * drawer closes after every choice.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ActivityMainPage mainPage = this.target;
        int itemId = item.getItemId();
        if (itemId == R.id.navAbout) {
            mainPage.startActivity(new Intent(mainPage, About.class));
        } else if (itemId == R.id.navSettings) {
            mainPage.startActivity(new Intent(mainPage, ActivitySettings.class));
        } else if (itemId == R.id.navHelp) {
            mainPage.startActivity(new Intent(mainPage, Help.class));
        } else if (itemId == R.id.navShare) {
            // Share sends fixed text through a chooser, so the user picks the receiving app each
            // time.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "\u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0647\u0648\u0634\u0645\u0646\u062f \u062d\u0641\u0638 \u0642\u0631\u0622\u0646 \u06a9\u0631\u06cc\u0645 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f\nhttps://quran-app.example/dl");
            share.putExtra(Intent.EXTRA_SUBJECT, "\u0645\u0639\u0631\u0641\u06cc \u0628\u0631\u0646\u0627\u0645\u0647");
            mainPage.startActivity(Intent.createChooser(share, "\u0627\u0631\u0633\u0627\u0644 \u0628\u0631\u0646\u0627\u0645\u0647"));
        } else if (itemId == R.id.navLogout) {
            mainPage.sessionHelper.logout();
            mainPage.refreshNavigationHeader();
        }
        mainPage.drawerLayout.closeDrawer(GravityCompat.END);
        // Returning true for every id, unmatched ones included, tells NavigationView the selection
        // was handled.
        return true;
    }
}

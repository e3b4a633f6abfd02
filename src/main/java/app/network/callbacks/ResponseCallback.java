/*
 * Routes server responses and UI callbacks back into the screen or adapter that started each
 * request, one class serving many listener interfaces. Every instance carries three untyped slots,
 * target, payload and state, whose real types depend on the callback used and, for onResponse, on
 * the kind code. onResponse switches on kind to handle login, lesson lists, chat edits, leaving a
 * class, finishing a task, token refresh and quiz lists. The other callbacks handle a loaded
 * verse, a chosen surah, a sync error and a connectivity check that starts audio playback.
 */
package app.network.callbacks;

import android.view.View;
import app.ui.toast.FancyToast;

import api.ApiUrls;

import app.model.Category;
import app.model.Session;
import app.model.Verse;

import app.callbacks.PlaybackCompletionListener;
import app.callbacks.PlayerPreparedListener;

import app.dispatch.AyatAddTask;

import app.groups.ClassItem;
import app.groups.LessonDetailData;

import app.quiz.adapters.ContentListAdapter;
import app.quiz.adapters.QuizListAdapter;

import app.ui.adapters.ClassAndTaskAdapter;
import app.ui.adapters.ClassListAdapter;
import app.ui.adapters.SeasonsAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ir.melsarex.noor.common.utils.helpers.AudioErrorListener;
import ir.melsarex.noor.common.utils.helpers.BooleanCallback;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.RefreshErrorHandler;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import ir.melsarex.noor.common.utils.helpers.SurahSelectionListener;
import ir.melsarex.noor.common.utils.helpers.VerseLoadListener;
import ir.melsarex.noor.ui.auth.ActivityLogin;
import ir.melsarex.noor.ui.classesSection.ActivityLessons;
import ir.melsarex.noor.ui.classesSection.ScreenChat;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.ScoringRules;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuiz;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseCallback implements Response.Listener, VerseLoadListener, Response.ErrorListener, SelectionListener, SurahSelectionListener, BooleanCallback {
    // Selects which response handler d() runs.
    public final int kind;
    /**
     * Second context object; its type depends on the kind or callback, for example a
     * ProgressDialog, an adapter, a list, a task or a session.
     */
    public final Object payload;
    /**
     * Third context object, often an id string used to find or act on the affected item, or a
     * shared holder array.
     */
    public final Object state;
    /**
     * The screen, adapter or helper that receives the result; it is cast to the type the active
     * handler expects.
     */
    public final Object target;

    /**
     * Only a String can be passed as state here; the other constructor accepts any object and
     * takes kind last.
     */
    public ResponseCallback(int kind, Object target, Object payload, String state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.payload = payload;
    }

    /**
     * Stores each loaded verse in the one-element target array and runs the add task. The state
     * array tracks the verse with the highest lastIndex seen so far; when the new verse goes
     * further, it replaces it and the task runs a second time. A null verse is ignored. state[0]
     * must already hold a verse, or the comparison throws.
     */
    @Override
    public void onResult(Verse verse) {
        if (verse != null) {
            Verse[] verseArr = (Verse[]) this.target;
            verseArr[0] = verse;
            AyatAddTask ayatAddTask = (AyatAddTask) this.payload;
            ayatAddTask.run();
            Verse[] verseArr2 = (Verse[]) this.state;
            if (verseArr2[0].lastIndex < verseArr[0].lastIndex) {
                verseArr2[0] = verseArr[0];
                ayatAddTask.run();
            }
        }
    }

    /**
     * Records the chosen surah in the one-element target array, shows its name on the button, then
     * closes the picker dialog.
     */
    @Override
    public void onSurahSelected(Category category) {
        ((Category[]) this.target)[0] = category;
        ((MaterialButton) this.payload).setText("سوره: " + category.name);
        ((Dialog) this.state).dismiss();
    }

    /**
     * Shows the Volley error text, or a fixed fallback when the message is null. The screen then
     * gets the state string and the payload list so it can present the failed sync.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        RecyclerView recyclerView = ActivitySelectForHifz.recyclerView;
        ActivitySelectForHifz activitySelectForHifz = (ActivitySelectForHifz) this.target;
        // getClass() here throws a NullPointerException at once if the target is null.
        activitySelectForHifz.getClass();
        FancyToast.makeStyledToast(activitySelectForHifz, "خطای همگام\u200cسازی: " + (error.getMessage() != null ? error.getMessage() : "Unknown error"), 1, 3).show();
        ArrayList arrayList = (ArrayList) this.payload;
        activitySelectForHifz.showSyncError((String) this.state, arrayList);
    }

    /**
     * Each case casts target, payload and state to the types its request set up; a wrong kind for
     * the objects passed fails with a ClassCastException.
     */
    @Override
    public void onResponse(Object response) {
        Object target = this.target;
        Object payload = this.payload;
        Object state = this.state;
        switch (this.kind) {
            // Login or register check: dismissing the dialog before the try means it closes on
            // every path, including a parse failure.
            case 0:
                String loginId = (String) state;
                JSONObject loginJson = (JSONObject) response;
                int resetStep = ActivityLogin.RESET_STEP;
                ActivityLogin loginActivity = (ActivityLogin) target;
                loginActivity.getClass();
                ((ProgressDialog) payload).dismiss();
                try {
                    // When error is false, the action field tells whether the id is new, so the
                    // password step runs in register mode or in login mode.
                    if (!loginJson.getBoolean("error")) {
                        boolean isRegister = loginJson.getString("action").equals("register");
                        loginActivity.loginWithPassword(loginId, isRegister);
                        return;
                    }
                    // A server-side error shows the server's resp text as given.
                    FancyToast.makeStyledToast(loginActivity, loginJson.getString("resp"), 1, 3).show();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(loginActivity, "خطا در دریافت پاسخ سرور", 1, 3).show();
                    return;
                }
            // Lesson list: the seasons and lessons were filled by the caller, and this only builds
            // the view once the server confirms with resp "ok".
            case 1:
                ArrayList seasonList = (ArrayList) payload;
                ArrayList lessonList = (ArrayList) state;
                JSONObject lessonsJson = (JSONObject) response;
                int lessonsState = ActivityLessons.NONE;
                ActivityLessons lessonsActivity = (ActivityLessons) target;
                lessonsActivity.getClass();
                try {
                    if ("ok".equals(lessonsJson.getString("resp"))) {
                        // Admin status comes from the msg field equal to "is_admin"; any other msg
                        // builds the adapter in non-admin mode.
                        boolean isAdmin = "is_admin".equals(lessonsJson.getString("msg"));
                        String lessonGroupId = lessonsActivity.group_id;
                        Button addButton = lessonsActivity.saveButton;
                        String userId = lessonsActivity.sessionManager.getUser().getId();
                        SeasonsAdapter seasonsAdapter = new SeasonsAdapter(seasonList, lessonList, lessonsActivity, lessonGroupId, isAdmin, addButton, userId, false);
                        lessonsActivity.seasonsList.setAdapter(seasonsAdapter);
                        lessonsActivity.seasonsList.setLayoutManager(new LinearLayoutManager(lessonsActivity));
                        return;
                    }
                    FancyToast.makeStyledToast(lessonsActivity, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(lessonsActivity, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            // Message edit: state holds the id of the message and payload its new text.
            case 2:
                String editedId = (String) state;
                String editedText = (String) payload;
                JSONObject chatJson = (JSONObject) response;
                int chatPage = ScreenChat.INITIAL_PAGE;
                ScreenChat screenChat = (ScreenChat) target;
                try {
                    // A reply without a resp key is ignored, so the screen stays in edit mode.
                    if (chatJson.has("resp")) {
                        if ("ok".equals(chatJson.getString("resp"))) {
                            // On success, the edited text is written into the adapter. The input
                            // is then cleared, and the update button is swapped back for the send
                            // and image buttons, ending edit mode.
                            screenChat.chatAdapter.updateMessageText(editedText, editedId);
                            screenChat.edt_inputMsg.setText("");
                            screenChat.updateMessage.setVisibility(View.GONE);
                            screenChat.updateMessage.setEnabled(false);
                            screenChat.sendB.setEnabled(true);
                            screenChat.sendB.setVisibility(View.VISIBLE);
                            screenChat.imgB.setEnabled(true);
                            screenChat.imgB.setVisibility(View.VISIBLE);
                            return;
                        }
                        FancyToast.makeStyledToast(screenChat.getApplicationContext(), "متاسفانه مشکلی پیش آمده! مجددا امتحان کنید", 0, 3).show();
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    FancyToast.makeStyledToast(screenChat, "خطا در دریافت اطلاعات از سرور", 1, 3).show();
                    e.printStackTrace();
                    return;
                }
            // Leave class: state holds the id of the class the user left.
            case 3:
                String leftClassId = (String) state;
                JSONObject leaveJson = (JSONObject) response;
                ClassListAdapter classListAdapter = (ClassListAdapter) target;
                Activity activity = classListAdapter.activity;
                Log.i("vdg", String.valueOf(leaveJson));
                ((ProgressDialog) payload).dismiss();
                try {
                    String leaveResp = leaveJson.getString("resp");
                    // On "ok" only the first class with a matching id is removed. Returning right
                    // after remove keeps the loop from running on shifted indexes.
                    if ("ok".equals(leaveResp)) {
                        FancyToast.makeStyledToast(activity, "از کلاس خارج شدید!", 1, 1).show();
                        for (int i = 0; i < classListAdapter.classes.size(); i++) {
                            if (Objects.equals(((ClassItem) classListAdapter.classes.get(i)).id, leftClassId)) {
                                classListAdapter.classes.remove(i);
                                classListAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        return;
                    }
                    // Only "error" shows a failure toast; any other resp value does nothing.
                    if ("error".equals(leaveResp)) {
                        FancyToast.makeStyledToast(activity, "مشکلی پیش آمده! دوباره امتحان کنید", 1, 3).show();
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            // Task completion: state holds the task id to mark as done.
            case 4:
                String taskId = (String) state;
                Activity taskActivity = (Activity) target;
                JSONObject taskJson = (JSONObject) response;
                Log.i("dsdsd", String.valueOf(taskJson));
                ClassAndTaskAdapter classAndTaskAdapter = (ClassAndTaskAdapter) payload;
                try {
                    // On "ok" the first item with a matching taskId gets taskDone "1" and the list
                    // refreshes; if no item matches, only the toast appears.
                    if ("ok".equals(taskJson.getString("resp"))) {
                        FancyToast.makeStyledToast(taskActivity.getApplicationContext(), "تبریک! تکلیف شما انجام شد", 0, 1).show();
                        for (int i = 0; i < classAndTaskAdapter.items.size(); i++) {
                            if (Objects.equals(((LessonDetailData) classAndTaskAdapter.items.get(i)).taskId, taskId)) {
                                ((LessonDetailData) classAndTaskAdapter.items.get(i)).taskDone = "1";
                                ((LessonDetailData) classAndTaskAdapter.items.get(i)).taskDone = "1";
                                classAndTaskAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        return;
                    }
                    FancyToast.makeStyledToast(taskActivity.getApplicationContext(), "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(taskActivity, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            // Token refresh. This branch handles every kind other than 0 to 4 and 6, including 5.
            // state holds the refresh token that was sent.
            default:
                String refreshToken = (String) state;
                RefreshErrorHandler refreshHandler = (RefreshErrorHandler) payload;
                JSONObject refreshJson = (JSONObject) response;
                PrefsManager prefsManager = (PrefsManager) target;
                prefsManager.getClass();
                try {
                    // optBoolean defaults to true, so a reply without an error field counts as a
                    // failure.
                    if (!refreshJson.optBoolean("error", true)) {
                        String accessToken = refreshJson.optString("access_token");
                        // optString gives an empty string for a missing key, so a missing token
                        // and an empty token both go to the error handler.
                        if (accessToken == null || accessToken.isEmpty()) {
                            refreshHandler.handleRefreshError(new VolleyError("Received empty access token"));
                            return;
                        } else {
                            // The new access token is stored with the refresh token used for this
                            // request. The original call is then sent again with the same url,
                            // method, body, callbacks and flags, now carrying the new token.
                            prefsManager.saveTokens(accessToken, refreshToken);
                            refreshHandler.client.sendWithToken(refreshHandler.url, refreshHandler.method, refreshHandler.body, refreshHandler.successCallback, refreshHandler.errorCallback, accessToken, refreshHandler.redirectToLogin, refreshHandler.showErrors);
                            return;
                        }
                    }
                    // Falls back to a fixed message when the server gives no resp text.
                    String rejectMessage = refreshJson.optString("resp", "Refresh token rejected by server");
                    refreshHandler.handleRefreshError(new VolleyError(rejectMessage));
                    return;
                } catch (Exception e) {
                    refreshHandler.handleRefreshError(new VolleyError(e));
                    return;
                }
            // Quiz list: state holds the request URL, which decides the title and adapter; payload
            // is the progress dialog.
            case 6:
                String listUrl = (String) state;
                JSONObject quizListJson = (JSONObject) response;
                int defaultId = ListOfOnlineQuiz.DEFAULT_ID;
                ListOfOnlineQuiz quizActivity = (ListOfOnlineQuiz) target;
                quizActivity.getClass();
                try {
                    Log.i("dddda", "response:" + quizListJson);
                    String respText = quizListJson.getString("resp");
                    // The resp field is a string that itself holds a JSON array, so it is parsed a
                    // second time.
                    JSONArray quizArray = new JSONArray(respText);
                    // The item list is replaced, not appended to. A parse error partway through
                    // leaves it only partly filled and the adapter unchanged.
                    quizActivity.items = new ArrayList<>();
                    for (int i = 0; i < quizArray.length(); i++) {
                        JSONObject quizJson = quizArray.getJSONObject(i);
                        // Question types are parsed from the same typeOfQuestionString that is
                        // also kept raw below.
                        ArrayList questionTypes = QuizDetails.parseQuestionTypes(quizJson.getString("typeOfQuestionString"));
                        int id = quizJson.getInt("id");
                        int questionCount = quizJson.getInt("qestionCount");
                        String typeOfQuestionString = quizJson.getString("typeOfQuestionString");
                        String quizTitle = quizJson.getString("qOnvan");
                        int pid = quizJson.getInt("pid");
                        int startId = quizJson.getInt("startId");
                        int endId = quizJson.getInt("endId");
                        // Integer flags become booleans only when equal to 1; for example
                        // hasTiming 0 or 2 both give false.
                        boolean hasTiming = quizJson.getInt("hasTiming") == 1;
                        int quizTime = quizJson.getInt("qTime");
                        int localOrGlobal = quizJson.getInt("localOrGlobal");
                        int manualOrAuto = quizJson.getInt("manualOrAuto");
                        String dateExpire = quizJson.getString("dateExpire");
                        String quizDate = quizJson.getString("quizDate");
                        int cartOrPage = quizJson.getInt("cartOrPage");
                        int saveQuestions = quizJson.getInt("saveQuestions");
                        int fullOrLimit = quizJson.getInt("fullOrLimit");
                        String startAyeText = quizJson.getString("StartAyeText");
                        String endAyeText = quizJson.getString("EndAyeText");
                        String uid = quizJson.getString("uid");
                        String startDate = quizJson.getString("startdate");
                        String description = quizJson.getString("description");
                        int city = quizJson.getInt("city");
                        int age = quizJson.getInt("age");
                        int mahfoozat = quizJson.getInt("mahfoozat");
                        int isSubmitted = quizJson.getInt("issubmited");
                        int resultCount = quizJson.getInt("resultcount");
                        String quizUniqueId = quizJson.getString("quiz_uinqeid");
                        int isPublic = quizJson.getInt("isPublic");
                        int multipleResult = quizJson.getInt("multipleResult");
                        int designerGroup = quizJson.getInt("designerGroup");
                        // isNull is true for a missing key or a JSON null, and both map to -1000,
                        // so sherkat and grade are never read from an absent field.
                        int sherkat = quizJson.isNull("sherkat") ? -1000 : quizJson.getInt("sherkat");
                        int grade = quizJson.isNull("grade") ? -1000 : quizJson.getInt("grade");
                        boolean hasGift = quizJson.getInt("hasgift") == 1;
                        boolean hasAnswer = quizJson.getInt("hasAnswer") == 1;
                        int sherkatScore = quizJson.getInt("sherkatscore");
                        int qScore = quizJson.getInt("qscore");
                        int negativeScore = quizJson.getInt("negativescore");
                        int r3Score = quizJson.getInt("r3score");
                        int r10Score = quizJson.getInt("r10score");
                        // The five score fields are grouped into one scoring object passed to the
                        // quiz.
                        ScoringRules scoringRules = new ScoringRules(sherkatScore, qScore, negativeScore, r3Score, r10Score);
                        int hasScoring = quizJson.getInt("hasScoring");
                        int groupId = quizJson.getInt("groupId");
                        int toTypingCount = quizJson.getInt("toTypingCount");
                        int rade = quizJson.getInt("rade");
                        int countTrue = quizJson.getInt("Counttrue");
                        int countFalse = quizJson.getInt("Countfalse");
                        QuizDetails quizDetails = new QuizDetails(id, questionCount, typeOfQuestionString, quizTitle, pid, startId, endId, hasTiming, quizTime, localOrGlobal, manualOrAuto, dateExpire, quizDate, cartOrPage, saveQuestions, fullOrLimit, startAyeText, endAyeText, uid, startDate, description, city, age, mahfoozat, isSubmitted, questionTypes, resultCount, quizUniqueId, isPublic, multipleResult, designerGroup, sherkat, grade, hasGift, hasAnswer, scoringRules, hasScoring, groupId, toTypingCount, rade, countTrue, countFalse);
                        // Extra display fields are applied from the raw JSON after the quiz object
                        // is built.
                        QuizDetails.applyMushafDisplay(quizDetails, quizJson);
                        quizActivity.items.add(quizDetails);
                    }
                    // The quiz lists come from more than one API version, so each list type checks
                    // two URLs. Only the online list toggles the empty view, for example showing
                    // it when the array has 0 quizzes.
                    if ("https://app-server.example/api/v10/trytoget_quizlist.php".equals(listUrl) || "https://app-server.example/api/v11/trytoget_quizlist.php".equals(listUrl)) {
                        quizActivity.titleView.setText("لیست آزمون های آنلاین");
                        ArrayList onlineItems = quizActivity.items;
                        quizActivity.sessionHelper.getUser();
                        quizActivity.quizService = new ContentListAdapter(onlineItems, quizActivity, quizActivity.groupId);
                        if (quizActivity.items.size() < 1) {
                            quizActivity.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            quizActivity.emptyLayout.setVisibility(View.GONE);
                        }
                    } else if ("https://app-server.example/api/v9/trytoget_UserEngagedQuizes.php".equals(listUrl) || "https://app-server.example/api/v11/trytoget_UserEngagedQuizes.php".equals(listUrl)) {
                        quizActivity.titleView.setText("لیست آزمون هایی که شرکت کرده ام.");
                        ArrayList engagedItems = quizActivity.items;
                        quizActivity.sessionHelper.getUser();
                        quizActivity.quizService = new ContentListAdapter(engagedItems, quizActivity, quizActivity.groupId);
                    } else if ("https://app-server.example/api/v9/trytoget_userquizlist.php".equals(listUrl) || "https://app-server.example/api/v11/trytoget_userquizlist.php".equals(listUrl)) {
                        // Quizzes the user designed use a different adapter that also gets the
                        // user id and userPost.
                        quizActivity.titleView.setText("لیست آزمون هایی که طرح کرده ام");
                        ArrayList designedItems = quizActivity.items;
                        String quizUserId = quizActivity.sessionHelper.getUser().getId();
                        quizActivity.sessionHelper.getUser();
                        quizActivity.quizService = new QuizListAdapter(designedItems, quizActivity, quizUserId, quizActivity.groupId, quizActivity.userPost);
                    }
                    // If the URL matches none of the three list types, quizService keeps whatever
                    // adapter it held before.
                    quizActivity.recyclerView.setAdapter(quizActivity.quizService);
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(quizActivity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                ((ProgressDialog) payload).dismiss();
                return;
        }
    }

    /**
     * Starts audio playback once a connectivity check finishes; with no connection it only shows a
     * toast.
     */
    @Override
    public void onChanged(boolean connected) {
        MediaPlayer[] mediaPlayers = (MediaPlayer[]) this.state;
        Context context = (Context) this.target;
        if (!connected) {
            FancyToast.makeStyledToast(context, "اتصال به سرور برقرار نشد، لطفاً اتصال اینترنت را بررسی کنید", 1, 2).show();
            return;
        }
        // Locale.US keeps the zero-padded numbers in ASCII digits whatever the device locale.
        Locale locale = Locale.US;
        Session session = (Session) this.payload;
        String paddedScore = String.format(locale, "%03d", Integer.valueOf(session.score));
        String paddedRound = String.format(locale, "%03d", Integer.valueOf(session.round));
        String format = String.format(locale, "%03d", Integer.valueOf(session.errors));
        // The file path is the errors value, then errors, score and round padded to three digits.
        // For example errors 2, score 15, round 7 gives "2/002_015_007.mp3" after the base URL.
        String str = ApiUrls.AUDIO_BASE_URL + session.errors + "/" + format + "_" + paddedScore + "_" + paddedRound + ".mp3";
        try {
            // The player lives in the shared one-element array, so the completion, prepared and
            // error listeners, which get the same array, work on this player.
            mediaPlayers[0] = new MediaPlayer();
            mediaPlayers[0].setOnCompletionListener(new PlaybackCompletionListener(8, mediaPlayers));
            mediaPlayers[0].setDataSource(context, Uri.parse(str));
            // Preparation runs asynchronously, so playback waits for the prepared listener, and
            // stream failures after this point go to the error listener instead of this catch.
            mediaPlayers[0].prepareAsync();
            mediaPlayers[0].setOnPreparedListener(new PlayerPreparedListener(3, mediaPlayers));
            mediaPlayers[0].setOnErrorListener(new AudioErrorListener(context, mediaPlayers));
        } catch (Exception e) {
            FancyToast.makeStyledToast(context, "خطا در پخش صوت، لطفاً اتصال اینترنت را بررسی کنید", 1, 2).show();
            e.printStackTrace();
            MediaPlayer mediaPlayer = mediaPlayers[0];
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayers[0] = null;
            }
        }
    }

    /**
     * Same fields as the first constructor, but kind comes last and state may be any object, such
     * as the MediaPlayer or Verse arrays.
     */
    public ResponseCallback(Object target, Object payload, Object state, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.state = state;
    }
}

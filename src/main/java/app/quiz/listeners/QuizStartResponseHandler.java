/*
 * Receives JSON responses for the quiz start screen and, depending on the mode given at
 * construction, builds either the quiz description or the question list. Mode 0 parses the "resp"
 * string as a nested object, copies its many fields into a QuizDetails, stores it on the activity,
 * applies mushaf display settings and redraws the screen. Any other mode parses "resp" as an array
 * and turns each element into a QuizItem with shuffled choices. It then launches the quiz with the
 * activity's current quizDetails and groupId. A JSONException in either path ends in an error
 * toast, and the progress dialog is dismissed after every response.
 */
package app.quiz.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import ir.melsarex.noor.ui.quiz.Utils.QuizLauncher;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.Utils.QuizRule;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.ScoringRules;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;

import com.android.volley.Response;

import app.ui.toast.FancyToast;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server responses of the online quiz start screen.
 *
 * <ul>
 *   <li>{@code mode == 0}: {@code "resp"} holds one quiz definition; it is
 *       parsed into {@code activity.quiz} and the screen is rendered again.</li>
 *   <li>otherwise: {@code "resp"} holds a JSON array of questions; they are
 *       parsed and handed to {@link ApiUrls#startQuiz}.</li>
 * </ul>
 *
 * <p>The progress dialog is dismissed in both modes.
 */
public final class QuizStartResponseHandler implements Response.Listener, ResponseCallback {

    public final ActivityOnlineQuizStart activity;
    public final ProgressDialog progressDialog;
    /**
     * Zero selects the quiz-definition path; any other value selects the question-list path.
     */
    public final int mode;

    public QuizStartResponseHandler(
            final ActivityOnlineQuizStart activity,
            final ProgressDialog progressDialog,
            final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        switch (mode) {
            case 0:
                handleQuizDefinition(result);
                break;
            default:
                handleQuestionList(result);
                break;
        }
        // Both handlers catch JSONException internally, so this dismissal also runs after a parse
        // error.
        progressDialog.dismiss();
    }

    private void handleQuizDefinition(JSONObject result) {
        try {
            Log.e("response", result.toString());
            // When the server flags an error, its "resp" text becomes the toast message and
            // activity.quizDetails is left unchanged.
            if (result.getBoolean("error")) {
                FancyToast.makeStyledToast(activity, result.getString("resp"), 1, 3).show();
            } else {
                // "resp" holds JSON encoded as a string, so it is parsed a second time into the
                // quiz object.
                JSONObject object = new JSONObject(result.getString("resp"));

                ArrayList typeOfQuestionString = new ArrayList<>();
                // The type string is kept twice: parsed into a list here and raw as typeQstringStr
                // below, and both go to the constructor.
                typeOfQuestionString =
                        QuizDetails.parseQuestionTypes(object.getString("typeOfQuestionString"));

                // Each getInt or getString throws JSONException when its key is absent, so a
                // single missing field aborts the whole definition and shows the generic error
                // toast.
                int id = object.getInt("id");
                int qestionCount = object.getInt("qestionCount");
                String typeQstringStr = object.getString("typeOfQuestionString");
                String qonvan = object.getString("qOnvan");
                int pid = object.getInt("pid");
                int startId = object.getInt("startId");
                int endId = object.getInt("endId");
                // Integer flags such as this one count as true only when equal to 1; any other
                // value, such as 2, becomes false.
                boolean hasTiming = object.getInt("hasTiming") == 1;
                int qtime = object.getInt("qTime");
                int localOrGlodOrPageOrLimited = object.getInt("localOrGlobal");
                int manualOrAutomatic = object.getInt("manualOrAuto");
                String dateExpire = object.getString("dateExpire");
                String quizDate = object.getString("quizDate");
                int cartOrPage = object.getInt("cartOrPage");
                int saveQuestions = object.getInt("saveQuestions");
                int isFullPage = object.getInt("fullOrLimit");
                String startAyeText = object.getString("StartAyeText");
                String endAyeText = object.getString("EndAyeText");
                String userId = object.getString("uid");
                String startDate = object.getString("startdate");
                String description = object.getString("description");
                int city = object.getInt("city");
                int age = object.getInt("age");
                int memorize = object.getInt("mahfoozat");
                int isSubmit = object.getInt("issubmited");
                int resultCurrentUser = object.getInt("resultcount");
                String quizUniqueId = object.getString("quiz_uinqeid");
                int isPublic = object.getInt("isPublic");
                int multipleResult = object.getInt("multipleResult");
                int designerGroup = object.getInt("designerGroup");
                // Only sherkat and grade tolerate a null or absent key; either case yields -1000
                // instead of an exception.
                int withWho = object.isNull("sherkat") ? -1000 : object.getInt("sherkat");
                int grade = object.isNull("grade") ? -1000 : object.getInt("grade");
                boolean hasGift = object.getInt("hasgift") == 1;
                boolean hasAnswer = object.getInt("hasAnswer") == 1;
                int sherkatScore = object.getInt("sherkatscore");
                int qScore = object.getInt("qscore");
                int q_Negative_score = object.getInt("negativescore");
                int r3Score = object.getInt("r3score");
                int r10Score = object.getInt("r10score");
                // The five score values are grouped in constructor order: participation,
                // per-question, negative, then the r3 and r10 scores.
                ScoringRules scoreSet = new ScoringRules(
                        sherkatScore, qScore, q_Negative_score, r3Score, r10Score);

                int hasScoring = object.getInt("hasScoring");
                int groupId = object.getInt("groupId");
                int typeOfQuestionGroup = object.getInt("toTypingCount");
                int rade = object.getInt("rade");
                int counttrue = object.getInt("Counttrue");
                int countfalse = object.getInt("Countfalse");

                // Argument order must match the QuizDetails constructor exactly. Many neighbouring
                // arguments share a type, so a swapped pair still compiles.
                QuizDetails qSetT = new QuizDetails(
                        id, qestionCount, typeQstringStr, qonvan, pid, startId, endId,
                        hasTiming, qtime, localOrGlodOrPageOrLimited, manualOrAutomatic,
                        dateExpire, quizDate, cartOrPage, saveQuestions, isFullPage,
                        startAyeText, endAyeText, userId, startDate, description, city,
                        age, memorize, isSubmit, typeOfQuestionString, resultCurrentUser,
                        quizUniqueId, isPublic, multipleResult, designerGroup, withWho,
                        grade, hasGift, hasAnswer, scoreSet, hasScoring, groupId,
                        typeOfQuestionGroup, rade, counttrue, countfalse);

                // The new details are stored before applyMushafDisplay runs on them and the raw
                // object, and before renderQuiz, so the redraw reads the fresh quiz.
                activity.quizDetails = qSetT;
                QuizDetails.applyMushafDisplay(qSetT, object);

                activity.renderQuiz();
            }

        } catch (JSONException e) {
            Log.e("START", "getonequiz: " + e.getMessage());
            FancyToast.makeStyledToast(
                    activity, "خطا در فراخوانی آزمون", 1, 3).show();
        }
    }

    private void handleQuestionList(JSONObject result) {
        try {
            Log.i("dsdsd", String.valueOf(result));

            // No "error" flag is checked in this mode; a "resp" that is not a JSON array raises
            // JSONException and shows the error toast.
            String s = result.getString("resp");
            JSONArray jsonArray = new JSONArray(s);

            ArrayList<QuizItem> questionArrayListS = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                int ind = -1;
                int id;
                int iD;
                String abomQonvan;
                String soal;
                int aye;
                QuizRule abomQtype;
                int variable;

                ArrayList<String> ansS = new ArrayList<>();
                ArrayList<String> ansHaveI = new ArrayList<>();

                // Both lists receive the same four answers in server order. Only ansS is shuffled,
                // so the first server answer stays at index 0 of answerIds while its position
                // among the choices is random.
                ansS.add(object.getString("abom_ans1"));
                ansS.add(object.getString("abom_ans2"));
                ansS.add(object.getString("abom_ans3"));
                ansS.add(object.getString("abom_ans4"));

                ansHaveI.add(object.getString("abom_ans1"));
                ansHaveI.add(object.getString("abom_ans2"));
                ansHaveI.add(object.getString("abom_ans3"));
                ansHaveI.add(object.getString("abom_ans4"));

                iD = object.getInt("abom_qtype");
                Collections.shuffle(ansS);

                id = object.getInt("abom_id");
                abomQonvan = object.getString("abom_qonvan");
                soal = object.getString("abom_soal");
                aye = object.getInt("abom_aye");
                object.getString("abom_qid");
                // The numeric question type is turned into a QuizRule through findRuleById.
                abomQtype = QuizRule.findRuleById(iD);
                object.getInt("abom_diff");
                variable = object.getInt("abom_variable");

                // Every item starts with status -1; level receives the ayah number and
                // answerStatus receives abom_variable.
                QuizItem questionArrayList = new QuizItem(0);
                questionArrayList.status = ind;
                questionArrayList.id = id;
                questionArrayList.title = abomQonvan;
                questionArrayList.text = soal;
                questionArrayList.level = aye;
                questionArrayList.choices = ansS;
                questionArrayList.answerIds = ansHaveI;
                questionArrayList.category = abomQtype;
                questionArrayList.answerStatus = variable;

                questionArrayListS.add(questionArrayList);
            }

            // When cartOrPage is 4, the activity's own quizDetails is marked through markTyping,
            // so the change persists beyond this launch.
            if (activity.quizDetails.getCartOrPage() == 4) {
                activity.quizDetails.markTyping();
            }

            // The launch reads activity.quizDetails, which must already be loaded, since the check
            // above dereferences it; items are passed in server order.
            QuizLauncher.startQuiz(
                    activity, questionArrayListS, activity.quizDetails,
                    activity.groupId, true);

        } catch (JSONException e1) {
            e1.printStackTrace();
            FancyToast.makeStyledToast(
                    activity, "خطا در فراخوانی آزمون", 1, 3).show();
        }
    }
}

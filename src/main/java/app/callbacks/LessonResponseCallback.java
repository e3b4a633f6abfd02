/*
 * Handles the replies and failures of the lesson screen's requests, with kind naming which request
 * it serves. Kind 1 parses a lesson reply and fills the ActivityLesson: task and exam sections,
 * lesson text and date, video and audio items, and a list of other files. Kind 3 runs a
 * PlaybackProgressTask on the UI thread once the server says ok, and kind 5 passes the returned
 * date to assignTaskToGroup. The activity's taskRequest is shared state: kind 1 writes the task id
 * into it and kind 5 reads it back.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.ScoringRules;

import app.groups.LessonDetailData;
import app.groups.MemberInfo;
import com.android.volley.VolleyError;
import app.ui.toast.FancyToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * kind picks how the result is read. Kinds 1, 3 and 5 expect a JSONObject; 0, 2, 4, 6 and any
 * other kind expect a VolleyError and only show a connection toast.
 */
public final class LessonResponseCallback implements ResponseCallback {
    /**
     * kind is fixed per instance, so one callback serves one request role for its whole life.
     */
    public final int kind;

    /**
     * The screen whose views and public fields every branch writes to or uses as the toast
     * context.
     */
    public final ActivityLesson lesson;

    public LessonResponseCallback(ActivityLesson m, int kind) {
        this.kind = kind;
        this.lesson = m; }

    @Override
    public final void onResponse(Object result) {
        switch (kind) {
            case 0: {

                // The cast only checks the type: anything other than a VolleyError throws
                // ClassCastException before the toast.
                VolleyError error = (VolleyError) result;

                FancyToast.makeStyledToast(lesson, "خطا در اتصال به اینترنت", 0, 3).show();

                break;
            }
            case 1: {
                JSONObject response = (JSONObject) result;
                // ss is the same object as lesson.taskRequest, so the writes below change the
                // screen's task data directly; it must be non-null when the reply has a task.
                LessonDetailData ss = lesson.taskRequest;

                String result_resp;
                try {
                    // A missing resp key throws JSONException, which lands in the handler at the
                    // end and shows the processing-error toast.
                    result_resp = response.getString("resp");
                    Log.i("fgjgj", String.valueOf(response));
                    if ("ok".equals(result_resp)) {

                        Log.i("hgygghjd",String.valueOf(1));

                        // All five top-level keys are fetched before any view changes, so if one
                        // is missing the screen is left untouched.
                        JSONObject jsonObjectLesson = response.getJSONObject("info_lesson");

                        JSONObject jsonObjectExam = response.getJSONObject("exam");
                        JSONObject jsonObjecktask = response.getJSONObject("task");

                        JSONArray jsonObjectMedia = response.getJSONArray("media");
                        String date = response.getString("date");



                        // An empty task object only hides the section; taskRequest keeps whatever
                        // values it held before.
                        if (jsonObjecktask.length() == 0) {

                            lesson.taskLayout.setVisibility(View.GONE);

                        } else {
                            lesson.taskLayout.setVisibility(View.VISIBLE);

                            ss.taskId = jsonObjecktask.getString("task_id");
                            ss.taskTitle = jsonObjecktask.getString("task_title");
                            ss.expireDate = jsonObjecktask.getString("expire_date_miladi");
                            ss.groupId = jsonObjecktask.getString("group_id");
                            ss.status = jsonObjecktask.getString("status");

                            // task_id must be a decimal integer string; otherwise Integer.parseInt
                            // throws NumberFormatException, which the JSONException handler does
                            // not catch.
                            lesson.taskMenuPosition = Integer.parseInt(ss.taskId);
                            // status is read again as a number: optInt coerces a numeric string
                            // such as "2" to 2 and falls back to 0 for anything else.
                            lesson.taskMenuId = jsonObjecktask.optInt("status", 0);

                            lesson.taskNameView.setText(ss.taskTitle);
                        }

                        if (jsonObjectExam.length() == 0) {
                            lesson.examLayout.setVisibility(View.GONE);

                        } else {

                            lesson.examLayout.setVisibility(View.VISIBLE);

                            // The current quizDetails is only used to parse the question-type
                            // string and must be non-null; it is replaced below.
                            QuizDetails examObject = lesson.quizDetails;

                            String u = jsonObjectExam.getString("typeOfQuestionString");
                            int quizId = jsonObjectExam.getInt("id");
                            int questionCount = jsonObjectExam.getInt("qestionCount");
                            String title = jsonObjectExam.getString("qOnvan");
                            int pid = jsonObjectExam.getInt("pid");
                            int startId = jsonObjectExam.getInt("startId");
                            int endId = jsonObjectExam.getInt("endId");
                            // Flags arrive as integers: only 1 means true, any other value false.
                            boolean hasTtype = jsonObjectExam.getInt("hasTiming") == 1;
                            int qQType = jsonObjectExam.getInt("qTime");
                            int localGlobal = jsonObjectExam.getInt("localOrGlobal");
                            int manualAuto = jsonObjectExam.getInt("manualOrAuto");
                            String dateExpire = jsonObjectExam.getString("dateExpire");
                            String quizDate = jsonObjectExam.getString("quizDate");
                            int cartOrPage = jsonObjectExam.getInt("cartOrPage");
                            int saveQuestions = jsonObjectExam.getInt("saveQuestions");
                            int fullOrLimit = jsonObjectExam.getInt("fullOrLimit");
                            String startAye = jsonObjectExam.getString("StartAyeText");
                            String endAye = jsonObjectExam.getString("EndAyeText");
                            String uid = jsonObjectExam.getString("uid");
                            String quizstartDate = jsonObjectExam.getString("startdate");
                            String quizDesc = jsonObjectExam.getString("description");
                            int offeredCity = jsonObjectExam.getInt("city");
                            int offeredAge = jsonObjectExam.getInt("age");
                            int offeredMahfooz = jsonObjectExam.getInt("mahfoozat");
                            int isSubmitted = jsonObjectExam.getInt("issubmited");
                            ArrayList<Integer> questionTypes = examObject.parseQuestionTypes(u);
                            ArrayList<Integer> questionTypeListFinal = questionTypes;
                            int resultCount = jsonObjectExam.getInt("resultcount");

                            String quizUnicqueid = jsonObjectExam.getString("quiz_uinqeid");
                            int isUnicque = jsonObjectExam.getInt("isPublic");
                            int multipleResult = jsonObjectExam.getInt("multipleResult");
                            int designerGroup = jsonObjectExam.getInt("designerGroup");
                            // isNull is true both for a JSON null and for an absent key, so either
                            // case yields the -1000 marker, as for grade below.
                            int sssPlayerId=jsonObjectExam.isNull("sherkat")? -1000 : jsonObjectExam.getInt("sherkat");
                            int grade= jsonObjectExam.has("grade")&& !jsonObjectExam.isNull("grade")?jsonObjectExam.getInt("grade"):-1000;
                            boolean hasGift =  jsonObjectExam.getInt("hasgift") == 1;

                            boolean hasAns = jsonObjectExam.getInt("hasAnswer") == 1;

                            int sherkatScore=jsonObjectExam.getInt("sherkatscore");
                            int qScore=jsonObjectExam.getInt("qscore");
                            int incorrectScore=jsonObjectExam.getInt("negativescore");
                            int questScoreSeries3=jsonObjectExam.getInt("r3score");
                            int allQuestScore=jsonObjectExam.getInt("r10score");
                            // The five score values go to ScoringRules in this order:
                            // sherkatscore, qscore, negativescore, r3score, r10score.
                            ScoringRules rules=new ScoringRules(sherkatScore,qScore,incorrectScore,questScoreSeries3,allQuestScore);

                            int score= jsonObjectExam.getInt("hasScoring");
                            String s=jsonObjectExam.getString("groupId");
                            // groupId arrives as a string and must parse as an integer; a
                            // non-numeric value throws a NumberFormatException that is not caught
                            // here.
                            int main_group=Integer.parseInt(s);
                            int resultTyping=jsonObjectExam.getInt("toTypingCount");
                            int limitfood=jsonObjectExam.getInt("rade");
                            // Counttrue and Countfalse are optional and default to 0; a key
                            // present with a JSON null still makes getInt throw JSONException.
                            int sss=jsonObjectExam.has("Counttrue")? jsonObjectExam.getInt("Counttrue"):0;
                            int sss2=jsonObjectExam.has("Countfalse")? jsonObjectExam.getInt("Countfalse"):0;
                            // Arguments are positional and must follow the QuizDetails
                            // constructor's parameter order exactly.
                            QuizDetails examObjectFinal=new QuizDetails(quizId,questionCount,u,title,pid,startId,endId,hasTtype,qQType,localGlobal,manualAuto,dateExpire,quizDate,cartOrPage,saveQuestions,fullOrLimit,startAye,endAye,uid,quizstartDate,quizDesc,offeredCity,offeredAge,offeredMahfooz,isSubmitted,questionTypeListFinal,resultCount,quizUnicqueid,isUnicque,multipleResult,designerGroup,sssPlayerId,grade,hasGift,hasAns,rules,score,main_group,resultTyping,limitfood,sss,sss2);
                            // Replacing the screen's quizDetails makes the new exam data visible
                            // to later readers, together with the menu position and id set below.
                            lesson.quizDetails=examObjectFinal;

                            lesson.examMenuPosition = quizId;
                            lesson.examMenuId = examObjectFinal.getSubmitted();

                            lesson.examNameView.setText(examObjectFinal.getTitle());

                        }


                        int lessonId = jsonObjectLesson.getInt("id");
                        String lessonName = jsonObjectLesson.getString("name");
                        String lessonText = jsonObjectLesson.getString("text");
                        String createDate = jsonObjectLesson.getString("create_date");
                        String createDateJalali = jsonObjectLesson.getString("create_date_jalali");

                        String type = jsonObjectLesson.getString("type");

                        lesson.lessonNameView.setText(lessonName);

                        lesson.lessonDescView.setText(lessonText);

                        // Keeps only the date part, e.g. "YYYY-MM-DD hh:mm" becomes "YYYY/MM/DD
                        // hh:mm" and the text before the first space is shown; with no space the
                        // whole string is shown.
                        createDateJalali = createDateJalali.replace("-", "/");


                        String[] dateAndTime = createDateJalali.split(" ");

                        String crd = dateAndTime[0];

                        lesson.lessonDateView.setText(crd);


                        // A type other than these three leaves typeView with its previous text.
                        switch (type) {
                            case "task":
                                lesson.typeView.setText("تکلیف");
                                break;
                            case "exam":
                                lesson.typeView.setText("آزمون");
                                break;
                            case "content":
                                lesson.typeView.setText("درس");
                                break;
                        }


                        // Extension matching is exact and case-sensitive, so "MP4" or "Jpg" falls
                        // through to the file list.
                        List<String> videoFormats = Arrays.asList("mp4", "mov", "avi");
                        List<String> audioFormats = Arrays.asList("mp3", "wav", "ogg");
                        List<String> imageFormats = Arrays.asList("jpg", "jpeg", "png", "gif");
                        List<String> textFormats = Arrays.asList("txt", "pdf", "doc", "docx");
                        ArrayList<MemberInfo> fileInfo = new ArrayList<>();

                        for (int j = 0; j < jsonObjectMedia.length(); j++) {
                            JSONObject jsonObject = jsonObjectMedia.getJSONObject(j);
                            String n = jsonObject.getString("id");
                            String n2 = jsonObject.getString("name");
                            String size = jsonObject.getString("size");

                            // Splits on literal dots, e.g. "clip.final.mp4" gives the extension
                            // "mp4".
                            String[] nameParts = n2.split("\\.");

                            // the file extension, empty when the name has none
                            String nn = nameParts.length > 1 ? nameParts[nameParts.length - 1] : "";

                            // Each video entry is shown through showVideoItem; with several,
                            // videoFileName ends up holding the last one's name, and audio entries
                            // behave the same way.
                            if (videoFormats.contains(nn)) {
                                lesson.videoLayout.setVisibility(View.VISIBLE);
                                lesson.videoFileName = n2;
                                lesson.showVideoItem(n, n2, size);
                            } else if (audioFormats.contains(nn)) {
                                lesson.audioLayout.setVisibility(View.VISIBLE);
                                lesson.audioFileName = n2;
                                lesson.showAudioItem(n, size);
                            } else {
                                // MemberInfo serves as a plain holder here: name gets the media
                                // id, id the file name, and phone the size.
                                MemberInfo temp2 = new MemberInfo();
                                temp2.name = n;
                                temp2.id = n2;
                                temp2.phone = size;

                                imageFormats.contains(nn);
                                audioFormats.contains(nn);
                                textFormats.contains(nn);
                                fileInfo.add(temp2);
                            }
                            Log.i("ghjfefef", n);
                            Log.i("ghjfefef", n2);
                            Log.i("ghjfefef", size);
                            Log.i("ghjfefef", "##########################");
                        }

                        // Every entry that is neither video nor audio, including images and
                        // documents, goes to this list; it is passed on even when empty.
                        lesson.loadGroupLessons(fileInfo);
                    } else {
                        // The server answered without ok, so nothing on the screen changes.
                        FancyToast.makeStyledToast(lesson, "مشکلی پیش آمده!لطفا مجددا تلاش کنید", 1, 3).show();
                    }
                } catch (JSONException e) {
                    // A failure after the task or exam section was updated leaves those changes in
                    // place while the rest stays stale.
                    e.printStackTrace();
                    FancyToast.makeStyledToast(lesson, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;
            }

            case 2: {
                VolleyError error = (VolleyError) result;

                lesson.getClass();

                FancyToast.makeStyledToast(lesson, "خطا در اتصال به اینترنت", 0, 3).show();

                break;
            }

            // Kind 3 only checks resp; the rest of the reply is not read.
            case 3: {
                JSONObject response = (JSONObject) result;

                lesson.getClass();

                try {
                    String result_resp = response.getString("resp");
                    if ("ok".equals(result_resp)) {

                        // Activity.runOnUiThread runs the task at once when already on the UI
                        // thread and posts it otherwise.
                        lesson.runOnUiThread(new PlaybackProgressTask(lesson,5));
                    } else {
                        FancyToast.makeStyledToast(lesson, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                        Log.i("gbgfcfdcf","yes");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(lesson, "خطا در پردازش اطلاعات", 0, 3).show();
                }

                break;
            }

            case 4: {
                VolleyError error = (VolleyError) result;

                lesson.getClass();

                FancyToast.makeStyledToast(lesson, "خطا در اتصال به اینترنت", 0, 3).show();

                break;
            }

            case 5: {
                JSONObject response = (JSONObject) result;

                try {
                    String result_resp = response.getString("resp");
                    String date = "";
                    if ("ok".equals(result_resp)) {
                        // date is required only on ok; its absence throws and shows the
                        // processing-error toast instead of assigning the task.
                        date = response.getString("date");

                        String status = lesson.taskRequest.status;
                        // Relies on taskRequest.taskId written by a kind 1 reply that carried a
                        // task; otherwise the id sent is whatever taskRequest held before.
                        lesson.assignTaskToGroup(lesson.groupId,lesson.taskRequest.taskId,date);

                    } else {
                        // A reply without ok leaves the task unassigned and shows a toast.
                        FancyToast.makeStyledToast(lesson, "متاسفانه اطلاعاتی وجود ندارد", 1, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(lesson, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;

            }

            case 6: {
                VolleyError error = (VolleyError) result;

                lesson.getClass();

                FancyToast.makeStyledToast(lesson, "خطا در اتصال به اینترنت", 0, 3).show();

                break;
            }

            default: {
                VolleyError error = (VolleyError) result;

                FancyToast.makeStyledToast(lesson, "خطا در اتصال به اینترنت", 0, 3).show();

                break;
            }
        }
    }
}

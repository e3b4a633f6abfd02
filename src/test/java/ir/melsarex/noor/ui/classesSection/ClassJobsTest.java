/*
 * Drives the app's classes section end to end under Robolectric, as a teacher and a student who
 * sign up once and then take turns on the device. Each test switches the account and starts a
 * fresh Host through as() or chat(), feeds it text steps such as "click", "type", "pick" and
 * "wait", and then checks what is shown or what the server wrote to its log. The static accounts,
 * NAME and classId carry state from test to test. Because methods run in name order, later tests
 * build on earlier ones: the class from a_, the lessons from d_ and the chat messages from f1 are
 * all reused.
 */
package ir.melsarex.noor.ui.classesSection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import app.callbacks.EducationsCallback;
import app.core.KindWrapper;
import app.groups.ChatMessage;
import app.groups.LessonDetailData;
import app.ui.adapters.ClassAndTaskAdapter;

import host.Host;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.main.ActivityMainPage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import testsupport.Accounts;
import testsupport.BackendTest;

/**
 * The classes section tried as two new users would, each job on from the one before: a teacher and a
 * student on the backend stand-in, switching the device's account between them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClassJobsTest extends BackendTest {
    /**
     * The numeric suffix makes the class's name differ between runs. The regex in a_ and the plain
     * text searches in later tests match on this exact string.
     */
    static final String NAME = "کلاس حفظ " + (System.nanoTime() % 100000);
    /**
     * Static because JUnit builds a new instance for every test method, while both accounts must
     * last across the whole name-ordered run.
     */
    static Accounts teacher;
    static Accounts student;
    /**
     * Set by a_ from the server log, then read by the chat, log and API checks that follow. It is
     * null if a_ has not passed first.
     */
    static String classId;
    /**
     * Replaced on every as() call, so each test, and each account switch within one test, drives a
     * newly started home page.
     */
    Host host;

    @BeforeClass
    public static void signUpTeacherAndStudent() throws Exception {
        // The null guard lets sign-up happen only while no accounts are held yet, so the two users
        // keep the same ids for every test.
        if (teacher == null) {
            teacher = Accounts.signUp(DIR, "teacher");
            student = Accounts.signUp(DIR, "student");
        }
    }

    /** Starts the app's home page signed in as the user, and carries out the steps. */
    void as(Accounts who, String... steps) {
        // The account is switched and the helpers are initialised before the home page starts, so
        // the page reads the chosen user from its first frame.
        Context context = RuntimeEnvironment.getApplication();
        who.use(context);
        HifzHelpers.init(context);
        host = new Host(null);
        // Each step then runs against this newly started activity. With no steps, as() just leaves
        // the home page open for the caller to start another screen on.
        host.start(new Intent(context, ActivityMainPage.class), -1);
        steps(steps);
    }

    /**
     * Steps run strictly in order and block in host.step, so a "wait" step is what gives network
     * replies time to arrive before the next click.
     */
    void steps(String... steps) {
        for (String s : steps) {
            host.step(s);
        }
    }

    /**
     * Depth-first search, node before its children, for the first TextView whose text equals the
     * given string and which is shown. Hidden matches are passed over, so a row left in a closed
     * layout is not picked. It returns null when nothing matches, which several tests use to prove
     * that a row has gone.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        // The instanceof check sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String log() throws Exception {
        // Reads the whole server log on every call. Entries from earlier tests stay in it, so
        // checks either look for this run's ids or compare counts taken before and after a step.
        return Files.readString(new File(DIR, "server.log").toPath());
    }

    void seen(String text) {
        // Polls the screen description for up to 5000 ms. If the text never shows, the assertion
        // message carries the full description.
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains(text), 5000));
    }

    @Test
    public void a_teacherCreatesClass() throws Exception {
        as(teacher, "click fl_class", "wait 1500", "click floating_main_createNewClass", "wait 1000",
                "type txt_class_titleEditText " + NAME, "type txt_class_descriptionEditText قوانین: حضور منظم",
                "click radio_private", "click btn_save_new_class", "wait 2000");
        // Saving a new private class is expected to land on the class home activity.
        assertTrue(host.activity() instanceof ActivityMainPageClass);
        seen(NAME);
        // NAME has no regex metacharacters, so it matches literally. A logged reply holding NAME
        // followed by ","id":57 would leave "57" in group 1.
        Matcher m = Pattern.compile(NAME + "\",\"id\":(\\d+)").matcher(log());
        assertTrue(m.find());
        classId = m.group(1);
    }

    @Test
    public void b0_teacherWithTwoClassesManagesThemStudentSeesNoTab() throws Exception {
        // The second class is made straight through the API, so the management list should hold
        // exactly this one and the class from a_.
        Accounts.post(ApiUrls.NEW_CLASS_URL, new JSONObject().put("name", NAME + " دوم"), teacher.token);
        as(student, "click fl_class", "wait 2000");
        // The management tab must stay hidden for a user with no classes of their own, checked
        // before the teacher's turn.
        assertTrue(!host.activity().findViewById(R.id.ln_acMainPageClass_management).isShown());
        as(teacher, "click fl_class", "wait 2000", "click ln_acMainPageClass_management", "wait 2000");
        assertTrue(host.activity() instanceof ActivityClassManagement);
        seen(NAME + " دوم");
        assertEquals(2, ((RecyclerView) host.find("rv_acMyEd_classes")).getAdapter().getItemCount());
        // the owner's row shows the class's storage line, and tapping the class's name opens the class
        View row = (View) find(host.activity().getWindow().getDecorView(), NAME + " دوم").getParent();
        assertTrue(row.findViewById(R.id.txt_storage_info).isShown() && row.findViewById(R.id.progress_storage).isShown());
        steps("click " + NAME + " دوم", "wait 2000");
        assertTrue(host.activity() instanceof ActivityClass);
    }

    @Test
    public void b1_eachSettingsRowsPictureEmptiesItsOwnKind() throws Exception {
        // Each kind gets a 2048-byte file named "old" in its own folder under the app's external
        // files dir. The checks below then show which folders each tap cleared.
        File files = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        String[][] kinds = {{"صوت‌ها", "Audios"}, {"ویدیوها", "Videos"}, {"اسناد", "Documents"}};
        for (String[] kind : kinds) {
            new File(files, kind[1]).mkdirs();
            Files.write(new File(files, kind[1] + "/old").toPath(), new byte[2048]);
        }
        as(student, "click fl_class", "wait 2000", "click ln_acMainPageClass_setting", "wait 2000");
        for (int i = 0; i < kinds.length; i++) {
            // the picture in the row of the kind's label, as a user taps it, then the dialog's yes
            ((ViewGroup) find(host.activity().getWindow().getDecorView(), kinds[i][0]).getParent()).getChildAt(2).performClick();
            steps("click بله", "wait 500");
            for (int j = 0; j < kinds.length; j++) {
                // After the tap on row i, only the kinds after i may still hold their file. For i
                // = 0, Audios must be empty while Videos and Documents keep "old". The kind's
                // folder name is the failure message.
                assertEquals(kinds[j][1], j > i, new File(files, kinds[j][1] + "/old").exists());
            }
        }
    }

    @Test
    public void b2_noDataReplyShowsNoClassAndATaskRowWithStatusOneBinds() throws Exception {
        as(student);
        host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityMyEducations.class), -1).waitMs(1500);
        ActivityMyEducations educations = (ActivityMyEducations) host.activity();
        // The text is hidden first, so a VISIBLE result proves the callback showed it rather than
        // the layout.
        educations.noClassText.setVisibility(View.GONE);
        // The callback is fed a reply directly, with no network, to exercise the no-data branch.
        new EducationsCallback(educations, 0).onResponse(new JSONObject().put("resp", "no_data"));
        assertEquals(View.VISIBLE, educations.noClassText.getVisibility());
        LessonDetailData task = new LessonDetailData();
        task.taskId = "1";
        task.taskTitle = "حفظ";
        task.status = "1";
        // A one-task adapter is built by hand, with a throwaway TextView for the constructor's
        // view argument.
        ClassAndTaskAdapter adapter = new ClassAndTaskAdapter(new ArrayList<>(List.of(task)), educations, "", new TextView(educations), educations);
        // A holder is created with view type 0 and bound at position 0. If the bind with status
        // "1" did not throw, it filled the title.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(educations), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("حفظ", ((TextView) row.itemView.findViewById(R.id.txt_acShowTask_titleTask)).getText().toString());
    }

    @Test
    public void b_studentFindsClassReadsRulesAsksToJoin() throws Exception {
        // Tapping the class's name in the list as a non-member opens its intro page, not the class
        // itself.
        as(student, "click fl_class", "wait 2000", "click " + NAME, "wait 2000");
        assertTrue(host.activity() instanceof ActivityIntroClass);
        seen("قوانین: حضور منظم");
        steps("click fl_ghavanin", "wait 1000");
        seen("قوانین کلاس");
        // After leaving the rules page, the join button sends the request. The log must then show
        // it for this student with post "10".
        steps("back", "click cons_submit_class", "wait 2000");
        assertTrue(log().contains("\"user_id\":\"" + student.id + "\",\"post\":\"10\""));
    }

    @Test
    public void c_teacherSeesRequestInNoticesAndAccepts() throws Exception {
        // The profile picture in the app bar opens the notices screen. The class tab there lists
        // join requests by user name.
        as(teacher, "click fl_class", "wait 1500", "click img_appbar_profile", "wait 2000");
        assertTrue(host.activity() instanceof ActivityNotifs);
        steps("click btn_acNotifs_btnClass", "wait 1500");
        seen("student");
        steps("click btn_itemacNotifs_acceptreq", "wait 2000");
        // Accepting rewrites the student's post to "0" in the logged request.
        assertTrue(log().contains("\"user_id\":\"" + student.id + "\",\"post\":\"0\""));
    }

    @Test
    public void d_teacherAddsSeasonLessonAndTask() throws Exception {
        // Steps open the first season, name it, add a lesson with a picked audio file, and save.
        // The file picked is the copy made by audio().
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500",
                "click فصل اول", "type txt_acSeasons_seasonName فصل مقدماتی", "click btn_Lessons_save", "wait 1500",
                "click فصل اول: فصل مقدماتی", "click جلسه جدید", "wait 2000",
                "type txt_acAddLesson_edName جلسه اول", "type txt_acAddLesson_edDesc تلاوت سوره ناس",
                "click cons_acAddLesson_media2", "pick " + audio(), "click btn_acAddLesson_save", "wait 2500");
        // The server keeps uploads under a name of its own that ends in the picked name, so the
        // match is on the suffix.
        assertTrue(new File(DIR, "uploads").list((d, n) -> n.endsWith("lesson-audio.mp3")).length > 0);
        // A second lesson, of the type chosen in spinner row 2, carries a task whose description
        // later tests search for.
        steps("click فصل اول: فصل مقدماتی", "click جلسه جدید", "wait 2000",
                "type txt_acAddLesson_edName تکلیف جلسه اول", "row spinner_lesson_type 2", "click cons_acAddLesson_task",
                "wait 1500", "type edt_acAddTask_NameTxt حفظ سوره ناس", "type edt_acAddTask_DescTxt سوره را حفظ کنید",
                "click btn_acAddTask_addTask", "wait 2000", "click btn_acAddLesson_save", "wait 2000",
                "click فصل اول: فصل مقدماتی");
        seen("جلسه اول");
        seen("تکلیف جلسه اول");
    }

    /** A task attached to a new lesson stays when the device is turned and the screen is made anew. */
    @Test
    public void da_aTaskAttachedToANewLessonOutlivesARotation() throws Exception {
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500",
                "click فصل اول: فصل مقدماتی", "click جلسه جدید", "wait 2000", "type txt_acAddLesson_edName جلسه چرخش",
                "row spinner_lesson_type 2", "click cons_acAddLesson_task", "wait 1500", "type edt_acAddTask_NameTxt تکلیف چرخش",
                "type edt_acAddTask_DescTxt بماند", "click btn_acAddTask_addTask", "wait 2000");
        // The count is taken before the activity is recreated. An equal count after it means
        // rebuilding the screen sent no task deletion.
        int deletes = count("del_task.php");
        host.activity().recreate();
        host.waitMs(2000);
        seen("تکلیف چرخش");
        assertEquals(deletes, count("del_task.php"));
    }

    /** A lesson file that reads as nothing (an empty one) is not sent: its upload stops, says why, and can be tried again. */
    @Test
    public void db_anEmptyLessonFileStopsItsUpload() throws Exception {
        File empty = new File(DIR, "empty.mp3");
        // A zero-byte file is picked as the lesson's audio. Its upload is expected to stop with
        // the upload-status picture still there to retry.
        Files.write(empty.toPath(), new byte[0]);
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500",
                "click فصل اول: فصل مقدماتی", "click جلسه جدید", "wait 2000", "type txt_acAddLesson_edName جلسه خالی",
                "click cons_acAddLesson_media2", "pick " + empty.getPath(), "click btn_acAddLesson_save", "wait 2500",
                "click img_status_upload_media2", "wait 2000");
        Toast toast = ShadowToast.getLatestToast();
        // The app may show a toast with its own view holding toast_text. When it has none, the
        // shadow's plain toast text is compared instead.
        View text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        assertEquals("خطا در ذخیره سازی فایل.", text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast());
        // The screen must stay on the add-lesson page with the retry control visible, rather than
        // closing as after a good save.
        assertTrue(host.activity() instanceof ActivityAddLesson && host.find("img_status_upload_media2").isShown());
    }

    @Test
    public void d2_teacherRenamesDisablesAndDeletesSeasons() throws Exception {
        // two seasons with a lesson each; the first season's menu is the first more button
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500",
                "click فصل اول", "type txt_acSeasons_seasonName مقدمه", "click btn_Lessons_save", "wait 1500",
                "click فصل دوم", "type txt_acSeasons_seasonName تمرین", "click btn_Lessons_save", "wait 1500",
                "click فصل اول: مقدمه", "click جلسه جدید", "wait 2000", "type txt_acAddLesson_edName درس مقدمه", "click btn_acAddLesson_save", "wait 2500",
                "click فصل دوم: تمرین", "click جلسه جدید", "wait 2000", "type txt_acAddLesson_edName درس تمرین", "click btn_acAddLesson_save", "wait 2500",
                "click img_acSeasons_more", "click ویرایش فصل", "type txt_acSeasons_seasonName آغاز", "click btn_Lessons_save", "wait 1500",
                "click img_acSeasons_more", "click فعال کردن", "click بله", "wait 1500");
        seen("فصل اول: آغاز");
        // Opening the renamed season after turning it off must still list its lesson.
        steps("click img_acSeasons_more", "click غیر فعال کردن", "click بله", "wait 1500", "click فصل اول: آغاز");
        seen("درس مقدمه");
        // Deleting the first season moves the second up, so it is then shown under the first
        // season's label.
        steps("click img_acSeasons_more", "click حذف فصل", "click بله", "wait 1500");
        seen("فصل اول: تمرین");
        // The deleted season's lesson must not reappear under the season that took its place.
        assertTrue(host.describe(), !host.describe().contains("درس مقدمه"));
        // opened, the next season lists its own lesson; deleted too (the class is left as it was), the new-season row lists none
        steps("click فصل اول: تمرین");
        seen("درس تمرین");
        // The second delete leaves the season list without this test's lessons.
        steps("click img_acSeasons_more", "click حذف فصل", "click بله", "wait 1500");
        assertTrue(host.describe(), !host.describe().contains("درس تمرین"));
    }

    @Test
    public void e_studentOpensLessonAndPlaysAudio() throws Exception {
        // the system runs the lesson player service when the app binds it, and the device decodes the sound
        Context context = RuntimeEnvironment.getApplication();
        // Every source the shadow player opens reports a 60-second length, so prepare and play
        // succeed on the test's files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The service is built here and its binder is registered, so the app's bindService reaches
        // this same instance. The check on mediaPlayer below reads that instance.
        MediaPlayerLesson service = Robolectric.buildService(MediaPlayerLesson.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent(context,
                MediaPlayerLesson.class), new ComponentName(context, MediaPlayerLesson.class), service.onBind(null));
        // The student opens the first lesson of the first season, which d_ gave an audio file.
        as(student, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500",
                "click فصل اول: فصل مقدماتی", "click جلسه اول", "wait 2000");
        assertTrue(host.activity() instanceof ActivityLesson);
        steps("click cons_acLesson_icDownloadAudio", "wait 2000");
        // Passes if the file saved under its picked name has bytes, or failing that if the Audios
        // folder holds any file at all.
        assertTrue(new File(context.getExternalFilesDir("Audios"), "lesson-audio.mp3").length() > 0
                || new File(context.getExternalFilesDir(null), "Audios").list().length > 0);
        steps("click btn_play_pause_audio", "wait 500");
        // Play must reach the bound service's player and leave it playing.
        assertTrue(service.mediaPlayer != null && service.mediaPlayer.isPlaying());
    }

    @Test
    public void e1_addButtonSavesTheNewSeasonAfterAnotherRowRebinds() throws Exception {
        // Walks up from a season row's title until it reaches the list that holds it, then marks
        // row 0 changed so it rebinds before the add button is used.
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500");
        View seasons = find(host.activity().getWindow().getDecorView(), "فصل اول: فصل مقدماتی");
        while (!(seasons instanceof RecyclerView)) {
            seasons = (View) seasons.getParent();
        }
        ((RecyclerView) seasons).getAdapter().notifyItemChanged(0);
        // The new second season must still save after that rebind.
        steps("wait 500", "click فصل دوم", "type txt_acSeasons_seasonName مرور", "click btn_Lessons_save", "wait 1500");
        seen("فصل دوم: مرور");
    }

    @Test
    public void e2_studentSubmitsTask() throws Exception {
        // The student opens the task lesson from d_ and then its task page.
        as(student, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500",
                "click فصل اول: فصل مقدماتی", "click تکلیف جلسه اول", "wait 2000", "click cons_acLesson_task", "wait 1500");
        seen("سوره را حفظ کنید");
        steps("click btn_acShowTask_finished", "wait 1500");
        // On one log line there must be send_task.php with this student's uid and any numeric task
        // id, then status 200 and a reply with resp "ok". The [^\n]* keeps the match from running
        // onto other lines.
        assertTrue(Pattern.compile("send_task.php \\{\"uid\":\"" + student.id + "\",\"t_id\":\"\\d+\"} -> 200 \\{[^\n]*\"resp\":\"ok\"").matcher(log()).find());
    }

    @Test
    public void e3_teacherDisablesAndDeletesLessonFileAndTask() throws Exception {
        // the task lesson gets a file, then its task is deactivated (e_ runs next, on the first lesson)
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500",
                "click فصل اول: فصل مقدماتی", "click تکلیف جلسه اول", "wait 2000", "click img_acLesson_editLMedia",
                "click cons_acLesson_AddMedia", "pick " + audio(), "click btn_acLesson_save", "wait 2500",
                "click img_acLesson_moreTask", "click غیرفعال کردن", "click بله", "wait 1500", "back", "wait 1000",
                "click فصل اول: فصل مقدماتی", "click تکلیف جلسه اول", "wait 2000");
        seen("lesson-audio.mp3");
        assertTrue(host.describe(), !host.describe().contains("حفظ سوره ناس"));
        // The file is deleted through its menu. Then the task lesson is turned on and off from the
        // season list.
        steps("click btn_acDataClass_audioMore", "click حذف", "click بله", "wait 1500", "back", "wait 1000",
                "click فصل اول: فصل مقدماتی", "click img_acSeasons_lessonMore", "click فعال کردن", "click بله", "wait 1500",
                "click img_acSeasons_lessonMore", "click غیر فعال کردن", "click بله", "wait 1500");
        ((View) find(host.activity().getWindow().getDecorView(), "تکلیف جلسه اول").getParent()).findViewById(R.id.img_acSeasons_lessonMore).performClick();
        steps("click حذف جلسه", "click بله", "wait 1500");
        // The file deletion must be logged with annex type "1" and an ok reply.
        assertTrue(Pattern.compile("del_annex.php \\{\"annex_id\":\"\\d+\",\"annex_type\":\"1\"} -> 200 \\{\"resp\":\"ok\"").matcher(log()).find());
        // The task deactivation is matched by status "-1" for this class's id with an ok reply.
        assertTrue(log().contains("\"status\":\"-1\",\"group_id\":\"" + classId + "\"} -> 200 {\"resp\":\"ok\""));
        // The lesson deletion must reach the server and the row must be gone from the screen.
        assertTrue(log().contains("del_lesson.php") && find(host.activity().getWindow().getDecorView(), "تکلیف جلسه اول") == null);
    }

    /** A lesson file under 1 KB, listed as 0 KB, downloads whole with no crash, and its row then shows no download control. */
    @Test
    public void e4_studentDownloadsALessonFileUnderOneKb() throws Exception {
        File small = new File(DIR, "notes.pdf");
        // The file is 14 bytes, under 1 KB, so the lesson lists it as 0 KB.
        Files.write(small.toPath(), "%PDF-1.4 notes".getBytes());
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500",
                "click فصل اول: فصل مقدماتی", "click جلسه اول", "wait 2000", "click img_acLesson_editLMedia",
                "click cons_acLesson_AddMedia", "pick " + small.getPath(), "click btn_acLesson_save", "wait 2500");
        as(student, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500",
                "click فصل اول: فصل مقدماتی", "click جلسه اول", "wait 2000", "click cons_acLesson_icDownload", "wait 2000");
        // the server keeps the file under a name of its own that ends in the picked one
        File[] saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Documents")
                .listFiles((dir, name) -> name.endsWith("_notes.pdf"));
        // Exactly one saved file must end in the picked name, with the same byte count as the
        // source.
        assertTrue(saved != null && saved.length == 1 && saved[0].length() == small.length());
        // Once the file is whole, neither the download nor the downloading control may show in its
        // row.
        assertTrue(host.describe(), host.activity() instanceof ActivityLesson
                && !host.activity().findViewById(R.id.cons_acLesson_icDownloading).isShown()
                && !host.activity().findViewById(R.id.cons_acLesson_icDownload).isShown());
    }

    /** A picked file whose name has no dot is taken, beside a lesson file that has one. */
    @Test
    public void e5_teacherAddsALessonFileWhoseNameHasNoDot() throws Exception {
        // A plain-text file with no extension is picked as a lesson file.
        File plain = new File(DIR, "readme");
        Files.write(plain.toPath(), "read me first".getBytes());
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click آموزش", "wait 500",
                "click فصل اول: فصل مقدماتی", "click جلسه اول", "wait 2000", "click img_acLesson_editLMedia",
                "click cons_acLesson_AddMedia", "pick " + plain.getPath(), "click btn_acLesson_save", "wait 2500");
        assertTrue(host.activity() instanceof ActivityLesson);
        // The upload keeps the dotless name as its suffix.
        assertTrue(new File(DIR, "uploads").list((d, n) -> n.endsWith("_readme")).length > 0);
    }

    /** Opens the class's chat (no screen of the app starts it: the host starts it as the system would). */
    void chat(Accounts who) {
        // Signs in and opens the home page first, so the chat starts on a signed-in app.
        as(who);
        // The class is chosen only through the group_id extra, so classId from a_ must be set.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ScreenChat.class).putExtra("group_id", classId), -1);
        host.waitMs(1500);
    }

    @Test
    public void f1_teacherPostsChatMessagesStudentReadsThemInOrder() throws Exception {
        chat(teacher);
        // Two messages go out in turn, with a wait after each send so the first is answered before
        // the second.
        steps("type edt_ScreenChat_inputMessage سلام از استاد", "click btn_ScreenChat_btnsend", "wait 1000",
                "type edt_ScreenChat_inputMessage درس اول را گوش کنید", "click btn_ScreenChat_btnsend", "wait 1500");
        // The app's own message database is opened directly to read what it still holds for this
        // class, ordered by row id.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("db_msg.db").getPath(), null, 0);
        Cursor c = db.rawQuery("SELECT txt_message FROM messages WHERE group_id = ? ORDER BY id", new String[] {classId});
        StringBuilder texts = new StringBuilder();
        while (c.moveToNext()) {
            texts.append(c.getString(0)).append('|');
        }
        c.close();
        // the local cache keeps a message only until the server has it
        assertEquals("", texts.toString());
        chat(student);
        seen("درس اول را گوش کنید");
        String screen = host.describe();
        // The first message must come before the second in the student's view. seen() above has
        // already made sure the second is present.
        assertTrue(screen, screen.indexOf("سلام از استاد") < screen.indexOf("درس اول را گوش کنید"));
        // a plain member reads the class chat; only its admins and assistants get the send bar
        assertTrue(!host.activity().findViewById(R.id.linear_ScreenChat_send).isShown());
    }

    @Test
    public void f2_teacherMakesStudentAssistantAndBothChatInOrder() throws Exception {
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click کاربران", "wait 1000");
        // the student's row's menu (the teacher's own row has none)
        RecyclerView members = (RecyclerView) host.find("rv_taskClass_members");
        // Only the student's row has a shown more button. The loop clicks the first one it finds
        // and stops.
        for (int i = 0; i < members.getChildCount(); i++) {
            View more = members.getChildAt(i).findViewById(R.id.btn_acdetailGroup_more);
            if (more.isShown()) {
                more.performClick();
                break;
            }
        }
        // The popup item makes the student an assistant. It is checked through post_del "3" for
        // the student's id with an ok reply.
        steps("menu کمک مدیر", "wait 1500");
        assertTrue(log().contains("\"post_del\":\"3\",\"member_id\":\"" + student.id + "\"} -> 200 {\"resp\":\"ok\""));
        // As an assistant the student now has the send bar, and the message goes after the
        // teacher's messages from f1.
        chat(student);
        steps("type edt_ScreenChat_inputMessage سلام استاد", "click btn_ScreenChat_btnsend", "wait 1500");
        chat(teacher);
        seen("سلام استاد");
        String screen = host.describe();
        // The teacher's f1 message must come before the student's new one.
        assertTrue(screen, screen.indexOf("درس اول را گوش کنید") < screen.indexOf("سلام استاد"));
    }

    @Test
    public void f3_aMessageLeftUnsentGoesToItsClassOnReturn() throws Exception {
        chat(teacher);
        // Builds a message that was never sent, with status "1" and empty voice, image and date
        // fields, and stores it through the app's local store.
        ChatMessage unsent = new ChatMessage();
        unsent.groupId = classId;
        unsent.senderId = teacher.id;
        unsent.text = "left unsent";
        unsent.status = "1";
        unsent.voiceFile = "";
        unsent.voiceTime = "";
        unsent.voiceName = "";
        unsent.imageFile = "";
        unsent.sendDate = "";
        KindWrapper.sharedInstance.insertMessage(unsent);
        // Opening the chat again should send the stored message to its class.
        chat(teacher);
        // The two lookaheads require the text and this class's id on the same send_message.php
        // line, in either key order, before status 200 and resp "ok".
        assertTrue(log(), Pattern.compile("send_message.php (?=[^\n]*\"message\":\"left unsent\")(?=[^\n]*\"group_id\":\""
                + classId + "\")[^\n]*-> 200 \\{[^\n]*\"resp\":\"ok\"").matcher(log()).find());
    }

    /** An unsent voice message whose recorded file is gone leaves the chat list, and the list keeps showing. */
    @Test
    public void f4_anUnsentVoiceWhoseFileIsGoneLeavesTheList() throws Exception {
        chat(teacher);
        ScreenChat screen = (ScreenChat) host.activity();
        assertTrue(host.waitFor(() -> screen.chatAdapter != null, 5000));
        ChatMessage voice = new ChatMessage();
        // A voice message, status "2", pointing at a file that does not exist on the device.
        voice.status = "2";
        voice.text = "";
        voice.voiceName = "gone.mp3";
        voice.voiceFile = "/uploads/voice/gone.mp3";
        voice.voiceTime = "5";
        // The row count is taken before the add. The same count afterwards means binding the new
        // row removed it.
        int rows = screen.chatAdapter.getItemCount();
        screen.chatAdapter.messages.add(voice);
        screen.chatAdapter.notifyDataSetChanged();
        // Scrolling to the new position makes the list bind that row, which is where the missing
        // file is found.
        screen.messagesRecycler.scrollToPosition(rows);
        host.waitMs(1000);
        assertEquals(rows, screen.chatAdapter.getItemCount());
    }

    /** A voice row first bound for a message not yet sent, then rebound for a sent one, can be played. */
    @Test
    public void f5_aRecycledVoiceRowPlaysOnceItsMessageIsSent() throws Exception {
        chat(teacher);
        ScreenChat screen = (ScreenChat) host.activity();
        assertTrue(host.waitFor(() -> screen.chatAdapter != null, 5000));
        // A 1-byte file named like the message's voice is put in the app's Music folder, so the
        // sent message's file is found.
        Files.write(new File(screen.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "kept.mp3").toPath(), new byte[] {1});
        int rows = screen.chatAdapter.getItemCount();
        // Two identical voice messages are added, first unsent and then sent, at positions rows
        // and rows + 1.
        for (boolean sent : new boolean[] {false, true}) {
            ChatMessage voice = new ChatMessage();
            voice.status = "2";
            voice.text = "";
            voice.voiceName = "kept.mp3";
            voice.voiceFile = "/uploads/voice/kept.mp3";
            voice.voiceTime = "5";
            voice.sent = sent;
            screen.chatAdapter.messages.add(voice);
        }
        screen.chatAdapter.notifyDataSetChanged();
        // One holder of view type 2 is bound to the unsent message and then rebound to the sent
        // one, as a recycled row would be.
        RecyclerView.ViewHolder row = screen.chatAdapter.onCreateViewHolder(screen.messagesRecycler, 2);
        screen.chatAdapter.onBindViewHolder(row, rows);
        screen.chatAdapter.onBindViewHolder(row, rows + 1);
        // After the rebind the play control must be enabled for the sent message.
        assertTrue(row.itemView.findViewById(R.id.btn_ScreenChat_btnstopVoice).isEnabled());
    }

    @Test
    public void g_emptyChatMessageDoesNothing() throws Exception {
        chat(teacher);
        // The send count and row count are taken before tapping send with an empty input. Both
        // must be unchanged after it.
        int sends = count("send_message.php");
        int rows = ((RecyclerView) host.find("rv_screenChat_messages")).getAdapter().getItemCount();
        steps("click btn_ScreenChat_btnsend", "wait 1000");
        assertEquals(rows, ((RecyclerView) host.find("rv_screenChat_messages")).getAdapter().getItemCount());
        assertEquals(sends, count("send_message.php"));
    }

    @Test
    public void h_studentLeavesClass() throws Exception {
        // a plain member's class menu has no settings item (the student is an assistant since f2)
        Accounts member = Accounts.signUp(DIR, "member");
        Accounts.post(ApiUrls.JOIN_GROUP_URL, new JSONObject().put("group_id", classId), member.token);
        as(member, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click button_more");
        // A plain member's class menu must offer sharing but not settings.
        assertTrue(host.describe(), host.describe().contains("اشتراک گذاری") && !host.describe().contains("تنظیمات"));
        as(student, "click fl_class", "wait 1500", "click ln_acMainPageClass_learning", "wait 1500");
        // the class bar stands at the screen's foot under the list, right to left, home first as on the class home
        View bar = (View) host.find("ln_acMainPageClass_home").getParent(), list = host.find("rv_acMyEd_classes");
        // Window locations: index 1 of each array is the top y.
        int[] b = new int[2], l = new int[2];
        bar.getLocationInWindow(b);
        list.getLocationInWindow(l);
        // The bar's top must be at or below the list's bottom, its bottom must meet the root
        // view's bottom edge, its first child must be home, and it must lay out right to left.
        assertTrue(b[1] >= l[1] + list.getHeight() && b[1] + bar.getHeight() == bar.getRootView().getHeight()
                && ((ViewGroup) bar).getChildAt(0) == host.find("ln_acMainPageClass_home") && bar.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        // a member's row shows no storage line, and tapping the class's name opens the class
        View row = (View) find(host.activity().getWindow().getDecorView(), NAME).getParent();
        // A member's class row, unlike the owner's in b0, shows no storage line.
        assertTrue(!row.findViewById(R.id.txt_storage_info).isShown() && !row.findViewById(R.id.progress_storage).isShown());
        steps("click " + NAME, "wait 2000");
        assertTrue(host.activity() instanceof ActivityClass);
        // Back on the list, the row's menu leads to leaving the class. After confirming, the leave
        // is logged with post_del "-1" and the class's name leaves the screen.
        steps("back", "wait 1000", "click btn_acMyEd_more", "click خروج", "wait 1000", "click بله", "wait 1500");
        assertTrue(log().contains("\"post_del\":\"-1\""));
        assertTrue(find(host.activity().getWindow().getDecorView(), NAME) == null);
    }

    @Test
    public void h2_teacherAsksForAnOfficialClass() throws Exception {
        // From the class settings the teacher fills the official-class request form with a name
        // and phone number.
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click button_more", "click تنظیمات", "wait 1000",
                "click btn_acEditGroup_reqOfficial", "wait 1500", "type edttxt_acFormReq_name استاد کلاس",
                "type edttxt_acFormReq_number 09123456789", "click btn_acFormReq_save", "wait 1500");
        // Only the logged send_join_request.php line with that phone number and status 200 counts.
        assertTrue(Pattern.compile("send_join_request.php [^\n]*\"phone_number\":\"09123456789\"[^\n]*-> 200").matcher(log()).find());
    }

    @Test
    public void i_teacherDeletesClass() throws Exception {
        // The class menu's intro item opens the same intro page a non-member sees, showing the
        // rules text saved in a_.
        as(teacher, "click fl_class", "wait 1500", "click " + NAME, "wait 2000", "click button_more", "click معرفی کلاس", "wait 2000");
        assertTrue(host.activity() instanceof ActivityIntroClass);
        seen("قوانین: حضور منظم");
        steps("back", "wait 1000", "click button_more", "click اشتراک گذاری");
        // The class's share link is fetched straight from the API with the teacher's token, and
        // must equal the text the share item put on the clipboard.
        String link = Accounts.post("https://classes.example/api/v5/get_dataplus_class.php", new JSONObject().put("group_id", classId)
                .put("user_id", teacher.id), teacher.token).getJSONObject("data").getString("g_link");
        assertEquals(link, ((ClipboardManager) host.activity().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // Deleting the class needs an extra confirmation. The request is checked only by its
        // endpoint name in the log.
        steps("click button_more", "click تنظیمات", "wait 1000", "click btn_editGroup_delClass", "click مطمئنم", "wait 1500");
        assertTrue(log().contains("del_group.php"));
    }

    static int count(String needle) throws Exception {
        // Pattern.quote makes the dot in names like "del_task.php" literal. Limit -1 keeps
        // trailing empty pieces, so a log "a.php x a.php" splits into three pieces and counts 2,
        // where the default limit would drop the last piece and count 1.
        return log().split(Pattern.quote(needle), -1).length - 1;
    }

    static String audio() throws Exception {
        File f = new File(DIR, "lesson-audio.mp3");
        // The resource sound is copied once and the same file is reused, so every upload of it
        // gets the same suffix that d_ and e_ search for.
        if (!f.exists()) {
            Files.copy(new File("src/main/res/raw/canswer.mp3").toPath(), f.toPath());
        }
        return f.getPath();
    }
}

/*
 * Tests the offline quiz's question generator over the 20 verses with ids 8 to 27, and the
 * word-hiding constraints AyahRangeUtil builds for the mushaf page. They also cover
 * AccessChecker's edit rule and the parsing of a stored type list. Each test gets a fresh range,
 * QuizDetails and QuizGenerator from the setup. Some tests change the shared quiz's question types
 * or page flag before generating. Generation is called directly with a count and a type code,
 * through the background task, or through startLoading with a listener.
 */
package ir.melsarex.noor.ui.quiz.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.access.AccessChecker;
import app.model.Person;
import app.model.UserStats;
import app.model.Verse;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Question generation of the offline quiz over a range of verses (al-Baqarah 1 to 20), what a
 * question hides on the mushaf page, and who may edit an online quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizGenerationTest {
    /**
     * The shared fields are rebuilt before each test, so a test's changes to quiz or generator
     * don't carry into the next.
     */
    final Context context = RuntimeEnvironment.getApplication();
    AppDatabaseHelper content;
    ArrayList verses;
    QuizDetails quiz;
    QuizGenerator generator;

    @Before
    public void rangeOfVerses() {
        HifzHelpers.init(context);
        content = AppDatabaseHelper.instance;
        content.ensureDatabaseOpen();
        // Both ends are inclusive: ids 8 to 27 give 20 verses. Id 8 follows al-Fatiha's seven
        // verses, so its shaye is 1.
        verses = content.getAyahsInRange(new String[]{"8", "27"});
        quiz = new QuizDetails();
        quiz.setQuestionCount(6);
        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(1)));
        generator = new QuizGenerator(verses, quiz, content, TranslationDatabase.instance, context);
        // The generator is handed its own GenerateQuestionsTask before any generation call.
        generator.loadTask = new GenerateQuestionsTask(generator);
    }

    /**
     * Finds a verse of the range by id with a linear scan, and answers null for an id outside it.
     */
    private Verse verse(int id) {
        for (Object o : verses) {
            if (((Verse) o).id == id) {
                return (Verse) o;
            }
        }
        return null;
    }

    @Test
    public void rangeHoldsTheVersesAsked() {
        assertEquals(20, verses.size());
        assertEquals(8, ((Verse) verses.get(0)).id);
        assertEquals(1, ((Verse) verses.get(0)).shaye);
    }

    @Test
    public void startingWordQuestionsOfferTheFirstWordAmongFourChoices() {
        ArrayList<QuizItem> items = generator.generateQuestions(6, 1);
        assertFalse(items.isEmpty());
        for (QuizItem question : items) {
            // A question's level holds the id of the verse it asks about.
            Verse asked = verse(question.level);
            assertTrue("question outside the range", asked != null);
            assertEquals(4, question.choices.size());
            assertTrue(question.points >= 0 && question.points < 4);
            // points is the index of the right choice among the four. It must be the first word of
            // displayText, cut at the first space.
            assertEquals(asked.displayText.split(" ", 2)[0], question.choices.get(question.points));
            assertEquals(1, question.category.ruleId);
        }
    }

    @Test
    public void startingWordQuestionsAreAsManyAsAsked() {
        assertEquals(6, generator.generateQuestions(6, 1).size());
    }

    @Test
    public void aSingleVerseGivesNoVerseOrderQuestionsAndGenerationEnds() throws Exception {
        // subList(4, 5) keeps only the fifth verse, id 12. The types set on the shared quiz
        // afterwards still reach this generator.
        QuizGenerator single = new QuizGenerator(new ArrayList<>(verses.subList(4, 5)), quiz, content, TranslationDatabase.instance, context);
        single.loadTask = new GenerateQuestionsTask(single);
        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(2)));
        ArrayList<QuizItem> made = new ArrayList<>();
        Thread generation = new Thread(() -> {
            for (int type : new int[]{5, 6, 7, 8}) {
                made.addAll(single.generateQuestions(1, type));
            }
            single.loadTask.doInBackground(new Void[0]);
        });
        // Runs off the test thread and joins for at most 30 seconds. A generation that never ends
        // then fails the test instead of hanging it. As a daemon, the left-over thread doesn't
        // keep the JVM alive.
        generation.setDaemon(true);
        generation.start();
        generation.join(30_000);
        assertFalse("generation did not end", generation.isAlive());
        assertTrue(made.isEmpty() && single.typeExtra.isEmpty());
    }

    /** Verse numbers alone on the mushaf page give no question: the generation fails rather than opening an empty quiz. */
    @Test
    public void typesThatGiveNoQuestionFailTheGeneration() throws Exception {
        quiz.setInPage(true);
        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(4)));
        // A one-element array lets the anonymous listener record how loading ended.
        String[] ended = new String[1];
        generator.startLoading(new QuizLoadListener() {
            @Override
            public void onSuccess(ArrayList<QuizItem> questions, QuizDetails host) {
                ended[0] = "success with " + questions.size();
            }

            @Override
            public void onFailure() {
                ended[0] = "failure";
            }
        });
        // Polls for up to 3000 × 10 ms, 30 seconds. It idles the main looper each round so that
        // callbacks posted to it reach the listener.
        for (int i = 0; i < 3000 && ended[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("failure", ended[0]);
    }

    @Test
    public void matchingPuzzleAndTypingQuestionsTakeTheVersesInOrder() {
        for (int type : new int[]{70, 50, 80}) {
            ArrayList<QuizItem> items = generator.generateQuestions(5, type);
            assertEquals(5, items.size());
            for (int i = 0; i < 5; i++) {
                // Item i must ask verse i of the range. For example, item 0 asks id 8 and item 4
                // asks id 12.
                assertEquals(((Verse) verses.get(i)).id, items.get(i).level);
            }
        }
    }

    @Test
    public void typingOnThePageHidesTheWordsToType() {
        QuizItem question = new QuizItem();
        question.level = 9;
        // The word count of verse 9 that the typing constraints are checked against.
        int words = content.getSearchWords(9).size();
        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(81)));
        quiz.markTyping();
        ConstraintCheck last = AyahRangeUtil.buildConstraints(question, quiz, content);
        assertEquals(4, last.posY);
        assertEquals(3, last.flags);
        assertEquals(words, last.startY);
        assertEquals(words, last.posX);

        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(83)));
        ConstraintCheck middle = AyahRangeUtil.buildConstraints(question, quiz, content);
        // Type 83 stores a word count from 1 up to the verse's words in timeLimit, and startY
        // takes that count. A further build must agree with timeLimit as it then stands.
        assertTrue(question.timeLimit >= 1 && question.timeLimit <= words);
        assertEquals(question.timeLimit, middle.startY);
        assertEquals(question.timeLimit, AyahRangeUtil.buildConstraints(question, quiz, content).posX);

        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(1)));
        ConstraintCheck whole = AyahRangeUtil.buildConstraints(question, quiz, content);
        assertEquals(1, whole.posY);
        // With type 1 the constraint's startX is the asked verse's id, 9.
        assertEquals(9, whole.startX);
        assertTrue(whole.flags != 3);
    }

    @Test
    public void onlyTheDesignerAnAdminOrTheGroupManagerMayEditAnOnlineQuiz() {
        // The session's user is u2, who is not the designer u1. With "0" and no fourth argument u2
        // is refused, with "7" and "4" allowed, and with "7" and "1" refused.
        PrefsManager session = new PrefsManager(context, 1);
        session.saveUserProfile(new Person("u2", "B", "09120000002", 20, 0, 0, 0, 1, 0, 0, 1, "", new UserStats(), 0, 0));
        QuizDetails online = new QuizDetails();
        online.setUserId("u1");
        assertFalse(AccessChecker.canAccess(session, online, "0", null));
        assertTrue(AccessChecker.canAccess(session, online, "7", "4"));
        assertFalse(AccessChecker.canAccess(session, online, "7", "1"));
        online.setUserId("u2");
        assertTrue(AccessChecker.canAccess(session, online, "0", null));
        // The u3 profile is not the designer either. Beyond its id, name and phone, it differs
        // from u2's only in the eighth argument, 6 instead of 1, and is allowed.
        session.saveUserProfile(new Person("u3", "C", "09120000003", 20, 0, 0, 0, 6, 0, 0, 1, "", new UserStats(), 0, 0));
        assertTrue(AccessChecker.canAccess(session, online, "0", null));
    }

    @Test
    public void aStoredTypeListReadsBackTheCodesWritten() {
        // The trailing dash adds no empty element, so "1-2-17-" reads back as exactly 1, 2, 17.
        assertEquals(Arrays.asList(1, 2, 17), QuizDetails.parseQuestionTypes("1-2-17-"));
    }
}

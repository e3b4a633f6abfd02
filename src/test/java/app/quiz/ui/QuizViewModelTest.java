/*
 * Builds the four-choice view model straight from hand-made QuizItems, drives it through its
 * public methods and reads the results from its read-only state. The last test drives the puzzle
 * model over one page of three words.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import app.model.Options;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.Utils.QuizRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Answer rules of the Compose four-choice quiz's view model, and of the puzzle's (PuzzleQuizViewModel). */
public class QuizViewModelTest {

    /**
     * The index of the correct choice goes into points; the tests read it back as
     * correctAnswerIndex, so question(1) is answered right by choice 1.
     */
    private static QuizItem question(int correct) {
        QuizItem item = new QuizItem();
        item.title = "q";
        item.text = "t";
        item.choices = new ArrayList<>(Arrays.asList("a", "b", "c", "d"));
        item.points = correct;
        item.category = new QuizRule(1, 4, 1, 8);
        return item;
    }

    /**
     * answerHistory and settings are set first, because setQuestions builds one question state per
     * item and later steps write the item's status and the used-help flag.
     */
    private static QuizViewModel model(QuizItem... items) {
        QuizViewModel vm = new QuizViewModel();
        vm.answerHistory = new ArrayList<>(Arrays.asList(items));
        vm.settings = new QuizDetails();
        vm.setQuestions(vm.answerHistory);
        return vm;
    }

    private static QuizQuestionState state(QuizViewModel vm, int i) {
        return (QuizQuestionState) ((List) vm.questionsRo.getValue()).get(i);
    }

    @Test
    public void firstAnswerIsKeptAndRecordedOnTheItem() {
        QuizViewModel vm = model(question(1), question(2));
        assertFalse(vm.canContinueRo.getValue());
        // Only the first answer counts: the 3 that follows leaves index 1 and the item's status 1
        // in place.
        vm.submitAnswer(1);
        vm.submitAnswer(3);
        assertEquals(1, state(vm, 0).userAnswerIndex);
        assertEquals(1, ((QuizItem) vm.answerHistory.get(0)).status);
        assertTrue(vm.canContinueRo.getValue());
        assertEquals(state(vm, 0).correctAnswerIndex, state(vm, 0).userAnswerIndex);
    }

    @Test
    public void nextQuestionStopsAtTheLastOneAndNeedsANewAnswer() {
        QuizViewModel vm = model(question(0), question(2));
        // Choice 3 against the correct 0 is wrong, yet it still lets the quiz go on.
        vm.submitAnswer(3);
        vm.nextQuestion();
        assertEquals(1, (int) vm.currentIndexRo.getValue());
        assertFalse(vm.canContinueRo.getValue());
        // At the last of two questions, nextQuestion stays at index 1.
        vm.nextQuestion();
        assertEquals(1, (int) vm.currentIndexRo.getValue());
        assertTrue(state(vm, 0).userAnswerIndex != state(vm, 0).correctAnswerIndex);
    }

    @Test
    public void aQuestionOfAnUnknownTypeStillLoads() {
        QuizItem unknown = question(3);
        // An item with no rule still becomes a question state with its correct index.
        unknown.category = null;
        QuizViewModel vm = model(question(1), unknown);
        assertEquals(2, ((List) vm.questionsRo.getValue()).size());
        assertEquals(3, state(vm, 1).correctAnswerIndex);
    }

    @Test
    public void reviewModeRecordsNothing() {
        QuizViewModel vm = model(question(2));
        // In review mode an answer leaves the state's index at -1.
        vm.reviewMode = true;
        vm.submitAnswer(2);
        assertEquals(-1, state(vm, 0).userAnswerIndex);
    }

    @Test
    public void helpRemovesOneWrongOptionForOneLife() {
        QuizViewModel vm = model(question(2));
        vm.isMuted.setValue(Boolean.FALSE);
        // Help hides one wrong choice, never the correct 2, lowers lives to 2 and marks help as
        // used in the settings.
        new QuizActionLambda(vm, new ContextWrapper(null), 0).invoke();
        QuizQuestionState s = state(vm, 0);
        assertEquals(1, s.eliminatedIndices.size());
        assertFalse(s.eliminatedIndices.contains(2));
        assertEquals(2, (int) vm.livesRo.getValue());
        assertTrue(vm.settings.isUsedHelp());
    }

    @Test
    public void autoNextToggles() {
        QuizViewModel vm = model(question(0));
        boolean before = vm.timerEnabledRo.getValue();
        vm.toggleAutoNext();
        assertEquals(!before, vm.timerEnabledRo.getValue());
    }

    private static PuzzleWordState shown(PuzzleQuizViewModel vm, String label) {
        // Looks a word up by its label, because the page shows the words in scrambled order; a
        // missing label fails the test and names the label.
        for (Object w : ((PuzzleUiState) vm.uiStateFlow.getValue()).scrambledWords) {
            if (((PuzzleWordState) w).meaning.label.equals(label)) {
                return (PuzzleWordState) w;
            }
        }
        throw new AssertionError(label);
    }

    @Test
    public void puzzleWordOutOfOrderIsCountedAndRestartsThePage() {
        PuzzleQuizViewModel vm = new PuzzleQuizViewModel();
        // muted, so that no sound is played on the plain JVM
        vm.uiState.setValue(new PuzzleUiState("", 1, 1, "", new ArrayList<>(), true, 5, false, false));
        List<Options> words = new ArrayList<>();
        for (String label : new String[]{"a", "b", "c"}) {
            Options o = new Options();
            o.label = label;
            words.add(o);
        }
        // Three words a, b and c on one page, which must be picked in that order.
        vm.allOptions = words;
        vm.pageCount = 1;
        vm.loadNextPage();
        vm.answerQuestion(shown(vm, "a"), null);
        // Picking c after a skips b, so the formed text resets to empty, one mistake is counted,
        // the page shakes and a shows again.
        vm.answerQuestion(shown(vm, "c"), null);
        PuzzleUiState s = (PuzzleUiState) vm.uiStateFlow.getValue();
        assertEquals("", s.formedText);
        assertEquals(1, vm.totalCount);
        assertTrue(s.shakeError);
        assertFalse(shown(vm, "a").isHidden);
        vm.answerQuestion(shown(vm, "a"), null);
        // Picking a anew starts the text over as " a", with a space before the word, and clears
        // the shake.
        assertEquals(" a", ((PuzzleUiState) vm.uiStateFlow.getValue()).formedText);
        assertTrue(shown(vm, "a").isHidden);
        assertFalse(((PuzzleUiState) vm.uiStateFlow.getValue()).shakeError);
    }
}

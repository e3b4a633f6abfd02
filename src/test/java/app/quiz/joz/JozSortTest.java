/*
 * Runs the filter sheet's confirm action once for each of the four sort options over three juz.
 * Each run checks the stored choice and the resulting order, and at the end that every choice
 * reached the callback in turn.
 */
package app.quiz.joz;

import static org.junit.Assert.assertEquals;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.quiz.model.JozItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The juz list's filter sheet: its confirm button stores the chosen order and sorts the juz by it. */
@RunWith(RobolectricTestRunner.class)
public class JozSortTest {
    /**
     * The juz numbers, in the order languageState now holds them.
     */
    private static List<Integer> numbers(SortViewModel viewModel) {
        List<Integer> out = new ArrayList<>();
        for (Object item : (List) viewModel.languageState.getValue()) out.add(((JozItem) item).number);
        return out;
    }

    @Test
    public void theConfirmedChoiceSortsTheJuz() {
        SortViewModel viewModel = new SortViewModel(RuntimeEnvironment.getApplication());
        viewModel.languageState.setValue(Arrays.asList(new JozItem(1, 40), new JozItem(2, 90), new JozItem(3, 10)));
        List<Object> picked = new ArrayList<>();
        for (int option = 0; option < 4; option++) {
            MutableState choice = SnapshotStateKt.mutableStateOf(viewModel.sortOptions.get(option), SnapshotStateKt.structuralEqualityPolicy());
            new QuizSubmitAction(() -> Unit.INSTANCE, viewModel, s -> picked.add(s), () -> Unit.INSTANCE, choice).invoke();
            assertEquals(viewModel.sortOptions.get(option), viewModel.selectedOption.getValue());
            // With items (1, 40), (2, 90) and (3, 10): option 0 orders by number up and option 1
            // by number down. Option 2 orders by the second value down (90, 40, 10 gives 2, 1, 3),
            // and option 3 by it up (10, 40, 90 gives 3, 1, 2).
            assertEquals(Arrays.asList(Arrays.asList(1, 2, 3), Arrays.asList(3, 2, 1), Arrays.asList(2, 1, 3), Arrays.asList(3, 1, 2)).get(option),
                    numbers(viewModel));
        }
        assertEquals(viewModel.sortOptions, picked);
    }
}

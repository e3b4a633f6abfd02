package app.quiz.joz;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The juz list's four sort choices (menu order: first to last, last to first, most progress, least progress). */
public class JozQuizScreensTest {
    private static List<Integer> numbers(List<JozRow> rows) {
        List<Integer> out = new ArrayList<>();
        for (JozRow r : rows) out.add(r.getNumber());
        return out;
    }

    @Test
    public void sortsByNumberAndProgress() {
        List<JozRow> rows = Arrays.asList(new JozRow(2, 50), new JozRow(1, 10), new JozRow(3, 90));
        assertEquals(Arrays.asList(1, 2, 3), numbers(JozQuizScreens.sortJozRows(rows, 0)));
        assertEquals(Arrays.asList(3, 2, 1), numbers(JozQuizScreens.sortJozRows(rows, 1)));
        assertEquals(Arrays.asList(3, 2, 1), numbers(JozQuizScreens.sortJozRows(rows, 2)));
        assertEquals(Arrays.asList(1, 2, 3), numbers(JozQuizScreens.sortJozRows(rows, 3)));
        assertEquals(4, JozQuizScreens.getJozSortOptions().size());
    }
}

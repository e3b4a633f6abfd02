package ir.melsarex.noor.ui.quiz.Utils;

import java.util.List;
import java.util.Random;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;

/**
 * What a quiz question hides on the mushaf page (ActivityQuizOnQuranPage), as a ConstraintCheck:
 * startX = the verse asked about; posY = 4 when the answer is typed (typing quizzes 80..83), else 1;
 * flags = 3 when only the words startY..posX (1-based) of the verse are hidden, else the whole verse
 * is hidden. The typing kind is the quiz's first question type, as the typing dialog reads it:
 * 80 the first words, 81 the last words (toTypingCount of them), 82 the whole verse, 83 one word
 * (the question's timeLimit holds its position; a random one is chosen and kept when unset).
 */
public final class AyahRangeUtil {
    public static ConstraintCheck buildConstraints(QuizItem question, QuizDetails session, AppDatabaseHelper db) {
        ConstraintCheck state = new ConstraintCheck();
        state.startX = question.level;
        state.posY = 1;
        state.flags = 1;
        List<Integer> types = session.getQuestionTypes();
        if (!QuizDetails.hasMarkerType(types)) {
            return state;
        }
        state.posY = 4;
        int type = types.isEmpty() ? 83 : types.get(0);
        int words = db.getSearchWords(question.level).size();
        if (words <= 0) {
            return state;
        }
        int count = Math.max(1, Math.min(session.getToTypingCount(), words));
        if (type == 80) {
            state.flags = 3;
            state.startY = 1;
            state.posX = count;
        } else if (type == 81) {
            state.flags = 3;
            state.startY = words - count + 1;
            state.posX = words;
        } else if (type == 83) {
            if (question.timeLimit <= 0) {
                question.timeLimit = new Random().nextInt(words) + 1;
            }
            int position = Math.min(question.timeLimit, words);
            state.flags = 3;
            state.startY = position;
            state.posX = position;
        }
        return state;
    }
}

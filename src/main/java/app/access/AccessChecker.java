package app.access;

import app.model.Person;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

/**
 * Who may edit an online quiz: its designer, an admin (user type 6 and up), or, for a quiz of a
 * class group, the group's manager (user_post 4).
 */
public final class AccessChecker {
    public static boolean canAccess(PrefsManager session, QuizDetails quiz, String groupId, String userPost) {
        Person user = session.getUserProfile();
        if (user == null || quiz == null) {
            return false;
        }
        if (user.getId() != null && user.getId().equals(quiz.getUserId())) {
            return true;
        }
        if (user.getType() >= 6) {
            return true;
        }
        return groupId != null && !"0".equals(groupId) && "4".equals(userPost);
    }
}

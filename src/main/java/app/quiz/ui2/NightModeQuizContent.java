package app.quiz.ui2;

import app.quiz.listeners.ActivityHolder;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;

/**
 * Picks a dark or light color scheme from the stored preference, then shows the modal sheet with
 * that night flag.
 */
public final class NightModeQuizContent implements x6.e_2 {
    public final ActivityQuizOnQuranPage activity;
    public final QuizState quizState;
    public final ActivityHolder settings;
    public final d.m_2 navigator;

    public NightModeQuizContent(ActivityQuizOnQuranPage activity, QuizState quizState, ActivityHolder settings, d.m_2 navigator) {
        this.activity = activity;
        this.quizState = quizState;
        this.settings = settings;
        this.navigator = navigator;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        boolean systemDark;
        Y.s_2 composer = (Y.s_2) obj;
        int i = ((Number) obj2).intValue();
        int n = i & 3;
        k6.m_2 unit = k6.m_2.a;
        if (n == 2 && composer.E()) {
            composer.V();
        } else {
            // An explicit "night" or "day" preference overrides the system theme
            String string = this.activity.getSharedPreferences("NightModePrefs", 0).getString("night_mode", "auto");
            systemDark = a7.m_2.S(composer);
            boolean nightMode = y6.j_2.a(string, "night");
            // Any stored value other than "night" or "day", including "auto" or a missing key,
            // follows the system setting.
            if (!nightMode && !y6.j_2.a(string, "day")) {
                nightMode = systemDark;
            }
            V.M_2 colorScheme = nightMode ? V.O_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1) : V.O_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            // The same nightMode flag goes to the sheet, so its content matches the chosen scheme.
            V.x0_2.a(colorScheme, null, null, g0.h.e(-1894573559, new ModalSheetLambda(this.quizState, nightMode, this.settings, this.navigator), composer), composer, 3072, 6);
        }
        return unit;
    }
}

package ir.melsarex.noor.quiz.Utils;

/**
 * Word states for meaning-word questions; only normal and blank have a described role.
 */
public enum MeaningWordState {

    normal, /// کلمات عادی
    blank, /// کلمه ای که باید انتخاب شود
    sahih,
    ghalat
}

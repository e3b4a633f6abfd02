package ir.melsarex.noor.quiz.Utils;

/**
 * Content kind of one answer or question; ChandMatnAye and ChandKalame hold several items, per
 * their comments.
 */
public enum OneAnsOrQuesType {
    MatnAye,// متن آیه چند گزینه ای - دو قسمتی
    ChandMatnAye,// فقط برای یک سوال که شامل چند متن آیه بسیار کوچک است
    EbtedAye,// ابتدای آیه چند گزینه ای - دو قسمتی
    EntehaAye,// انتهای آیه چند گزینه ای - دو قسمتی
    Tarjome,/// ترجمه آزمون ترکیبی
    ShomareAye,
    ShomareSafhe,/// شماره صفحه آزمون ترکیبی
    Kalame,/// کلمه معنایی  - ترکیبی
    ChandKalame,/// کلمه معنایی چند تایی - ترکیبی
    ChandShomareAye,
    ChandShomareSafhe,
    MoshakhasatAye,/// مشخصات آیه
    readyMatn,
    readyKalame
}

package ir.melsarex.noor.quiz.Utils;

/**
 * Declaration order fixes each constant's ordinal(), so reordering changes any ordinal-based
 * value.
 */
public enum AnswerTypes {
    chaharGozine,// سه گزینه ای
    jorchin,/// بازچین گسسته - جدا از هم

    tartib, /// ترتیب سطر

    kalame,/// کلمه معنایی

    vasl,/// وصل

    safhekalame,// صفحه کلمه معنایی

    safhechaharGozine,/// صفحه چهارگزینه ای

    safheClickRooyeAye,/// صفحه چشمک زدند روی آیه

}

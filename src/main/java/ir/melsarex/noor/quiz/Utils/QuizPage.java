package ir.melsarex.noor.quiz.Utils;

/**
 * Screen layout per question kind, split page or full page as the comments state.
 */
public enum QuizPage {
    Quiz4gozine,// سوالاتی که چهار گزینه ای هستند -     split page
    pazel,// سوالاتی که پازل هستند -     full page
    matching,// سوال متناظرسازی - full page
    typing
}

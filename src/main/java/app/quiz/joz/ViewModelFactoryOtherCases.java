package app.quiz.joz;

// Kept out of the build: type 1 of ViewModelFactory.create, the juz quiz list's view model
// (QuizController, which exists nowhere). Nothing builds those factory types now.
final class ViewModelFactoryOtherCases {
    static Object create(int type, Class modelClass, android.content.Context context) {
        switch (type) {
            case 1:
                if (modelClass.isAssignableFrom(QuizController.class)) {
                    return new QuizController(this.context);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            default:
                return null;
        }
    }
}

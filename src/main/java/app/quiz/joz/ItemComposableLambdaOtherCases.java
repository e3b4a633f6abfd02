package app.quiz.joz;

// Kept out of the build: kind 1 of ItemComposableLambda.invoke, a quiz of the juz quiz's quiz list (QuizState
// through AppUtils.renderQuizItemContainer, which the tree lacks), and R8 names.
final class ItemComposableLambdaOtherCases {
    static Object invoke(java.util.List items, Object argument, Object obj, Object obj2, Object obj3, Object obj4) {
        switch (1) {
            default:
                I.d_2 itemScope2 = (I.d_2) obj;
                int index2 = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int dirty2 = ((Number) obj4).intValue();
                if ((dirty2 & 6) == 0) {
                    dirty2 |= composer2.changed(itemScope2) ? 4 : 2;
                }
                if ((dirty2 & 48) == 0) {
                    dirty2 |= composer2.changed(index2) ? 32 : 16;
                }
                if (!composer2.shouldExecute((dirty2 & 147) != 146, dirty2 & 1)) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final QuizState quizState = (QuizState) this.items.get(index2);
                composer2.startReplaceGroup(867291841);
                AppUtils.renderQuizItemContainer(k7.b_2.e(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)), quizState, (Context) this.argument, composer2, 6);
                composer2.endReplaceGroup();
                return Unit.INSTANCE;
        }
    }
}

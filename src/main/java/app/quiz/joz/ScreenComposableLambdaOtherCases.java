package app.quiz.joz;

// Kept out of the build: kind 1 and the default of ScreenComposableLambda. Nothing builds them (the
// share screen builds kind 2, the juz quiz list kind 0); their contents (the
// typing quiz's MultiTaskAction 6 and ComposableLambdas.buttonContent, a verse LazyColumn) exist nowhere.
final class ScreenComposableLambdaOtherCases {
    static void invoke(int kind, Object first, Object second, Object third, Object obj, Object obj2) {
        switch (kind) {
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    composer2.startReplaceGroup(578488935);
                    TypingQuizViewModel typingQuizViewModel = (TypingQuizViewModel) first;
                    boolean changed2 = composer2.changedInstance(typingQuizViewModel);
                    Context context = (Context) second;
                    // third is not checked. Swapping it alone keeps the stored onClick with
                    // the old state.
                    changed2 = changed2 | composer2.changedInstance(context);
                    Object onClick = composer2.rememberedValue();
                    if (changed2 || onClick == Composer.Companion.getEmpty()) {
                        onClick = new MultiTaskAction(typingQuizViewModel, context, (MutableState) third, 6);
                        composer2.updateRememberedValue(onClick);
                    }
                    composer2.endReplaceGroup();
                    w1_2.k((Function0) onClick, null, false, null, null, null, ComposableLambdas.buttonContent, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    Modifier listModifier = ComposeInterop.height(Modifier.Companion, 300);
                    composer4.startReplaceGroup(-3625266);
                    StandaloneAyahModel standaloneAyahModel = (StandaloneAyahModel) first;
                    boolean changed4 = composer4.changedInstance(standaloneAyahModel);
                    ReaderViewModel readerViewModel = (ReaderViewModel) second;
                    // Like kind 1, third is not checked, so the stored listContent keeps the
                    // first state it was built with.
                    changed4 = changed4 | composer4.changedInstance(readerViewModel);
                    Object listContent = composer4.rememberedValue();
                    if (changed4 || listContent == Composer.Companion.getEmpty()) {
                        listContent = new ScopedAction(standaloneAyahModel, readerViewModel, (MutableState) third, 5);
                        composer4.updateRememberedValue(listContent);
                    }
                    composer4.endReplaceGroup();
                    A6.a_2.c(listModifier, null, null, null, null, null, false, null, (Function1) listContent, composer4, 6, 510);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
        }
    }
}

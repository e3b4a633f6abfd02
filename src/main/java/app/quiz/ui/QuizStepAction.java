/*
 * Runs one of three quiz actions on a typing quiz view model, chosen by kind. Kind 0 reveals the
 * next letter of the current answer and spends one hint. Kind 1 toggles sound and saves the choice
 * to shared preferences. Any other kind launches the skip-question routine in the view model's
 * coroutine scope. Kinds 0 and 2 and up do nothing once the quiz is finished or input is locked.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import app.model.Options;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class QuizStepAction implements Function0 {
    /**
     * 0 is the hint, 1 the mute toggle, every other value the skip.
     */
    public final int kind;
    public final TypingQuizViewModel quiz;
    public final Context context;

    public QuizStepAction(TypingQuizViewModel quiz, Context context, int kind) {
        this.kind = kind;
        this.quiz = quiz;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch(this.kind){
                      case 0: 
                {
        // A hint needs an unfinished quiz, unlocked input and at least one hint left in limit;
        // otherwise the call returns with no change.
        if(!(Boolean)this.quiz.isFinished.getValue() && !this.quiz.inputLocked && ((Number)this.quiz.limit.getValue()).intValue() > 0){
           // cursor indexes answerPositions, whose entries are positions in wordList; a cursor
           // past the end means there is no current word.
           if(this.quiz.cursor < this.quiz.answerPositions.size()){
              Object position = this.quiz.answerPositions.get(this.quiz.cursor);
              Intrinsics.checkNotNullExpressionValue(position, "get(...)");
              int pos1 = ((Number)position).intValue();
              Options w = (Options)((List)this.quiz.wordList).get(pos1);
              // The expected answer is the tag, else the category, else an empty string; an empty
              // string makes the length check below fail, so nothing is revealed.
              String word = w.tag != null?w.tag:w.category != null?w.category:"";
              String cur = (String)this.quiz.typedText.getValue();
              // Nothing is revealed when the typed text is already as long as the word; for the
              // word "abc" with "a" typed, nextChar is 'b'.
              if(cur.length() < word.length()){
                 char nextChar = word.charAt(cur.length());
                 MutableStateFlow livelimit1 = this.quiz.limit;
                 // The hint is spent and counted as a skip before the letter is typed, so both
                 // counters are already updated when onCharTyped runs.
                 livelimit1.setValue((((Number)livelimit1.getValue()).intValue() - 1));
                 MutableStateFlow s2 = this.quiz.skipCount;
                 s2.setValue((((Number)s2.getValue()).intValue() + 1));
                 QuizDetails r11 = this.quiz.resultState;
                 // resultState must be set before a hint can be used; if it is null, an
                 // uninitialized-property error naming settings is thrown.
                 if(r11 == null){
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                 }
                 r11.setUsedHelp(true);
                 // The revealed letter goes through the same path as a typed letter, so checking
                 // and advancing stay in onCharTyped.
                 this.quiz.onCharTyped(nextChar, this.context);
              }
           }
        }
        return Unit.INSTANCE;
      }
            case 1:{
          MutableStateFlow isEnabled1 = this.quiz.isEnabled;
          boolean live1 = (Boolean)isEnabled1.getValue();
          isEnabled1.setValue(!live1);
          Context context2 = this.context;
          SharedPreferences v1 = context2.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
          SharedPreferences.Editor edit1 = v1.edit();
          // Stores the value from before the toggle, so ismuted is the negation of the new
          // isEnabled; turning enabled from true to false stores true.
          edit1.putBoolean("ismuted", live1);
          // apply queues the write in the background and does not block the click.
          edit1.apply();
          return Unit.INSTANCE;
      }
            default:
                {
        if(!(Boolean)this.quiz.isFinished.getValue() && !this.quiz.inputLocked){
           TypingQuizViewModel quiz1 = this.quiz;
           // The skip runs as a coroutine in the view model's scope, so it is tied to the view
           // model's lifetime rather than to this click.
           BuildersKt.launch(ViewModelKt.getViewModelScope(quiz1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> SkipQuestionKt.SkipQuestion(quiz1, this.context, (Continuation) continuation));
        }
        return Unit.INSTANCE;
      }
    }
    }
}

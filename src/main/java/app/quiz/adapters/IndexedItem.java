/*
 * Immutable pair of an AnswerState and its index, both fixed at construction.
 */
package app.quiz.adapters;

import app.quiz.listeners.AnswerState;

public final class IndexedItem {
    public  final  int index;
    public  final  AnswerState item;
    public IndexedItem(AnswerState choicedQuestion, int index) {

        this.index = index;
        this.item  = choicedQuestion;

    }

}

/*
 * Holds one question editor row: question, description and four answer fields, a MultiTextWatcher
 * per field, and the radio group for the answer. The constructor assigns none of them.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.callbacks.MultiTextWatcher;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {

    public EditText questionText, descriptionText, answer1Text, answer2Text, answer3Text, answer4Text;
    public  MultiTextWatcher questionWatcher, descriptionWatcher, answer1Watcher, answer2Watcher, answer3Watcher, answer4Watcher;
    public RadioGroup answerGroup;
    public SettingsViewHolder(View itemView) {
        super(itemView);
    }
}

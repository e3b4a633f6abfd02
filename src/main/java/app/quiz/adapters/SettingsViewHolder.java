package app.quiz.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.callbacks3.MultiTextWatcher;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The edit, watcher and radio group fields are all null until the creator of the holder assigns
 * them.
 */
public final class SettingsViewHolder extends RecyclerView.ViewHolder {

    public EditText firstEdit , secondEdit, thirdEdit , fourthEdit , fifthEdit, sixthEdit;
    public  MultiTextWatcher firstWatcher, secondWatcher, thirdWatcher,fourthWatcher,fifthWatcher,sixthWatcher;
    public RadioGroup groupChoice;
    public SettingsViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * One RecyclerView adapter serving four row layouts. The layout is picked once per adapter
 * instance by the `viewType` field, not per item: onCreateViewHolder ignores its own viewType
 * argument, and every branch of create and bind switches on the field. Type 0 shows rule strings,
 * type 1 edits AnswerState questions in place through text watchers and a radio listener, type 2
 * shows Verse rows with a checkbox, and any other type shows Verse rows with a remove icon. The
 * adapter passes itself and the row position to its click listeners, so those listeners depend on
 * the current `items` list.
 */
package app.ui.adapters;

import app.callbacks.MultiTextWatcher;
import app.quiz.listeners.AnswerState;
import app.quiz.listeners.RadioCheckListener;
import app.quiz.adapters.IndexedItem;
import app.quiz.adapters.SettingsViewHolder;
import app.model.Verse;
import app.adapters.ActionClickListener;
import app.adapters.ShowDetailDialogListener;
import app.adapters.ShowDetailTextListener;
import app.adapters.TaskViewHolder;
import app.adapters.IconTextViewHolder;
import app.noor.listeners.DialogItemClickListener;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ir.melsarex.noor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MultiTypeAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    /**
     * Raw list whose element type depends on viewType: Strings for 0, AnswerState for 1 and Verse
     * for the rest. All branches except the type-1 count assume it is non-null.
     */
    public List items;
    // Selects which item layout and binding this adapter uses
    public final int viewType;

    /**
     * Java overload resolution sends an argument typed `ArrayList` to the ArrayList constructor,
     * giving type 2 with checkboxes. Only an argument whose static type is `List` reaches this
     * constructor, giving type 3 with remove icons.
     */
    public MultiTypeAdapter(List items) {
        viewType = 3;
        this.items = new ArrayList();
        this.items.clear();
        this.items = items;
    }

    /**
     * Leaves `items` null, so the caller must assign the public field before the list is shown.
     * Only type 1 counts a null list as empty.
     */
    public MultiTypeAdapter(int type) {
        this.viewType = type;
    }

    public MultiTypeAdapter(ArrayList items) {
        viewType = 2;
        this.items = new ArrayList();
        this.items.clear();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 1:
                // Returns 0 for a null list, so a type-1 adapter can be attached before its
                // questions are set.
                return items != null ? items.size() : 0;
            case 2:
                return ((ArrayList) items).size();
            case 3:
                return items.size();
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                // Inflating with attachToRoot false leaves attaching the row to RecyclerView. The
                // holder fields are filled here because the holder constructors leave them unset.
                View view0 = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oficial_rules, parent, false);
                RuleViewHolder holder0 = new RuleViewHolder(view0);
                holder0.ruleText = view0.findViewById(R.id.txt_acFormRequest_itemRule);
                return holder0;
            case 1:
                View view1 = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_page, parent, false);
                SettingsViewHolder holder1 = new SettingsViewHolder(view1);
                holder1.questionText = view1.findViewById(R.id.et_question_text);
                holder1.descriptionText = view1.findViewById(R.id.et_question_desc);
                holder1.answer1Text = view1.findViewById(R.id.et_ans1);
                holder1.answer2Text = view1.findViewById(R.id.et_ans2);
                holder1.answer3Text = view1.findViewById(R.id.et_ans3);
                holder1.answer4Text = view1.findViewById(R.id.et_ans4);
                holder1.answerGroup = view1.findViewById(R.id.rg_true_ans);
                return holder1;
            case 2:
                View view2 = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_ayelist_withcheckbox, parent, false);
                TaskViewHolder holder2 = new TaskViewHolder(view2);
                holder2.titleView = view2.findViewById(R.id.txtmatneaye);
                holder2.subtitleView = view2.findViewById(R.id.lbl_count);
                holder2.checkBox = view2.findViewById(R.id.checkBox);
                // Each holder gets its own dialog builder from the row's context, which the detail
                // listeners reuse on every bind.
                holder2.dialogBuilder = new AlertDialog.Builder(view2.getContext());
                return holder2;
            default:
                View view3 = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_ayelist_withremove, parent, false);
                IconTextViewHolder holder3 = new IconTextViewHolder(view3);
                holder3.titleView = view3.findViewById(R.id.txtmatneaye);
                holder3.subtitleView = view3.findViewById(R.id.lbl_count);
                holder3.iconView = view3.findViewById(R.id.btn_remove);
                holder3.dialogBuilder = new AlertDialog.Builder(view3.getContext());
                return holder3;
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseHolder, final int position) {
        switch (this.viewType) {
            case 0:
                RuleViewHolder ruleHolder = (RuleViewHolder) baseHolder;
                String ruleData = (String) ((ArrayList) this.items).get(position);
                ruleHolder.ruleText.setText(ruleData);
                return;
            case 1:
                SettingsViewHolder questionHolder = (SettingsViewHolder) baseHolder;
                AnswerState questionData = (AnswerState) ((ArrayList) this.items).get(position);

                // The old watchers must come off before setText, or setText would fire them and
                // write this item's text into the AnswerState previously bound to the recycled
                // holder. Without removal, the watchers would also pile up on each rebind.
                if (questionHolder.questionWatcher != null) questionHolder.questionText.removeTextChangedListener(questionHolder.questionWatcher);
                if (questionHolder.descriptionWatcher != null) questionHolder.descriptionText.removeTextChangedListener(questionHolder.descriptionWatcher);
                if (questionHolder.answer1Watcher != null) questionHolder.answer1Text.removeTextChangedListener(questionHolder.answer1Watcher);
                if (questionHolder.answer2Watcher != null) questionHolder.answer2Text.removeTextChangedListener(questionHolder.answer2Watcher);
                if (questionHolder.answer3Watcher != null) questionHolder.answer3Text.removeTextChangedListener(questionHolder.answer3Watcher);
                if (questionHolder.answer4Watcher != null) questionHolder.answer4Text.removeTextChangedListener(questionHolder.answer4Watcher);
                // Cleared before clearCheck and check so those calls do not report a change to the
                // previous item's listener.
                questionHolder.answerGroup.setOnCheckedChangeListener(null);

                questionHolder.questionText.setText(questionData.question);
                questionHolder.descriptionText.setText(questionData.descQuestion);
                questionHolder.answer1Text.setText(questionData.ans1);
                questionHolder.answer2Text.setText(questionData.ans2);
                questionHolder.answer3Text.setText(questionData.ans3);
                questionHolder.answer4Text.setText(questionData.ans4);
                questionHolder.answerGroup.clearCheck();
                // Maps trueAns 0–3 to the four radio buttons; for example, 2 checks the third
                // button. Any other value leaves none checked after clearCheck.
                int selectedButtonIndex = questionData.trueAns;
                if (selectedButtonIndex == 0) {
                    questionHolder.answerGroup.check(R.id.rb_ans1);
                } else if (selectedButtonIndex == 1) {
                    questionHolder.answerGroup.check(R.id.rb_ans2);
                } else if (selectedButtonIndex == 2) {
                    questionHolder.answerGroup.check(R.id.rb_ans3);
                } else if (selectedButtonIndex == 3) {
                    questionHolder.answerGroup.check(R.id.rb_ans4);
                }
                // Each field gets a fresh watcher holding the same AnswerState and an index.
                // Indexes 0 to 5 pair in order with question, description and answers 1 to 4, and
                // each watcher is kept on the holder so the next bind can remove it.
                MultiTextWatcher textWatcher1 = new MultiTextWatcher(3, new IndexedItem(questionData, 0));
                questionHolder.questionWatcher = textWatcher1;
                questionHolder.questionText.addTextChangedListener(textWatcher1);
                MultiTextWatcher textWatcher2 = new MultiTextWatcher(3, new IndexedItem(questionData, 1));
                questionHolder.descriptionWatcher = textWatcher2;
                questionHolder.descriptionText.addTextChangedListener(textWatcher2);
                MultiTextWatcher textWatcher3 = new MultiTextWatcher(3, new IndexedItem(questionData, 2));
                questionHolder.answer1Watcher = textWatcher3;
                questionHolder.answer1Text.addTextChangedListener(textWatcher3);
                MultiTextWatcher textWatcher4 = new MultiTextWatcher(3, new IndexedItem(questionData, 3));
                questionHolder.answer2Watcher = textWatcher4;
                questionHolder.answer2Text.addTextChangedListener(textWatcher4);
                MultiTextWatcher textWatcher5 = new MultiTextWatcher(3, new IndexedItem(questionData, 4));
                questionHolder.answer3Watcher = textWatcher5;
                questionHolder.answer3Text.addTextChangedListener(textWatcher5);
                MultiTextWatcher textWatcher6 = new MultiTextWatcher(3, new IndexedItem(questionData, 5));
                questionHolder.answer4Watcher = textWatcher6;
                questionHolder.answer4Text.addTextChangedListener(textWatcher6);
                // Added only after the saved answer is checked, so restoring the selection does
                // not go through this listener.
                RadioCheckListener rgListener = new RadioCheckListener(2, questionData);
                questionHolder.answerGroup.setOnCheckedChangeListener(rgListener);
                return;
            case 2:
                TaskViewHolder taskHolder = (TaskViewHolder) baseHolder;
                TextView titleView = taskHolder.titleView;
                AlertDialog.Builder dialogBuilder = taskHolder.dialogBuilder;
                ArrayList<Verse> verses = (ArrayList) this.items;
                titleView.setText(verses.get(position).displayText);
                Locale enUsLocale = Locale.US;
                // The subtitle is the verse's sname and shaye in spaced parentheses; sname "A" and
                // shaye 7 give "( A 7 )".
                String subtitle = "( " + verses.get(position).sname + " " + verses.get(position).shaye + " )";
                TextView subtitleView = taskHolder.subtitleView;
                subtitleView.setText(subtitle);
                boolean isChecked = verses.get(position).enabled;
                CheckBox checkBox = taskHolder.checkBox;
                checkBox.setChecked(isChecked);
                // The position is stored on the checkbox as its tag, and the click listener
                // receives the holder as well.
                checkBox.setTag(position);
                checkBox.setOnClickListener(new ActionClickListener(this, taskHolder, 0));

                // Positions are captured when the row is bound. After the list changes, rows must
                // be rebound, through the adapter's notify calls, for these listeners to point at
                // the right item.
                subtitleView.setOnClickListener(new ShowDetailDialogListener(this, dialogBuilder, position, 0));
                titleView.setOnClickListener(new ShowDetailDialogListener(this, dialogBuilder, position, 1));
                return;
            default:
                IconTextViewHolder iconHolder = (IconTextViewHolder) baseHolder;
                ImageView iconView = iconHolder.iconView;
                AlertDialog.Builder dialogBuilder2 = iconHolder.dialogBuilder;
                // Read through the List interface, so this branch works with either constructor's
                // list.
                String displayText = ((Verse) this.items.get(position)).displayText;
                TextView titleView2 = iconHolder.titleView;
                titleView2.setText(displayText);
                Locale enUsLocale2 = Locale.US;
                String subtitle2 = "( " + ((Verse) this.items.get(position)).sname + " " + ((Verse) this.items.get(position)).shaye + " )";
                TextView subtitleView2 = iconHolder.subtitleView;
                subtitleView2.setText(subtitle2);

                // The remove icon's listener gets the position, the number 4 and this adapter.
                iconView.setOnClickListener(new DialogItemClickListener(position, 4, this));
                subtitleView2.setOnClickListener(new ShowDetailTextListener(this, dialogBuilder2, position, 0));
                titleView2.setOnClickListener(new ShowDetailTextListener(this, dialogBuilder2, position, 1));
                return;
        }
    }
}

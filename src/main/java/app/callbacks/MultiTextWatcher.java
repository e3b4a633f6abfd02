/*
 * One TextWatcher class shared by several screens, with kind choosing the behaviour and target
 * cast to the type that kind expects. After a change, kind 0 switches the chat compose bar between
 * text sending and voice by text length. Kind 3 copies text into one field of a quiz item. Kind 2
 * checks a typing-quiz answer. During a change, kind 4 runs a Runnable and kind 1 searches
 * subjects in the database and rebuilds the static list of ListOfSubjects. Kinds outside 0 to 4
 * filter a grid adapter.
 */
package app.callbacks;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.GridItemAdapter;
import ir.melsarex.noor.common.utils.helpers.SearchFilter;
import ir.melsarex.noor.ui.classesSection.ScreenChat;
import ir.melsarex.noor.ui.hifz.ListOfSubjects;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizTyping;

import app.adapters.SubjectListAdapter;
import app.lessons.FetchUiHelpers;
import app.model.Reciter;
import app.quiz.adapters.IndexedItem;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class MultiTextWatcher implements TextWatcher {
    /**
     * The target type depends on kind: ScreenChat for 0, ImageView for 1, ActivityQuizTyping for
     * 2, IndexedItem for 3, Runnable for 4, and GridItemAdapter for any other value. A mismatched
     * type throws ClassCastException when its branch runs.
     */
    public final Object target;
    public final int kind;

    public MultiTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void handleEditableA(Editable s) {
    }

    private final void handleEditableB(Editable s) {
    }

    private final void handleEditableC(Editable s) {
    }

    private final void handleTextChangeD(int start, int before, int count, CharSequence s) {
    }

    private final void handleTextChangeE(int start, int before, int count, CharSequence s) {
    }

    private final void handleTextChangeF(int start, int before, int count, CharSequence s) {
    }

    private final void handleTextChangeG(int start, int before, int count, CharSequence s) {
    }

    private final void handleTextChangeH(int start, int before, int count, CharSequence s) {
    }

    private final void handleTextChangeI(int start, int before, int count, CharSequence s) {
    }

    private final void handleTextChangeJ(int start, int before, int count, CharSequence s) {
    }

    private final void handleTextChangeK(int start, int before, int count, CharSequence s) {
    }

    private final void handleTextChangeL(int start, int before, int count, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Object target = this.target;
        switch (kind) {
            case 0:
                int len = s.length();
                    // Any text puts the send icon on the button and disables image picking. Empty
                    // text restores the voice icon and re-enables the image button. The three
                    // ScreenChat flags are set to match each mode.
                    if (len > 0) {
                        ScreenChat screenChat = (ScreenChat) target;
                        screenChat.sendinfo_Send = true;
                        screenChat.value_content = false;
                        screenChat.valuSending_pic = false;
                        screenChat.imgB.setEnabled(false);
                        screenChat.sendB.setIconResource(R.drawable.baseline_send_24);
                    } else {
                        ScreenChat screenChat = (ScreenChat) target;
                        screenChat.value_content = true;
                        screenChat.sendinfo_Send = false;
                        screenChat.valuSending_pic = true;
                        screenChat.imgB.setEnabled(true);
                        screenChat.sendB.setIconResource(R.drawable.baseline_keyboard_voice_24);
                    }
                break;
            case 1:
                break;
            case 3:
                // kind 3: index picks which field of item.item gets the raw text: 0 question, 1
                // description, 2 to 4 answers 1 to 3. Any index outside 0 to 4 writes answer 4.
                IndexedItem item = (IndexedItem) target;
                    String statsText = s.toString();
                    switch (item.index) {
                        case 0:
                            item.item.question = statsText;
                            return;
                        case 1:
                            item.item.descQuestion = statsText;
                            return;
                        case 2:
                            item.item.ans1 = statsText;
                            return;
                        case 3:
                            item.item.ans2 = statsText;
                            return;
                        case 4:
                            item.item.ans3 = statsText;
                            return;
                        default:
                            item.item.ans4 = statsText;
                    }
                break;
            case 2:
                String userInput = s.toString().trim();
                ActivityQuizTyping typingActivity = ((ActivityQuizTyping) target);
                    // Only edits made while the answer field has focus are checked; text set while
                    // it lacks focus returns here.
                    if (!typingActivity.exo_ed_matn.isFocused()) {
                        return;
                    }

                    try {
                        // MessageFormat puts the tag length first, so 3 typed characters against a
                        // 5-character tag show 5 / 3. Any exception, such as a charIndex out of
                        // range, is swallowed so the later checks still run.
                        typingActivity.char_count.setText(MessageFormat.format("{1} / {0}", userInput.length(), typingActivity.exo_type_helper.get(typingActivity.charIndex).tag.length()));
                    } catch (Exception ignored) {
                    }

                    // Empty input, or input typed while the timer is stopped, is never checked.
                    if (userInput.equals("") || !typingActivity.timerisRunning) {
                        return;
                    }

                    // The match runs only when the trimmed input is exactly as long as both the
                    // category and the tag of the current item; with a 4-letter tag, typing 3
                    // letters returns here.
                    if (userInput.length() != typingActivity.exo_type_helper.get(typingActivity.charIndex).category.length() || userInput.length() != typingActivity.exo_type_helper.get(typingActivity.charIndex).tag.length()) {
                        return;
                    }

                    boolean isCorrect = FetchUiHelpers.matchesArabicVariant(userInput, typingActivity.exo_type_helper.get(typingActivity.charIndex));

                    if (isCorrect) {
                        // A match calls show_tashbih. A mismatch of equal length does nothing, so
                        // the user can keep editing.
                        typingActivity.show_tashbih(false, true, false);
                    }
                break;
            default:
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Object target = this.target;
        switch (kind) {
            case 0:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                // Kind 4 runs the given Runnable on every change, and a null target is skipped.
                Runnable task = (Runnable) target;
                    if (task != null) {
                        task.run();
                    }
                break;
            case 1:
                ImageView clearSearchButton = (ImageView) target;
                // Non-blank text queries the database and shows the clear button. Blank text
                // restores the subjects for currentSubjectId and hides the button.
                if (!ListOfSubjects.searchEditText.getText().toString().trim().equals("")) {
                        AppDatabaseHelper dbHelper = ListOfSubjects.databaseHelper;
                        // The trimmed text is wrapped in % wildcards, so typing ab matches any
                        // Name containing ab, limited to bookid 1 and ordered by Type.
                        String query = ListOfSubjects.searchEditText.getText().toString().trim();

                        // The helper's own subjectList is cleared and refilled, so the list shown
                        // is the same object the helper holds.
                        ArrayList subjectList = dbHelper.subjectList;
                        subjectList.clear();
                        // The search text is bound as a parameter, not concatenated into the SQL
                        try (Cursor cursor = dbHelper.database.rawQuery("SELECT * from SubjectName where Name like ? and bookid=1 order by Type", new String[]{"%" + query + "%"})) {
                            for (int i = 0; i < cursor.getCount(); i++) {
                                cursor.moveToPosition(i);
                                Reciter subject = new Reciter();
                                // Columns are read by position: 0 is the name, 1 the url, 2 the
                                // folder and 3 the total. Each row also calls two helper methods
                                // for count and rank.
                                subject.name = cursor.getString(0);
                                subject.url = cursor.getString(1);
                                subject.folder = cursor.getString(2);
                                subject.total = cursor.getInt(3);
                                subject.count = dbHelper.countSubjectChildren(subject.name);
                                subject.rank = dbHelper.countSubjects(subject.name);
                                subjectList.add(subject);
                            }
                        } catch (Exception e) {
                            // A failing query leaves the list empty or partly filled, and that
                            // list is still shown below.
                            e.printStackTrace();
                        }

                        ListOfSubjects.subjectItems = subjectList;
                        clearSearchButton.setVisibility(View.VISIBLE);
                    } else {
                        ListOfSubjects.subjectItems = ListOfSubjects.databaseHelper.getSubjects(ListOfSubjects.currentSubjectId);
                        clearSearchButton.setVisibility(View.GONE);
                    }
                    try {
                        // A new adapter is built on each change from static fields of
                        // ListOfSubjects, so those fields must be set before this watcher fires.
                        // Failures are only printed.
                        ListOfSubjects.subjectAdapter = new SubjectListAdapter(ListOfSubjects.subjectItems, ListOfSubjects.isOnlineHefz);
                        ListOfSubjects.subjectRecyclerView.setAdapter(ListOfSubjects.subjectAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
            default:
                GridItemAdapter adapter = (GridItemAdapter) target;
                // Kinds outside 0 to 4 pass the current text to a SearchFilter over the grid
                // adapter on every change.
                new SearchFilter(adapter, 0).filter(s);
        }
    }
}

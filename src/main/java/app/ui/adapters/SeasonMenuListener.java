/*
 * Handles a tap on a season row's more icon by showing a popup menu anchored below the tapped
 * view, but only while the owning SeasonsAdapter is editable. The first entry's text depends on
 * the season's bound status, choosing between the activate and deactivate wording; the other two
 * read as delete and edit entries. Each entry gets its own listener built from the adapter, this
 * season's id and the popup window, so whichever action is picked also receives the popup.
 */
package app.ui.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.callbacks.ConfirmDialogClickListener;
import app.groups.LessonItem;

import ir.melsarex.noor.R;

import java.util.ArrayList;

public final class SeasonMenuListener implements View.OnClickListener {

    /**
     * Despite its name, holds the label argument, which SeasonsAdapter passes as the row's Persian
     * ordinal word; the season's stored name ends up in label below.
     */
    public final String seasonName;
    public final SeasonsAdapter adapter;
    public final String label;
    public final int classId;
    public final SeasonViewHolder holder;
    /**
     * Captured when the row was bound, so it stays at that value until the row is bound again.
     */
    public final int status;

    public SeasonMenuListener(
            SeasonsAdapter adapter,
            int classId,
            int status,
            String label,
            SeasonViewHolder holder,
            String alternateLabel
    ) {
        this.adapter = adapter;
        this.classId = classId;
        this.status = status;
        this.seasonName = label;
        this.holder = holder;
        this.label = alternateLabel;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.editable) {
            return;
        }

        // Collect active lessons for this season
        ArrayList<LessonItem> active = new ArrayList<>();
        // Matches LessonItem.seasonId against classId, which holds the season id here, and keeps
        // only lessons whose status is 1.
        for (int i = 0; i < adapter.lessons.size(); i++) {
            if (((LessonItem) adapter.lessons.get(i)).seasonId == classId
                    && ((LessonItem) adapter.lessons.get(i)).status == 1) {
                active.add((LessonItem) adapter.lessons.get(i));
            }
        }
        int activeCount = active.size();

        LayoutInflater inflater = adapter.activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.custom_menu_layout, null);
        // With focusable set to true the popup takes focus, and together with the transparent
        // background and outside-touchable setting below, a tap outside it dismisses it.
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true
        );

        LinearLayout option1 = popupView.findViewById(R.id.itemMenu_acMainClass_1);
        LinearLayout option2 = popupView.findViewById(R.id.itemMenu_acMainClass_2);
        LinearLayout option3 = popupView.findViewById(R.id.itemMenu_acMainClass_3);

        View indicator1 = popupView.findViewById(R.id.badge_acMainClass_1);
        View indicator2 = popupView.findViewById(R.id.badge_acMainClass_2);

        TextView text1 = popupView.findViewById(R.id.txt_acMainClass_1);
        TextView text2 = popupView.findViewById(R.id.txt_acMainClass_2);
        TextView text3 = popupView.findViewById(R.id.txt_acMainClass_3);

        String toggleText;

        text3.setText("ویرایش فصل"); // "Edit Chapter"

        if (status == 1) {
            toggleText = "غیر فعال کردن"; // "Deactivate"
            text1.setText(toggleText);
        } else {
            toggleText = "فعال کردن"; // "Activate"
            text1.setText(toggleText);
        }

        text2.setText("حذف فصل"); // "Delete Chapter"

        option1.setVisibility(View.VISIBLE);
        option2.setVisibility(View.VISIBLE);
        option3.setVisibility(View.VISIBLE);

        // Both badge views are hidden, so the entries show text only.
        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);

        // Receives the same toggle text the menu shows, plus the status and season id captured at
        // bind time.
        option1.setOnClickListener(new ConfirmDialogClickListener(adapter, toggleText, seasonName, status, classId, popupWindow));

        option2.setOnClickListener(new QuizClickHandler(adapter,  seasonName, classId, popupWindow));

        // The edit entry gets the season's stored name from label, not the ordinal word kept in
        // seasonName.
        option3.setOnClickListener(new SelectChapterClickListener(adapter, popupWindow, holder, this.label, classId));

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v, 0, 0);
    }
}

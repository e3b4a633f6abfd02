/*
 * Opens a two-entry popup menu under a lesson row when the LessonListAdapter is in add mode, and
 * does nothing otherwise. Before building the menu, it works out whether the neighbouring sessions
 * have status 1. It then passes those flags and the row's ids to the entries' listeners: a status
 * toggle through SessionConfirmListener and a delete through SessionMenuClickListener kind 0.
 */
package app.ui.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.groups.LessonItem;
import ir.melsarex.noor.R;

public final class SessionPopupClickListener implements View.OnClickListener {
    public final LessonListAdapter owner;
    public final int index;
    public final int sessionNumber;
    public final int itemType;
    public final int groupId;

    public SessionPopupClickListener(LessonListAdapter adapterRef, int recyclerIndex, int itemIndex, int itemType, int groupId) {
        this.owner = adapterRef;
        this.index = recyclerIndex;
        this.sessionNumber = itemIndex;
        this.itemType = itemType;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View v) {
        LessonListAdapter adapter = this.owner;

        Log.i("gfvbgrgvb", " 0: " + this.index);
        if (adapter.addMode) {
            int position = this.sessionNumber;
            // A row with no predecessor counts as having an active one, so position 0 always gets
            // true. Otherwise the previous item must have status 1.
            boolean prevActive = position == 0 || ((LessonItem) adapter.items.get(position - 1)).status == 1;
            // One-based session number: position 0 becomes 1. It is passed to both entry
            // listeners.
            int itemPos1 = position + 1;
            // The last row likewise counts as having an active successor. For 5 items at position
            // 4, itemPos1 is 5, which equals the size, so the result is true without reading past
            // the list.
            boolean nextActive = itemPos1 == adapter.items.size() || ((LessonItem) adapter.items.get(itemPos1)).status == 1;
            adapter.items.size();
            View menuView = adapter.activity.getLayoutInflater().inflate(R.layout.custom_menu_layout, null);
            // -2 is LayoutParams.WRAP_CONTENT for both width and height; true makes the popup
            // focusable.
            final PopupWindow menuWindow = new PopupWindow(menuView, -2, -2, true);

            View item1Layout = (LinearLayout) menuView.findViewById(R.id.itemMenu_acMainClass_1);
            View item2Layout = (LinearLayout) menuView.findViewById(R.id.itemMenu_acMainClass_2);
            View item3Layout = (LinearLayout) menuView.findViewById(R.id.itemMenu_acMainClass_3);
            View badge1 = menuView.findViewById(R.id.badge_acMainClass_1);
            View badge2 = menuView.findViewById(R.id.badge_acMainClass_2);

            TextView badgeText1 = (TextView) menuView.findViewById(R.id.txt_acMainClass_1);
            TextView badgeText2 = (TextView) menuView.findViewById(R.id.txt_acMainClass_2);

            int type = this.itemType;
            String statusText;
            // itemType 1 gets the deactivate label and any other value the activate label. The
            // same text is also handed to SessionConfirmListener.
            if (type == 1) {
                statusText = "غیر فعال کردن";
                badgeText1.setText("غیر فعال کردن");
            } else {
                statusText = "فعال کردن";
                badgeText1.setText("فعال کردن");
            }
            badgeText2.setText("حذف جلسه");
            item1Layout.setVisibility(View.VISIBLE);
            item2Layout.setVisibility(View.VISIBLE);
            // Only the first two entries are used; the third entry and both badges are hidden.
            item3Layout.setVisibility(View.GONE);
            badge1.setVisibility(View.GONE);
            badge2.setVisibility(View.GONE);
            item1Layout.setOnClickListener(new SessionConfirmListener(adapter, statusText, itemPos1, type, nextActive, this.groupId, this.index, prevActive, menuWindow));
            item2Layout.setOnClickListener(new SessionMenuClickListener(adapter, itemPos1, this.groupId, menuWindow, 0));
            // A transparent background together with outside touches lets a tap outside the popup
            // dismiss it.
            menuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            menuWindow.setOutsideTouchable(true);
            // Anchored directly below the tapped view with no offset.
            menuWindow.showAsDropDown(v, 0, 0);
        }
    }
}

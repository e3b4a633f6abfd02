/*
 * Serves as the click handler both for the class screen's menu button and for the items of the
 * popup menu it opens, with the action code picking the behaviour. Action 0 builds the popup and
 * wires its three items to new instances with actions 1 to 3. Actions 1 and 2 run a connection
 * check that continues in ClassOpenCallback with the same number. Action 3, handled by the default
 * branch, copies the class link to the clipboard.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityClass;

import api.ApiUrls;

public final class ClassMenuClickListener implements View.OnClickListener {
    public final ActivityClass activity;
    public final int action;

    public ClassMenuClickListener(ActivityClass activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                int nine = ActivityClass.initialValue;
                View popupView = activity.getLayoutInflater().inflate(R.layout.custom_menu_layout, null);
                // The final true makes the popup focusable, so it takes input while it is shown.
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                LinearLayout item1 = popupView.findViewById(R.id.itemMenu_acMainClass_1);
                LinearLayout item2 = popupView.findViewById(R.id.itemMenu_acMainClass_2);
                LinearLayout item3 = popupView.findViewById(R.id.itemMenu_acMainClass_3);
                View item1_badge = popupView.findViewById(R.id.badge_acMainClass_1);
                View item2_badge = popupView.findViewById(R.id.badge_acMainClass_2);
                TextView item1_text = popupView.findViewById(R.id.txt_acMainClass_1);
                TextView item2_text = popupView.findViewById(R.id.txt_acMainClass_2);
                TextView item3_text = popupView.findViewById(R.id.txt_acMainClass_3);
                item1_text.setText("معرفی کلاس");
                item2_text.setText("تنظیمات");
                item3_text.setText("اشتراک گذاری");
                item1.setVisibility(View.VISIBLE);
                // The settings item shows only for userPost "3" or "4". userPost must be non-null
                // here, or equals throws.
                if (!activity.userPost.equals("4") && !activity.userPost.equals("3")) {
                    item2.setVisibility(View.GONE);
                } else {
                    item2.setVisibility(View.VISIBLE);
                }
                item3.setVisibility(View.VISIBLE);
                item1_badge.setVisibility(View.GONE);
                item2_badge.setVisibility(View.GONE);

                // Each item gets its own instance, so a click on item 2 runs action 2 in this same
                // method.
                item1.setOnClickListener(new ClassMenuClickListener(activity, 1));
                item2.setOnClickListener(new ClassMenuClickListener(activity, 2));
                item3.setOnClickListener(new ClassMenuClickListener(activity, 3));

                // The background drawable is set together with outside touchability so that a tap
                // outside the popup closes it. Transparent keeps the layout's own look.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                // Anchored just below the clicked view, with no offset.
                popupWindow.showAsDropDown(v, 0, 0);
                break;
            case 1:int nine_ = ActivityClass.initialValue; new ir.melsarex.noor.common.utils.helpers.PrefsManager().checkConnection(activity, true, new ClassOpenCallback(activity, 1)); break;
            case 2: int nine__ = ActivityClass.initialValue;
                new ir.melsarex.noor.common.utils.helpers.PrefsManager().checkConnection(activity, true, new ClassOpenCallback(activity, 2));
                break;
            // Reached by action 3 and by any other code.
            default:
                int nine___ = ActivityClass.initialValue;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(ActivityClass.CLIPBOARD_SERVICE);
                // If titleText is still null because the class info reply has not set it,
                // String.valueOf copies the text null.
                android.content.ClipData clip = android.content.ClipData.newPlainText("label", String.valueOf(activity.titleText));
                clipboard.setPrimaryClip(clip);
                FancyToast.makeStyledToast(activity.getApplicationContext(), "لینک کلاس کپی شد", 0, 4).show();
                break;
        }
    }
}

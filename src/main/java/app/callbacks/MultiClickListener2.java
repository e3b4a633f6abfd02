/*
 * Routes clicks from several unrelated screens through one listener, with kind choosing the branch
 * and target holding the object that branch casts it to. Kind 0 toggles an edit mode on
 * ActivityEditClass by sliding the image frame and hiding its tools. Kinds 1 and 4 switch
 * activities. Kind 2 opens the add screen only while the session holds fewer than five entries
 * with status 0. Any other kind does nothing.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintSet;
import app.listeners.SessionStore;

import com.google.android.material.internal.NavigationMenuItemView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityEditClass;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.classesSection.ActivityNewClass;
import ir.melsarex.noor.ui.quranTelralor.addTelralor.AddTelralorActivity;
import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity;
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;


public final class MultiClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // edited decides which half of the toggle runs, so consecutive clicks alternate
                // between opening and closing edit mode.
                ActivityEditClass activityEditClass = (ActivityEditClass) target;
                // بررسی وضعیت ویرایش فعلی
                if (!activityEditClass.edited) {
                    // --- حالت ۱: شروع ویرایش ---

                    // محاسبه مقدار X جدید (50 پیکسل به چپ از مکان لیوت)
                    float moveDistance = activityEditClass.imageLayout.getX() - 50;

                    // Slides the frame to 50 pixels less than the layout's own X over 150 ms; for
                    // example, a layout X of 120 gives translationX 70. The attached listener,
                    // kind 3 with this listener as target, handles what follows the slide.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(activityEditClass.imageFrame, "translationX", moveDistance);
                    animator.setDuration(150);
                    animator.start();
                    animator.addListener(new MultiAnimatorListener(3, this));
                    // Set at once rather than when the animation ends, so a second click during
                    // the slide already takes the closing branch.
                    activityEditClass.edited = true;
                } else {
                    // --- حالت ۲: پایان ویرایش ---

                    // ۱. مخفی کردن ابزارهای ویرایش
                    activityEditClass.toolBoxLayout.setVisibility(View.GONE);
                    // The tool box and its three buttons are left disabled as well as hidden.
                    activityEditClass.toolBoxLayout.setEnabled(false);
                    activityEditClass.deleteImgButton.setEnabled(false);
                    activityEditClass.changeImgButton.setEnabled(false);
                    activityEditClass.showImgButton.setEnabled(false);

                    // ۲. اتصال مجدد قاب تصویر به لیوت والد
                    ConstraintSet builder = new ConstraintSet();
                    builder.clone(activityEditClass.imageLayout);
                    int frameId = activityEditClass.imageFrame.getId();
                    final int parentId = activityEditClass.imageLayout.getId();
                    // Copies the layout's current constraints first, then pins the frame's left
                    // edge to the parent's left edge with no margin, so only this connection
                    // changes.
                    builder.connect(frameId, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT, 0);
                    ConstraintLayout layout = activityEditClass.imageLayout;
                    builder.applyTo(layout);
                    layout.setConstraintSet(null);
                    layout.requestLayout();

                    // ۳. انیمیشن بازگشت قاب تصویر به مکان اولیه
                    ObjectAnimator animator = ObjectAnimator.ofFloat(activityEditClass.imageFrame, "translationX", 0f);
                    // Returns the frame to translationX 0 over 200 ms, undoing the slide made when
                    // edit mode opened.
                    animator.setDuration(200);
                    animator.start();

                    // ۴. تنظیم وضعیت نهایی
                    activityEditClass.edited = false;
                }
                // Logged after either branch of the toggle.
                Log.i("redfgstw", activityEditClass.privacyFilter);
                return;

            case 1:
                // Kind 1 expects an ActivityMainPageClass target and opens ActivityNewClass on top
                // of it.
                Context context = (ActivityMainPageClass) target;
                Intent intent = new Intent(context, ActivityNewClass.class);
                context.startActivity(intent);
                return;
            case 2:
                int n = 0;
                // 1. محاسبه تعداد ختم‌های جاری
                for (int code : (ArrayList<Integer>) SessionStore.getInstance().telralorStatuses) {
                    // Counts status codes equal to 0; for example, statuses [0, 1, 0, 0, 0, 0]
                    // give n = 5, which blocks the add screen below.
                    if (code == 0) n++;
                }

                // 2. اعمال محدودیت (حداکثر ۵ تا)
                if (n >= 5) {
                    FancyToast.makeStyledToast(v.getContext(), "شما صاحب 5 ختم جاری دارید.", 0, 2).show();
                    return;
                }

                // 3. باز کردن صفحه ایجاد
                Context context4 = (AdminActivity) target;
                Intent intent2 = new Intent(context4, AddTelralorActivity.class);
                // NO_HISTORY keeps the add screen out of the back stack once the user leaves it.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                context4.startActivity(intent2);
                return;
            case 4:
                HistoryActivity activity = (HistoryActivity) target;
                activity.startActivity(new Intent(activity, GlobalActivity.class));
                // Finishing HistoryActivity after starting GlobalActivity means Back from the new
                // screen does not return here.
                activity.finish();
                return;

            // Kinds 3 and 5 to 9 were library internals (MultiClickListener2LibraryInternals).
            default:
                return;
        }
    }
}

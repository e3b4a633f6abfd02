/*
 * A single global-layout listener shared by several view types: kind chooses how target is cast
 * and handled. Kinds 0, 1 and 4 remove themselves on the first layout pass, so they act once, as
 * setup. Kinds 2, 3, 5 and the default stay registered and re-check popup anchoring or inset
 * drawing on every layout. Kind 0 restores a ColorPickerView selection from SharedPreferences or
 * centres it, kind 1 updates a PanelView's colour position, kind 4 handles an AppCompatSpinner,
 * and the default sets a NavigationView's inset foregrounds from its position on screen.
 */
package app.ui.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.f_2;

import com.google.android.material.navigation.NavigationView;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.Iterator;

import app.nightmode.AppNightMode;
import app.ui.insets.NavigationInsetsHelper;
import app.ui.panel.PanelView;
import app.ui.popup.DropdownPopup;
import app.ui.popup.ListPopupWindow;
import app.ui.popup.MenuPopupItem;
import app.ui.popup.MenuPopupPanel;
import app.ui.popup.MenuPopupWindow;
import app.util.AppUtils;

public final class PickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Object target;
    /**
     * Any kind without its own case falls to the default and must come with a NavigationView
     * target.
     */
    public final int kind;

    public PickerLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 1: {
                ((PanelView) target).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((PanelView) target).updateColorPosition();
                return;
            }

            case 5: {
                DropdownPopup popup = (DropdownPopup) target;
                View anchor = popup.anchorView;
                popup.getClass();
                // The popup is re-shown, after its width is recomputed, only while the anchor is
                // attached and has a visible rectangle on screen, which is written into
                // visibleRect; otherwise it is dismissed.
                if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(popup.visibleRect)) {
                    popup.updateContentWidth();
                    popup.show();
                } else {
                    popup.dismiss();
                }
                break;
            }

            case 0: {
                ColorPickerView view = (ColorPickerView) target;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int i = ColorPickerView.E;
                // Turning off clipping on the parent lets the picker draw outside its own bounds.
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).setClipChildren(false);
                }
                // With a preference name, the colour is read from "<name>_COLOR" (default white)
                // and the selector from "_SELECTOR_X" and "_SELECTOR_Y", defaulting to the view's
                // centre; for example, a 400 by 300 view with nothing saved gives (200, 150).
                if (view.getPreferenceName() != null) {
                    AppNightMode appNightMode = view.D;
                    appNightMode.getClass();
                    SharedPreferences prefs = appNightMode.prefs;
                    if (view.getPreferenceName() != null) {
                        String preferenceName = view.getPreferenceName();
                        view.setPureColor(prefs.getInt(preferenceName + "_COLOR", Color.WHITE));
                        Point defaultPoint = new Point(view.getWidth() / 2, view.getMeasuredHeight() / 2);
                        int anchorPositionX = new Point(prefs.getInt(f_2.s(preferenceName, "_SELECTOR_X"), defaultPoint.x), prefs.getInt(f_2.s(preferenceName, "_SELECTOR_Y"), defaultPoint.y)).x;
                        int anchorPositionY = new Point(prefs.getInt(f_2.s(preferenceName, "_SELECTOR_X"), defaultPoint.x), prefs.getInt(f_2.s(preferenceName, "_SELECTOR_Y"), defaultPoint.y)).y;
                        view.l_3 = view.k = prefs.getInt(preferenceName + "_COLOR", Color.WHITE);
                        view.m = new Point(anchorPositionX, anchorPositionY);
                        view.l(anchorPositionX, anchorPositionY);
                        view.c(view.getColor());
                        view.e(view.m);
                    }

                    // White doubles as the "nothing saved" default, so a saved white colour is not
                    // applied again; any other colour is posted to run after this layout pass, and
                    // only when n's drawable is a HueWheelDrawable.
                    int savedMouseX = prefs.getInt(view.getPreferenceName() + "_COLOR", Color.WHITE);
                    if ((view.n.getDrawable() instanceof HueWheelDrawable) && savedMouseX != Color.WHITE) {
                        view.post(new ColorSelectRunnable(view, savedMouseX, 1));
                        break;
                    }
                    break;
                }
                // Without a preference name, the centre point is passed through
                // AppUtils.clampToColorPicker before use, and the value of d at that point is
                // stored in both k and l_3.
                int width = view.getWidth() / 2;
                int measuredHeight = view.getMeasuredHeight() / 2;
                Point point = AppUtils.clampToColorPicker(view, new Point(width, measuredHeight));
                view.l_3 = view.k = view.d(point.x, point.y);
                view.m = new Point(point.x, point.y);
                view.l(point.x, point.y);
                view.c(view.getColor());
                view.e(view.m);
                break;
            }

            case 2: {
                MenuPopupWindow window = (MenuPopupWindow) target;
                // Only a non-modal first menu is handled; if the anchor is gone or hidden, the
                // window is dismissed, otherwise each showing menu's popup is shown again to
                // follow the anchor.
                if (window.isShowing() && window.showingMenus.size() > 0 && !((MenuPopupItem) window.showingMenus.get(0)).popup.modal) {
                    View anchorView = window.shownAnchorView;
                    if (anchorView == null || !anchorView.isShown()) {
                        window.dismiss();
                        return;
                    }
                    Iterator iterator = window.showingMenus.iterator();
                    while (iterator.hasNext()) {
                        ((MenuPopupItem) iterator.next()).popup.show();
                    }
                    return;
                }
                return;
            }

            default: {
                NavigationView view = (NavigationView) target;
                boolean isRtl;
                // The screen position is written into v; atTop holds when the top edge is at y =
                // 0.
                view.getLocationOnScreen(view.v);
                boolean atTop = view.v[1] == 0;
                NavigationInsetsHelper mNavigationInsetsHelper = view.s;
                // The menu padding is recomputed only when this state changes; the top inset is
                // applied only when the header has no children and the view is behind the status
                // bar, for example topInset 24 gives a top padding of 24.
                if (mNavigationInsetsHelper.isBehindStatusBar != atTop) {
                    mNavigationInsetsHelper.isBehindStatusBar = atTop;
                    int topPadding = (mNavigationInsetsHelper.headerLayout.getChildCount() > 0 || !mNavigationInsetsHelper.isBehindStatusBar) ? 0 : mNavigationInsetsHelper.topInset;
                    View menuView = mNavigationInsetsHelper.menuView;
                    menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
                }
                view.setDrawTopInsetForeground(atTop && view.y);
                isRtl = view.getLayoutDirection() == 1;
                int left = view.v[0];
                // The left foreground is drawn when the left edge is at 0 or the right edge is at
                // 0, and the flag used is B in right-to-left layouts and A otherwise.
                view.setDrawLeftInsetForeground((left == 0 || view.getWidth() + left == 0) && (isRtl ? view.B : view.A));
                Context context = view.getContext();
                Activity activity;
                // Unwraps ContextWrapper layers until an Activity is found; the first context that
                // is not a wrapper ends the search with null, and then the bottom and right
                // foregrounds are left as they are.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (activity != null) {
                    WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                    Rect bounds;
                    // API 30 and above use the current window metrics; older versions use the
                    // display's real size, giving a Rect from (0, 0) to that size.
                    if (Build.VERSION.SDK_INT >= 30) {
                        bounds = windowManager.getCurrentWindowMetrics().getBounds();
                    } else {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        bounds = new Rect();
                        bounds.right = point.x;
                        bounds.bottom = point.y;
                    }
                    // atBottom holds when the view's bottom edge meets the window's height; for
                    // example, window height 2000, view height 1900 and top at 100 give true.
                    boolean atBottom = bounds.height() - view.getHeight() == view.v[1];
                    // A navigation bar colour with alpha 0 counts as having no colour.
                    boolean hasNavigationBarColor = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                    view.setDrawBottomInsetForeground(atBottom && hasNavigationBarColor && view.z);
                    // The right foreground mirrors the left check against the window width, with A
                    // and B swapped by layout direction.
                    view.setDrawRightInsetForeground((bounds.width() == view.v[0] || bounds.width() - view.getWidth() == view.v[0]) && (isRtl ? view.A : view.B));
                    return;
                }
                return;
            }

            case 3: {
                ListPopupWindow listPopup = (ListPopupWindow) target;
                // Same anchoring rule as kind 2, but for a single non-modal popup.
                if (listPopup.isShowing()) {
                    MenuPopupPanel menuPopupPanel = listPopup.popup;
                    if (!menuPopupPanel.modal) {
                        View anchorView = listPopup.shownAnchorView;
                        if (anchorView == null || !anchorView.isShown()) {
                            listPopup.dismiss();
                            return;
                        } else {
                            menuPopupPanel.show();
                            return;
                        }
                    }
                    return;
                }
                return;
            }

            case 4: {
                AppCompatSpinner spinner = (AppCompatSpinner) target;
                // p.d is called only when the internal popup's b() returns false; the listener is
                // then removed, so this runs once, and the null check guards the observer lookup.
                if (!spinner.getInternalPopup().b()) {
                    spinner.p.d(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                break;
            }
        }
    }
}

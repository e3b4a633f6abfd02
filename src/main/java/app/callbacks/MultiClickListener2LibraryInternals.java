/*
 * Click handling driven by a kind value, where each kind casts target to its own type, plus a
 * helper that points one constraint entry at a parent id.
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

import app.animators.MultiAnimatorListener;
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

import r.T0_2;

/**
 * Shared click listener. The kind value decides how target is cast, so each kind must be
 * constructed with the matching target type.
 */
// Library internals R8 had merged into MultiClickListener2 (date picker mode toggle, bottom sheet dialog, alert
// controller buttons, action mode close, toolbar collapse, navigation views) and ConstraintSet.connect's body that
// was inlined into kind 0; the served libraries hold them, so this file stays out of the build.
final class MultiClickListener2LibraryInternals {
    Object target;

    /**
     * Creates the entry for frameId in the constraints map if it is absent, then sets h to
     * parentId, i to -1 and F to 0 on that entry's d.
     */
    void connectInternals(java.util.HashMap constraints, int frameId, int parentId) {
                    HashMap constraints = builder.c;

                    if (!constraints.containsKey(frameId)) {
                        constraints.put(frameId, new q1.h());
                    }
                    q1.h motion = (q1.h) constraints.get(frameId);

                    // The entry is checked for null after the put because get returns Object and
                    // the map could hold null for that key.
                    if (motion != null) {
                        final q1.i_2 setParams = motion.d;
                        setParams.h = parentId;
                        setParams.i = -1;
                        setParams.F = 0;
                    }

    }

    void onClick(android.view.View v) {
        switch (0) {
            case 3:
                com.google.android.material.datepicker.j_2 st = (com.google.android.material.datepicker.j_2) target;
                // j0 is toggled between 2 and 1 with X, and the announcement matches the new
                // value. Any other j0 value leaves the click with no effect.
                int i = st.j0;
                if (i == 2) {
                    st.X(1);
                    st.m0.announceForAccessibility(st.p().getString(R.string.mtrl_picker_toggled_to_day_selection));
                    return;
                } else if (i == 1) {
                    st.X(2);
                    st.l0.announceForAccessibility(st.p().getString(R.string.mtrl_picker_toggled_to_year_selection));
                    return;
                } else return;
            case 5:
                j4.e_2 e = (j4.e_2) target;
                // Acts only when t is set and the dialog is showing. The styled attribute is read
                // once, cached in u with v marking it as read, and defaults to true when the theme
                // lacks it.
                if (e.t && e.isShowing()) {
                    if (!e.v) {
                        TypedArray obtainStyledAttributes = e.getContext().obtainStyledAttributes(new int[]{16843611});
                        e.u = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        e.v = true;
                    }
                    if (e.u) {
                        e.cancel();
                    }
                }
                return;
            case 6:
                k.f_2 alertController = (k.f_2) target;
                Message message = null;
                // Only the clicked view among i, l and o counts, and only if its stored message
                // exists. Message.obtain copies that message, so the stored one can be sent again
                // on a later click.
                if (v == alertController.i && alertController.k != null) {
                    message = Message.obtain(alertController.k);
                } else if (v == alertController.l && alertController.n != null) {
                    message = Message.obtain(alertController.n);
                } else if (v == alertController.o && alertController.q != null) {
                    message = Message.obtain(alertController.q);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // This message goes to handler F with what 1 and b after every click, whether or
                // not a button message was sent.
                alertController.F.obtainMessage(1, alertController.b).sendToTarget();
                return;
            case 7:
                ((p.a_2) target).a();
                return;
            case 8:
                // Collapses the expanded action view only when the presenter W and its item l both
                // exist; otherwise the click does nothing.
                T0_2 expandedPresenter = ((Toolbar) target).W;
                q.m_2 expandedItem = expandedPresenter == null ? null : expandedPresenter.l;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;
            case 9:
                NavigationMenuItemView itemView = (NavigationMenuItemView) v;
                w4.t_2 presenter = (w4.t_2) target;
                w4.l_2 menuAdapter = presenter.o;
                if (menuAdapter != null) {
                    // f is held true only for the duration of the perform call and the
                    // checked-item update, and it is reset afterwards.
                    menuAdapter.f = true;
                }
                q.m_2 itemData = itemView.getItemData();
                boolean performed = presenter.m.q(itemData, presenter, 0);
                // The checked state is updated only for a checkable item whose perform call
                // returned true. A null item never updates it.
                boolean shouldUpdate = itemData != null && itemData.isCheckable() && performed;
                if (shouldUpdate) {
                    presenter.o.p(itemData);
                }
                menuAdapter = presenter.o;
                if (menuAdapter != null) {
                    menuAdapter.f = false;
                }
                if (shouldUpdate) {
                    presenter.l(false);
                }
                return;
            default:
                q.m_2 item = ((z4.f_2) v).getItemData();
                z4.j_2 navigationView = (i4.b_2) target;
                z4.h barMenu = navigationView.W;
                z4.l_2 barPresenter = navigationView.V;
                boolean handled = barMenu.a.q(item, barPresenter, 0);
                // A checkable item is marked checked when the menu did not handle the click, or
                // when the item is already checked after handling.
                if (item != null && item.isCheckable() && (!handled || item.isChecked())) {
                    navigationView.setCheckedItem(item);
                }
                return;
        }
    }
}

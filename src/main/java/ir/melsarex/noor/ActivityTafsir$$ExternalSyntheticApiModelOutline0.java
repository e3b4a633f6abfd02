/*
 * Static one-line forwarders that each take a view, activity or transition object and call one
 * framework method on it, returning that method's result where there is one. The class keeps no
 * state and its methods never call one another. Callers pick an overload by argument types, and a
 * $1 or _2 suffix separates methods whose parameter lists would otherwise clash.
 */
package ir.melsarex.noor;

import android.animation.StateListAnimator;
import android.transition.PathMotion;
import android.view.ViewOutlineProvider;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.transition.platform.MaterialContainerTransform;

public final class ActivityTafsir$$ExternalSyntheticApiModelOutline0 {
    public static void m(NavigationBarItemView navigationBarItemView, boolean z) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z);
    }

    /**
     * m$1 and m both take only a FloatingActionButton and return a float, so the suffix alone
     * tells elevation from translationZ; the two added together give the view's z.
     */
    public static float m$1(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getElevation();
    }

    public static float m(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getTranslationZ();
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for the named
     * permission, as Context.checkSelfPermission does for the activity.
     */
    public static int m(ActivitySafheasli activitySafheasli, String str) {
        return activitySafheasli.checkSelfPermission(str);
    }

    public static StateListAnimator m_2(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getStateListAnimator();
    }

    public static PathMotion m(MaterialContainerTransform materialContainerTransform) {
        return materialContainerTransform.getPathMotion();
    }

    public static WindowInsets m(BaseTransientBottomBar.SnackbarBaseLayout snackbarBaseLayout) {
        return snackbarBaseLayout.getRootWindowInsets();
    }

    public static AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    public static void m(AppBarLayout appBarLayout, ViewOutlineProvider viewOutlineProvider) {
        appBarLayout.setOutlineProvider(viewOutlineProvider);
    }

    public static void m(MaterialToolbar materialToolbar, boolean z) {
        materialToolbar.setTouchscreenBlocksFocus(z);
    }

    public static void m(FloatingActionButton floatingActionButton, StateListAnimator stateListAnimator) {
        floatingActionButton.setStateListAnimator(stateListAnimator);
    }

    public static void m(ShapeableImageView shapeableImageView) {
        shapeableImageView.invalidateOutline();
    }

    /**
     * The four offsets are passed in left, top, right, bottom order, the order
     * View.setHandwritingBoundsOffsets expects.
     */
    public static void m(SearchBar searchBar, float f, float f2, float f3, float f4) {
        searchBar.setHandwritingBoundsOffsets(f, f2, f3, f4);
    }

    /**
     * This virtual variant and the plain onProvideAutofillStructure forwarder below share one
     * parameter list, so only the name separates them; both pass the flags through unchanged.
     */
    public static void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }

    public static void m(SearchBar searchBar, Runnable runnable) {
        searchBar.setHandwritingDelegatorCallback(runnable);
    }

    public static void m(ShapeableImageView shapeableImageView, ViewOutlineProvider viewOutlineProvider) {
        shapeableImageView.setOutlineProvider(viewOutlineProvider);
    }

    public static void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }
}

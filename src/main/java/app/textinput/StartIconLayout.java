/*
 * Builds a horizontal row containing a checkable start-icon button followed by a prefix text view,
 * tied to a TextInputLayout. The constructor inflates the button, reads tint, drawable, size,
 * scale type and prefix attributes from the given styled array, then adds both children. Changes
 * pass through a chain: setStartIconDrawable shows or hides the icon through setStartIconVisible,
 * which re-pads the prefix and calls updateVisibility. updateVisibility shows the whole row
 * whenever the icon or the prefix is visible. onMeasure re-applies the prefix padding on each pass
 * so it follows the edit text's current paddings.
 */
package app.textinput;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import ir.melsarex.noor.R;

import ui.ripple.RippleUtils;

import app.core.AyahRangeUtil;

import app.listeners.AdScheduler;

import app.widgets.LessonRowHolder;

/**
 * Custom LinearLayout container for TextInputLayout's start icon and optional prefix TextView.
 */
public final class StartIconLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;

    public final AppCompatTextView prefixTextView;
    public final CheckableImageButton startIconView;

    /**
     * Stays null once the constructor finishes. Clearing the drawable also sets it back to null.
     */
    public View.OnLongClickListener longClickListener;

    public CharSequence prefixText;

    /**
     * When true, the prefix text view is kept hidden even if prefixText is set.
     */
    public boolean suppressed;

    public ColorStateList iconTintList;

    public PorterDuff.Mode iconTintMode;

    public ImageView.ScaleType iconScaleType;

    /**
     * Starts at 0. A size read as 0 therefore changes nothing, and any other non-negative size
     * becomes the button's minimum width and height.
     */
    public int iconSize;

    public StartIconLayout(TextInputLayout textInputLayout, android.support.v4.media.session.q_2 attributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // The row starts as GONE with horizontal orientation. It uses wrap-content width,
        // match-parent height and START gravity in its frame parent.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, (ViewGroup) this, false);
        this.startIconView = checkableImageButton;
        // Below API 23 the button gets a ripple background from RippleUtils.createRipple, built
        // with 4 dp converted to pixels.
        if (Build.VERSION.SDK_INT < 23) {
            checkableImageButton.setBackground(RippleUtils.createRipple(checkableImageButton.getContext(), (int) LessonRowHolder.dpToPx(checkableImageButton.getContext(), 4)));
        }
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext(), null);
        this.prefixTextView = appCompatTextView;
        if (AyahRangeUtil.useCompactSpacing(getContext())) {
            ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).setMarginEnd(0);
        }
        // longClickListener is still null here, so these calls leave the button with no click and
        // no long-click handler.
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        checkableImageButton.setOnClickListener(null);
        AyahRangeUtil.setupLongClick(checkableImageButton, onLongClickListener);
        this.longClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        AyahRangeUtil.setupLongClick(checkableImageButton, null);
        TypedArray typedArray = (TypedArray) attributes.l_3;
        if (typedArray.hasValue(70)) {
            // The tint list and mode are read before the drawable is set, so setStartIconDrawable
            // tints the drawable with them.
            this.iconTintList = AyahRangeUtil.getColorStateList(getContext(), attributes, 70);
        }
        if (typedArray.hasValue(71)) {
            this.iconTintMode = LessonRowHolder.parseTintMode(typedArray.getInt(71, -1), null);
        }
        // The content description and checkable flag are applied only when a drawable attribute is
        // present. The checkable flag defaults to true.
        if (typedArray.hasValue(67)) {
            setStartIconDrawable(attributes.F(67));
            if (typedArray.hasValue(66)) {
                CharSequence text = typedArray.getText(66);
                if (checkableImageButton.getContentDescription() != text) {
                    checkableImageButton.setContentDescription(text);
                }
            }
            checkableImageButton.setCheckable(typedArray.getBoolean(65, true));
        }
        // The size falls back to the minimum touch target dimension. A negative value throws
        // before any state changes.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(68, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (dimensionPixelSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        } else if (dimensionPixelSize != this.iconSize) {
            this.iconSize = dimensionPixelSize;
            checkableImageButton.setMinimumWidth(dimensionPixelSize);
            checkableImageButton.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(69)) {
            ImageView.ScaleType scaleType = AyahRangeUtil.toScaleType(typedArray.getInt(69, -1));
            this.iconScaleType = scaleType;
            checkableImageButton.setScaleType(scaleType);
        }
        appCompatTextView.setVisibility(8);
        appCompatTextView.setId(R.id.textinput_prefix_text);
        appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        appCompatTextView.setAccessibilityLiveRegion(1);
        AdScheduler.setTextAppearance(appCompatTextView, typedArray.getResourceId(61, 0));
        if (typedArray.hasValue(62)) {
            appCompatTextView.setTextColor(attributes.E(62));
        }
        CharSequence text2 = typedArray.getText(60);
        // Empty or missing text leaves prefixText null, which keeps the prefix hidden in
        // updateVisibility. The raw text is still set on the view.
        this.prefixText = !TextUtils.isEmpty(text2) ? text2 : null;
        appCompatTextView.setText(text2);
        // Visibility is settled before the children are added, so the row is hidden when it has
        // neither an icon nor a prefix.
        updateVisibility();
        addView(checkableImageButton);
        addView(appCompatTextView);
    }

    /**
     * Width taken by the row before the text: the icon's measured width plus its end margin when
     * the icon is visible, plus both start paddings. For example, a 48 px icon with an 8 px
     * margin, a prefix start padding of 0 and a row padding of 4 gives 60.
     */
    public final int measureWidth() {
        int i = 0;
        if (this.startIconView.getVisibility() == 0) {
            CheckableImageButton checkableImageButton = this.startIconView;
            i = checkableImageButton.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).getMarginEnd();
        }
        return this.prefixTextView.getPaddingStart() + getPaddingStart() + i;
    }

    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        // A non-null drawable gets tinted, shown and refreshed. A null one hides the icon and
        // clears its listeners and content description.
        if (drawable != null) {
            ColorStateList colorStateList = this.iconTintList;
            PorterDuff.Mode mode = this.iconTintMode;
            TextInputLayout layout = this.textInputLayout;
            AyahRangeUtil.applyIconTint(layout, checkableImageButton, colorStateList, mode);
            setStartIconVisible(true);
            AyahRangeUtil.refreshIconDrawableState(layout, checkableImageButton, this.iconTintList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        checkableImageButton.setOnClickListener(null);
        AyahRangeUtil.setupLongClick(checkableImageButton, onLongClickListener);
        this.longClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        AyahRangeUtil.setupLongClick(checkableImageButton, null);
        if (checkableImageButton.getContentDescription() != null) {
            checkableImageButton.setContentDescription(null);
        }
    }

    public final void setStartIconVisible(boolean visible) {
        // This runs only on a real change, so padding and row visibility are not recomputed when
        // the state is already as asked.
        if ((this.startIconView.getVisibility() == 0) != visible) {
            this.startIconView.setVisibility(visible ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * Does nothing while the layout's o field holds no EditText.
     */
    public final void updatePrefixPadding() {
        EditText editText = this.textInputLayout.o;
        if (editText != null) {
            // With the icon shown, the prefix gets no start padding. Without it, the prefix takes
            // over the EditText's start padding, so the text stays aligned. Top and bottom copy
            // the EditText's compound paddings, and the end padding is a fixed dimension.
            int paddingStart = this.startIconView.getVisibility() == 0 ? 0 : editText.getPaddingStart();
            int compoundPaddingTop = editText.getCompoundPaddingTop();
            int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
            int compoundPaddingBottom = editText.getCompoundPaddingBottom();
            this.prefixTextView.setPaddingRelative(paddingStart, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
        }
    }

    public final void updateVisibility() {
        int visibility;
        AppCompatTextView appCompatTextView = this.prefixTextView;
        // The prefix is visible only when prefixText is non-null and not suppressed. The row is
        // visible if either the icon or the prefix is.
        int i2 = (this.prefixText == null || this.suppressed) ? 8 : 0;
        if (this.startIconView.getVisibility() == 0) {
            visibility = 0;
        } else {
            visibility = i2;
        }
        setVisibility(visibility);
        appCompatTextView.setVisibility(i2);
        this.textInputLayout.s();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the superclass measure on every pass, so the prefix padding follows any
        // change in the EditText's paddings.
        updatePrefixPadding();
    }
}

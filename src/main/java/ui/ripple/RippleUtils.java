/*
 * Builds a touch-feedback ripple confined to a white oval mask that is inset by margin pixels on
 * every side. The ripple colour comes from the theme's colorControlHighlight attribute.
 */
package ui.ripple;

import theme.ApiUrls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import ir.melsarex.noor.R;

import res.ColorUtils;

public abstract class RippleUtils {

    public static Drawable createRipple(Context context, int margin) {
        return buildRipple(context, margin);
    }

    private static Drawable buildRipple(Context context, int margin) {
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(Color.WHITE);
        mask.setShape(GradientDrawable.OVAL);

        Drawable inset = new android.graphics.drawable.InsetDrawable(
                mask, margin, margin, margin, margin);

        ColorStateList baseColor = ColorStateList.valueOf(Color.TRANSPARENT);
        TypedValue tv = ApiUrls.resolveAttribute(context, R.attr.colorControlHighlight);

        ColorStateList rippleColor = null;
        // An attribute that points to a resource is loaded as a colour state list, otherwise its
        // raw colour data is used.
        if (tv != null) {
            rippleColor = tv.resourceId != 0
                    ? ColorUtils.getColorStateList(context, tv.resourceId)
                    : ColorStateList.valueOf(tv.data);
        }
        // If the attribute cannot be resolved, the ripple falls back to transparent and shows no
        // visible feedback.
        if (rippleColor == null) rippleColor = baseColor;

        // No content layer is passed, so only the ripple draws, clipped to the inset oval.
        return new RippleDrawable(rippleColor, null, inset);
    }
}

/*
 * Gives static, one-step access to platform view and bitmap-decoding properties on Material
 * components and BitmapFactory.Options. Each method either writes one property from its argument
 * or returns one property's current value. The methods share no state, so callers may use them in
 * any order and any number of times.
 */
package androidx.work.impl.utils

import android.animation.StateListAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.drawable.Drawable
import android.view.ViewOutlineProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip

object NetworkApi23ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun setOutlineProvider(chip: Chip, viewOutlineProvider: ViewOutlineProvider) {
        chip.outlineProvider = viewOutlineProvider
    }

    @JvmStatic
    fun setOutConfig(options: BitmapFactory.Options, config: Bitmap.Config) {
        // The decoder fills outConfig with the decoded bitmap's config, so a later decode with the
        // same options can replace this value.
        options.outConfig = config
    }

    @JvmStatic
    fun setOutColorSpace(options: BitmapFactory.Options, colorSpace: ColorSpace) {
        options.outColorSpace = colorSpace
    }

    @JvmStatic
    fun setClipToOutline(view: MaterialCardView, clipToOutline: Boolean) {
        view.clipToOutline = clipToOutline
    }

    @JvmStatic
    fun setKeyboardNavigationCluster(appBarLayout: AppBarLayout, isCluster: Boolean) {
        appBarLayout.isKeyboardNavigationCluster = isCluster
    }

    @JvmStatic
    fun invalidateOutline(chip: Chip) {
        chip.invalidateOutline()
    }

    @JvmStatic
    fun getForeground(appBarLayout: AppBarLayout): Drawable? {
        // Returns null when the bar has no foreground drawable set.
        return appBarLayout.getForeground()
    }

    @JvmStatic
    fun getOutlineProvider(appBarLayout: AppBarLayout): ViewOutlineProvider? {
        return appBarLayout.getOutlineProvider()
    }

    @JvmStatic
    fun setInPreferredColorSpace(options: BitmapFactory.Options, colorSpace: ColorSpace) {
        // Unlike the out fields, this is read by the decoder as a request for the target color
        // space.
        options.inPreferredColorSpace = colorSpace
    }

    @JvmStatic
    fun setTouchscreenBlocksFocus(appBarLayout: AppBarLayout, blocksFocus: Boolean) {
        appBarLayout.setTouchscreenBlocksFocus(blocksFocus)
    }

    @JvmStatic
    fun setOutlineSpotShadowColor(bottomAppBar: BottomAppBar, color: Int) {
        // The color is a packed ARGB int and tints the spot shadow cast by elevation.
        bottomAppBar.setOutlineSpotShadowColor(color)
    }

    @JvmStatic
    fun setOutlineAmbientShadowColor(bottomAppBar: BottomAppBar, color: Int) {
        bottomAppBar.setOutlineAmbientShadowColor(color)
    }

    @JvmStatic
    fun getStateListAnimator(appBarLayout: AppBarLayout): StateListAnimator? {
        return appBarLayout.getStateListAnimator()
    }
}

/*
 * Static one-line helpers that each forward to a single StaticLayout.Builder setter, plus lookups
 * for the vibrator service and the participation screen's green result color. None of them keeps
 * state.
 */
package app.network.callbacks;

import android.content.Context;
import android.os.Vibrator;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.auth.ActivityParticipation;

/** Wrappers for layout builders and other framework calls */
public abstract class StaticLayoutBuilders {

    /** The vibrator system service. */
    public static Object getVibratorService(Context context) {
        // Returns the Vibrator typed as Object, so callers must cast.
        return context.getSystemService(Vibrator.class);
    }

    public static void clearIndents(StaticLayout.Builder builder) {
        // Passing null for both arrays removes any left and right per-line indents.
        builder.setIndents(null, null);
    }

    public static void applyHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
        builder.setHyphenationFrequency(frequency);
    }

    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
        builder.setEllipsize(ellipsize);
    }

    public static void applyIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void applyDefaultLineSpacing(StaticLayout.Builder builder) {
        // Zero extra spacing and a multiplier of 1 give plain line spacing.
        builder.setLineSpacing(0, 1);
    }

    public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void applyEllipsizedWidth(StaticLayout.Builder builder, int width) {
        builder.setEllipsizedWidth(width);
    }

    public static StaticLayout.Builder obtainLayoutBuilder(
            int end, int width, TextPaint paint, CharSequence source) {
        // Text always starts at index 0, so end must not exceed the source length.
        return StaticLayout.Builder.obtain(source, 0, end, paint, width);
    }

    public static void applyBreakStrategy(StaticLayout.Builder staticLayout, int breakStrategy) {
        staticLayout.setBreakStrategy(breakStrategy);
    }

    public static int getGreenResultColor(ActivityParticipation participation) {
        // Resolves the color through the activity, so it follows the activity's current theme and
        // night mode.
        return participation.getColor(R.color.green_result_dn);
    }
}

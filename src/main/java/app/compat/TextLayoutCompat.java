/*
 * Static helpers over newer text and window APIs: building line-break configs, measuring text and
 * creating single-line boring layouts from those metrics, setting a line-break config on a
 * StaticLayout builder, and registering a back callback. getBoringMetrics and createBoringLayout
 * are meant to be used together, since the layout takes the metrics the first one returns.
 */
package app.compat;

import app.callbacks.BackCallback;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedDispatcher;

public abstract class TextLayoutCompat {

    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics getBoringMetrics(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        // The true argument turns on fallback line spacing; passing null metrics lets isBoring
        // allocate new ones, and it returns null when the text cannot use a boring layout.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static BoringLayout createBoringLayout(
            CharSequence text,
            TextPaint paint,
            int outerWidth,
            Layout.Alignment alignment,
            BoringLayout.Metrics metrics,
            boolean includePad,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth
    ) {
        // Spacing multiplier 1.0 and extra 0.0 leave line spacing unchanged, and the final true
        // turns on fallback line spacing to match getBoringMetrics.
        return new BoringLayout(
                text,
                paint,
                outerWidth,
                alignment,
                1.0f,
                0.0f,
                metrics,
                includePad,
                ellipsize,
                ellipsizedWidth,
                true
        );
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        // The callback is registered with priority 1000000; the dispatcher calls higher-priority
        // callbacks before lower ones.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}

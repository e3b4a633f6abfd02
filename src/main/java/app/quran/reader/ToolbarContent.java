/*
 * Compose lambda with two behaviours chosen by variant. Variant 0 draws ShareAyahScreen for the
 * owner. Any other value draws a full-size Surface whose content is a remembered variant-0
 * instance, so the share screen is nested inside the surface. Both paths skip their body when
 * Compose reports unchanged input while it is skipping.
 */
package app.quran.reader;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;

import app.util.ComposeInterop;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarContent implements Function2 {
    public final int variant;
    public final ReaderViewModel owner;

    public ToolbarContent(ReaderViewModel owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) p1;
                // Low bits equal to 2 mean no input changed, for example p2 = 6 gives 6 & 3 = 2;
                // together with getSkipping, this lets the body be skipped.
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ShareScreenKt.ShareAyahScreen(owner, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long j2 = ColorKt.Color(0x00000000L);
                    // The content is a new ToolbarContent with variant 0, remembered by Compose
                    // under the fixed key, so recomposition reuses the same lambda.
                    ComposeInterop.Surface(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, j2, 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1996935562, true, new ToolbarContent(owner, 0), composer, 54), composer, 12583302, 122);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

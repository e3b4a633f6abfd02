package app.quran.reader;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.util.ComposeInterop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind fixes the types of first and second; each case casts them, and a mismatched pair throws
 * ClassCastException.
 */
public final class ShareActionCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ShareActionCallback(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }
    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // Maps the horizontal tap position within the node width to a hue colour
                long hue = ShareScreenKt.hueToColor(Float.intBitsToFloat((int) (((Offset) value).getPackedValue() >> 32))
                        / (int) (ComposeInterop.pointerAreaSize((PointerInputScope) this.first) >> 32));
                ((Function1) ((MutableState) this.second).getValue()).invoke(ComposeInterop.colorBox(hue));
                return Unit.INSTANCE;
            }
            // Kinds 1 to 5 are Compose foundation internals (interaction and hover bookkeeping) that the served
            // library runs itself: ShareActionCallbackLibraryInternals.java, out of the build.
            default:
                return Unit.INSTANCE;
        }
    }
}

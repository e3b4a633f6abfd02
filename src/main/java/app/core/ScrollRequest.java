/*
 * Pairs a provider of bounds to bring into view with the continuation that waits on that request.
 * toString prints the current bounds and the continuation.
 */
package app.core;

import y6.Intrinsics;

public final class ScrollRequest {

    public final L.a_2 bounds;

    public final I6.g_2 continuation;

    public ScrollRequest(L.a_2 bounds, I6.g_2 continuation) {
        this.bounds = bounds;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        I6.g_2 cancellableContinuation = this.continuation;
        // The string is built only when the lookup on the continuation's context returns null; in
        // any other case, toString throws ClassCastException.
        if (cancellableContinuation.o.J(I6.u_2.l) == null) {
            int hashCode = hashCode();
            O2.f_2.q(16);
            // Writes the identity hash in base 16, so a hash of 255 prints as "Request@ff(...)".
            String num = Integer.toString(hashCode, 16);
            Intrinsics.checkNotNullExpressionValue(num, "toString(...)");
            return "Request@" + num + "(currentBounds()=" + this.bounds.a() + ", continuation=" + cancellableContinuation + ")";
        }
        throw new ClassCastException();
    }
}

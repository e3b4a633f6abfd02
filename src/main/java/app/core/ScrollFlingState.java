/*
 * Tracks a container's size along one orientation and works out how far to scroll so that
 * requested bounds come into view. x(long) records each new size. When the size shrinks while no
 * animation or lookahead is active, x marks the state settled if the node's own bounds needed at
 * most half a pixel of movement at the previous size. computeScrollOffset picks a target from the
 * queued requests, falling back to the node's bounds under lookahead, and asks the decay provider
 * for an offset. Sizes and offsets are longs holding one value per 32-bit half, and the
 * orientation ordinal picks which half is used.
 */
package app.core;

import y6.Intrinsics;

public final class ScrollFlingState extends l0.m_2 implements K0.l_2, K0.y_2 {
    public I0.x_2 coordinates;
    public boolean useLookahead;
    public boolean settled;
    public boolean animating;
    public Orientation orientation;
    public final ScrollMeasure density;
    public boolean reverseLayout;
    /**
     * Holds the queued ScrollRequests that computeScrollOffset walks from newest to oldest.
     */
    public final RequestQueue pointerHistory;
    /**
     * Holds the latest size passed to x(long), not a scroll position.
     */
    public long offset;

    public ScrollFlingState(Orientation orientation, ScrollMeasure density, boolean reverseLayout) {
        this.orientation = orientation;
        this.density = density;
        this.reverseLayout = reverseLayout;
        this.pointerHistory = new RequestQueue(0);
        this.offset = 0L;
    }

    // Offset along the orientation needed to bring the relevant requested bounds into view
    public static final float computeScrollOffset(ScrollFlingState node, ScrollDecayProvider provider) {
        if (!f1.k_2.a(node.offset, 0L)) {
            a0.e_2 requests = node.pointerHistory.requests;
            int index = requests.m - 1;
            Object[] content = requests.k;
            int length = content.length;
            r0.c_2 fallback = null;
            r0.c_2 target;
            // Example with requests A fits, B too big, C fits, D fits, D being newest: D and then
            // C become target, B stops the walk, and C is used. If the newest non-null request is
            // already too big, it becomes the target by itself.
            if (index < length) {
                target = null;
                // Walk from the newest request; stop at the first one larger than the viewport
                for (; index >= 0; index--) {
                    r0.c_2 bounds = (r0.c_2) ((ScrollRequest) content[index]).bounds.a();
                    if (bounds != null) {
                        long boundsSize = bounds.b();
                        long viewport = a.a_2.S(node.offset);
                        // Ordinal 0 compares the low 32-bit halves and ordinal 1 the high halves;
                        // any other ordinal throws.
                        int ordinal = node.orientation.ordinal();
                        int compare;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new I6.p_2();
                            }
                            compare = Float.compare(Float.intBitsToFloat((int) (boundsSize >> 32)),
                                    Float.intBitsToFloat((int) (viewport >> 32)));
                        } else {
                            compare = Float.compare(Float.intBitsToFloat((int) (boundsSize & 0xffffffffL)),
                                    Float.intBitsToFloat((int) (viewport & 0xffffffffL)));
                        }
                        if (compare > 0) {
                            if (target == null) {
                                target = bounds;
                            }
                            break;
                        }
                        target = bounds;
                    }
                }
            } else {
                target = null;
            }
            if (target == null) {
                // With no usable request, the node's own bounds are used only under lookahead;
                // otherwise the result is 0.
                if (node.useLookahead) {
                    fallback = node.nodeBounds();
                }
                if (fallback == null) {
                    return 0.0F;
                }
                target = fallback;
            }
            long viewport = a.a_2.S(node.offset);
            int ordinal = node.orientation.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new I6.p_2();
                }
                float right = target.c;
                float left = target.a;
                // Ordinal 1 passes the left edge, the width and the viewport's high half.
                return provider.computeOffset(left, right - left, Float.intBitsToFloat((int) (viewport >> 32)));
            }
            float bottom = target.d;
            float top = target.b;
            // Ordinal 0 passes the top edge, the height and the viewport's low half.
            return provider.computeOffset(top, bottom - top, Float.intBitsToFloat((int) (viewport & 0xffffffffL)));
        }
        return 0.0F;
    }

    public final ScrollDecayProvider currentDecayProvider() {
        // Looks the provider up through AnimationDefaults.defaultSpec on every call; nothing is
        // cached here.
        return (ScrollDecayProvider) K0.f_2.i(this, AnimationDefaults.defaultSpec);
    }

    @Override
    public final void X(I0.x_2 layoutCoordinates) {
    }

    @Override
    public final boolean i0() {
        return false;
    }

    // Bounds of this node, or null when it is detached or not placed
    public final r0.c_2 nodeBounds() {
        if (!x) {
            return null;
        }
        K0.h0 owner = K0.f_2.v(this);
        I0.x_2 layoutCoordinates = this.coordinates;
        if (layoutCoordinates != null) {
            if (!layoutCoordinates.n()) {
                layoutCoordinates = null;
            }
            if (layoutCoordinates != null) {
                return owner.q(layoutCoordinates, false);
            }
        }
        return null;
    }

    @Override
    public final void x(long size) {
        // The old size is kept so the settle check below can measure against the viewport as it
        // was before shrinking.
        long previousSize = this.offset;
        this.offset = size;
        int ordinal = this.orientation.ordinal();
        int compare;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new I6.p_2();
            }
            // Compares the 32-bit halves as ints: for example, a previous size of 800 and a new
            // size of 600 give a negative result, so the check continues.
            compare = Intrinsics.compare((int) (size >> 32), (int) (previousSize >> 32));
        } else {
            compare = Intrinsics.compare((int) (size & 0xffffffffL), (int) (previousSize & 0xffffffffL));
        }
        // Only a shrinking size along the orientation matters
        if (compare >= 0) {
            return;
        }
        // Settling is checked only when neither an animation nor lookahead is active.
        if (!this.animating && !this.useLookahead) {
            r0.c_2 bounds = nodeBounds();
            if (bounds == null) {
                return;
            }
            if (isWithinThreshold(bounds, previousSize)) {
                this.settled = true;
            }
        }
    }

    public final boolean isWithinThreshold(r0.c_2 bounds, long size) {
        long relocation = computeRelocationOffset(bounds, size);
        // Both halves must be within 0.5, but computeRelocationOffset leaves the other half as 0,
        // so only the axis of the current orientation can fail. For example, 0.3 passes and 0.6
        // does not.
        return Math.abs(Float.intBitsToFloat((int) (relocation >> 32))) <= 0.5F
                && Math.abs(Float.intBitsToFloat((int) (relocation & 0xffffffffL))) <= 0.5F;
    }

    public final void launchAnimation() {
        // The provider captured here before the running-animation check is the one handed to
        // FlingAnimationBlock, while a second lookup supplies the animation spec for SliderState.
        ScrollDecayProvider provider = currentDecayProvider();
        if (this.animating) {
            F.a_2.c("launchAnimation called when previous animation was running");
        }
        SliderState state = new SliderState(currentDecayProvider().getAnimationSpec());
        I6.y_2.s(h0(), null, new FlingAnimationBlock(this, state, provider, null), 1);
    }

    // Packs the offset along the orientation into the matching half of a long, the other half being 0
    public final long computeRelocationOffset(r0.c_2 bounds, long size) {
        long viewport = a.a_2.S(size);
        int ordinal = this.orientation.ordinal();
        long low;
        long high;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new I6.p_2();
            }
            ScrollDecayProvider provider = currentDecayProvider();
            float right = bounds.c;
            float left = bounds.a;
            long offsetBits = Float.floatToRawIntBits(provider.computeOffset(left, right - left, Float.intBitsToFloat((int) (viewport >> 32))));
            low = Float.floatToRawIntBits(0.0F);
            high = offsetBits << 32;
        } else {
            ScrollDecayProvider provider = currentDecayProvider();
            float bottom = bounds.d;
            float top = bounds.b;
            float computeOffset = provider.computeOffset(top, bottom - top, Float.intBitsToFloat((int) (viewport & 0xffffffffL)));
            long zeroBits = Float.floatToRawIntBits(0.0F);
            low = Float.floatToRawIntBits(computeOffset);
            high = zeroBits << 32;
        }
        // The mask matters because floatToRawIntBits gives an int that is sign-extended when
        // widened. For example, an offset of -2.0f has bits 0xC0000000, which widens to
        // 0xFFFFFFFFC0000000 and would fill the high half with ones; masking keeps it at
        // 0x00000000C0000000.
        return high | low & 0xffffffffL;
    }
}

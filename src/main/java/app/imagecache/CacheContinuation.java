/*
 * Extends q6.c_2 with per-call fields and a fixed i_2 owner. k saves its argument in result and
 * sets bit 31 of stateFlags without touching the lower bits. It then hands itself, with the owner,
 * null and 0, to the static i_2.a and returns what that call returns.
 */
package app.imagecache;

import Q1.k_2;
import T2.c_2;
import T2.i_2;
import android.graphics.Bitmap;

public final class CacheContinuation extends q6.c_2 {
    public c_2 source;
    public d3.h decoder;
    public Bitmap bitmap;
    public int stateFlags;
    public k_2 request;
    public i_2 cache;
    public Object result;
    public final i_2 owner;

    public CacheContinuation(i_2 owner, q6.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Stores the result, marks the continuation as resumed and re-enters the suspended load.
    @Override
    public final Object k(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;

        return i_2.a(this.owner, null, 0, this);
    }
}

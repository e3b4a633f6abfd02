/*
 * Resumes by storing the result, setting the sign bit of s, and calling r.a on its owning v1_2
 * with null arguments and itself.
 */
package C;

import kotlin.jvm.functions.Function0;

public final class u1_2 extends q6.c_2 {
    public k6.c_2 n;
    public Function0 o;
    public float p;
    public Object q;
    public int s;
    public final v1_2 r;

    public u1_2(v1_2 owner, q6.c_2 completion) {
        super(completion);
        r = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        s |= 0x80000000;
        return r.a(null, null, this);
    }
}

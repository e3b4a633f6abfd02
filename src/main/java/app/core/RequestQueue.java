/*
 * Keeps requests in an a0.e_2 seeded with a 16-slot array: K.j_2 for mode 1, C.g_2 otherwise.
 * cancel and completeAll cast elements to C.g_2.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class RequestQueue {
    public final a0.e_2 requests;
    public RequestQueue(int i) {
        switch (i) {
            case 1:
                this.requests = new a0.e_2(new K.j_2[16]);
                break;
            default:
                this.requests = new a0.e_2(new C.g_2[16]);
                break;
        }
    }

    /**
     * Copies each element's b into a local array before calling A on any of them, so the walk does
     * not read the vector while A runs. A non-empty vector afterwards is reported through F.a_2.c.
     */
    public void cancel(CancellationException cancellationException) {
        a0.e_2 mutableVector = this.requests;
        int i = mutableVector.m;
        I6.f_2[] continuations = new I6.f_2[i];
        for (int i2 = 0; i2 < i; i2++) {
            continuations[i2] = ((C.g_2) mutableVector.k[i2]).b;
        }
        for (int i3 = 0; i3 < i; i3++) {
            continuations[i3].A(cancellationException);
        }
        if (!(mutableVector.m == 0)) {
            F.a_2.c("uncancelled requests present");
        }
    }

    /**
     * Passes k6.m_2.a to q on each element's b, from index k to l inclusive of a7.m_2.h0(0, m). It
     * then calls g on the vector.
     */
    public void completeAll() {
        a0.e_2 mutableVector = this.requests;
        D6.b_2 indices = a7.m_2.h0(0, mutableVector.m);
        int first = indices.k;
        int last = indices.l;
        if (first <= last) {
            while (true) {
                C.g_2 request = (C.g_2) mutableVector.k[first];
                k6.m_2 unit = k6.m_2.a;
                request.b.q(unit);
                if (first == last) {
                    break;
                } else {
                    first++;
                }
            }
        }
        mutableVector.g();
    }
}

package app.quran.reader;

import A6.a_2;

import f1.i_2;

import x6.c_2;

import y6.j_2;

public final class OffsetFunction implements c_2 {
    public final long packedOffset;

    public OffsetFunction(long packedOffset) {
        this.packedOffset = packedOffset;
    }

    @Override
    public final Object i(Object obj) {
        f1.c_2 offset = (f1.c_2) obj;
        j_2.e(offset, "$this$offset");
        // The low result is masked to 32 bits. Without the mask a negative value such as -1 would
        // sign-extend and fill the high half with ones.
        long packedOffset = this.packedOffset;
        // Rounds both packed float halves and packs the results as two ints.
        return new i_2(((long) a_2.V(Float.intBitsToFloat((int) (packedOffset >> 32))) << 32) | (4294967295L & a_2.V(Float.intBitsToFloat((int) (packedOffset & 4294967295L)))));
    }
}

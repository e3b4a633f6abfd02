/*
 * Composes one chapter row for a given list index. The row is clickable and holds a selection
 * control, a gap and the chapter name, and it is followed by a separate element drawn in
 * selectedColor. The row click and the control each use a SelectVoiceAction remembered in a
 * composer slot, so either one writes selected and needVoice and calls setTranslator. A row counts
 * as selected when the selected state holds a ChapterRef with the same id. The opened groups and
 * the row node are closed in reverse order before returning.
 */
package app.quran.reader;

import android.content.Context;

import app.model.ChapterRef;
import app.reader.PlaybackViewModel;

import java.util.List;

public final class VoiceItemRow implements x6.g_2 {
    public final long chapterNameColor;
    public final long chapterNumberColor;
    public final PlaybackViewModel handler;
    public final List items;
    public final Y.Z_2 needVoice;
    public final long selectedColor;
    public final Y.Z_2 selected;
    public final long unselectedColor;
    public final Context validateFiles;

    public VoiceItemRow(List list, PlaybackViewModel playbackViewModel, Context context, long selectedColor, Y.Z_2 selected, Y.Z_2 needVoice, long unselectedColor, long chapterNumberColor, long chapterNameColor) {
        this.items = list;
        this.handler = playbackViewModel;
        this.validateFiles = context;
        this.selectedColor = selectedColor;
        this.selected = selected;
        this.needVoice = needVoice;
        this.unselectedColor = unselectedColor;
        this.chapterNumberColor = chapterNumberColor;
        this.chapterNameColor = chapterNameColor;
    }

    @Override
    public final Object c(Object snapshotPair, Object indexArg, Object composerArg, Object flagsArg) {
        int index = ((Number) indexArg).intValue();
        Y.s_2 composer = (Y.s_2) composerArg;
        int size = ((Number) flagsArg).intValue();
        // Compose change flags for the item scope and the index
        if ((size & 6) == 0) {
            // When the caller leaves the 6 bits unset, 4 is recorded if composer.g(snapshotPair)
            // is true and 2 otherwise; the 48 bits get 32 or 16 from composer.e(index) in the same
            // way.
            size |= composer.g(snapshotPair) ? 4 : 2;
        }
        int dirty = size;
        if ((size & 48) == 0) {
            dirty |= composer.e(index) ? 32 : 16;
        }
        int flags = dirty;
        // Example: flags 0 with both checks false become 2 | 16 = 18; 18 & 147 is 18, not 146, so
        // the second argument is true. Only masked bits equal to 146 make it false, and a false
        // result from S skips the row via V().
        if (!(composer.S(flags & 1, (flags & 147) != 146))) {
            composer.V();
            return k6.m_2.a;
        }
        // index must be below items.size(); List.get throws IndexOutOfBoundsException otherwise.
        ChapterRef chapterRef = (ChapterRef) this.items.get(index);
        composer.b0(-900929816);
        l0.k_2 companion = l0.k_2.a;
        l0.n_2 fillWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0f);
        composer.b0(-860342476);
        // The non-short-circuit | runs all three i checks even after one reports a change. A new
        // branch-0 action is built only on a change or when the slot holds the Y.n_2.a sentinel.
        boolean changed = composer.i(chapterRef) | composer.i(this.handler) | composer.i(this.validateFiles);
        Object remembered = composer.P();
        Object empty = Y.n_2.a;
        Y.Z_2 selectedState = this.selected;
        Y.Z_2 needVoiceState = this.needVoice;
        if (changed || remembered == empty) {
            remembered = new SelectVoiceAction(chapterRef, this.handler, this.validateFiles, selectedState, needVoiceState, 0);
            composer.m0(remembered);
        }
        // Closes the group from b0(-860342476); the outer b0(-900929816) group stays open until
        // the final q(false).
        composer.q(false);
        l0.n_2 clickable = androidx.compose.foundation.a_2.d(fillWidth, false, (x6.a_2) remembered, 15);
        float f = 8;
        l0.n_2 padded = androidx.compose.foundation.layout.a_2.k(clickable, f, 12);
        l0.e_2 alignment = l0.c_2.u;
        G.j0_2 measurePolicy = G.h0.a(G.f_2.a, alignment, composer, 48);
        long keyHash = composer.T;
        int hash = (int) (keyHash ^ (keyHash >>> 32));
        Y.m0_2 locals = composer.m();
        l0.n_2 materialized = l6.x_2.m(composer, padded);
        K0.k_2.c.getClass();
        K0.i_2 constructor = K0.j_2.b;
        composer.f0();
        if (composer.S) {
            composer.l(constructor);
        } else {
            composer.p0();
        }
        Y.b_2.x(composer, measurePolicy, K0.j_2.f);
        Y.b_2.x(composer, locals, K0.j_2.e);
        K0.h setKeyHash = K0.j_2.g;
        if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(hash))) {
            s0.o_2.t(hash, composer, hash, setKeyHash);
        }
        Y.b_2.x(composer, materialized, K0.j_2.d);
        ChapterRef current = (ChapterRef) selectedState.getValue();
        // Compares by id only, so a different ChapterRef object with the same id still counts as
        // selected; a null selection marks no row.
        boolean isSelected = current != null && current.id == chapterRef.id;
        composer.b0(1329976947);
        boolean changed2 = composer.i(chapterRef) | composer.i(this.handler) | composer.i(this.validateFiles);
        Object remembered2 = composer.P();
        if (changed2 || remembered2 == empty) {
            // Branch 1 gives the selection control its own instance, remembered under group
            // 1329976947 with the same three keys.
            remembered2 = new SelectVoiceAction(chapterRef, this.handler, this.validateFiles, selectedState, needVoiceState, 1);
            composer.m0(remembered2);
        }
        composer.q(false);
        x6.a_2 onSelect = (x6.a_2) remembered2;
        V.u1_2.a(isSelected, onSelect, null, false, V.w1_2.o(this.unselectedColor, this.chapterNumberColor, composer, 12), composer, 0, 44);
        G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(companion, f));
        String name = chapterRef.displayName();
        y6.j_2.d(name, "getName(...)");
        long fontSize = a7.e_2.C(15);
        V.w2_2.b(name, null, this.chapterNameColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
        // Ends the row node started by f0; the element after it is emitted outside the row but
        // still inside the outer group.
        composer.q(true);
        V.w1_2.g(null, 0.0f, this.selectedColor, composer, 0, 3);
        // Closes the group opened by b0(-900929816) at the start of the item body.
        composer.q(false);
        return k6.m_2.a;
    }
}

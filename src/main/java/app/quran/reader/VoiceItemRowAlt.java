/*
 * Composes one row of the voice-translator list that VoiceListContent builds. Each row is
 * clickable and holds a selection control, a gap and the chapter name, followed by an element
 * drawn in selectedColor. Row and control clicks go through SelectVoiceAction instances with
 * branches 2 and 3. These are remembered in composer slots and rebuilt only when the chapter, view
 * model or Context reports a change. FALLBACK colors the name and is the control's second color,
 * while its first color is a fixed value. A row is selected when the selected state holds a
 * ChapterRef with a matching id.
 */
package app.quran.reader;

import android.content.Context;

import app.model.ChapterRef;
import app.reader.PlaybackViewModel;

import java.util.List;

public final class VoiceItemRowAlt implements x6.g_2 {
    /**
     * Receives VoiceListContent.unselectedColor, which VoiceSheetListContent fills with its
     * contentColor.
     */
    public final long FALLBACK;
    public final PlaybackViewModel handler;
    public final List items;
    public final Y.Z_2 needVoice;
    public final long selectedColor;
    public final Y.Z_2 selected;
    public final Context validateFiles;

    public VoiceItemRowAlt(List list, PlaybackViewModel playbackViewModel, Context context, long selectedColor, Y.Z_2 selected, Y.Z_2 needVoice, long fallback) {
        this.items = list;
        this.handler = playbackViewModel;
        this.validateFiles = context;
        this.selectedColor = selectedColor;
        this.selected = selected;
        this.needVoice = needVoice;
        this.FALLBACK = fallback;
    }

    @Override
    public final Object c(Object snapshotPair, Object indexArg, Object composerArg, Object flagsArg) {
        int index = ((Number) indexArg).intValue();
        Y.s_2 composer = (Y.s_2) composerArg;
        int size = ((Number) flagsArg).intValue();
        // Compose change flags for the item scope and the index
        if ((size & 6) == 0) {
            // Same flag merge as VoiceItemRow: a caller flag of 0 with composer.g true and
            // composer.e false ends as 4 | 16 = 20.
            size |= composer.g(snapshotPair) ? 4 : 2;
        }
        int dirty = size;
        if ((size & 48) == 0) {
            dirty |= composer.e(index) ? 32 : 16;
        }
        int flags = dirty;
        // 20 & 147 is 16, not 146, so S gets true as its second argument; a false result from S
        // skips the row through V().
        if (!(composer.S(flags & 1, (flags & 147) != 146))) {
            composer.V();
            return k6.m_2.a;
        }
        // index must be below items.size(); List.get throws IndexOutOfBoundsException otherwise.
        ChapterRef chapterRef = (ChapterRef) this.items.get(index);
        composer.b0(-1577081728);
        l0.k_2 companion = l0.k_2.a;
        l0.n_2 fillWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0f);
        composer.b0(-882154024);
        // All three keys are checked with |; if any reports a change, or P() returns the Y.n_2.a
        // sentinel, a new branch-2 action replaces the stored one via m0.
        boolean changed = composer.i(chapterRef) | composer.i(this.handler) | composer.i(this.validateFiles);
        Object remembered = composer.P();
        Object empty = Y.n_2.a;
        Y.Z_2 selectedState = this.selected;
        Y.Z_2 needVoiceState = this.needVoice;
        if (changed || remembered == empty) {
            remembered = new SelectVoiceAction(chapterRef, this.handler, this.validateFiles, selectedState, needVoiceState, 2);
            composer.m0(remembered);
        }
        composer.q(false);
        x6.a_2 onRowClick = (x6.a_2) remembered;
        // Read once and used both as the name color and as the second color of the control.
        long j = this.FALLBACK;
        l0.n_2 clickable = androidx.compose.foundation.a_2.d(fillWidth, false, onRowClick, 15);
        float f = 8;
        l0.n_2 padded = androidx.compose.foundation.layout.a_2.k(clickable, f, 12);
        l0.e_2 alignment = l0.c_2.u;
        G.j0_2 measurePolicy = G.h0.a(G.f_2.a, alignment, composer, 48);
        long keyHash = composer.T;
        // XOR of the two halves of the long; keyHash 0x0000000100000002 becomes 3.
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
        // Matching is by id alone; a null selection leaves every row unselected.
        boolean isSelected = current != null && current.id == chapterRef.id;
        composer.b0(-1512242921);
        boolean changed2 = composer.i(chapterRef) | composer.i(this.handler) | composer.i(this.validateFiles);
        Object remembered2 = composer.P();
        if (changed2 || remembered2 == empty) {
            // Branch 3 is the control's own instance, kept under group -1512242921.
            remembered2 = new SelectVoiceAction(chapterRef, this.handler, this.validateFiles, selectedState, needVoiceState, 3);
            composer.m0(remembered2);
        }
        composer.q(false);
        // The first control color is a constant rather than a constructor argument, so only the
        // second color follows FALLBACK.
        V.u1_2.a(isSelected, (x6.a_2) remembered2, null, false, V.w1_2.o(s0.G_2.c(4281896508L), j, composer, 12), composer, 0, 44);
        G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(companion, f));
        String name = chapterRef.displayName();
        y6.j_2.d(name, "getName(...)");
        long fontSize = a7.e_2.C(16);
        V.w2_2.b(name, null, j, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
        // Ends the row node; the following element sits after the row inside the outer group.
        composer.q(true);
        V.w1_2.g(null, 0.0f, this.selectedColor, composer, 0, 3);
        // Closes the b0(-1577081728) group opened at the start of the item body.
        composer.q(false);
        return k6.m_2.a;
    }
}

package app.quiz.ui2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.model.Options;

/**
 * Draws a full-size column holding a top row built from topItems, a 32 spacer, then a bottom row
 * built from itemRows.
 */
public final class QuestionListScreen implements x6.e_2 {
    public final Y.Z_2 $currentIndex;
    public final Y.Z_2 $elapsedTimes;
    public final TypingQuizViewModel $examViewModel;
    public final Y.Z_2 $itemRows;
    public final x6.a_2 $onSelect;
    public final boolean $revealState;
    public final boolean $showAnswers;
    public final Y.Z_2 $wordModes;
    public final Y.Z_2 $topMarked;
    public final Y.Z_2 $topItems;

    public QuestionListScreen(Y.Z_2 topItems, TypingQuizViewModel examViewModel, boolean showAnswers, x6.a_2 onSelect, Y.Z_2 topMarked, Y.Z_2 elapsedTimes, Y.Z_2 itemRows, boolean revealState, Y.Z_2 wordModes, Y.Z_2 currentIndex) {
        this.$topItems = topItems;
        this.$examViewModel = examViewModel;
        this.$showAnswers = showAnswers;
        this.$onSelect = onSelect;
        this.$topMarked = topMarked;
        this.$elapsedTimes = elapsedTimes;
        this.$itemRows = itemRows;
        this.$revealState = revealState;
        this.$wordModes = wordModes;
        this.$currentIndex = currentIndex;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        Y.s_2 composer = (Y.s_2) composerObj;
        if ((((Number) changedObj).intValue() & 3) != 2 || !composer.E()) {
            l0.k_2 modifierCompanion = l0.k_2.a;
            l0.n_2 columnModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f);
            G.j0_2 columnPolicy = G.h0.a(G.f_2.f, l0.c_2.t, composer, 6);
            long columnKey = composer.T;
            // Folds the 64-bit key into an int by XORing the high and low halves. A key of
            // 0x0000000100000002 gives 1 ^ 2 = 3.
            int columnHash = (int) (columnKey ^ (columnKey >>> 32));
            Y.m0_2 columnLocals = composer.m();
            l0.n_2 columnMaterialized = l6.x_2.m(composer, columnModifier);
            K0.k_2.c.getClass();
            K0.i_2 nodeConstructor = K0.j_2.b;
            composer.f0();
            // When composer.S is true, a new node comes from nodeConstructor; otherwise
            // composer.p0() is called. The node then gets its measure policy, locals, key hash and
            // modifier in that order, and both rows repeat this sequence.
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            K0.h setMeasurePolicy = K0.j_2.f;
            Y.b_2.x(composer, columnPolicy, setMeasurePolicy);
            K0.h setLocals = K0.j_2.e;
            Y.b_2.x(composer, columnLocals, setLocals);
            K0.h setKeyHash = K0.j_2.g;
            // The key hash is written only on a new node or when the stored value differs from the
            // current one.
            if (composer.S || !y6.j_2.a(composer.P(), columnHash)) {
                s0.o_2.t(columnHash, composer, columnHash, setKeyHash);
            }
            K0.h setModifier = K0.j_2.d;
            Y.b_2.x(composer, columnMaterialized, setModifier);
            l0.n_2 topRowModifier = androidx.compose.foundation.layout.c_2.b(B.v_2.O(1.0f), 1.0f);
            G.b_2 rowArrangement = G.f_2.e;
            l0.d_2 rowAlignment = l0.c_2.x;
            G.t_2 topRowPolicy = G.r_2.a(rowArrangement, rowAlignment, composer, 54);
            long topRowKey = composer.T;
            int topRowHash = (int) (topRowKey ^ (topRowKey >>> 32));
            Y.m0_2 topRowLocals = composer.m();
            l0.n_2 topRowMaterialized = l6.x_2.m(composer, topRowModifier);
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, topRowPolicy, setMeasurePolicy);
            Y.b_2.x(composer, topRowLocals, setLocals);
            if (composer.S || !y6.j_2.a(composer.P(), topRowHash)) {
                s0.o_2.t(topRowHash, composer, topRowHash, setKeyHash);
            }
            Y.b_2.x(composer, topRowMaterialized, setModifier);
            // This group is closed by the q(false) after the loop, and the q(true) after that
            // closes the row. Every Z call inside the loop needs its own q(false) in the same
            // pass.
            composer.b0(-1170525505);
            Iterator it = ((List) this.$topItems.getValue()).iterator();
            int index = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = index + 1;
                // A negative index can only come from wrapping past Integer.MAX_VALUE items. On
                // that path l6.m_2.x() is called and then a throw follows.
                if (index < 0) {
                    l6.m_2.x();
                    throw null;
                }
                Options options = (Options) next;
                // The view model's word mode decides how the item text is shown
                int mode = this.$examViewModel.wordMode;
                // Mode 71 gives "... " + topText, so "abc" becomes "... abc". Modes 70 and 72 pass
                // topText and " ..." to s0.o_2.q. Any other mode uses String.valueOf, which turns
                // a null topText into "null".
                String text = mode == 70 ? s0.o_2.q(new StringBuilder(), options.topText, " ...") : mode == 71 ? "... " + options.topText : mode == 72 ? s0.o_2.q(new StringBuilder(), options.topText, " ...") : String.valueOf(options.topText);
                composer.Z(762932696, options.id);
                // Marks and elapsed times are looked up by list position, not by options.id. A
                // missing elapsed entry shows as 0.
                boolean marked = ((Set) this.$topMarked.getValue()).contains(index);
                Long elapsed = (Long) ((Map) this.$elapsedTimes.getValue()).get(index);
                long elapsedValue = elapsed != null ? elapsed.longValue() : 0L;
                boolean showAnswers = this.$showAnswers;
                app.util2.AppUtils.TopRowItem(text, index, marked, elapsedValue, showAnswers, this.$examViewModel, this.$onSelect, composer, 0);
                composer.q(false);
                index = nextIndex;
            }
            composer.q(false);
            composer.q(true);
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(modifierCompanion, 32));
            l0.n_2 bottomRowModifier = androidx.compose.foundation.layout.c_2.b(B.v_2.O(1.0f), 1.0f);
            G.t_2 bottomRowPolicy = G.r_2.a(rowArrangement, rowAlignment, composer, 54);
            long bottomRowKey = composer.T;
            int bottomRowHash = (int) (bottomRowKey ^ (bottomRowKey >>> 32));
            Y.m0_2 bottomRowLocals = composer.m();
            l0.n_2 bottomRowMaterialized = l6.x_2.m(composer, bottomRowModifier);
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, bottomRowPolicy, setMeasurePolicy);
            Y.b_2.x(composer, bottomRowLocals, setLocals);
            if (composer.S || !y6.j_2.a(composer.P(), bottomRowHash)) {
                s0.o_2.t(bottomRowHash, composer, bottomRowHash, setKeyHash);
            }
            Y.b_2.x(composer, bottomRowMaterialized, setModifier);
            composer.b0(-1170472070);
            Iterator it2 = ((List) this.$itemRows.getValue()).iterator();
            int index2 = 0;
            while (it2.hasNext()) {
                Object next2 = it2.next();
                int nextIndex2 = index2 + 1;
                if (index2 < 0) {
                    l6.m_2.x();
                    throw null;
                }
                Options options2 = (Options) next2;
                int mode2 = this.$examViewModel.wordMode;
                // Only mode 72 uses bottomText, as "... " + bottomText. Every other mode joins the
                // two words with a space, so "a" and "b" give "a b".
                String text2 = mode2 == 70 ? options2.firstWord + " " + options2.secondWord : mode2 == 71 ? options2.firstWord + " " + options2.secondWord : mode2 == 72 ? "... " + options2.bottomText : options2.firstWord + " " + options2.secondWord;
                composer.Z(762985604, options2.id);
                boolean marked2 = ((Set) this.$wordModes.getValue()).contains(index2);
                Integer current = (Integer) this.$currentIndex.getValue();
                // A null currentIndex means no row is current.
                boolean isCurrent = current != null && current.intValue() == index2;
                composer.b0(763000040);
                // The non-short-circuit | runs both comparisons on every pass. The LessonRowHolder
                // is rebuilt only when the view model or index changed, or when nothing is stored
                // yet.
                boolean changed = composer.i(this.$examViewModel) | composer.e(index2);
                Object remembered = composer.P();
                if (changed || remembered == Y.n_2.a) {
                    remembered = new LessonRowHolder(this.$examViewModel, index2, 1);
                    composer.m0(remembered);
                }
                x6.c_2 onClick = (x6.c_2) remembered;
                composer.q(false);
                app.util2.AppUtils.BottomRowItem(this.$revealState, text2, marked2, isCurrent, this.$showAnswers, onClick, composer, 0);
                composer.q(false);
                index2 = nextIndex2;
            }
            // In order, these close the bottom-row group, the bottom row and then the column.
            composer.q(false);
            composer.q(true);
            composer.q(true);
        } else {
            composer.V();
        }
        return k6.m_2.a;
    }
}

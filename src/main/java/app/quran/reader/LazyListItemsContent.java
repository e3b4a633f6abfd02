/*
 * Turns the current list in itemsState into rows of a lazy column. Each call to i reads the list,
 * then hands LazyColumn.n its size, a key object built over that list, and a VoiceItemRow that
 * carries the same list together with the click handler, context, both extra states and the four
 * colors.
 */
package app.quran.reader;

import android.content.Context;

import java.util.List;

public final class LazyListItemsContent implements x6.c_2 {
    public final Y.Z_2 itemsState;
    public final i6.a_2 onItemClick;
    public final Context context;
    public final long backgroundColor;
    public final Y.Z_2 firstState;
    public final Y.Z_2 secondState;
    public final long primaryColor;
    public final long accentColor;
    public final long dividerColor;

    public LazyListItemsContent(long backgroundColor, long primaryColor, long accentColor, long dividerColor, Y.Z_2 itemsState,
                 Y.Z_2 firstState, Y.Z_2 secondState, Context context, i6.a_2 onItemClick) {
        this.itemsState = itemsState;
        this.onItemClick = onItemClick;
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.firstState = firstState;
        this.secondState = secondState;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
        this.dividerColor = dividerColor;
    }

    @Override
    public final Object i(Object lazyListScope) {
        I.h LazyColumn = (I.h) lazyListScope;
        y6.j_2.e(LazyColumn, "$this$LazyColumn");
        // The list is read once per call, so the row count and the rows' data come from the same
        // read of itemsState; an empty list gives size 0.
        List list = (List) itemsState.getValue();
        int size = list.size();
        R5.s_2 key = new R5.s_2(2, list);
        i6.a_2 onItemClick = this.onItemClick;
        Context context = this.context;
        Y.Z_2 firstState = this.firstState;
        Y.Z_2 secondState = this.secondState;
        long j2 = this.accentColor;
        long j = dividerColor;
        long j4 = backgroundColor;
        long j3 = primaryColor;
        // VoiceItemRow takes its colors in the order background, primary, accent, divider, which
        // here are j4, j3, j2 and j; the local names do not follow that order, so match them by
        // field when editing.
        VoiceItemRow content = new VoiceItemRow(list, onItemClick, context, j4, firstState, secondState, j3, j2, j);
        LazyColumn.n(size, null, key, new g0.c_2(802480018, content, true));
        return k6.m_2.a;
    }
}

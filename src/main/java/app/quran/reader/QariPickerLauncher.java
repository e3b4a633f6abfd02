/*
 * A click action that opens QariSelectorSheet from a BaseActivity. The sheet is seeded with the
 * ayahId of the first item in the qaris list, or -1 when that list is empty. Both branches of
 * invoke do the same work and differ only in the fragment tag. A context that is not a
 * BaseActivity makes the action do nothing.
 */
package app.quran.reader;

import android.content.Context;

import base.BaseActivity;
import sheets.QariSelectorSheet;

import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class QariPickerLauncher implements Function0 {
    public final Context context;
    /**
     * 0 shows the sheet under the tag QariSelectorInSettings; any other value uses the tag Qari.
     */
    public final int mode;
    public final MutableState qaris;

    public QariPickerLauncher(Context context, MutableState mutableState, int i) {
        this.mode = i;
        this.context = context;
        this.qaris = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Context context = this.context;
                BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
                if (baseActivity != null) {
                    // The state must hold a List. firstOrNull gives null for an empty list, which
                    // is turned into -1.
                    SelectableAyah selectableAyah = (SelectableAyah) CollectionsKt.firstOrNull((List) this.qaris.getValue());
                    QariSelectorSheet.newInstance(0, selectableAyah != null ? selectableAyah.ayahId : -1).show(baseActivity.getSupportFragmentManager(), "QariSelectorInSettings");
                }
                return Unit.INSTANCE;
            default:
                Context context2 = this.context;
                BaseActivity baseActivity2 = context2 instanceof BaseActivity ? (BaseActivity) context2 : null;
                if (baseActivity2 != null) {
                    SelectableAyah selectableAyah2 = (SelectableAyah) CollectionsKt.firstOrNull((List) this.qaris.getValue());
                    QariSelectorSheet.newInstance(0, selectableAyah2 != null ? selectableAyah2.ayahId : -1).show(baseActivity2.getSupportFragmentManager(), "Qari");
                }
                return Unit.INSTANCE;
        }
    }
}

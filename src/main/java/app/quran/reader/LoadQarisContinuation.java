package app.quran.reader;

import android.content.Context;

import app.model.ChapterRef;
import app.reader.PlaybackViewModel;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the qari list and sets the selection. Any exception is printed and swallowed, and the
 * states keep whatever values they had reached when it was thrown.
 */
public final class LoadQarisContinuation extends q6.i_2 implements x6.e_2 {
    public final Context context;
    public final PlaybackViewModel viewModel;
    public final Y.Z_2 qarisState;
    public final Y.Z_2 selectedQari;

    public LoadQarisContinuation(Context context, PlaybackViewModel viewModel, Y.Z_2 qarisState, Y.Z_2 selectedQari, o6.c_2 continuation) {
        this.context = context;
        this.viewModel = viewModel;
        this.qarisState = qarisState;
        this.selectedQari = selectedQari;
        super(2, continuation);
    }

    @Override
    public final Object k(Object result) {
        Context context = this.context;
        Y.Z_2 qarisState = this.qarisState;
        a7.e_2.a0(result);
        try {
            String dbDirectory = AppDatabaseHelper.dbDirectory;
            HifzHelpers.ensureContentDatabase(context);
            AppDatabaseHelper dbHelper = AppDatabaseHelper.instance;
            HefzDatabaseHelper hefzDbHelper = HefzDatabaseHelper.instance;
            HifzHelpers.ensureContentDatabase(context);
            ArrayList qaris = dbHelper.getQariList(0, HefzDatabaseHelper.instance);
            ArrayList arrayList = new ArrayList<>();
            // Only entries whose position equals 6 are kept. Every element must be a ChapterRef or
            // the cast throws.
            for (Object qari : qaris) {
                if (((ChapterRef) qari).position == 6) {
                    arrayList.add(qari);
                }
            }
            // Set before the selection so that the fallback below reads the filtered list.
            qarisState.setValue(arrayList);
            ChapterRef value = (ChapterRef) viewModel.selectedTranslate.d();
            Y.Z_2 selectedQari = this.selectedQari;
            // The view model's value wins even when it is not in the filtered list. With no value
            // and an empty list, the selection is left unchanged.
            if (value != null) {
                selectedQari.setValue(value);
            } else if (!((List) qarisState.getValue()).isEmpty()) {
                selectedQari.setValue((ChapterRef) ((List) qarisState.getValue()).get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k6.m_2.a;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        // Runs k on the new instance built by h, not on this one, passing the unit value as the
        // result.
        LoadQarisContinuation load = (LoadQarisContinuation) h((I6.v_2) scope, (o6.c_2) continuation);
        k6.m_2 unit = k6.m_2.a;
        load.k(unit);
        return unit;
    }

    @Override
    public final o6.c_2 h(Object receiver, o6.c_2 continuation) {
        Y.Z_2 qarisState = this.qarisState;
        Y.Z_2 selectedQari = this.selectedQari;
        // The receiver is ignored. Only the captured state and the new continuation are carried
        // over.
        return new LoadQarisContinuation(this.context, viewModel, qarisState, selectedQari, continuation);
    }
}

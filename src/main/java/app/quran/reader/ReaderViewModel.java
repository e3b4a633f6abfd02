package app.quran.reader;

import app.assetdb.AssetDatabaseSource;

/**
 * Each public stream wraps its matching state holder. header starts as null, translators as
 * l6.t_2.k, and loading as LoadState.LOADING.
 */
public final class ReaderViewModel extends androidx.lifecycle.V_2 {
    public final L6.w_2 header;
    public final L6.w_2 loading;
    public final L6.L_2 loadingState;
    public int reloadToken = 1235;
    public final AssetDatabaseSource database;
    public final boolean showTranslator;

    public final L6.L_2 headerState;
    public final L6.w_2 translators;
    public final L6.L_2 translatorsState;

    public ReaderViewModel(AssetDatabaseSource database, boolean showTranslator) {
        this.database = database;
        this.showTranslator = showTranslator;
        this.headerState = L6.B_2.b(null);
        this.header = new L6.w_2(headerState);
        this.translatorsState = L6.B_2.b(l6.t_2.k);
        this.translators = new L6.w_2(translatorsState);
        this.loadingState = L6.B_2.b(LoadState.LOADING);
        this.loading = new L6.w_2(loadingState);
    }
}

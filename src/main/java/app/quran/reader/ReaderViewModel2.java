package app.quran.reader;

import app.assetdb.AssetDatabaseSource;

public final class ReaderViewModel2 extends androidx.lifecycle.V_2 {
    public final AssetDatabaseSource repository;
    public final L6.L_2 mutableUiState;
    public final L6.w_2 uiState;
    public final L6.L_2 suraList;
    public final L6.w_2 suraListState;
    public int suraIndex;

    /**
     * Both loads start as soon as the view model is built. suraIndex is set before either launch.
     */
    public ReaderViewModel2(AssetDatabaseSource repository, int i) {
        this.repository = repository;
        L6.L_2 liveValueB = L6.B_2.b(null);
        this.mutableUiState = liveValueB;
        this.uiState = new L6.w_2(liveValueB);
        L6.L_2 liveValueB2 = L6.B_2.b(l6.t_2.k);
        this.suraList = liveValueB2;
        this.suraListState = new L6.w_2(liveValueB2);
        this.suraIndex = i;
        e2.a_2 scope = androidx.lifecycle.O_2.j(this);
        P6.e_2 defaultDispatcher = I6.E_2.a;
        // The sura list load is given the P6.d_2.m dispatcher, while the state load below passes
        // none.
        I6.y_2.s(scope, P6.d_2.m, new LoadSuraListCoroutine(this, null), 2);
        this.suraIndex = i;
        I6.y_2.s(androidx.lifecycle.O_2.j(this), null, new LoadStateTask(this, i, null), 3);
    }
}

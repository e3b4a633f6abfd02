package app.quran.reader;

import app.assetdb.AssetDatabaseSource;

import ir.melsarex.noor.ui.share.AyahActionActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Asks androidx.lifecycle.Y_2 for a AyahActionViewModel scoped to activity, built through a factory
 * carrying repository and pageSize.
 */
public final class ShareViewModelProvider implements Function0 {

    public final AyahActionActivity activity;
    public final AssetDatabaseSource repository;
    public final int pageSize;

    public ShareViewModelProvider(AyahActionActivity activity, AssetDatabaseSource repository, int pageSize) {
        this.activity = activity;
        this.repository = repository;
        this.pageSize = pageSize;
    }
    @Override
    public final Object invoke() {
        ShareViewModelFactory factory = new ShareViewModelFactory(this.repository, this.pageSize);
        AyahActionActivity activity = this.activity;
        // The requested class must be AyahActionViewModel, or the factory throws
        // IllegalArgumentException.
        return (AyahActionViewModel) new androidx.lifecycle.ViewModelProvider(activity, factory).get(Reflection.getOrCreateKotlinClass(AyahActionViewModel.class));
    }
}

package app.quran.reader;

import android.content.Context;

import app.assetdb.AssetDatabaseSource;

public final class ShareViewModelFactory2 implements androidx.lifecycle.X_2 {

    public final Context context;
    public final boolean cacheEnabled;

    public ShareViewModelFactory2(Context context, boolean cacheEnabled) {
        this.context = context;
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public final androidx.lifecycle.V_2 a(Class cls) {
        if (cls.isAssignableFrom(ReaderViewModel.class)) {
            AssetDatabaseSource source = new AssetDatabaseSource(context, 4, false);
            boolean cacheEnabled = this.cacheEnabled;
            return new ReaderViewModel(source, cacheEnabled);
        }
        String message = "Unknown ViewModel class: ".concat(cls.getName());
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public final androidx.lifecycle.V_2 b(Class modelClass, c2.c_2 extras) {
        // Extras are ignored, so the result depends only on the requested class.
        return a(modelClass);
    }

    @Override
    public final androidx.lifecycle.V_2 c(y6.e_2 modelClass, c2.c_2 extras) {
        return androidx.lifecycle.f_2.a(this, modelClass, extras);
    }
}

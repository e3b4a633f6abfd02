package app.quran.reader;

import app.assetdb.AssetDatabaseSource;

public final class ShareViewModelFactory implements androidx.lifecycle.X_2 {
    public final AssetDatabaseSource repository;
    public final int pageSize;

    public ShareViewModelFactory(AssetDatabaseSource assetDatabaseSource, int i) {
        this.repository = assetDatabaseSource;
        this.pageSize = i;
    }

    @Override
    public final androidx.lifecycle.V_2 a(Class cls) {
        // Any class that ReaderViewModel2 is assignable to is accepted, including its supertypes.
        // Any other class throws with that class's name.
        boolean isAssignableFrom = cls.isAssignableFrom(ReaderViewModel2.class);
        if (!isAssignableFrom) {
            String str = "Unknown ViewModel class: " + cls.getName();
            throw new IllegalArgumentException(str.toString());
        }
        // Each call builds a new instance from the same repository and pageSize.
        return new ReaderViewModel2(this.repository, this.pageSize);
    }

    @Override
    public final androidx.lifecycle.V_2 b(Class cls, c2.c_2 extras) {
        // extras are ignored.
        return a(cls);
    }

    @Override
    public final androidx.lifecycle.V_2 c(y6.e_2 modelClass, c2.c_2 extras) {
        return androidx.lifecycle.f_2.a(this, modelClass, extras);
    }
}

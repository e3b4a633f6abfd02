/*
 * ViewModelProvider factory that builds an AyahActionViewModel from the repository and pageSize it
 * holds. The CreationExtras and KClass overloads both end in create(Class), so all three share its
 * class check.
 */
package app.quran.reader;

import app.assetdb.AssetDatabaseSource;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ShareViewModelFactory implements ViewModelProvider.Factory {
    public final AssetDatabaseSource repository;
    public final int pageSize;

    public ShareViewModelFactory(AssetDatabaseSource assetDatabaseSource, int i) {
        this.repository = assetDatabaseSource;
        this.pageSize = i;
    }

    @Override
    public final ViewModel create(Class cls) {
        // Any class that AyahActionViewModel is assignable to is accepted, including its supertypes.
        // Any other class throws with that class's name.
        boolean isAssignableFrom = cls.isAssignableFrom(AyahActionViewModel.class);
        if (!isAssignableFrom) {
            String str = "Unknown ViewModel class: " + cls.getName();
            throw new IllegalArgumentException(str.toString());
        }
        // A new view model is built on every call; keeping one instance per owner is left to
        // ViewModelProvider.
        return new AyahActionViewModel(this.repository, this.pageSize);
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras extras) {
        // The extras are ignored; only the class is checked.
        return create(cls);
    }

    @Override
    public final ViewModel create(KClass modelClass, CreationExtras extras) {
        // The KClass is turned into its Java class so that the same check applies.
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }
}

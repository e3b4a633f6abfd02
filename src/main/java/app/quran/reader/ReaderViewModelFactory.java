/*
 * Supplies ReaderViewModel instances to the androidx lifecycle ViewModelProvider. The KClass
 * overload converts to a Java class and the CreationExtras overload ignores the extras, so all
 * three overloads end in create(Class). That overload builds an AssetDatabaseSource from the
 * stored context and passes it, together with the stored cache flag, to the new view model.
 */
package app.quran.reader;

import android.content.Context;

import app.assetdb.AssetDatabaseSource;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ReaderViewModelFactory implements ViewModelProvider.Factory {

    public final Context context;
    public final boolean cacheEnabled;

    public ReaderViewModelFactory(Context context, boolean cacheEnabled) {
        this.context = context;
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public final ViewModel create(Class cls) {
        // isAssignableFrom accepts ReaderViewModel itself or any of its supertypes. Any other
        // class falls through to an IllegalArgumentException whose message ends with the requested
        // class name.
        if (cls.isAssignableFrom(ReaderViewModel.class)) {
            AssetDatabaseSource source = new AssetDatabaseSource(context, 4, false);
            boolean cacheEnabled = this.cacheEnabled;
            return new ReaderViewModel(source, cacheEnabled);
        }
        String message = "Unknown ViewModel class: ".concat(cls.getName());
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }

    @Override
    public final ViewModel create(KClass modelClass, CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }
}

/*
 * Creates one view model class per factory type, each built from the stored context. Type 0 gives
 * SortViewModel, type 1 gives QuizController, and any other type gives ShareViewModel backed by an
 * AssetDatabaseSource. A request for a class the type does not match throws
 * IllegalArgumentException.
 */
package app.quiz.joz;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.assetdb.AssetDatabaseSource;
import kotlin.reflect.KClass;
import app.quran.reader.ShareViewModel;
import app.quiz.ui.QuizController;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final int type;

    public final Context context;

    public ViewModelFactory(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        switch (this.type) {
            case 0:
                // isAssignableFrom also accepts a supertype, so asking for ViewModel.class with
                // type 0 still returns a SortViewModel.
                if (modelClass.isAssignableFrom(SortViewModel.class)) {
                    return new SortViewModel(this.context);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            case 1:
                if (modelClass.isAssignableFrom(QuizController.class)) {
                    return new QuizController(this.context);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            default:
                if (modelClass.isAssignableFrom(ShareViewModel.class)) {
                    return new ShareViewModel(new AssetDatabaseSource(this.context, 3, false));
                }
                // Only this branch puts the requested class name in the error message.
                throw new IllegalArgumentException("Unknown ViewModel class: ".concat(modelClass.getName()));
        }
    }

    @Override
    public final ViewModel create(KClass modelClass, CreationExtras extras) {
        int type = this.type;
        // The KClass overload does not use the switch here; it defers to the interface default.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // The extras are ignored, and every type ends in the one-argument create, which does the
        // type switch.
        switch (this.type) {
            case 0:
                return create(modelClass);
            case 1:
                return create(modelClass);
            default:
                return create(modelClass);
        }
    }
}

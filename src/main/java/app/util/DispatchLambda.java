package app.util;

import app.quiz.joz.IndexedNoOpFunction;
import app.quiz.joz.ItemComposableLambda;
import app.quiz.ui.QuizState;
import app.quiz.ui.TypingQuizViewModel;
import app.quran.reader.ShareViewModel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

// Runs one of several small callbacks, chosen by kind, on the two captured values.
public final class DispatchLambda implements Function1 {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * kind selects the branch in invoke. target, arg and the invoke parameter are cast for that
     * branch, so a mismatch throws ClassCastException. Any kind outside 21 and 26 to 28 runs the share
     * branch (kinds 0 to 25 but 21, library internals, are in DispatchLambdaLibraryInternals).
     */
    public DispatchLambda(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        switch (kind) {
        // Cases 0 to 25 but 21 (library internals) are in DispatchLambdaLibraryInternals.
        case 21: {
            LazyListScope listScope = (LazyListScope) p;
            Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
            Function1 keys = item -> ((app.quiz.data.QuizState) item).number;
            List itemsX = (List) target;
            int size = itemsX.size();
            Function1 ki = index -> keys.invoke(itemsX.get(((Number) index).intValue()));
            IndexedNoOpFunction km = new IndexedNoOpFunction(1, itemsX);
            Context context = (Context) arg;
            ItemComposableLambda cl = new ItemComposableLambda(itemsX, context, 1);
            // The item count is the list size, and keys and content are taken from the same list.
            listScope.items(size, ki, km,
                    (kotlin.jvm.functions.Function4) new ComposableLambdaImpl(802480018, true, cl));
            return Unit.INSTANCE;
        }
        case 26: {
            GraphicsLayerScope scope = (GraphicsLayerScope) p;
            Intrinsics.checkNotNullParameter(scope, "$this$graphicsLayer");
            State stateValue = (State) arg;
            // The value held in arg drives alpha, and the animated value of target moves the layer
            // sideways (the banner's shake).
            float alpha = ((Number) stateValue.getValue()).floatValue();
            scope.setAlpha(alpha);
            Animatable val = (Animatable) target;
            float offsetX = ((Number) val.getValue()).floatValue();
            scope.setTranslationX(offsetX);
            return Unit.INSTANCE;
        }
        case 27: {
            char c = ((Character) p).charValue();
            TypingQuizViewModel vm = (TypingQuizViewModel) target;
            Context ctx = (Context) arg;
            vm.onCharTyped(c, ctx);
            return Unit.INSTANCE;
        }
        case 28: {
            char c = ((Character) p).charValue();
            QuizState state = (QuizState) target;
            Context ctx = (Context) arg;
            state.onCharTyped(c, ctx);
            return Unit.INSTANCE;
        }
        default: {
            File file = (File) p;
            ShareViewModel vm = (ShareViewModel) target;
            MutableStateFlow loading = vm.isLoadingFlow;
            loading.getClass();
            // The loading flag is cleared before the share intent starts, so it is reset even if
            // startActivity throws.
            loading.setValue(Boolean.FALSE);
            Context context = (Context) arg;
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("audio/mp3");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
            // shared URI.
            intent.addFlags(1);
            context.startActivity(Intent.createChooser(intent, "اشتراک‌گذاری تلاوت"));
            return Unit.INSTANCE;
        }
        }
    }
}

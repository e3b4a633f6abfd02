/*
 * Provides one Function1 whose kind selects among three actions. Kind 4 fills a LazyRow from a
 * list, and kind 5 fills a LazyColumn from a StandaloneAyahModel's availableTranslators. Kind 6
 * saves a bitmap to a JPEG in the app cache, then writes the file path and the AUDIO_CONFIG
 * section into two MutableStates. Any other kind throws IllegalArgumentException.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.quiz.joz.IndexedNoOpFunction;
import app.quran.reader.ItemAccessor;
import app.quran.reader.ItemListLambda;
import app.quran.reader.ReaderViewModel;
import app.quran.reader.SettingsSection;
import app.quran.reader.StandaloneAyahModel;
import app.quran.reader.TextConfig;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ScopedAction implements Function1 {
    /**
     * Only 4, 5 and 6 are handled, and the meaning of receiver, target and payload changes with
     * it.
     */
    public final int kind;
    public final Object receiver;
    public final Object target;
    public final Object payload;

    public ScopedAction(Object receiver, Object target, Object payload, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any throwable, including the checked IOException that FileOutputStream can throw, is
        // passed unchanged through rethrow, so invoke needs no throws clause.
        try {
            Unit unit = Unit.INSTANCE;
            Object payload = this.payload;
            Object target = this.target;
            Object receiver = this.receiver;
            switch (this.kind) {
                case 4:
                    LazyListScope LazyRow = (LazyListScope) arg;
                    Intrinsics.checkNotNullParameter(LazyRow, "$this$LazyRow");
                    List list = (List) receiver;
                    // Creates one item per list entry, with a null key. Each item is drawn by
                    // ItemListLambda variant 2, which receives the list, a TextConfig and a
                    // Function1 callback.
                    LazyRow.items(list.size(), null, new IndexedNoOpFunction(4, list), (Function4) new ComposableLambdaImpl(802480018, true, new ItemListLambda(list, (TextConfig) target, (Function1) payload, 2)));
                    return unit;
                case 5:
                    LazyListScope LazyColumn = (LazyListScope) arg;
                    Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
                    // Items come from the model's availableTranslators, with row content from
                    // ItemListLambda variant 1, which gets the ReaderViewModel and a MutableState.
                    ArrayList list2 = ((StandaloneAyahModel) receiver).availableTranslators;
                    LazyColumn.items(list2.size(), null, new ItemAccessor(0, list2), (Function4) new ComposableLambdaImpl(802480018, true, new ItemListLambda(list2, (ReaderViewModel) target, (MutableState) payload, 1)));
                    return unit;
                case 6:
                    ImageBitmap pixelBuffer = (ImageBitmap) arg;
                    Intrinsics.checkNotNullParameter(pixelBuffer, "bitmap");
                    Context context = (Context) receiver;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Bitmap bitmap = AndroidImageBitmap_androidKt.asAndroidBitmap(pixelBuffer);
                    // The file name is fixed, so each call overwrites the same cached frame.
                    File outputFile = new File(new File(context.getCacheDir(), "video_frames"), "frame_to_video.jpg");
                    File parentFile = outputFile.getParentFile();
                    if (parentFile != null) {
                        // The result of mkdirs is not checked; if the folder is still missing, the
                        // FileOutputStream constructor below throws FileNotFoundException.
                        parentFile.mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                    try {
                        // Writes a JPEG at quality 92 on a scale of 0 to 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 92, fileOutputStream);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(fileOutputStream, th);
                        }
                    }
                    // On success, the stream is closed with no pending throwable, so a close error
                    // surfaces directly.
                    CloseableKt.closeFinally(fileOutputStream, null);
                    // The absolute path is stored in the target state before the payload state
                    // switches to AUDIO_CONFIG, so the new section can already read the saved
                    // frame's path.
                    String absolutePath = outputFile.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                    ((MutableState) target).setValue(absolutePath);
                    ((MutableState) payload).setValue(SettingsSection.AUDIO_CONFIG);
                    return unit;
                default:
                    // The other kinds were library internals (see ScopedActionLibraryInternals).
                    throw new IllegalArgumentException("ScopedAction kind " + this.kind);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}

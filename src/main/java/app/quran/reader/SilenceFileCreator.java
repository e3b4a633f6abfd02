/*
 * Coroutine body that produces a one-second mono silent MP3 at 22050 Hz in the app cache. It runs
 * FFmpegKit only when the file is not already there. It returns the file, or null when encoding
 * fails.
 */
package app.quran.reader;

import android.content.Context;

import java.io.File;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SilenceFileCreator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public SilenceFileCreator(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SilenceFileCreator) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SilenceFileCreator(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        File file = new File(this.context.getCacheDir(), "silence_22050.mp3");
        // An existing file is reused as it is, so every later run skips FFmpeg.
        if (file.exists()) {
            return file;
        }
        // Arguments: -y overwrites the output; the lavfi anullsrc source runs at 22050 Hz mono for
        // 1 second; the audio is encoded at 32 kbps with the LAME MP3 encoder.
        ReturnCode valueHolder = FFmpegKit.executeWithArguments(new String[]{"-y", "-f", "lavfi", "-i", "anullsrc=r=22050:cl=mono", "-t", "1", "-b:a", "32k", "-acodec", "libmp3lame", file.getAbsolutePath()}).getReturnCode();
        // A return code of 0 means success; a null code or any other value counts as failure.
        if (valueHolder != null && valueHolder.getValue() == 0) {
            return file;
        }
        // The partial output is deleted so the existence check above can't later return a broken
        // file.
        file.delete();
        return null;
    }
}

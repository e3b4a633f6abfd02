/*
 * Routes the outcome of a finished FFmpeg session. A present result holding 0 hands the output
 * file to the file callback. Anything else logs the session log under the FFMPEG tag and calls the
 * error handler.
 */
package app.quran.reader;

import android.util.Log;

import app.util.ErrorHandler;
import coroutines.Continuation;
import coroutines.lambda.CoroutineBase;
import ffmpeg.FfmpegSession;
import functions.Function2;
import helpers.ApiUrls;
import ir.melsarex.noor.ui.quiz.Utils.ValueHolder;

import java.io.File;

public final class AudioFfmpegContinuation extends CoroutineBase implements Function2 {
    public final File $outputFile;
    public final callbacks.FileCallback $listener;
    public final ErrorHandler $onFailure;
    public final FfmpegSession $session;

    public AudioFfmpegContinuation(FfmpegSession ffmpegSession, callbacks.FileCallback fileCallback, File file, ErrorHandler errorHandler, Continuation continuation) {
        super(2, continuation);
        this.$session = ffmpegSession;
        this.$listener = fileCallback;
        this.$outputFile = file;
        this.$onFailure = errorHandler;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create, which copies the four captured values, then runs
        // its body with Unit as the resume value. Each call therefore gets its own continuation
        // but the same session, callback, file and handler.
        return ((AudioFfmpegContinuation) create(obj, (Continuation) obj2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override // coroutines.lambda.CoroutineBase
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioFfmpegContinuation(this.$session, this.$listener, this.$outputFile, this.$onFailure, continuation);
    }

    @Override // coroutines.lambda.CoroutineBase
    public final Object invokeSuspend(Object obj) {
        ApiUrls.throwOnFailure(obj);
        FfmpegSession ffmpegSession = this.$session;
        callbacks.FileCallback fileCallback = this.$listener;
        File file = this.$outputFile;
        ErrorHandler errorHandler = this.$onFailure;
        // The result is read as it stands, with no waiting. Null and any nonzero value both take
        // the failure branch: 0 reaches the callback, while 1 or a missing result reaches the
        // handler.
        ValueHolder valueHolder = ffmpegSession.result;
        if (valueHolder == null || valueHolder.value != 0) {
            Log.e("FFMPEG", "دلیل خطای ترکیب صوت:\n" + ffmpegSession.getLog());
            errorHandler.handle();
        } else {
            fileCallback.accept(file);
        }
        return core.Unit.INSTANCE;
    }
}

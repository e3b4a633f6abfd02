/*
 * Handles the end of an FFmpeg session, either passing the output file to a DispatchLambda on
 * success or calling finish on a Finisher on failure. The log text goes to the FFMPEG tag before
 * the Finisher is called.
 */
package app.quran.reader;

import android.util.Log;

import app.util.DispatchLambda;
import coroutines.Continuation;
import coroutines.lambda.CoroutineBase;
import ffmpeg.FfmpegSession;
import functions.Function2;
import helpers.ApiUrls;
import ir.melsarex.noor.ui.quiz.Utils.ValueHolder;

import java.io.File;

public final class AudioMergeContinuation extends CoroutineBase implements Function2 {
    public final File $outputFile;
    public final Finisher $onFailure;
    public final DispatchLambda $listener;
    public final FfmpegSession $session;

    public AudioMergeContinuation(FfmpegSession ffmpegSession, DispatchLambda dispatchLambda, File file, Finisher finisher, Continuation continuation) {
        super(2, continuation);
        this.$session = ffmpegSession;
        this.$listener = dispatchLambda;
        this.$outputFile = file;
        this.$onFailure = finisher;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // create copies the session, listener, file and Finisher into a new instance bound to the
        // given continuation. Invoke then runs that instance's body with Unit.
        return ((AudioMergeContinuation) create(obj, (Continuation) obj2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override // coroutines.lambda.CoroutineBase
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioMergeContinuation(this.$session, this.$listener, this.$outputFile, this.$onFailure, continuation);
    }

    @Override // coroutines.lambda.CoroutineBase
    public final Object invokeSuspend(Object obj) {
        ApiUrls.throwOnFailure(obj);
        FfmpegSession ffmpegSession = this.$session;
        DispatchLambda dispatchLambda = this.$listener;
        File file = this.$outputFile;
        Finisher finisher = this.$onFailure;
        ValueHolder valueHolder = ffmpegSession.result;
        // Only a non-null result whose value is 0 counts as success. For example, 0 dispatches the
        // file, while 2 or a null result logs and finishes.
        if (valueHolder == null || valueHolder.value != 0) {
            Log.e("FFMPEG", "دلیل خطای ترکیب صوت:\n" + ffmpegSession.getLog());
            finisher.finish();
        } else {
            dispatchLambda.invoke(file);
        }
        return core.Unit.INSTANCE;
    }
}

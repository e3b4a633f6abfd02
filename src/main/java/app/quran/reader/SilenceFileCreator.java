package app.quran.reader;

import android.content.Context;

import java.io.File;

import app.util2.AppUtils;
import ir.melsarex.noor.ui.quiz.Utils.ValueHolder;

public final class SilenceFileCreator extends q6.i_2 implements x6.e_2 {
    public final Context context;

    public SilenceFileCreator(Context context, o6.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((SilenceFileCreator) h((I6.v_2) obj, (o6.c_2) obj2)).k(k6.m_2.a);
    }

    @Override
    public final o6.c_2 h(Object obj, o6.c_2 continuation) {
        return new SilenceFileCreator(this.context, continuation);
    }

    @Override
    public final Object k(Object obj) {
        a7.e_2.a0(obj);
        // The file is reused by name without checking its content, so changing the command below
        // needs a new file name.
        File file = new File(this.context.getCacheDir(), "silence_22050.mp3");
        if (file.exists()) {
            return file;
        }
        // ffmpeg writes one second of mono silence at 22050 Hz as 32 kbps MP3; "-y" overwrites any
        // file left from an earlier failed run.
        ValueHolder valueHolder = AppUtils.executeFfmpegCommand(new String[]{"-y", "-f", "lavfi", "-i", "anullsrc=r=22050:cl=mono", "-t", "1", "-b:a", "32k", "-acodec", "libmp3lame", file.getAbsolutePath()}).i;
        if (valueHolder != null && valueHolder.value == 0) {
            return file;
        }
        // Callers must handle null, which is returned when the result is missing or the exit value
        // is not 0.
        return null;
    }
}

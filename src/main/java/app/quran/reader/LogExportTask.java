/*
 * Coroutine task that holds a session object, a ShareHandler, a file and an output target. When
 * run, it takes one of two paths based on a holder read from the session.
 */
package app.quran.reader;

import java.io.File;

import ir.melsarex.noor.ui.quiz.Utils.ValueHolder;

public final class LogExportTask extends q6.i_2 implements x6.e_2 {
    public final ShareHandler shareHandler;
    public final j3.b_2 logger;
    public final File file;
    public final K.V_2 output;

    public LogExportTask(j3.b_2 session, ShareHandler shareHandler, File file, K.V_2 output, o6.c_2 continuation) {
        super(2, continuation);
        this.logger = session;
        this.shareHandler = shareHandler;
        this.file = file;
        this.output = output;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // g creates a copy bound to the given continuation through h, runs k on it with the unit
        // value, and returns that unit.
        LogExportTask logExportTask = (LogExportTask) h((I6.v_2) obj, (o6.c_2) obj2);
        k6.m_2 unit = k6.m_2.a;
        logExportTask.k(unit);
        return unit;
    }

    @Override
    public final o6.c_2 h(Object obj, o6.c_2 continuation) {
        return new LogExportTask(this.logger, this.shareHandler, this.file, this.output, continuation);
    }

    @Override
    public final Object k(Object obj) {
        a7.e_2.a0(obj);
        j3.b_2 session = this.logger;
        ValueHolder valueHolder = session.i;
        // If the holder is missing or its value is nonzero, the string returned by the session's
        // a() goes to output. Only a holder with value 0 sends the file to the share handler.
        if (valueHolder == null || valueHolder.value != 0) {
            String allLogsAsString = session.a();
            y6.j_2.d(allLogsAsString, "getAllLogsAsString(...)");
            this.output.i(allLogsAsString);
        } else {
            this.shareHandler.i(this.file);
        }
        return k6.m_2.a;
    }
}

// Stand-in for FFmpegKit's FFmpegSession (com.arthenica:ffmpeg-kit is not served): the arguments, the log and
// the return code of one run of FFmpegKit.executeWithArguments.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final String[] arguments;
    private final StringBuilder log = new StringBuilder();
    private ReturnCode returnCode;

    public FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void complete(int value) {
        returnCode = new ReturnCode(value);
    }

    void log(String line) {
        log.append(line).append('\n');
    }

    public String getAllLogsAsString() {
        return log.toString();
    }

    public String getOutput() {
        return log.toString();
    }
}

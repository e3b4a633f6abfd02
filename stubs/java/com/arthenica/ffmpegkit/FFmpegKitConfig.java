// Stand-in for FFmpegKit's FFmpegKitConfig (com.arthenica:ffmpeg-kit is not served). Sessions run
// synchronously in FFmpegKit.executeWithArguments, so there is nothing running to cancel.
package com.arthenica.ffmpegkit;

public class FFmpegKitConfig {
    private FFmpegKitConfig() {
    }

    public static void nativeFFmpegCancel(long sessionId) {
    }
}

// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit is not served). It carries out the two audio commands the app
// runs, in plain Java on MP3 frames:
//  - "-f lavfi -i anullsrc=r=R:cl=mono -t SECONDS ... OUT.mp3": writes SECONDS of silent MPEG audio layer III frames
//    (mono, 32 kbit/s, at sample rate R);
//  - "-f concat -safe 0 -i LIST ... OUT.mp3": joins the MP3 files named in the concat list ("file 'path'" lines) frame
//    by frame, leaving out their ID3 tags. The frames are copied, not re-encoded, so "-ar"/"-b:a" are not applied.
// Every other command (the share video: no served package encodes video) fails with return code 1 and a log line,
// as FFmpeg does for an unavailable encoder, so the caller's own error path shows.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments);
        try {
            session.complete(run(arguments, session));
        } catch (IOException | RuntimeException e) {
            session.log("Error: " + e);
            session.complete(1);
        }
        return session;
    }

    private static int run(String[] args, FFmpegSession session) throws IOException {
        String format = option(args, "-f");
        String input = option(args, "-i");
        File output = new File(args[args.length - 1]);
        if (output.exists() && !contains(args, "-y")) {
            session.log("File '" + output + "' already exists.");
            return 1;
        }
        if ("lavfi".equals(format) && input != null && input.startsWith("anullsrc")) {
            int sampleRate = 22050;
            for (String part : input.substring(input.indexOf('=') + 1).split(":")) {
                if (part.startsWith("r=")) {
                    sampleRate = Integer.parseInt(part.substring(2));
                }
            }
            String duration = option(args, "-t");
            writeSilence(output, sampleRate, duration == null ? 1.0 : Double.parseDouble(duration));
            return 0;
        }
        if ("concat".equals(format) && input != null) {
            return concat(new File(input), output, session);
        }
        session.log("Unknown encoder or filter in: " + String.join(" ", args));
        return 1;
    }

    private static String option(String[] args, String name) {
        for (int i = 0; i + 1 < args.length; i++) {
            if (name.equals(args[i])) {
                return args[i + 1];
            }
        }
        return null;
    }

    private static boolean contains(String[] args, String name) {
        for (String arg : args) {
            if (name.equals(arg)) {
                return true;
            }
        }
        return false;
    }

    /** Silent layer III frames: a header, side information and main data all zero (no bits, gain 0). */
    static void writeSilence(File output, int sampleRate, double seconds) throws IOException {
        int versionBits;
        int rateIndex;
        int samplesPerFrame;
        int bitrateIndex;
        int[][] rates = {{44100, 48000, 32000}, {22050, 24000, 16000}, {11025, 12000, 8000}};
        int row = 0;
        int column = 0;
        outer:
        for (row = 0; row < 3; row++) {
            for (column = 0; column < 3; column++) {
                if (rates[row][column] == sampleRate) {
                    break outer;
                }
            }
        }
        if (row == 3) {
            throw new IOException("unsupported sample rate " + sampleRate);
        }
        rateIndex = column;
        if (row == 0) {
            versionBits = 3; // MPEG-1
            samplesPerFrame = 1152;
            bitrateIndex = 1; // 32 kbit/s
        } else {
            versionBits = row == 1 ? 2 : 0; // MPEG-2 or MPEG-2.5
            samplesPerFrame = 576;
            bitrateIndex = 4; // 32 kbit/s
        }
        int frameLength = (samplesPerFrame / 8) * 32000 / sampleRate;
        byte[] frame = new byte[frameLength];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) (0xE0 | (versionBits << 3) | (1 << 1) | 1); // layer III, no CRC
        frame[2] = (byte) ((bitrateIndex << 4) | (rateIndex << 2));
        frame[3] = (byte) 0xC0; // mono
        long frames = Math.max(1, Math.round(seconds * sampleRate / samplesPerFrame));
        File parent = output.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(output)) {
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        }
    }

    private static int concat(File list, File output, FFmpegSession session) throws IOException {
        List<File> parts = new ArrayList<>();
        for (String line : new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8).split("\n")) {
            line = line.trim();
            if (!line.startsWith("file ")) {
                continue;
            }
            String path = line.substring(5).trim();
            if (path.startsWith("'") && path.endsWith("'") && path.length() >= 2) {
                path = path.substring(1, path.length() - 1).replace("'\\''", "'");
            }
            File part = new File(path);
            if (!part.isAbsolute()) {
                part = new File(list.getAbsoluteFile().getParentFile(), path);
            }
            if (!part.isFile()) {
                session.log(path + ": No such file or directory");
                return 1;
            }
            parts.add(part);
        }
        if (parts.isEmpty()) {
            session.log(list + ": no file in concat list");
            return 1;
        }
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (File part : parts) {
            joined.write(frames(Files.readAllBytes(part.toPath())));
        }
        Files.write(output.toPath(), joined.toByteArray());
        return 0;
    }

    /** The audio frames of one MP3 file: the bytes after an ID3v2 tag and before an ID3v1 tag. */
    static byte[] frames(byte[] data) {
        int start = 0;
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            int size = ((data[6] & 0x7F) << 21) | ((data[7] & 0x7F) << 14) | ((data[8] & 0x7F) << 7) | (data[9] & 0x7F);
            start = Math.min(data.length, 10 + size + ((data[5] & 0x10) != 0 ? 10 : 0));
        }
        while (start + 1 < data.length && !((data[start] & 0xFF) == 0xFF && (data[start + 1] & 0xE0) == 0xE0)) {
            start++;
        }
        int end = data.length;
        if (end - start >= 128 && data[end - 128] == 'T' && data[end - 127] == 'A' && data[end - 126] == 'G') {
            end -= 128;
        }
        byte[] result = new byte[Math.max(0, end - start)];
        System.arraycopy(data, start, result, 0, result.length);
        return result;
    }
}

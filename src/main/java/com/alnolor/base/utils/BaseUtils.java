package com.alnolor.base.utils;

import java.io.File;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class BaseUtils {

    /**
     * Writes the text as UTF-8, making the missing folders first. A failure is only logged.
     */
    public static void writeTxtFile(File file, String content) {
        file.getParentFile().mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(content);
        } catch (Exception e) {
            Log.e("error write file " + file + ": " + e.getMessage());
        }
    }

    /**
     * Returns the file's text, or "" when it can't be read.
     */
    public static String readTxtFile(File file) {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (Exception e) {
            Log.e("error read file " + file + ": " + e.getMessage());
            return "";
        }
    }

    /**
     * A span of seconds in its largest whole unit: 59 gives "59 giây", 60 "1 phút", 7200 "2 giờ".
     */
    public static String convertTimeStoString(int seconds) {
        if (seconds < 60) return seconds + " giây";
        if (seconds < 60 * 60) return seconds / 60 + " phút";
        if (seconds < 24 * 60 * 60) return seconds / (60 * 60) + " giờ";
        return seconds / (24 * 60 * 60) + " ngày";
    }
}

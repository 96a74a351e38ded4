package com.alnolor.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class BaseUtils {

    /**
     * Writes the text as UTF-8, making the missing folders first. A failure is only logged.
     */
    public static void writeTxtFile(File file, String content) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("error write file " + file + ": " + e.getMessage());
        }
    }

    /**
     * Returns the file's text, or "" when it can't be read.
     */
    public static String readTxtFile(File file) {
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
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

/*
 * Copies an input stream into a file or another stream through an 8 KB buffer, creating the file's
 * parent directories when needed. Both copy methods close the streams they are given, even on
 * failure, so callers must not reuse them afterwards. closeQuietly does the closing, skipping
 * nulls and ignoring close errors.
 */
package com.zalveren.miaolive.util;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    public static boolean writeToFile(InputStream in, String filePath) {
        return !TextUtils.isEmpty(filePath) && writeToFile(in, new File(filePath));
    }

    public static boolean writeToFile(InputStream in, File file) {
        File parentFile;
        // Returns false when the parent directory neither exists nor can be created. Otherwise
        // FileOutputStream truncates any existing file before the copy.
        if (file != null && ((parentFile = file.getParentFile()).exists() || parentFile.mkdirs())) {
            OutputStream osw = null;
            boolean rs = false;
            try {
                osw = new FileOutputStream(file);
                rs = copyStream(in, osw);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(in, osw);
            }
            return rs;
        }
        return false;
    }

    public static boolean copyStream(InputStream in, OutputStream out) {
        if (null != in && null != out) {
            try {
                int temp;
                int size = 8 * 1024;
                byte[] buffer = new byte[size];
                // Each read moves at most 8192 bytes, and only the count actually read is written,
                // so a short last chunk copies exactly.
                while ((temp = in.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, temp);
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(in, out);
            }
        }
        // Reached when either stream is null or a read or write fails.
        return false;
    }

    public static void closeQuietly(Closeable... list) {
        if (null != list && list.length != 0) {
            for (Closeable c : list) {
                try {
                    if (c != null) {
                        c.close();
                    }
                } catch (IOException ignore) {
                }
            }
        }
    }
}

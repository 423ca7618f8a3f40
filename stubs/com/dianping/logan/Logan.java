// Stand-in for Logan (Meituan-Dianping, com.dianping.logan, not served by Maven Central): buffered
// log lines, flushed as plain JSON lines (not encrypted) to one file per day under
// java.io.tmpdir/logan_v1, and uploaded through HttpSender's OkHttp client (so wanfeng.backend applies).
package com.dianping.logan;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import httpsender.HttpSender;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Logan {
    /**
     * Lines wait here in memory until f() runs, so a process that dies first loses them, whereas
     * real Logan keeps its cache in mmap so that it survives.
     */
    private static final List<String> buffer = new ArrayList<>();

    private Logan() {
    }

    /** Buffers one log line of the given type. */
    public static void w(String log, int type) {
        JSONObject line = new JSONObject();
        try {
            line.put("c", log);
            line.put("f", type);
            line.put("l", System.currentTimeMillis());
            line.put("n", Thread.currentThread().getName());
        } catch (JSONException ignored) {
            // Only plain values are put.
        }
        synchronized (buffer) {
            buffer.add(line.toString());
        }
    }

    /** Writes the buffered lines to today's file. */
    public static void f() {
        List<String> lines;
        synchronized (buffer) {
            lines = new ArrayList<>(buffer);
            buffer.clear();
        }
        if (lines.isEmpty()) {
            return;
        }
        File file = fileOf(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        file.getParentFile().mkdirs();
        synchronized (Logan.class) {
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                for (String line : lines) {
                    out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException ignored) {
                // The lines are lost, as with a full disk.
            }
        }
    }

    /**
     * Uploads the log file of date (yyyy-MM-dd) to url on a background thread, with the ids as
     * headers; nothing is sent when there is no file for that date.
     */
    public static void s(String url, String date, String appid, String unionid, String deviceId,
                         String buildVersion, String appVersion, SendLogCallback sendLogCallback) {
        new Thread(() -> {
            f();
            File file = fileOf(date);
            if (!file.isFile()) {
                return;
            }
            int code = -1;
            byte[] data = null;
            try {
                Request request = new Request.Builder().url(url)
                        .header("fileDate", date)
                        .header("appId", appid)
                        .header("unionId", unionid)
                        .header("deviceId", deviceId)
                        .header("buildVersion", buildVersion)
                        .header("appVersion", appVersion)
                        .header("platform", "1")
                        .post(RequestBody.create(MediaType.get("binary/octet-stream"), file))
                        .build();
                try (Response response = HttpSender.getOkHttpClient().newCall(request).execute()) {
                    code = response.code();
                    ResponseBody body = response.body();
                    data = body == null ? null : body.bytes();
                }
            } catch (IOException | RuntimeException ignored) {
                // Reported as -1 below.
            }
            if (sendLogCallback != null) {
                sendLogCallback.onLogSendCompleted(code, data);
            }
        }, "Logan-send").start();
    }

    private static File fileOf(String date) {
        return new File(new File(System.getProperty("java.io.tmpdir"), "logan_v1"), date);
    }
}

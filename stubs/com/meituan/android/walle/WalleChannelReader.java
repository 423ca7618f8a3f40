// Stand-in for Walle's channel reader (Meituan, com.meituan.android.walle, not served by Maven
// Central): reads the channel JSON that Walle writes into the APK Signing Block (id 0x71777777).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private WalleChannelReader() {
    }

    /** The channel written into the installed APK, or defaultChannel when it has none. */
    public static String getChannel(Context context, String defaultChannel) {
        String channel = get(context, CHANNEL_KEY);
        return channel == null ? defaultChannel : channel;
    }

    /** One value of the channel JSON written into the installed APK, or null. */
    public static String get(Context context, String key) {
        Map<String, String> info = readInfo(context);
        return info == null ? null : info.get(key);
    }

    private static Map<String, String> readInfo(Context context) {
        String path = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            byte[] value = findBlockValue(apk, CHANNEL_BLOCK_ID);
            if (value == null) {
                return null;
            }
            JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, json.optString(k));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /** The value of one id-value pair of the APK Signing Block, found before the central directory. */
    private static byte[] findBlockValue(RandomAccessFile apk, int id) throws IOException {
        long fileSize = apk.length();
        int tail = (int) Math.min(fileSize, 22 + 0xFFFF);
        byte[] end = new byte[tail];
        apk.seek(fileSize - tail);
        apk.readFully(end);
        ByteBuffer endBuf = ByteBuffer.wrap(end).order(ByteOrder.LITTLE_ENDIAN);
        int eocd = -1;
        for (int i = tail - 22; i >= 0; i--) {
            if (endBuf.getInt(i) == 0x06054b50) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long cdOffset = endBuf.getInt(eocd + 16) & 0xFFFFFFFFL;
        if (cdOffset < 32) {
            return null;
        }
        byte[] footer = new byte[24];
        apk.seek(cdOffset - 24);
        apk.readFully(footer);
        ByteBuffer footerBuf = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) {
            return null;
        }
        long blockSize = footerBuf.getLong(0);
        long pairsStart = cdOffset - blockSize;
        if (blockSize < 24 || pairsStart < 8) {
            return null;
        }
        byte[] pairs = new byte[(int) (blockSize - 24)];
        apk.seek(pairsStart);
        apk.readFully(pairs);
        ByteBuffer buf = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.remaining() >= 12) {
            long len = buf.getLong();
            if (len < 4 || len > buf.remaining()) {
                return null;
            }
            int pairId = buf.getInt();
            byte[] value = new byte[(int) len - 4];
            buf.get(value);
            if (pairId == id) {
                return value;
            }
        }
        return null;
    }
}

/*
 * Decodes one fixed-layout binary record into public fields. It reads ints, a long and fixed-width
 * strings through StructUtils at a running offset, in declaration order.
 */
package com.zalveren.miaolive.net;

import com.zalveren.miaolive.util.StructUtils;

public class PacketHeader {

    /**
     * The widths read by parse add up to exactly 700: 4+64+4+128+4+4+200+4+4+4+8+64+4+4+200.
     */
    public static int PACKET_SIZE = 700;

    public int sourceId;
    public String sourceName;

    public int targetId;
    public String targetName;

    public int status;
    public int subStatus;
    public String extraText;

    public int extraCode1;
    public int extraCode2;
    public int extraCode3;

    public long timestamp;
    public String nickName;

    public int extraNum1;
    public int extraNum2;
    public String extraText2;

    /**
     * source must hold at least PACKET_SIZE bytes, and every offset is fixed. Changing a width
     * shifts every later field, so PACKET_SIZE must change with it.
     */
    public void parse(byte[] source) {
        int p = 0;
        sourceId = StructUtils.readInt(source, p);
        p += 4;

        sourceName = StructUtils.readString(source, p, 64);
        p += 64;

        targetId = StructUtils.readInt(source, p);
        p += 4;

        targetName = StructUtils.readString(source, p, 128);
        p += 128;

        status = StructUtils.readInt(source, p);
        p += 4;

        subStatus = StructUtils.readInt(source, p);
        p += 4;

        extraText = StructUtils.readString(source, p, 200);
        p += 200;

        extraCode1 = StructUtils.readInt(source, p);
        p += 4;

        extraCode2 = StructUtils.readInt(source, p);
        p += 4;

        extraCode3 = StructUtils.readInt(source, p);
        p += 4;

        timestamp = StructUtils.readLong(source, p);
        p += 8;

        nickName = StructUtils.readString(source, p, 64);
        p += 64;

        extraNum1 = StructUtils.readInt(source, p);
        p += 4;

        extraNum2 = StructUtils.readInt(source, p);
        p += 4;

        // This last field covers bytes 500 to 699 and ends at PACKET_SIZE, so p is not advanced.
        extraText2 = StructUtils.readString(source, p, 200);

    }

}

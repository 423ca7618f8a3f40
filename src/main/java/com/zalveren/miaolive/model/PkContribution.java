/*
 * Parses a binary record of two contributor lists, one per side, into PkContributionUser entries.
 * After two leading ints come the major side's count and its 260-byte user blocks, then the minor
 * side's count and blocks, so the minor offset depends on how many major entries were read. Counts
 * are clamped to what the buffer can hold, and each list is padded with blank users up to three.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

import java.util.ArrayList;
import java.util.List;

public class PkContribution {

    private int majorIdx = 0;
    private int minorIdx = 0;
    private int nMajorUserCount = 0;
    private int nMinorUserCount = 0;
    private List<PkContributionUser> mPkContributionUserList1 = new ArrayList<>();
    private List<PkContributionUser> mPkContributionUserList2 = new ArrayList<>();

    public PkContribution(byte[] bytes) {
        mPkContributionUserList1.clear();
        mPkContributionUserList2.clear();
        majorIdx = StructUtils.readInt(bytes, 0);
        minorIdx = StructUtils.readInt(bytes, 4);

        // The count at offset 8 is clamped by the bytes after offset 12. For example, a 532-byte
        // buffer fits (532-12)/260 = 2 users, so a stated count of 5 becomes 2.
        nMajorUserCount = boundedCount(StructUtils.readInt(bytes, 8), bytes, 12);
        for (int i = 0; i < nMajorUserCount; i++) {
            byte[] data = new byte[(4 + 256)];
            // User i starts at 12 + 260*i and is copied into its own 260-byte buffer before
            // parsing.
            StructUtils.matchBytes(bytes, data.length * i + 12, data, 0, data.length);
            PkContributionUser user = new PkContributionUser(data);
            mPkContributionUserList1.add(user);
        }
        // pad each side to three entries
        for (int i = 0; i < 3 - nMajorUserCount; i++) {
            PkContributionUser user = new PkContributionUser(0, "");
            mPkContributionUserList1.add(user);
        }

        int minorCountOffset = 12 + nMajorUserCount * (4 + 256);
        // If the buffer ends before the minor count field, the minor side is treated as empty
        // instead of being read past the end.
        nMinorUserCount = bytes.length >= minorCountOffset + 4
                ? boundedCount(StructUtils.readInt(bytes, minorCountOffset), bytes, minorCountOffset + 4)
                : 0;
        for (int i = 0; i < nMinorUserCount; i++) {
            byte[] data = new byte[(4 + 256)];
            // Minor users start after the minor count: with 2 major users that is 12 + 520 + 4 =
            // 536.
            StructUtils.matchBytes(bytes, (12 + nMajorUserCount * (4 + 256) + 4) + data.length * i, data, 0, data.length);
            PkContributionUser user = new PkContributionUser(data);
            mPkContributionUserList2.add(user);
        }
        for (int i = 0; i < 3 - nMinorUserCount; i++) {
            PkContributionUser user = new PkContributionUser(0, "");
            mPkContributionUserList2.add(user);
        }
    }

    /**
     * Returns count limited to the number of whole 260-byte blocks from offset to the end, and
     * never below 0, so a negative count or a too-short buffer gives 0.
     */
    private static int boundedCount(int count, byte[] bytes, int offset) {
        int available = (bytes.length - offset) / (4 + 256);
        return Math.max(0, Math.min(count, available));
    }

    public int getMajorIdx() {
        return majorIdx;
    }

    public void setMajorIdx(int majorIdx) {
        this.majorIdx = majorIdx;
    }

    public int getMinorIdx() {
        return minorIdx;
    }

    public void setMinorIdx(int minorIdx) {
        this.minorIdx = minorIdx;
    }

    public int getnMajorUserCount() {
        return nMajorUserCount;
    }

    public void setnMajorUserCount(int nMajorUserCount) {
        this.nMajorUserCount = nMajorUserCount;
    }

    public int getnMinorUserCount() {
        return nMinorUserCount;
    }

    public void setnMinorUserCount(int nMinorUserCount) {
        this.nMinorUserCount = nMinorUserCount;
    }

    public List<PkContributionUser> getPkContributionUserList1() {
        return mPkContributionUserList1;
    }

    public void setPkContributionUserList1(List<PkContributionUser> pkContributionUserList1) {
        this.mPkContributionUserList1 = pkContributionUserList1;
    }

    public List<PkContributionUser> getPkContributionUserList2() {
        return mPkContributionUserList2;
    }

    public void setPkContributionUserList2(List<PkContributionUser> pkContributionUserList2) {
        this.mPkContributionUserList2 = pkContributionUserList2;
    }

    public static class PkContributionUser {
        private int nUserIdx;        // 用户索引
        private String cPortrait;     // 用户头像

        /**
         * Reads the user index from the first 4 bytes and the portrait from the next 256, passed
         * through NumberFormatUtil.removeAllSpaces.
         */
        public PkContributionUser(byte[] bytes) {
            nUserIdx = StructUtils.readInt(bytes, 0);
            cPortrait = NumberFormatUtil.removeAllSpaces(StructUtils.readString(bytes, 4, 256));
        }

        /**
         * Used for the blank padding entries, with index 0 and an empty portrait.
         */
        public PkContributionUser(int nUserIdx, String cPortrait) {
            this.nUserIdx = nUserIdx;
            this.cPortrait = cPortrait;
        }


        public int getnUserIdx() {
            return nUserIdx;
        }

        public void setnUserIdx(int nUserIdx) {
            this.nUserIdx = nUserIdx;
        }

        public String getcPortrait() {
            return cPortrait;
        }

        public void setcPortrait(String cPortrait) {
            this.cPortrait = cPortrait;
        }
    }
}

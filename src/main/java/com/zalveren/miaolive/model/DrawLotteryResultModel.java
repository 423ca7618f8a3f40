/*
 * Parses a lottery draw result into a result code, a winner count, a lot id and a list of winners,
 * and tells whether the current user is among them. The boolean constructor builds a placeholder
 * with result 0 and no winners, so isValid is false for it. The bytes constructor reads the header
 * and, only when result is non-zero, the winner records.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrawLotteryResultModel implements Serializable {
    private int result;
    private int count;
    private long lotId;
    private boolean wait;
    private LotteryDrawModel model;
    private List<LotteryUser> lotteryUsers = new ArrayList<>();

    public DrawLotteryResultModel(boolean wait) {
        this.wait = wait;
    }

    /**
     * Layout: int result at 0, int count at 4, long lotId at 8, then LotteryUser records placed
     * back to back from offset 16.
     */
    public DrawLotteryResultModel(byte[] bytes) {
        result = StructUtils.readInt(bytes, 0);
        count = StructUtils.readInt(bytes, 4);
        lotId = StructUtils.readLong(bytes, 8);
        if (result != 0) {
            // Clamps count to what the buffer holds. With 152 bytes, (152 - 16) / 68 gives 2, so a
            // count of 5 reads 2 records and a negative count reads none. A buffer shorter than 16
            // bytes gives 0.
            int available = Math.max(0, (bytes.length - 16) / LotteryUser.length);
            int total = Math.min(Math.max(count, 0), available);
            for (int i = 0; i < total; i++) {
                byte[] child = new byte[LotteryUser.length];
                StructUtils.matchBytes(bytes, child.length * i + 16, child, 0, child.length);
                lotteryUsers.add(new LotteryUser(child));
            }
        }
    }

    public boolean isValid() {
        return result != 0;
    }

    public boolean isWait() {
        return wait;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    public LotteryDrawModel getModel() {
        return model;
    }

    public void setModel(LotteryDrawModel model) {
        this.model = model;
    }

    /**
     * Compares each winner with the idx from User.get(). It sets the luck flag on the first match
     * and returns true, so the call changes the list. An empty list returns false.
     */
    public boolean isLucky() {
        int userIdx = User.get().getIdx();
        for (LotteryUser lotteryUser : lotteryUsers) {
            if (lotteryUser.getIdx() == userIdx) {
                lotteryUser.setLuck(true);
                return true;
            }
        }
        return false;
    }

    public List<LotteryUser> getLotteryUsers() {
        return lotteryUsers;
    }

    public void setLotteryUsers(List<LotteryUser> lotteryUsers) {
        this.lotteryUsers = lotteryUsers;
    }

    public long getLotId() {
        return lotId;
    }

    @Override
    public String toString() {
        return "DrawLotteryResultModel{" +
                "result=" + result +
                ", count=" + count +
                ", lotId=" + lotId +
                ", wait=" + wait +
                ", lotteryUsers=" + lotteryUsers +
                '}';
    }

    /**
     * One winner record: a 4-byte idx and then a 64-byte name, 68 bytes in all. That is the stride
     * the outer parser uses.
     */
    public static class LotteryUser implements Serializable {

        public static int length = 4 + 64;

        private boolean luck;

        private int idx;

        private String name;

        public LotteryUser(byte[] bytes) {
            idx = StructUtils.readInt(bytes, 0);
            name = StructUtils.readString(bytes, 4, 64);
        }

        public boolean isLuck() {
            return luck;
        }

        public void setLuck(boolean luck) {
            this.luck = luck;
        }

        public int getIdx() {
            return idx;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }

        /**
         * Strips special characters and then all spaces, and writes the result back into name. So
         * toString shows the cleaned name only after this has run.
         */
        public String getName() {
            name = NumberFormatUtil.removeSpecialChars(name);
            name = NumberFormatUtil.removeAllSpaces(name);
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "LotteryUser{" +
                    "idx=" + idx +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}

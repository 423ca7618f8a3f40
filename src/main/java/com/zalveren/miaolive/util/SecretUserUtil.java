package com.zalveren.miaolive.util;

import com.zalveren.miaolive.model.RoomInvisible;

/**
 * Reads and updates a user's invisible value, a bit set of hide flags:
 * 1 = hidden in this room's user list, 2 = entry hidden in this room,
 * 4 = hidden in every room's user list, 8 = entry hidden in every room.
 * A user hidden from the list shows as the secret user; a hidden entry shows no enter effect.
 * The level arguments are kept for the callers; the flags alone decide.
 */
public class SecretUserUtil {

    public static final int SELF_ROOM = 1;
    public static final int SELF_ENTER = 2;
    public static final int ALL_ROOM = 4;
    public static final int ALL_ENTER = 8;

    public static boolean isSelfRoomHidden(int invisible) {
        return (invisible & SELF_ROOM) != 0;
    }

    public static boolean isSelfEnterHidden(int invisible) {
        return (invisible & SELF_ENTER) != 0;
    }

    public static boolean isAllRoomHidden(int invisible) {
        return (invisible & ALL_ROOM) != 0;
    }

    public static boolean isAllEnterHidden(int invisible) {
        return (invisible & ALL_ENTER) != 0;
    }

    /**
     * Hidden from the user list, here or everywhere: shown as the secret user.
     */
    public static boolean isSecretUser(int level, int invisible) {
        // level is ignored and only bits 1 and 4 count, e.g. 5 or 4 give true and 2 gives false.
        return isSelfRoomHidden(invisible) || isAllRoomHidden(invisible);
    }

    /**
     * Same result as isSecretUser.
     */
    public static boolean isSecret(int level, int invisible) {
        return isSecretUser(level, invisible);
    }

    public static boolean isInvisible(int level, int invisible) {
        return isSecretUser(level, invisible);
    }

    /**
     * Entry hidden, here or everywhere: no enter or mount effect.
     */
    public static boolean isEnterHidden(int level, int invisible) {
        // Only bits 2 and 8 count, e.g. 10 (8 | 2) gives true.
        return isSelfEnterHidden(invisible) || isAllEnterHidden(invisible);
    }

    public static boolean isHidden(int level, int invisible) {
        return isEnterHidden(level, invisible);
    }

    public static boolean shouldHideEnter(int level, int invisible) {
        return isEnterHidden(level, invisible);
    }

    /**
     * Applies a hide-state message to the stored value. visType 3 (global) changes the "every
     * room" flags, any other type the "this room" flags. For enterinvisible and roominvisible, 1
     * sets the flag, 0 and 2 clear it, and any other value (-1) leaves it.
     */
    public static int mergeInvisible(int invisible, RoomInvisible change) {
        // Each message changes one pair of bits: a global message never touches the this-room
        // bits, and the reverse.
        boolean global = change.getVisType() == 3;
        int roomBit = global ? ALL_ROOM : SELF_ROOM;
        int enterBit = global ? ALL_ENTER : SELF_ENTER;
        // e.g. invisible 0 with visType 3, roominvisible 1 and enterinvisible -1 gives 4.
        invisible = apply(invisible, roomBit, change.getRoominvisible());
        invisible = apply(invisible, enterBit, change.getEnterinvisible());
        return invisible;
    }

    public static int getInvisible(int invisible, RoomInvisible change) {
        return mergeInvisible(invisible, change);
    }

    /**
     * State 1 sets the bit and 0 or 2 clear it; any other state leaves invisible as it was.
     */
    private static int apply(int invisible, int bit, int state) {
        if (state == 1) {
            return invisible | bit;
        }
        if (state == 0 || state == 2) {
            return invisible & ~bit;
        }
        return invisible;
    }
}

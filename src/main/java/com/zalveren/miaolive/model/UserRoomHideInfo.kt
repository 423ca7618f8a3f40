/*
 * Holder of three Int fields with Struct indexes 0 to 2, all defaulting to zero.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class UserRoomHideInfo(
    @Struct(index = 0) var idx: Int = 0,
    @Struct(index = 1) var roomState: Int = 0,
    @Struct(index = 2) var enterState: Int = 0
)

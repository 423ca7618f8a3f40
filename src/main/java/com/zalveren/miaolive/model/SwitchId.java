/*
 * Names each feature switch and ties it to a fixed numeric id, which getId returns. The ids skip
 * values and are not in declaration order, so a switch must be matched by getId, never by ordinal.
 */
package com.zalveren.miaolive.model;

public enum SwitchId {
    /**
     * 用于发送弹幕消费金额
     */
    BARRAGE_PRICE(1),
    /**
     * 用于切换礼物赠送数量
     */
    GIFT_NUM(2),
    /**
     * 用于判断是否直接进入直播间
     */
    AUTO_INTO_ROOM(3),
    /**
     * 发送全服弹幕消费金额
     */
    FULL_BARRAGE_PRICE(4),
    /**
     * 红包金额
     */
    RED_PACKET_PRICE(5),
    /**
     * 转账金额
     */
    TRANSFER_PRICE(6),
    /**
     * PK位置选择
     */
    PK_LOCATION(7),
    /**
     * 房间预览等级设置
     */
    PREVIEW_GRADE(8),
    /**
     * 抽奖时间设置
     */
    LOTTERY_TIME_CONFIG(10),
    /**
     * 开启第三方支付(仅限IOS)
     */
    IOS_PAY_TYPE(11),
    /**
     * 我的人气开关
     */
    CONTRIBUTION(12),
    /**
     * 我的收益开关
     */
    EARN(13),
    /**
     * 理财中心开关
     */
    FINANCIAL(14),
    /**
     * 新手引导开关
     */
    GUIDE_AUTO_ROOM(15),
    /**
     * 微信支付开关
     */
    WE_CHAT_PAY(16),

    /**
     * 真人认证
     */
    REAL_NAME_AUTH(18),

    /**
     * 开启直播间游戏与排行功能
     */
    HOME_GAME_OR_RANK(24),

    //开启视频大厅中的红包功能
    VIDEO_RED_SWITCH(27),

    //消息需要绑定手机号
    MESSAGE_NEED_BIND_PHONE(29),

    //开启公共主播
    SHOW_PUBLIC_ANCHOR(30),
    /**
     * 对话可支持图片类型
     */
    PHOTO_COINS(105),

    /**
     * Ids from here on break numeric order: 34 follows 105 and 129 follows 36, so a switch's
     * position says nothing about its id.
     */
    ROOM_PK(34),

    MAGIC_GAME(36),

    MAGIC_GAME_BOX(129),

    YY_GAME(131),

    GJJ_ACTIVE(139),
    /**
     * 礼物功能开关
     */
    GIFT_SEND(144),
    ;


    /**
     * The id passed to the constructor. It differs from the ordinal early on, for example
     * LOTTERY_TIME_CONFIG is ordinal 8 but id 10.
     */
    int id;

    SwitchId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

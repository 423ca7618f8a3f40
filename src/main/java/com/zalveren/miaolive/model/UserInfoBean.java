/*
 * Describes one row of a multi-type list. itemType picks the row kind from the constants TITLE
 * through LEVEL, and the other fields hold that kind's payload: a title with text lines, a ranking
 * list with a head image URL, or a full UserInfo. Implementing MultiItemEntity lets a
 * BaseRecyclerViewAdapterHelper multi-type adapter choose a layout from getItemType.
 */
package com.zalveren.miaolive.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class UserInfoBean implements MultiItemEntity {
    public static final int TITLE = 1;//标题 (一二级标题)
    public static final int IMPRESSION = 2;
    public static final int INFO = 3;
    public static final int EVALUATION_TITLE = 4;
    public static final int EVALUATION_CONTENT = 5;
    public static final int EMPTY = 6;
    public static final int RATE = 7;
    public static final int RANK = 8;
    public static final int LEVEL = 9;

    public static final String IDX = "IDX";


    private int itemType;
    private String title;
    private String headUrl;//在线排行内容头像网址

    private String[] content;

    private List<Guard> rankInfo;

    private UserInfo userInfo;

    public UserInfoBean(int type) {
        this.itemType = type;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Varargs: calling with no strings stores an empty array, while passing an explicit null array
     * stores null, which getContent then replaces.
     */
    public void setContent(String... content) {
        this.content = content;
    }

    public String[] getContent() {
        // A null array is replaced by a stored empty one, so callers can loop over the result
        // without a null check.
        if (content == null) {
            content = new String[0];
        }
        return content;
    }


    public List<Guard> getRankInfo() {
        // The new list is kept in the field, so items a caller adds to the returned list stay on
        // this bean.
        if (rankInfo == null) {
            rankInfo = new ArrayList<>();
        }
        return rankInfo;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 标题，内容
     */
    public UserInfoBean(int type, String title, String... content) {
        setItemType(type);
        setTitle(title);
        setContent(content);
    }

    /**
     * 在线排行
     */
    public UserInfoBean(int type, String title, List<Guard> rankList) {
        this.itemType = type;
        this.title = title;
        this.rankInfo = rankList;
    }

    /**
     * 用户详情
     */
    public UserInfoBean(UserInfo userInfo) {
        // The row type starts as LEVEL, so a UserInfo row uses that layout unless setItemType
        // changes it.
        this.itemType = UserInfoBean.LEVEL;
        this.userInfo = userInfo;
    }


}

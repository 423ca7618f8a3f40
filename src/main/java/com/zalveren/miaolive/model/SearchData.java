/*
 * Holds one page of user search results with the total page count, for paging.
 */
package com.zalveren.miaolive.model;

import java.util.List;

/**
 * A page of /UserInfo/SearchUser.
 */
public class SearchData {

    private int totalPage;
    private List<Search> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Search> getList() {
        return list;
    }
}

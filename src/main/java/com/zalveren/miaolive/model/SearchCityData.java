/*
 * Holds one page of position search results: the total page count and that page's anchors.
 */
package com.zalveren.miaolive.model;

import java.util.List;

/**
 * A page of /Room/SearchByPosition.
 */
public class SearchCityData {

    private int totalPage;
    private List<CityAnchor> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<CityAnchor> getList() {
        return list;
    }
}

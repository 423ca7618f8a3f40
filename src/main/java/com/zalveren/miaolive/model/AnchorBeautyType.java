/*
 * Holds a broadcaster's beauty and filter settings as a Serializable value. It keeps a map from
 * beauty option key to value, a filter value that starts at 0.65, and the filter mode and name
 * strings. The map is created lazily with default values on first access.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 美颜及滤镜相关
 */
public class AnchorBeautyType implements Serializable {
    private HashMap<Integer, Float> beautyArray;
    private float filterValue = 0.65f;
    private String filterMode;
    private String filterName;

    public HashMap<Integer, Float> getBeautyArray() {
        // The defaults are stored, not rebuilt on each call, so every later caller gets, and can
        // change, the same map. Passing null to setBeautyArray brings the defaults back on the
        // next call.
        if (beautyArray == null) {
            // 默认美颜参数
            beautyArray = new HashMap<>();
            beautyArray.put(4, 0.8f);
            beautyArray.put(1, 0.75f);
            beautyArray.put(3, 0.9f);
            beautyArray.put(6, 1f);
            beautyArray.put(5, 0.47f);
            beautyArray.put(7, 0f);
            beautyArray.put(11, 0.7f);
        }
        return beautyArray;
    }

    public void setBeautyArray(HashMap<Integer, Float> beautyArray) {
        this.beautyArray = beautyArray;
    }

    public float getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(float filterValue) {
        this.filterValue = filterValue;
    }

    public String getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(String filterMode) {
        this.filterMode = filterMode;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    @Override
    public String toString() {
        // Reads the field directly, so it prints beautyArray=null until getBeautyArray has run
        // once.
        return "AnchorBeautyType{" +
                "beautyArray=" + beautyArray +
                ", filterValue=" + filterValue +
                ", filterMode='" + filterMode + '\'' +
                ", filterName='" + filterName + '\'' +
                '}';
    }
}

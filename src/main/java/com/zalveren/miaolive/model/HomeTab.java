/*
 * Holds one tab's id, name and image strings plus display extras, and passes between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the same six
 * fields in the same order, while the remaining fields are set only through setters. Equality and
 * hash code depend on tabid alone.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeTab implements Parcelable {

    private int tabid;
    private String tabName;
    private String tabIcon;
    private String tabImg;
    private boolean selType;
    private String tabImgNew;

    /**
     * position, Imgmj, imgList and onlineNum are not written to a Parcel, so a copy rebuilt
     * through CREATOR has them at their defaults of 0 or null.
     */
    private int position;

    private String Imgmj;
    private ArrayList<AdListphoto> imgList;
    private  int onlineNum;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImgmj() {
        return Imgmj;
    }

    public void setImgmj(String imgmj) {
        Imgmj = imgmj;
    }

    public ArrayList<AdListphoto> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<AdListphoto> imgList) {
        this.imgList = imgList;
    }


    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public HomeTab() {}

    public HomeTab(int tabid, String tabName) {
        this.tabid = tabid;
        this.tabName = tabName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value into the wrong field.
     */
    protected HomeTab(Parcel in) {
        tabid = in.readInt();
        tabName = in.readString();
        tabIcon = in.readString();
        tabImg = in.readString();
        // selType travels as a single byte, nonzero meaning true, matching the byte written in
        // writeToParcel.
        selType = in.readByte() != 0;
        tabImgNew = in.readString();
    }

    /**
     * Lets Parcel-based APIs rebuild a HomeTab; newArray supplies a typed array whose slots start
     * as null.
     */
    public static final Creator<HomeTab> CREATOR = new Creator<HomeTab>() {
        @Override
        public HomeTab createFromParcel(Parcel in) {
            return new HomeTab(in);
        }

        @Override
        public HomeTab[] newArray(int size) {
            return new HomeTab[size];
        }
    };

    public String getTabImgNew() {
        return tabImgNew;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public int getTabid() {
        return tabid;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabImg() {
        return tabImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tabid);
        dest.writeString(tabName);
        dest.writeString(tabIcon);
        dest.writeString(tabImg);
        dest.writeByte((byte) (selType ? 1 : 0));
        dest.writeString(tabImgNew);
    }

    public void setTabid(int tabid) {
        this.tabid = tabid;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public void setTabImg(String tabImg) {
        this.tabImg = tabImg;
    }

    public void setSelType(boolean selType) {
        this.selType = selType;
    }

    public void setTabImgNew(String tabImgNew) {
        this.tabImgNew = tabImgNew;
    }

    /**
     * Two tabs with the same tabid are equal even when their names or images differ, so a hash set
     * keeps only the first tab added for each tabid.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final HomeTab that = (HomeTab) o;
        return tabid == that.tabid;
    }

    @Override
    public int hashCode() {
        return tabid;
    }
}

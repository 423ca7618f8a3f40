/*
 * Carries the lottery setup options as Gson-mapped lists: configuration groups, each with its
 * options, and the available reward types. The class is Parcelable so the whole set can travel in
 * an Android Parcel. writeToParcel writes config and then rewardTypes, and the Parcel constructor
 * reads them back in the same order. The nested models implement Serializable so that the Parcel
 * list calls can store them.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.base.MultiItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖参数
 */
public class LotteryParamsModel implements Parcelable {

    /**
     * Each entry is one configuration group, and its cType doubles as the list item type.
     */
    @SerializedName("config")
    private List<ConfigModel> config;

    @SerializedName("rewardTypes")
    private List<RewardTypesModel> rewardTypes;

    public List<ConfigModel> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigModel> config) {
        this.config = config;
    }

    public List<RewardTypesModel> getRewardTypes() {
        return rewardTypes;
    }

    public void setRewardTypes(List<RewardTypesModel> rewardTypes) {
        this.rewardTypes = rewardTypes;
    }

    public static class ConfigModel implements MultiItemType, Serializable {

        /**
         * Gson fills this from the JSON key c_id, so the snake_case key and the field name must
         * stay paired through the annotation.
         */
        @SerializedName("c_id")
        private int cId;

        @SerializedName("c_type")
        private int cType;

        @SerializedName("c_title")
        private String cTitle;

        @SerializedName("options")
        private List<OptionsModel> options;


        public int getCId() {
            return cId;
        }

        public void setCId(int cId) {
            this.cId = cId;
        }

        public int getCType() {
            return cType;
        }

        public void setCType(int cType) {
            this.cType = cType;
        }

        public String getCTitle() {
            return cTitle;
        }

        public void setCTitle(String cTitle) {
            this.cTitle = cTitle;
        }

        public List<OptionsModel> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsModel> options) {
            this.options = options;
        }

        /**
         * Returns the configuration type so a multi-type list can choose a row layout per group;
         * two groups with the same cType share a layout.
         */
        @Override
        public int getItemType() {
            return getCType();
        }

        /**
         * One choice within a configuration group. It is Serializable because the enclosing list
         * is written to a Parcel.
         */
        public static class OptionsModel implements Serializable {

            @SerializedName("optionId")
            private int optionId;

            @SerializedName("labelName")
            private String labelName;


            @SerializedName("labelContent")
            private String labelContent;


            public int getOptionId() {
                return optionId;
            }

            public void setOptionId(int optionId) {
                this.optionId = optionId;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getLabelContent() {
                return labelContent;
            }

            public void setLabelContent(String labelContent) {
                this.labelContent = labelContent;
            }
        }
    }

    public static class RewardTypesModel implements Serializable {

        @SerializedName("rewardType")
        private int rewardType;//奖励类型
        @SerializedName("rewardName")
        private String rewardName;//奖励名称
        private int minAmount;//最低金额
        /**
         * Same mapping as minAmount: key maxPeopleNum, filled only by deserialization.
         */
        private int maxPeopleNum;//最多人数
        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public String getRewardName() {
            return rewardName;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public int getMinAmount() {
            return minAmount;
        }

        public int getMaxPeopleNum() {
            return maxPeopleNum;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads config first and rewardTypes second.
        dest.writeList(this.config);
        dest.writeList(this.rewardTypes);
    }

    public LotteryParamsModel() {
    }

    /**
     * New lists are created before each readList call because readList appends into an existing
     * list. Each list uses its element class's loader to rebuild the nested objects.
     */
    protected LotteryParamsModel(Parcel in) {
        this.config = new ArrayList<>();
        in.readList(this.config, ConfigModel.class.getClassLoader());
        this.rewardTypes = new ArrayList<>();
        in.readList(this.rewardTypes, RewardTypesModel.class.getClassLoader());
    }

    /**
     * Android's Parcelable mechanism uses CREATOR to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<LotteryParamsModel> CREATOR = new Creator<LotteryParamsModel>() {
        @Override
        public LotteryParamsModel createFromParcel(Parcel source) {
            return new LotteryParamsModel(source);
        }

        @Override
        public LotteryParamsModel[] newArray(int size) {
            return new LotteryParamsModel[size];
        }
    };
}

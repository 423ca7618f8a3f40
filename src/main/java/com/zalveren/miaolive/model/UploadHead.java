package com.zalveren.miaolive.model;

/**
 * Reply of /UserInfo/Upload: the new head photo in both sizes.
 */
public class UploadHead {

    /**
     * The same new head photo in two sizes.
     */
    private String smallPic;
    private String bigPic;

    public String getSmallPic() {
        return smallPic;
    }

    public String getBigPic() {
        return bigPic;
    }
}

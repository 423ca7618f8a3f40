/*
 * Describes one play request: what to play, the animation address and some text. The @Struct
 * annotations give each field an index, 0 to 2, and give the two strings lengths of 128 and 256.
 * Changing those attributes changes how the struct code maps this class.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

public class SvgaPlayInfo {

    /**
     * The only type value declared here; type takes it when an SVGA animation is the target.
     */
    public final static int TYPE_SVGA = 1;
    @Struct(index = 0)
    private int type;//要播放的目标，如：TYPE_SVGA
    @Struct(index = 1, length = 128)
    private String svgaurl;//要播放的动画的地址
    @Struct(index = 2, length = 256)
    private String content;//文字内容

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSvgaurl() {
        return svgaurl;
    }

    public void setSvgaurl(String svgaurl) {
        this.svgaurl = svgaurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

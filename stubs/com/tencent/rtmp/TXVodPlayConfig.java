// Stand-in for Tencent LiteAV TXVodPlayConfig: on-demand player settings.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    String cacheFolderPath;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }
}

/*
 * Holds a live stream's status: the start timestamp, the pushing client's IP, the current bitrate
 * in bps, and a nested FPS object with separate frame rates for audio, video and data. It is a
 * plain holder with getters and setters and no logic; fps may stay null until set.
 */
package com.zalveren.miaolive.model;

public class QiniuAnchorInfo {
    //主播开播时间戳
    private int startAt;
    //推流客户端 IP
    private String clientIP;
    //接口文档中“返回的当前瞬时码率(bps)”
    private int bps;
    //各种数据(video, audio, data)的帧率(fps)，接口文档中API 的“返回的各种数据(video, audio, data)的帧率(fps) ”
    private FPS fps;

    public int getStartAt() {
        return startAt;
    }

    public void setStartAt(int startAt) {
        this.startAt = startAt;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public int getBps() {
        return bps;
    }

    public void setBps(int bps) {
        this.bps = bps;
    }

    public FPS getFps() {
        return fps;
    }

    public void setFps(FPS fps) {
        this.fps = fps;
    }

    /**
     * Frame-rate counts for the three stream kinds; all three are stored as ints.
     */
    public static class FPS {
        private int audio;

        private int video;

        private int data;

        public int getAudio() {
            return audio;
        }

        public void setAudio(int audio) {
            this.audio = audio;
        }

        /**
         * Returns the stored int widened to float, so callers always get a whole-number value such
         * as 25.0; getData behaves the same, while getAudio returns the int unchanged.
         */
        public float getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public float getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }
    }

}

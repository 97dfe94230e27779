// Stand-in for the small-video-record library's compression result.
package com.zero.smallvideorecord.model;

/**
 * Holds a compressed video's path and its cover picture's path, both fixed when built.
 */
public class OnlyCompressOverBean {

    private final String videoPath;
    private final String picPath;

    public OnlyCompressOverBean(String videoPath, String picPath) {
        this.videoPath = videoPath;
        this.picPath = picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getPicPath() {
        return picPath;
    }
}

// Stand-in for the small-video-record library's JianXiCamera: keeps the video cache folder.
package com.zero.smallvideorecord;

public class JianXiCamera {

    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }
}

// Stand-in for the video player library's VideoPlayerManager: tracks the one player that plays.
package com.mobile.androidplayer;

public class VideoPlayerManager {

    private static VideoPlayerManager instance;
    private VideoPlayer current;

    public static synchronized VideoPlayerManager instance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    void setCurrentVideoPlayer(VideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void releaseVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    // Players here never go full screen, so there is nothing for back to close.
    public boolean onBackPressd() {
        return false;
    }
}

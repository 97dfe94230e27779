// Stand-in for the video player library's VideoPlayer, playing through the system VideoView.
package com.mobile.androidplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

public class VideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private SimplePlayerController controller;
    private String url;
    private Map<String, String> headers;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            if (controller != null) {
                controller.onPrepared(mp.getDuration());
            }
        });
        videoView.setOnCompletionListener(mp -> release());
    }

    public void setController(SimplePlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Only the system player is here, whatever type is asked for.
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void start() {
        if (url == null) {
            return;
        }
        VideoPlayerManager.instance().setCurrentVideoPlayer(this);
        videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
        if (controller != null) {
            controller.onPlay();
        }
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        videoView.start();
    }

    void release() {
        videoView.stopPlayback();
        if (controller != null) {
            controller.reset();
        }
    }
}

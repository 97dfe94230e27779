// Stand-in for the video player library's SimplePlayerController: cover, title, length and a
// play button over the player; a tap starts, pauses or resumes.
package com.mobile.androidplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class SimplePlayerController extends FrameLayout {

    private final ImageView cover;
    private final ImageView play;
    private final TextView title;
    private final TextView length;
    private boolean showLength = true;
    private boolean started;
    private VideoPlayer player;

    public SimplePlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        length = new TextView(context);
        length.setTextColor(Color.WHITE);
        addView(length, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> onTap());
    }

    void setVideoPlayer(VideoPlayer player) {
        this.player = player;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setShowLength(boolean show) {
        showLength = show;
        length.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // This controller has no full screen button.
    public void setShowFull(boolean show) {
    }

    public ImageView imageView() {
        return cover;
    }

    private void onTap() {
        if (player == null) {
            return;
        }
        if (!started) {
            player.start();
        } else if (player.isPlaying()) {
            player.pause();
            play.setVisibility(View.VISIBLE);
        } else {
            player.resume();
            play.setVisibility(View.GONE);
        }
    }

    void onPlay() {
        started = true;
        cover.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
    }

    void onPrepared(int durationMs) {
        if (showLength) {
            int seconds = durationMs / 1000;
            length.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    void reset() {
        started = false;
        cover.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
    }
}

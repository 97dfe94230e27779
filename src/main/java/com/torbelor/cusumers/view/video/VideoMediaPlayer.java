/*
 * Plays one media URI through a single MediaPlayer that draws to the given SurfaceHolder, and
 * reports status, duration, progress, completion and errors to an IPlayerCallback. play(String)
 * resets the player and prepares it asynchronously; the prepared listener marks it ready and
 * starts playback unless a pause or stop arrived meanwhile. While status is PLAYING, a runnable on
 * the main looper reports the position every Config.MEDIA_MONITOR_INTERVAL ms; start posts it, and
 * pause, stop, completion and errors remove it. Events that happen while no callback is set are
 * not reported, so setCallback belongs before play.
 */
package com.torbelor.cusumers.view.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 基于MediaPlayer的IPlayer，画面输出到传入的SurfaceHolder；播放中每MEDIA_MONITOR_INTERVAL毫秒回调一次进度。
 */
public class VideoMediaPlayer implements IPlayer {

    private final Context context;
    private final SurfaceHolder holder;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPlayerCallback callback;
    private String media;
    /**
     * Set only by the prepared listener and cleared on reload, stop and error. It gates the calls
     * MediaPlayer accepts only after preparation, and the queries return 0 or 1 until it is set.
     */
    private boolean prepared;
    @PlayStatus
    private int status = PlayStatus.NONE;

    /**
     * Reposts itself unconditionally, so the loop runs until it is removed and simply stays silent
     * while the status is not PLAYING.
     */
    private final Runnable monitor = new Runnable() {
        @Override
        public void run() {
            if (status == PlayStatus.PLAYING && callback != null) {
                callback.onUpdateProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, Config.MEDIA_MONITOR_INTERVAL);
        }
    };

    public VideoMediaPlayer(Context context, SurfaceHolder holder) {
        this.context = context;
        this.holder = holder;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (callback != null) {
                    callback.onPrepared(mp.getDuration());
                }
                // A pause or stop issued while BUFFERING is honoured here: the player becomes
                // prepared but does not start.
                if (status != PlayStatus.STOPPED && status != PlayStatus.PAUSED) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(monitor);
                setStatus(PlayStatus.COMPLETE);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                handler.removeCallbacks(monitor);
                setStatus(PlayStatus.ERROR);
                if (callback != null) {
                    callback.onError("播放错误(" + what + "," + extra + ")");
                }
                // Returning true marks the error as handled, so MediaPlayer does not also invoke
                // the completion listener.
                return true;
            }
        });
    }

    @Override
    public void play(@NonNull String media) {
        this.media = media;
        prepared = false;
        try {
            // reset returns the reused player to its idle state so setDataSource can be called
            // again.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(media));
            mediaPlayer.setDisplay(holder);
            // BUFFERING is reported before preparing so the UI shows loading until onPrepared
            // runs.
            setStatus(PlayStatus.BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            setStatus(PlayStatus.ERROR);
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    @Override
    public void play() {
        // Resumes in place while still prepared. After stop or an error it re-prepares the last
        // media, and before any play(String) it does nothing.
        if (prepared && status != PlayStatus.STOPPED) {
            start();
        } else if (media != null) {
            play(media);
        }
    }

    @Override
    public void stop() {
        if (prepared) {
            mediaPlayer.stop();
            // A stopped MediaPlayer must be prepared again before it can start, so a later play()
            // takes the reload path.
            prepared = false;
        }
        handler.removeCallbacks(monitor);
        setStatus(PlayStatus.STOPPED);
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void seekTo(int progress) {
        if (prepared) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public boolean isPlaying() {
        return status == PlayStatus.PLAYING;
    }

    @Override
    public float getSpeed() {
        // PlaybackParams exists only from API 23 (M); older or unprepared players report the
        // normal speed 1.
        if (prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mediaPlayer.getPlaybackParams().getSpeed();
        }
        return 1f;
    }

    @Override
    public long getCurrentStreamPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void setCallback(@NonNull IPlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setStatus(@PlayStatus int status) {
        this.status = status;
        if (callback != null) {
            callback.onPlayStatusChange(status);
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void start() {
        // Calls before preparation are ignored, because onPrepared starts playback itself.
        if (!prepared) {
            return;
        }
        mediaPlayer.start();
        setStatus(PlayStatus.PLAYING);
        // Removing before posting keeps a single monitor loop however often start is called.
        handler.removeCallbacks(monitor);
        handler.post(monitor);
    }

    @Override
    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(monitor);
        // The status becomes PAUSED even when nothing is playing yet, which stops onPrepared from
        // auto-starting.
        setStatus(PlayStatus.PAUSED);
    }

    /**
     * 缓冲开始、结束时切换BUFFERING和PLAYING状态。
     */
    @Override
    public void setOnMetadataUpdateListener() {
        // Buffering stalls show up in the status only after this listener is installed; returning
        // false leaves the info event unhandled.
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setStatus(PlayStatus.BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    // When buffering ends, the status follows whether the player is actually
                    // running.
                    setStatus(mp.isPlaying() ? PlayStatus.PLAYING : PlayStatus.PAUSED);
                }
                return false;
            }
        });
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }
}

package com.torbelor.cusumers.view.video;

import android.support.annotation.NonNull;

/**
 * Playback contract. VideoPlayerFactory returns it backed by VideoMediaPlayer.
 */
public interface IPlayer {

    /**
     * 播放数据源
     *
     * @param media 数据源路径
     */
    void play(@NonNull String media);

    /**
     * 开始播放或播放异常恢复
     */
    void play();

    /**
     * 停止
     */
    void stop();

    /**
     * 获取总时长
     *
     * @return 返回总时长
     */
    int getDuration();

    /**
     * 跳到指定的位置
     *
     * @param progress 跳转位置
     */
    void seekTo(int progress);

    /**
     * 状态是否是播放中
     *
     * @return true表示播放中
     */
    boolean isPlaying();

    /**
     * 获取媒体播放的速度
     */
    float getSpeed();

    /**
     * 获取当前播放时间
     */
    long getCurrentStreamPosition();

    /**
     * 设置状态变更监听
     *
     * @param callback 监听回调
     */
    void setCallback(@NonNull IPlayerCallback callback);

    /**
     * 设置播放状态
     *
     * @param status 播放状态
     */
    void setStatus(@PlayStatus int status);

    /**
     * 返回播放状态
     *
     * @return 播放状态
     */
    @PlayStatus
    int getStatus();

    /**
     * 开始
     */
    void start();

    /**
     * Declared without Javadoc, like the two methods below.
     */
    void pause();

    void setOnMetadataUpdateListener();

    /**
     * Left and right channels take separate values.
     */
    void setVolume(float leftVolume, float rightVolume);
}

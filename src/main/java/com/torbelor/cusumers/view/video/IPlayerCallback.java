package com.torbelor.cusumers.view.video;

/**
 * Receives events from an IPlayer after setCallback. Status values are PlayStatus constants.
 */
public interface IPlayerCallback {

    /**
     * 准备完成
     *
     * @param duration 文件时长
     */
    void onPrepared(int duration);

    /**
     * 播放状态变更
     *
     * @param status 状态
     */
    void onPlayStatusChange(@PlayStatus int status);

    /**
     * 播放完成
     */
    void onComplete();

    /**
     * 播放错误
     *
     * @param msg 错误信息
     */
    void onError(String msg);

    void onUpdateProgress(int progress);
}

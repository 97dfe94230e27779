/*
 * Returns IPlayer instances backed by VideoMediaPlayer, built from a context and a surface holder.
 */
package com.torbelor.cusumers.view.video;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * get视频播放器实例
 */
public class VideoPlayerFactory {

    public static IPlayer create(Context context, SurfaceHolder holder) {
        return new VideoMediaPlayer(context, holder);
    }
}

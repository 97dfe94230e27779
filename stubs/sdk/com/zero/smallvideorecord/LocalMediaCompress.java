// Stand-in for the small-video-record library's compressor: no encoder here, so the input video
// is handed back as it is, with a thumbnail taken from it at the configured second.
package com.zero.smallvideorecord;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.zero.smallvideorecord.model.LocalMediaConfig;
import com.zero.smallvideorecord.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalMediaCompress {

    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    /**
     * Unlike the real library, which re-encodes the video, this hands back the input path
     * unchanged; only the thumbnail is made, or null when no frame can be read.
     */
    public OnlyCompressOverBean startCompress() {
        String videoPath = config.getVideoPath();
        return new OnlyCompressOverBean(videoPath, captureThumbnail(videoPath));
    }

    private String captureThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(config.getCaptureThumbnailsTime() * 1000000L);
            if (frame == null) {
                return null;
            }
            String folder = JianXiCamera.getVideoCachePath();
            File dir = folder != null ? new File(folder) : new File(videoPath).getParentFile();
            dir.mkdirs();
            File thumb = new File(dir, new File(videoPath).getName() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(thumb)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return thumb.getPath();
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
}

/*
 * Plain holders and the listener used by TXUGCPublish: a TXPublishParam goes into publishVideo,
 * and a TXPublishResult comes back through onPublishComplete.
 */
package com.torbelor.cusumers.utils.videoupload;

/**
 * 视频发布的参数、结果与回调
 */
public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        /** 上传签名 */
        public String signature;
        /** 本地视频文件路径 */
        public String videoPath;
    }

    public static class TXPublishResult {
        /** 0 为成功 */
        public int retCode;
        /** 视频播放地址 */
        public String videoURL;
    }

    /** 回调都在主线程 */
    public interface ITXVideoPublishListener {
        /**
         * totalBytes is the file length; uploadBytes grows with each written chunk.
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}

/*
 * Posts one video per publishVideo call through a single OkHttpClient shared by all instances,
 * streaming the file in 64 KB chunks and reporting progress after each chunk. The reply's retCode
 * and videoURL become a TXPublishResult; a network error, an unparsable reply or a missing retCode
 * all yield code 1002 instead. Every listener call is posted to the main looper, and the listener
 * is read when the posted task runs, so setting it to null first drops pending callbacks.
 */
package com.torbelor.cusumers.utils.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torbelor.cusumers.network.CommonUrl;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 视频上传：以 multipart 表单(signature、customKey、file)POST 到视频服务，应答为
 * {"retCode":0,"videoURL":"..."}。进度与结果都回调在主线程。
 */
public class TXUGCPublish {
    /**
     * The code reported whenever sending or parsing fails, or the reply has no usable retCode.
     */
    private static final int ERR_UPLOAD_VIDEO_FAILED = 1002;

    private static final String UPLOAD_PATH = "/vod/upload";
    /**
     * Created on the first publish and reused by every instance.
     */
    private static OkHttpClient client;

    private final String mCustomKey;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    public TXUGCPublish(Context context, String customKey) {
        mCustomKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    public void publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // The file is not checked here; if it cannot be opened, the error arises inside writeTo
        // and ends in onFailure.
        final File file = new File(param.videoPath);
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("video/mp4");
            }

            @Override
            public long contentLength() {
                // Must match the bytes writeTo sends, so the file must not change while the upload
                // runs.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long uploaded = 0;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(file)) {
                    // Each read of up to 64 KB is written and then reported; e.g. a 200 KB file
                    // usually reports at 64, 128, 192 and 200 KB.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        sink.write(buffer, 0, n);
                        uploaded += n;
                        // Runs on OkHttp's thread; every update is posted, so several may be
                        // queued on the main thread at once.
                        notifyProgress(uploaded, total);
                    }
                }
            }
        };
        // Form fields go in this order: signature, customKey, then the file part with the file's
        // own name.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("customKey", mCustomKey)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(CommonUrl.local("https://vod.example.com") + UPLOAD_PATH)
                .post(body)
                .build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException, including one thrown from writeTo, ends as code 1002 with no
                // URL.
                notifyComplete(ERR_UPLOAD_VIDEO_FAILED, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The HTTP status is not checked; the whole body is read, and anything that is
                    // not JSON lands in the catch.
                    JSONObject object = new JSONObject(response.body().string());
                    // optInt falls back to 1002 when retCode is missing or not a number; optString
                    // returns an empty string when videoURL is missing.
                    notifyComplete(object.optInt("retCode", ERR_UPLOAD_VIDEO_FAILED), object.optString("videoURL"));
                } catch (Exception e) {
                    notifyComplete(ERR_UPLOAD_VIDEO_FAILED, null);
                } finally {
                    // Closed in finally so the response is released whether parsing succeeds or
                    // fails.
                    response.close();
                }
            }
        });
    }

    /**
     * Values are final so the posted task sees this chunk's counts even if later chunks arrive
     * first.
     */
    private void notifyProgress(final long uploadBytes, final long totalBytes) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPublishProgress(uploadBytes, totalBytes);
                }
            }
        });
    }

    private void notifyComplete(int retCode, String videoURL) {
        // Built on the network thread and passed unchanged to the main thread.
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = retCode;
        result.videoURL = videoURL;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPublishComplete(result);
                }
            }
        });
    }

    /**
     * synchronized so concurrent first calls get one client; a write or read may stall up to 60 s
     * before the call fails.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}

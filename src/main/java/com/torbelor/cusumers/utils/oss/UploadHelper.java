/*
 * Uploads a local file to OSS and reports through one listener held in a static field: the
 * constructor sets it, and each uploadPortrait call captures whichever listener is current when it
 * starts. A single OSS client is built on first use and shared by all uploads. Progress arrives as
 * a whole percentage, success as a public URL for the new key, failure as the two exceptions OSS
 * supplies.
 */
package com.torbelor.cusumers.utils.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.torbelor.cusumers.TraceApplication;
import com.torbelor.cusumers.network.CommonUrl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 上传文件到阿里云 OSS。构造时登记回调，uploadPortrait 异步上传；回调在 OSS 的工作线程。
 * 成功时回调对象地址。
 */
public class UploadHelper {
    private static final String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    private static final String BUCKET_NAME = "trace-source";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    /**
     * Shared client, created by getOss on first use and reused afterwards.
     */
    private static OSS oss;
    /**
     * One listener for the whole class: constructing another UploadHelper replaces it for every
     * upload started later.
     */
    private static OnOssResult onOssResult;

    public UploadHelper(OnOssResult onOssResult) {
        UploadHelper.onOssResult = onOssResult;
    }

    /**
     * 上传本地文件，对象名为 image/日期/随机串.扩展名，例如 image/20240501/3f2a….jpg
     */
    public static void uploadPortrait(String localPath) {
        // Captured once, so a running upload keeps reporting to the listener it started with; if
        // none was ever set, every callback is skipped.
        final OnOssResult result = onOssResult;
        // The extension with its dot, e.g. "/sdcard/a/b.png" gives ".png"; a path with no dot
        // gives a key with no extension. localPath must not be null.
        String suffix = localPath.contains(".") ? localPath.substring(localPath.lastIndexOf(".")) : "";
        // A date folder plus a 32-character UUID with its dashes removed makes a repeated key very
        // unlikely.
        final String objectKey = "image/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + "/" + UUID.randomUUID().toString().replace("-", "") + suffix;
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // A totalSize of 0 is skipped to avoid dividing by zero; e.g. 512 of 2048 bytes
                // reports 25.
                if (result != null && totalSize > 0) {
                    result.onResultProgress((int) (currentSize * 100 / totalSize));
                }
            }
        });
        getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult putResult) {
                if (result != null) {
                    // Builds the object's public URL from bucket and key using the shared client.
                    result.onResultSuccess(getOss().presignPublicObjectURL(BUCKET_NAME, objectKey));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (result != null) {
                    result.onResultFaile(clientException, serviceException);
                }
            }
        });
    }

    /**
     * synchronized so two uploads starting at once on different threads share one client; connect
     * and socket timeouts are 15 s, with up to 2 retries on error.
     */
    private static synchronized OSS getOss() {
        if (oss == null) {
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxErrorRetry(2);
            oss = new OSSClient(TraceApplication.getAppContext(), CommonUrl.local(ENDPOINT), credentialProvider, conf);
        }
        return oss;
    }

    /**
     * Implemented by callers: onResultProgress gets 0 to 100 as computed in uploadPortrait, and
     * onResultSuccess gets the public object URL.
     */
    public interface OnOssResult {
        void onResultSuccess(String imageUrl);

        void onResultFaile(ClientException clientException, ServiceException serviceException);

        void onResultProgress(int progress);
    }
}

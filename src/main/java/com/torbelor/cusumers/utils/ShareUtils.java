/*
 * Shares a news page to social apps and reports each share to the server. shareWeb builds an Umeng
 * web card for the chosen platform and counts the share only in onResult. doWeiboShare builds a
 * text-plus-web-page message through the API object held statically by RealActivity. Both paths
 * end in updateShare, which posts the raised share count and ignores the reply.
 */
package com.torbelor.cusumers.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.real.RealActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.FormBody;

/**
 * 资讯分享：微信、朋友圈、QQ 走友盟，微博走微博 SDK(RealActivity 注册的 mWBAPI)。
 * 分享成功后把该资讯的分享数加一提交给服务器。
 */
public class ShareUtils {
    protected Activity activity;

    public ShareUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns RealActivity's static mWBAPI; a null value makes doWeiboShare return without
     * sharing.
     */
    protected IWBAPI getWbApi() {
        return RealActivity.mWBAPI;
    }

    /**
     * 分享网页；imageUrl 为空时用本地图标 icon 作缩略图
     */
    public void shareWeb(String url, String title, String content, String imageUrl, final String newsId, final String newsShare, int icon, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(StringFormatUtil.isStringEmpty(imageUrl) ? new UMImage(activity, icon) : new UMImage(activity, imageUrl));
        new ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only a reported success raises the count; errors and cancels just show a toast.
                ToastUtil.showToast(activity, "分享成功");
                updateShare(newsId, newsShare);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.showToast(activity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.showToast(activity, "分享取消");
            }
        }).share();
    }

    /**
     * 微博分享：文字加网页卡片，卡片缩略图用本地图标 icon。
     * 结果只回到注册 mWBAPI 的页面，所以只在交给了已安装的微博客户端时提交分享数。
     */
    public void doWeiboShare(String url, String title, String text, String imageUrl, String newsId, String newsShare, int icon) {
        IWBAPI wbApi = getWbApi();
        if (wbApi == null) {
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // The text part is the title, a space, then the link.
        textObject.text = title + " " + url;
        message.textObject = textObject;

        WebpageObject webObject = new WebpageObject();
        // A fresh random identify for each share, so no two messages share an id.
        webObject.identify = UUID.randomUUID().toString();
        webObject.title = title;
        webObject.description = text;
        webObject.actionUrl = url;
        webObject.defaultText = text;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), icon);
        if (bitmap != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The icon is re-encoded as JPEG at quality 85 for thumbData; a resource that does not
            // decode leaves no thumbnail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            webObject.thumbData = os.toByteArray();
        }
        message.mediaObject = webObject;
        wbApi.shareMessage(message, false);
        // The count is sent right after hand-off whenever the Weibo client is installed, without
        // waiting to learn whether the share finished.
        if (wbApi.isWBAppInstalled()) {
            updateShare(newsId, newsShare);
        }
    }

    /**
     * 提交分享数(原分享数加一)。横幅等没有分享数(newsShare 为空)的不提交。
     */
    private void updateShare(String newsId, String newsShare) {
        if (StringFormatUtil.isStringEmpty(newsId) || StringFormatUtil.isStringEmpty(newsShare)) {
            return;
        }
        int count = 0;
        try {
            // A non-numeric count is logged and taken as 0, so "12" sends 13 and "abc" sends 1.
            count = Integer.parseInt(newsShare.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("newsId", newsId);
        builder.add("newsShare", String.valueOf(count + 1));
        // Posts newsId and the new count as a form to UPDATE_SHARE; both callbacks are empty, so
        // failures are silent and nothing is retried.
        HttpTool.getInstance(activity.getApplicationContext()).post(HttpUrl.UPDATE_SHARE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(IOException e, boolean isNetError) {
            }
        });
    }
}

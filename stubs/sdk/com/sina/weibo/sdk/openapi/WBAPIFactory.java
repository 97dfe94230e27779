// Stand-in for the Weibo SDK's WBAPIFactory. There is no Weibo client here: a share is answered
// at once with onError on the registering screen when it is the WbShareCallback, as the real
// SDK answers through that screen.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {

    public static final int ERROR_NOT_INSTALLED = -1;

    public static IWBAPI createWBAPI(final Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context registerContext, AuthInfo info) {
            }

            @Override
            public void setLoggerEnable(boolean enable) {
            }

            @Override
            public boolean isWBAppInstalled() {
                return false;
            }

            @Override
            public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
                if (context instanceof WbShareCallback) {
                    ((WbShareCallback) context).onError(new UiError(ERROR_NOT_INSTALLED, "微博客户端未安装", null));
                }
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
            }
        };
    }
}

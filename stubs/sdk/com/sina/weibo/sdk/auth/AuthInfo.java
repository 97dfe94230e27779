// Stand-in for the Weibo SDK's app registration data; there is no Weibo client to register with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}

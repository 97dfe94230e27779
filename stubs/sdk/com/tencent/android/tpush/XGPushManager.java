// Stand-in for the push SDK's XGPushManager: no push service on this build, so registration fails.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static final int ERROR_NO_SERVICE = -1;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, ERROR_NO_SERVICE, "push service not available");
        }
    }
}

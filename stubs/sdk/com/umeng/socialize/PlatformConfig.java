// Stand-in for the Umeng share SDK's PlatformConfig: no share platform is reachable from this
// build (see UMShareAPI), so the keys are not needed.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setAlipay(String id) {
    }
}

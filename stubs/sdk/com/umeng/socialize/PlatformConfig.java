// Stand-in for the Umeng share SDK's PlatformConfig: keeps the platform keys.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    static final Map<String, String> KEYS = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        KEYS.put("weixin", id);
    }

    public static void setQQZone(String id, String key) {
        KEYS.put("qq", id);
    }

    public static void setAlipay(String id) {
        KEYS.put("alipay", id);
    }
}

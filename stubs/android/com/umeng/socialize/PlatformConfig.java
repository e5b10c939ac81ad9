// Stand-in for the Umeng share SDK's PlatformConfig: keeps the platforms' app keys.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> KEYS = new HashMap<>();

    public static synchronized void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin.id", appId);
        KEYS.put("weixin.secret", appSecret);
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        KEYS.put("qq.id", appId);
        KEYS.put("qq.key", appKey);
    }

    public static synchronized void setQQFileProvider(String authority) {
        KEYS.put("qq.fileprovider", authority);
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina.key", appKey);
        KEYS.put("sina.secret", appSecret);
        KEYS.put("sina.redirect", redirectUrl);
    }
}

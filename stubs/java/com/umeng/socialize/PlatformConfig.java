package com.umeng.socialize;

/** Stand-in for the Umeng share SDK's platform keys (no registry serves it here); sharing by Intent needs none, they are only kept. */
public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}

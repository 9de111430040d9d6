package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's platform keys (no registry serves it here); sharing by Intent
 * needs none, so setWeixin keeps nothing.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}

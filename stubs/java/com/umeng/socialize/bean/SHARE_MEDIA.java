package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK's platforms (no registry serves it here): WeChat chat and Moments. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}

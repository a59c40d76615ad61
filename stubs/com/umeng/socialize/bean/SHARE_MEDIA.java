package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng share SDK's platforms (the SDK is not served).
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}

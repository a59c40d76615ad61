/*
 * Asks the package manager for WeChat's package by name. A NameNotFoundException is the only
 * signal that it is absent, so it is caught and turned into false.
 */
package com.tg.mixiang.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtil {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Whether the WeChat app is installed on this device.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

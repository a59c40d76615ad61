package com.tg.mixiang.interfaces;

/**
 * Told by WXEntryActivity when WeChat authorises the login and hands back its code.
 */
public interface AuthListener {
    void wxLoginSuccess(String code);
}

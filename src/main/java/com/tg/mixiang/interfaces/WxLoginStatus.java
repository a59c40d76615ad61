package com.tg.mixiang.interfaces;

/**
 * Told by LoginView when its login has completed.
 */
public interface WxLoginStatus {
    void send();
}

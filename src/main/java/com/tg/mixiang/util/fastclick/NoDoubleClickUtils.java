package com.tg.mixiang.util.fastclick;

import android.os.SystemClock;

public class NoDoubleClickUtils {
    /** Clicks closer together than this count as one. */
    private static final long INTERVAL = 800;
    private static long lastClickTime;

    /**
     * True for a click that comes less than INTERVAL ms after the last accepted one.
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer-service SDK's unread-count listener.
 */
public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}

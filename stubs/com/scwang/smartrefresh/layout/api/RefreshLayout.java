package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (the library is not served as a
 * plain jar): what a refresh listener is handed.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();
}

package com.tg.mixiang.http.core;

/**
 * Tells a caller which of its requests a reply belongs to.
 */
public class RequestInfo {
    private final int requestCode;
    private final String statusRefresh;

    public RequestInfo(int requestCode) {
        this(requestCode, "");
    }

    public RequestInfo(int requestCode, String statusRefresh) {
        this.requestCode = requestCode;
        this.statusRefresh = statusRefresh;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getStatusRefresh() {
        return statusRefresh;
    }
}

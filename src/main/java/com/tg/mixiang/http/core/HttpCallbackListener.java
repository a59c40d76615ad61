package com.tg.mixiang.http.core;

/**
 * Replies of HttpHelper, always delivered on the main thread.
 */
public interface HttpCallbackListener {
    /** code 0: response is the BaseResponse. */
    void onSuccess(RequestInfo requestInfo, Object response);

    /** any other code: response is the BaseResponse with the server's message. */
    void onFailure(RequestInfo requestInfo, Object response);

    /** code 401: no token or an unknown one. */
    void onTokenInvalid(RequestInfo requestInfo, String message);

    /** the request failed on the way (no connection, unreadable reply). */
    void onError(RequestInfo requestInfo, String message);

    /** the server did not answer in time. */
    void onTimeOut(RequestInfo requestInfo, String message);
}

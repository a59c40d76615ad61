/*
 * Each request runs on a pooled worker thread. There post builds a URL-encoded form from params,
 * sends it with the stored token and returns the body as text. request then parses that text into
 * a BaseResponse and picks one listener call. The call is wrapped in a Runnable and posted to the
 * main looper, so listeners do not run on the worker. The token is read on the caller's thread,
 * before the work is queued.
 */
package com.tg.mixiang.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tg.mixiang.Constant;
import com.tg.mixiang.R;
import com.tg.mixiang.http.core.HttpCallbackListener;
import com.tg.mixiang.http.core.RequestInfo;
import com.tg.mixiang.model.base.BaseResponse;
import com.tg.mixiang.util.AppSpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a request as a form to the server root (R.string.server_root) + api off the main thread
 * and hands the reply back on the main thread: code 0 to onSuccess, 401 to onTokenInvalid, any
 * other code to onFailure, a time-out to onTimeOut and any other failure to onError.
 */
public class HttpHelper {
    /**
     * Milliseconds, used for both the connect time-out and the read time-out; either one expiring
     * ends in onTimeOut.
     */
    private static final int TIMEOUT = 10000;
    private static HttpHelper instance;
    private final String serverRoot;
    /**
     * A cached pool starts a new thread when none is idle, so requests running at the same time do
     * not queue behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private HttpHelper(Context context) {
        serverRoot = context.getString(R.string.server_root);
    }

    /**
     * The first caller's context fixes serverRoot for the life of the process; later contexts are
     * ignored. synchronized keeps two first callers from building two instances.
     */
    public static synchronized HttpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HttpHelper(context);
        }
        return instance;
    }

    public void request(String tag, RequestInfo info, String api, Map<String, String> params, HttpCallbackListener listener) {
        String token = AppSpUtils.getStringValue(Constant.TOKEN);
        Log.d(tag, "request " + api);
        executor.execute(() -> {
            Runnable reply;
            try {
                // Gson parses an empty body to null, which reaches the throw below and ends in
                // onError. For example, an error status whose error stream is null leaves the body
                // "". Text that is not JSON throws JsonSyntaxException, a JsonParseException, and
                // also ends in onError.
                BaseResponse response = gson.fromJson(post(serverRoot + api, params, token), BaseResponse.class);
                if (response == null) {
                    throw new JsonParseException("empty reply");
                } else if (response.getCode() == 0) {
                    reply = () -> listener.onSuccess(info, response);
                } else if (response.getCode() == 401) {
                    reply = () -> listener.onTokenInvalid(info, response.getMessage());
                } else {
                    reply = () -> listener.onFailure(info, response);
                }
            } catch (SocketTimeoutException e) {
                reply = () -> listener.onTimeOut(info, "网络连接超时，请稍后重试");
            } catch (IOException | JsonParseException e) {
                Log.w(tag, api, e);
                reply = () -> listener.onError(info, "网络连接失败，请检查网络");
            }
            mainHandler.post(reply);
        });
    }

    private String post(String url, Map<String, String> params, String token) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are dropped, and keys and values are URL-encoded. For example,
            // {mobile="138 0", code=null} becomes "mobile=138+0".
            if (entry.getValue() != null) {
                form.append(form.length() > 0 ? "&" : "")
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The stored token is "" when logged out; the header is then left off instead of being
            // sent empty.
            if (token.length() > 0) {
                connection.setRequestProperty("token", token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Statuses of 400 and up are read from the error stream, so a 401 that carries a JSON
            // body still reaches the code checks in request. A null stream yields an empty body.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            // Runs after the body is read and after any failure, so each connection is released.
            connection.disconnect();
        }
    }
}

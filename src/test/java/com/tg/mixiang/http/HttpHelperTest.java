/*
 * Sends one request at a time through HttpHelper with a callback that records which of its five
 * methods answered, with what text, and on which thread's Looper, then waits until an answer is
 * set. Each call also asserts that the answering callback ran on the main looper. The single test
 * covers four of the five outcomes in order: success, failure, token rejection before logIn and
 * success after it, and error once the server is stopped.
 */
package com.tg.mixiang.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.tg.mixiang.Harness;
import com.tg.mixiang.http.api.Apis;
import com.tg.mixiang.http.core.HttpCallbackListener;
import com.tg.mixiang.http.core.RequestInfo;
import com.tg.mixiang.model.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest extends Harness {
    /** Which callback answered, with what, and on which thread. */
    private String answer;
    /**
     * The Looper of the thread that ran the last callback, set together with answer in reply().
     */
    private Looper looper;

    /**
     * keyValues alternate key and value, so ("mobile", "123") gives the form {mobile=123}; an odd
     * count throws ArrayIndexOutOfBoundsException when the last key looks for its value.
     */
    private void request(String api, String... keyValues) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // Cleared first so that the await below waits for this request's reply and does not return
        // on the previous step's answer.
        answer = null;
        // RequestInfo(7) carries request code 7, which onSuccess puts back into the text, giving
        // "success 7 {...}".
        HttpHelper.getInstance(RuntimeEnvironment.getApplication()).request("test", new RequestInfo(7), api, params, new HttpCallbackListener() {
            public void onSuccess(RequestInfo info, Object response) {
                reply("success " + info.getRequestCode() + " " + ((BaseResponse) response).getData());
            }

            public void onFailure(RequestInfo info, Object response) {
                reply("failure " + ((BaseResponse) response).getMessage());
            }

            public void onTokenInvalid(RequestInfo info, String message) {
                reply("token " + message);
            }

            public void onError(RequestInfo info, String message) {
                reply("error " + message);
            }

            public void onTimeOut(RequestInfo info, String message) {
                reply("timeout " + message);
            }
        });
        await(() -> answer != null);
        // Only a callback delivered on the main thread leaves the main Looper here; any other
        // thread fails this check even when the text is right.
        assertSame(Looper.getMainLooper(), looper);
    }

    private void reply(String text) {
        answer = text;
        // Looper.myLooper() is null on a thread without a looper, which also fails the assertSame
        // in request().
        looper = Looper.myLooper();
    }

    @Test
    public void repliesReachTheirCallbacksOnTheMainThread() throws Exception {
        request(Apis.USER_SERVER_QQ);
        assertEquals("success 7 {\"serviceQQ\":{\"serviceQQ\":\"800012345\"}}", answer);
        request(Apis.LOGIN_GET_CODE, "mobile", "123");
        assertEquals("failure 手机号码格式不正确", answer);
        request(Apis.USER_AMOUNT_TODAY);
        assertEquals("token 登录已失效，请重新登录", answer);
        // The amount call that got onTokenInvalid just above is repeated after logIn and must now
        // reach onSuccess.
        logIn("13600136000");
        request(Apis.USER_AMOUNT_TODAY);
        assertEquals("success 7 {\"todayIncome\":0.0}", answer);
        // With the server stopped, the call that succeeded first must now end in onError.
        server.stop();
        request(Apis.USER_SERVER_QQ);
        assertEquals("error 网络连接失败，请检查网络", answer);
    }
}

/*
 * Drives the password login, SMS-code login, sign-up and password-reset screens under Robolectric
 * against the harness server. Each test checks toasts, view state, started activities, the stored
 * token and posted events. Accounts a test depends on are created before the screen starts,
 * through signUp or a WeChat-binding post. The slide captcha is passed by calling the WebView's
 * registered JavaScript interface directly. SMS codes are read back from the server after the
 * code-sent toast appears.
 */
package com.tg.mixiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.fm.openinstall.OpenInstall;
import com.tg.mixiang.activity.ForgetActivity;
import com.tg.mixiang.activity.LoginActivity;
import com.tg.mixiang.activity.LoginActivityBefore;
import com.tg.mixiang.activity.PrivacyAgreeActivity;
import com.tg.mixiang.activity.RegisterActivity;
import com.tg.mixiang.customview.dialog.LoginView;
import com.tg.mixiang.http.api.Apis;
import com.tg.mixiang.util.AppSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Harness {
    /**
     * One phone shared by every test here, so signUp, sendCode and server.lastCode all refer to
     * the same account.
     */
    private static final String PHONE = "13800138000";

    /**
     * A non-empty token in shared preferences under Constant.TOKEN is how these tests detect that
     * a login completed.
     */
    private String token() {
        return AppSpUtils.getStringValue(Constant.TOKEN);
    }

    /** Types the phone and asks the stand-in for an SMS code. */
    private void sendCode(Activity activity, int phone, int button) throws InterruptedException {
        type(activity, phone, PHONE);
        click(activity, button);
        // Waiting for the code-sent toast means the server has issued a code before any test reads
        // server.lastCode.
        awaitToast("验证码已发送");
    }

    /**
     * Mimics the slider finishing. It looks up the object registered as "testInterface" on the
     * captcha WebView and feeds getSlideData a JSON string with token, sessionId and sig. That
     * data is what lets the next submit get past the captcha check.
     */
    private void passCaptcha(LoginActivity activity) {
        WebView webView = activity.findViewById(R.id.webview_login_yanzheng);
        ((LoginActivity.testJsInterface) shadowOf(webView).getJavascriptInterface("testInterface"))
                .getSlideData("{\"token\":\"t\",\"sessionId\":\"s\",\"sig\":\"g\"}");
    }

    @Test
    public void passwordLoginStoresTheTokenAndCloses() throws Exception {
        // The account must exist before the screen starts, or the password submit would be
        // refused.
        signUp(PHONE, "secret1");
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.login_et_username, PHONE);
        type(activity, R.id.login_et_password, "secret1");
        click(activity, R.id.login_submit);
        // The first submit, with valid fields but no captcha, is stopped locally before any
        // request is made.
        assertEquals("请完成人机验证", ShadowToast.getTextOfLatestToast());
        passCaptcha(activity);
        click(activity, R.id.login_submit);
        await(activity::isFinishing);
        assertTrue(token().length() > 0);
        assertTrue(events.contains("LOGIN_SUCCESS"));
    }

    @Test
    public void refusedPasswordLoginShowsTheMessageAndReloadsTheCaptcha() throws Exception {
        signUp(PHONE, "secret1");
        LoginActivity activity = start(LoginActivity.class);
        WebView webView = activity.findViewById(R.id.webview_login_yanzheng);
        // Remembers the captcha URL the screen loaded at start, to compare against after the
        // refusal.
        String captcha = shadowOf(webView).getLastLoadedUrl();
        passCaptcha(activity);
        type(activity, R.id.login_et_username, PHONE);
        type(activity, R.id.login_et_password, "wrong12");
        // Blanking the WebView first means the equality check below can only pass if the screen
        // loads the captcha URL again after the refusal.
        webView.loadUrl("about:blank");
        click(activity, R.id.login_submit);
        awaitToast("手机号或密码错误");
        assertEquals(captcha, shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        // The earlier slide data must have been discarded, since this submit asks for the captcha
        // again.
        click(activity, R.id.login_submit);
        assertEquals("请完成人机验证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordScreenChecksItsFieldsAndLinks() {
        LoginActivity activity = start(LoginActivity.class);
        View clearUser = activity.findViewById(R.id.login_clear_username);
        assertEquals(View.GONE, clearUser.getVisibility());
        // The comma makes the phone fail the format check while the field stays non-empty, so the
        // clear icon shows.
        type(activity, R.id.login_et_username, "14,12345678");
        assertEquals(View.VISIBLE, clearUser.getVisibility());
        click(activity, R.id.login_submit);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_et_username, "19112345678");
        // Five characters, one below the six-character minimum, so the password rule is what
        // fails.
        type(activity, R.id.login_et_password, "12345");
        click(activity, R.id.login_submit);
        assertEquals("密码必须6到12位", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.login_clear_username);
        assertEquals("", text(activity, R.id.login_et_username));
        assertEquals(View.GONE, clearUser.getVisibility());
        // WeChat is not installed in this test, so the icon only toasts.
        click(activity, R.id.iv_login_wechat);
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tv_register_forget);
        assertEquals(ForgetActivity.class.getName(), nextStarted());
        click(activity, R.id.login_register_textview);
        assertEquals(RegisterActivity.class.getName(), nextStarted());
    }

    @Test
    public void weChatLoginFromThePasswordScreen() throws Exception {
        installWeChat();
        // Reading the counter before starting makes the later assertion count only this login's
        // registration.
        int reported = OpenInstall.getRegistrations();
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.iv_login_wechat);
        // Supplies the authorization code the screen waits for after launching WeChat.
        answerFromWeChat("wx-alice");
        await(activity::isFinishing);
        assertTrue(token().length() > 0);
        assertEquals(reported + 1, OpenInstall.getRegistrations());
    }

    @Test
    public void phoneCodeLoginWithWeChatBound() throws Exception {
        // Posting a WeChat login with this mobile leaves the account already bound to WeChat, so
        // the code login below needs no bind step.
        post("api/login/wechat", null, "wxCode", "wx-bob", "mobile", PHONE);
        LoginActivityBefore activity = start(LoginActivityBefore.class);
        sendCode(activity, R.id.login_et_username, R.id.tv_login_time);
        assertTrue(text(activity, R.id.tv_login_time).endsWith("秒后可重新发送"));
        // During the countdown the send button refuses taps, which blocks a second code request.
        assertFalse(activity.findViewById(R.id.tv_login_time).isClickable());
        // Five digits fails the code format check before the server is asked.
        type(activity, R.id.login_et_code, "12345");
        click(activity, R.id.login_submit);
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_et_code, server.lastCode(PHONE));
        click(activity, R.id.login_submit);
        // A valid code alone is not enough; the clause checkbox must be ticked before submit goes
        // through.
        assertEquals("必须同意服务和隐私协议", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.chk_login_clause);
        click(activity, R.id.login_submit);
        await(activity::isFinishing);
        assertTrue(token().length() > 0);
        click(activity, R.id.tv_login_clause);
        assertEquals(PrivacyAgreeActivity.class.getName(), nextStarted());
    }

    @Test
    public void phoneCodeLoginWithoutWeChatTakesTheBindStep() throws Exception {
        installWeChat();
        int reported = OpenInstall.getRegistrations();
        LoginActivityBefore activity = start(LoginActivityBefore.class);
        sendCode(activity, R.id.login_et_username, R.id.tv_login_time);
        type(activity, R.id.login_et_code, server.lastCode(PHONE));
        click(activity, R.id.chk_login_clause);
        click(activity, R.id.login_submit);
        // The bind dialog is added only after the server answers, so the test waits for it instead
        // of looking it up at once.
        await(() -> loginView(activity) != null);
        View dialog = loginView(activity).requireView();
        assertTrue(showsText(dialog, "还差一步就可注册成功了！"));
        dialog.findViewById(R.id.tv_loginview_wechat).performClick();
        answerFromWeChat("wx-carol");
        await(activity::isFinishing);
        assertTrue(token().length() > 0);
        assertEquals(reported + 1, OpenInstall.getRegistrations());
        // After binding, the server's account no longer flags that WeChat still needs binding.
        assertFalse(server.account(PHONE).user.get("needBindWechat").getAsBoolean());
    }

    /**
     * Returns null until the bind dialog has been added under the tag "LoginActivityBefore";
     * callers wait on that null before using it.
     */
    private static LoginView loginView(FragmentActivity activity) {
        return (LoginView) activity.getSupportFragmentManager().findFragmentByTag("LoginActivityBefore");
    }

    @Test
    public void registerChecksItsFieldsThenSignsUp() throws Exception {
        int reported = OpenInstall.getRegistrations();
        RegisterActivity activity = start(RegisterActivity.class);
        // Checks run in field order, so an empty form fails on the phone first.
        click(activity, R.id.tv_submit_register);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        sendCode(activity, R.id.register_et_username, R.id.tv_register_time);
        click(activity, R.id.tv_submit_register);
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_et_code, server.lastCode(PHONE));
        // Three characters breaks the six-to-twelve length rule; the wording of this toast differs
        // from the login screen's.
        type(activity, R.id.register_et_password, "abc");
        click(activity, R.id.tv_submit_register);
        assertEquals("密码必须6至12位", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_et_password, "abc123");
        type(activity, R.id.register_et_password_again, "abc124");
        click(activity, R.id.tv_submit_register);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_et_password_again, "abc123");
        click(activity, R.id.tv_submit_register);
        await(activity::isFinishing);
        assertEquals(reported + 1, OpenInstall.getRegistrations());
        // A login call with the new password returning code 0 confirms the account was created
        // with that password.
        assertEquals(0, post(Apis.LOGIN, null, "mobile", PHONE, "password", "abc123").get("code").getAsInt());
    }

    @Test
    public void registerWithATakenPhoneShowsTheServersMessage() throws Exception {
        signUp(PHONE, "secret1");
        RegisterActivity activity = start(RegisterActivity.class);
        sendCode(activity, R.id.register_et_username, R.id.tv_register_time);
        type(activity, R.id.register_et_code, server.lastCode(PHONE));
        type(activity, R.id.register_et_password, "abc123");
        type(activity, R.id.register_et_password_again, "abc123");
        click(activity, R.id.tv_submit_register);
        // The refusal text comes from the server response, and the screen stays open.
        awaitToast("该手机号已注册");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordVerifiesTheCodeThenResets() throws Exception {
        signUp(PHONE, "secret1");
        ForgetActivity activity = start(ForgetActivity.class);
        sendCode(activity, R.id.forget_et_username, R.id.tv_forget_time);
        type(activity, R.id.forget_et_code, server.lastCode(PHONE));
        // The password row stays hidden until the code has been verified.
        assertEquals(View.GONE, activity.findViewById(R.id.rlyt_forget_password).getVisibility());
        click(activity, R.id.tv_submit_forget);
        // Verification switches the button text to reset mode; the test waits on that text because
        // it changes only after the server replies.
        await(() -> "重置".equals(text(activity, R.id.tv_submit_forget)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlyt_forget_passwordagain).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llyt_forget_code).getVisibility());
        type(activity, R.id.forget_et_password, "newpass1");
        type(activity, R.id.forget_et_password_again, "newpass1");
        click(activity, R.id.tv_submit_forget);
        await(activity::isFinishing);
        // Logging in with the new password proves the reset reached the server.
        assertEquals(0, post(Apis.LOGIN, null, "mobile", PHONE, "password", "newpass1").get("code").getAsInt());
    }
}

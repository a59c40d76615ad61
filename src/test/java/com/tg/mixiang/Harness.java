/*
 * Each test gets a fresh StubServer on the port of the app's server root, so HttpHelper reaches it
 * unchanged, and an EventBus subscription that records event names. Screens opened through start
 * are remembered and taken to destroy after the test, before the server stops. HttpHelper replies
 * from a worker thread through the main looper, so tests wait with await. await idles the looper
 * until a condition holds or fifteen seconds pass.
 */
package com.tg.mixiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tg.mixiang.backend.StubServer;
import com.tg.mixiang.util.AppSpUtils;
import com.tg.mixiang.util.handler.MessageEvent;
import com.tg.mixiang.wxapi.WXEntryActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared by the tests: the backend stand-in at the app's server root, signing a user up and in,
 * starting screens and waiting for HttpHelper's replies.
 */
public abstract class Harness {
    protected StubServer server;
    protected String root;
    /** The EventBus events posted while the test ran, by name. */
    protected final List<String> events = new ArrayList<>();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        root = RuntimeEnvironment.getApplication().getString(R.string.server_root);
        // Uri.getPort returns -1 when the root names no port, so the root must carry an explicit
        // port.
        server = new StubServer(Uri.parse(root).getPort());
        server.start();
        // A static field outlives the test instance, so it is reset before each test.
        Constant.verification = null;
        // Registered here and unregistered in stopServer. Without the unregister, the bus would
        // keep old test instances and go on filling their lists.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume, so its views are ready when
        // this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Takes a started screen through pause, stop and destroy. */
    protected void close(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                // Removing inside a for-each works here only because the method returns at once;
                // going on with the loop would throw ConcurrentModificationException.
                started.remove(controller);
                controller.pause().stop().destroy();
                return;
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work that the click posted to the main thread before the test looks at
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The class of the screen that the app asked to start next. */
    protected static String nextStarted() {
        // Each call takes the next queued intent off the queue, so two calls see two different
        // starts. With nothing queued, this throws NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature("0123")};
        // Once the shadow package manager knows this package, CommonUtil.isWeChatAppInstalled
        // returns true.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer to the app's login request, sent the way WeChat sends it, with code. */
    protected void answerFromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Cleared so that the intent picked up after send is the one the WeChat SDK just sent, not
        // an older start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // WXEntryActivity handles the intent in onCreate, so the code can reach the registered
        // AuthListener during this start.
        start(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Runs the main looper until the condition holds (HttpHelper answers from its own thread). */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // Fifteen seconds in nanoseconds. The looper is idled before each check, so replies that
        // HttpHelper has just posted run first; between checks the thread sleeps 10 ms.
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not reached");
            }
            Thread.sleep(10);
        }
    }

    protected void awaitToast(String text) throws InterruptedException {
        // Before any toast, the latest text is null and the check is false, so this keeps waiting.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Posts to the stand-in as the app does and returns its reply. */
    protected JsonObject post(String api, String token, String... keyValues) throws Exception {
        // Works like HttpHelper.post, except that a null token sends no header and keys are not
        // URL-encoded; setDoOutput makes the connection a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(root + api).openConnection();
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        StringBuilder form = new StringBuilder();
        // keyValues alternate key and value: ("mobile", "1 2") gives "mobile=1+2". An odd count
        // throws ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i > 0 ? "&" : "").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Signs a user up with a password through the stand-in and returns a fresh token. */
    protected String signUp(String mobile, String password) throws Exception {
        post("api/login/getCode", null, "mobile", mobile);
        post("api/login/register", null, "mobile", mobile, "verificationCode", server.lastCode(mobile), "password", password);
        return post("api/login/login", null, "mobile", mobile, "password", password).getAsJsonObject("data").get("token").getAsString();
    }

    /** Signs a user up and logs the app in as that user. */
    protected String logIn(String mobile) throws Exception {
        String token = signUp(mobile, "secret1");
        // Stored under Constant.TOKEN, which AppSpUtils.isLogin checks and HttpHelper sends as the
        // token header.
        AppSpUtils.setValue(Constant.TOKEN, token);
        return token;
    }

    /** Whether a text view under root shows text, with it and all above it visible. */
    protected static boolean showsText(View root, String text) {
        // A hidden or gone node ends the search for its whole subtree, since nothing under it is
        // on screen.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The whole text must match exactly; a longer label that contains it does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Sets up process-wide state when the app starts: it keeps the application context for static
 * access, creates the WeChat API object and registers it with the app id from resources, and
 * configures LoadSir's four page states with loading as the default. wxLogin sends through that
 * object, so it needs onCreate to have run.
 */
package com.tg.mixiang;

import android.app.Application;
import android.content.Context;

import com.kingja.loadsir.core.LoadSir;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.mixiang.util.loadpage.EmptyCallback;
import com.tg.mixiang.util.loadpage.ErrorCallback;
import com.tg.mixiang.util.loadpage.LoadingCallback;
import com.tg.mixiang.util.loadpage.TimeoutCallback;

public class MyApplication extends Application {
    private static Context context;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context outlives any screen, so getContext can hand it out statically.
        context = getApplicationContext();
        String appId = getString(R.string.wechat_app_id);
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.registerApp(appId);
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new TimeoutCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 微信授权登录：WeChat answers through WXEntryActivity.
     */
    public static void wxLogin() {
        // The scope asks for user info; WeChat returns the result through WXEntryActivity, not
        // here.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "mixiang_wx_login";
        wxApi.sendReq(req);
    }
}

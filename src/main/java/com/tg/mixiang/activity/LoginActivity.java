/*
 * Login screen for phone and password, or for WeChat. A WebView loads a human-verification page
 * whose script calls getSlideData through the "testInterface" bridge, and the parsed result is
 * stored in the shared Constant.verification. Phone login refuses to send until that is set, then
 * sends mobile, password and the verification's sessionId, sig and token with request code 5.
 * WeChat login sends the returned auth code with request code 6. A response with a token stores
 * it, posts LOGIN_SUCCESS tagged "phone" or "weixin", and closes the screen. Failures, errors and
 * an invalid token clear the verification and reload the page, so the check must be redone.
 */
package com.tg.mixiang.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;
import com.tg.mixiang.Constant;
import com.tg.mixiang.MyApplication;
import com.tg.mixiang.R;
import com.tg.mixiang.activity.base.BaseActivity;
import com.tg.mixiang.customview.dialog.LoadView;
import com.tg.mixiang.customview.dialog.LoginView;
import com.tg.mixiang.http.HttpHelper;
import com.tg.mixiang.http.api.Apis;
import com.tg.mixiang.http.core.HttpCallbackListener;
import com.tg.mixiang.http.core.RequestInfo;
import com.tg.mixiang.interfaces.AuthListener;
import com.tg.mixiang.interfaces.WxLoginStatus;
import com.tg.mixiang.model.base.BaseResponse;
import com.tg.mixiang.model.bean.Verification;
import com.tg.mixiang.util.AppSpUtils;
import com.tg.mixiang.util.CommonUtil;
import com.tg.mixiang.util.handler.MessageEvent;
import com.tg.mixiang.util.json.JsonTools;
import com.tg.mixiang.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements HttpCallbackListener ,TextWatcher,AuthListener,WxLoginStatus{
    private Context mContext;
    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.login_et_username)
    EditText etUser;
    /**
     * Bound as a TextView rather than an EditText; only getText, setText and text watching are
     * used on it.
     */
    @BindView(R.id.login_et_password)
    TextView etPassword;
    @BindView(R.id.login_submit)
    TextView tvLogin;
    @BindView(R.id.tv_register_forget)
    TextView tvForget;
    @BindView(R.id.login_register_textview)
    TextView tvRegister;
    @BindView(R.id.login_clear_password)
    ImageView tv_clearPassword;
    @BindView(R.id.login_clear_username)
    ImageView tv_clearUser;
    private LoginView loginView;
    private LoadView loadView;
    /**
     * Address of the verification page. isCaptchaUrl compares every navigation target against it.
     */
    private String URL = "http://captcha.example/";
    @BindView(R.id.webview_login_yanzheng)
    WebView webView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        initWebView();
    }

    private void initWebView() {
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView's own navigation in every case. Only URLs with
                // this page's scheme, host and port are loaded, and they stay in the same WebView.
                if (isCaptchaUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // 人机验证页面通过 testInterface 回传滑动验证结果
        webView.addJavascriptInterface(new testJsInterface(),"testInterface");
        // Constant.verification is shared static state, so a result left from an earlier visit is
        // cleared before the page loads.
        Constant.verification = null;
        webView.loadUrl(URL);
    }

    private boolean isCaptchaUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(URL);
        Uri target = Uri.parse(url);
        // equalsIgnoreCase gives false when the target has no scheme or host. getPort returns -1
        // when no port is written, so an explicit ":80" does not match a URL that leaves the port
        // out.
        return base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }
    @Override
    public void wxLoginSuccess(String wxcode) {
        loadView.show();
        // Receives the auth code through the listener registered in wechatLogin and exchanges it
        // with request code 6.
        getDataForWxCode(wxcode);
    }

    @Override
    public void send() {
        finish();
    }

    public class testJsInterface {
        //在js中调用window.testInterface.getSlideData(name)，便会触发此方法。
        @JavascriptInterface
        public void getSlideData(String name) {
            System.out.println(name);
            if(name!=null){
                // This runs on the WebView's bridge thread, not the UI thread. A null payload
                // leaves any earlier verification in place.
                Constant.verification = JsonTools.parseModel(name,Verification.class);
            }
        }
    }
    public void getDataForWxCode(String code){
        HashMap<String,String>map = new HashMap<>();
        map.put("wxCode",code);
        HttpHelper.getInstance(mContext).request(TAG,new RequestInfo(6),Apis.LOGIN_WECHAT, map, this);
    }
    private void initView() {
        if(loginView==null){
            loginView = new LoginView();
        }
        tv_title.setText("登录");
        loadView = new LoadView(mContext);
        etUser.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        // Run once at start so both clear icons match the fields before any text changes.
        hidePassClear();
        hideUserClear();
    }
    @OnClick(R.id.login_submit)
    public void login() {
        if(verFicationPhone()){
            // Field validation runs first, so format errors appear even when verification is still
            // missing.
            if(Constant.verification!=null){
                loadView.show();
                getDataForLogin();
            }else{
                Toast.makeText(mContext,"请完成人机验证",Toast.LENGTH_SHORT).show();
            }

        }
    }

    //手机号和密码的校验规则
    public boolean verFicationPhone() {
        // 验证手机号的正则表达式
        String format = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(17[0-8])|(18[0-9])|(19[0-35-9])|(16[2567]))\\d{8}$";
        // Example: 13812345678 matches; 12012345678 fails because 12 is not an allowed prefix.
        // matches() needs the whole string, so surrounding spaces also fail.
        Pattern pattern = Pattern.compile(format);
        Matcher matcher = pattern.matcher(etUser.getText().toString());
        if (etUser.getText().toString().trim().length() == 11 && matcher.matches()) {
            // The length is counted after trimming. For example, "  12345  " counts as 5 and is
            // rejected, although the untrimmed text is what gets sent.
            if(etPassword.getText().toString().trim().length()>=6&&etPassword.getText().toString().trim().length()<=12){
                return true;
            }else{
                Toast.makeText(mContext,"密码必须6到12位",Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(mContext,"手机号码格式不正确",Toast.LENGTH_SHORT).show();
            return false;
        }

    }
    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        this.finish();
    }
    @OnClick(R.id.login_clear_username)
    public void clearuser(){
        etUser.setText("");
    }
    @OnClick(R.id.login_clear_password)
    public void clearpass(){
        etPassword.setText("");
    }
    @OnClick(R.id.tv_register_forget)
    public void forget(){
        startActivity(new Intent(mContext,ForgetActivity.class));
    }
    @OnClick(R.id.iv_login_wechat)
    public void wechatLogin(){
        if(CommonUtil.isWeChatAppInstalled(mContext)){
            // This activity is registered as the auth listener before the WeChat request starts,
            // so the code comes back to wxLoginSuccess.
            WXEntryActivity.setAuthListener(this);
            MyApplication.wxLogin();
        }else{
            Toast.makeText(mContext,"您还未安装微信",Toast.LENGTH_SHORT).show();
        }
    }
    @OnClick(R.id.login_register_textview)
    public void register(){
        startActivity(new Intent(this,RegisterActivity.class));
    }
    public void getDataForLogin(){
        HashMap<String,String>map = new HashMap<>();
        map.put("mobile",etUser.getText().toString());
        map.put("password",etPassword.getText().toString());
        // login only calls this after checking that Constant.verification is non-null.
        map.put("sessionId",Constant.verification.getSessionId());
        map.put("sig",Constant.verification.getSig());
        map.put("token",Constant.verification.getToken());
        HttpHelper.getInstance(mContext).request(TAG,new RequestInfo(5),Apis.LOGIN, map, this);
    }
    @Override
    public void onSuccess(RequestInfo requestInfo, Object result) {
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) result;
        // Each branch acts only when the data contains "token". Otherwise the dialog closes and
        // the screen stays open with no message. Request codes 5 and 6 are distinct, so at most
        // one branch runs.
        if(requestInfo.getRequestCode()==5&&baseResponse.getData().has("token")){
            AppSpUtils.setValue(Constant.TOKEN,baseResponse.getData().get("token").getAsString());
            EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS","phone"));
            finish();
        }if(requestInfo.getRequestCode()==6&&baseResponse.getData().has("token")){
            // Reads "isReg" without checking that it exists. OpenInstall.reportRegister is
            // reported only for newly created accounts.
            if(baseResponse.getData().get("isReg").getAsBoolean()){//新注册用户上报
                OpenInstall.reportRegister();
            }
            AppSpUtils.setValue(Constant.TOKEN,baseResponse.getData().get("token").getAsString());
            EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS","weixin"));
            finish();
        }

    }
    @Override
    public void onFailure(RequestInfo requestInfo, Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
        loadView.dismiss();
        // The used verification is discarded and the page reloaded, so the next attempt needs a
        // fresh check.
        Constant.verification = null;
        webView.loadUrl(URL);
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errorMessage) {
        Constant.verification = null;
        webView.loadUrl(URL);
        Toast.makeText(mContext,errorMessage,Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onError(RequestInfo requestInfo, String errorMessage) {
        Constant.verification = null;
        webView.loadUrl(URL);
        Toast.makeText(mContext,errorMessage,Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String errorMessage) {
        // Unlike the other failure paths, a timeout keeps the current verification and does not
        // reload the page.
        Toast.makeText(mContext,errorMessage,Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher and it cannot tell which one changed, so both clear icons
        // are refreshed.
        hideUserClear();
        hidePassClear();
    }
    public void hideUserClear(){
        if(etUser.getText().length()>0){
            tv_clearUser.setVisibility(View.VISIBLE);
        }else{
            tv_clearUser.setVisibility(View.GONE);
        }
    }
    public void hidePassClear(){
        if(etPassword.getText().length()>0){
            tv_clearPassword.setVisibility(View.VISIBLE);
        }else{
            tv_clearPassword.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

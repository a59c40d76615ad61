/*
 * Runs a phone-number and SMS-code login screen, with WeChat authorisation as a second way to log
 * in. Each network call goes out through HttpHelper with a numeric request code, and all replies
 * come back to this activity's HttpCallbackListener methods, which branch on that code. Code 4
 * requests an SMS code and starts a 60-second resend countdown, code 5 logs in with phone and
 * code, and code 6 exchanges a WeChat auth code for a token. A successful login stores the token,
 * posts a LOGIN_SUCCESS event on EventBus and finishes the activity.
 */
package com.tg.mixiang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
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
import com.tg.mixiang.model.bean.User;
import com.tg.mixiang.util.AppSpUtils;
import com.tg.mixiang.util.CommonUtil;
import com.tg.mixiang.util.handler.MessageEvent;
import com.tg.mixiang.util.json.JsonTools;
import com.tg.mixiang.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginActivityBefore extends BaseActivity implements HttpCallbackListener, TextWatcher, AuthListener, WxLoginStatus {
    @BindView(R.id.login_submit)
    TextView tvLogin;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.login_clear_username)
    ImageView tv_clearUser;
    @BindView(R.id.login_clear_code)
    ImageView tv_clearcode;
    @BindView(R.id.login_et_username)
    EditText etUser;
    @BindView(R.id.login_et_code)
    EditText etCode;
    @BindView(R.id.login_register_textview)
    TextView tvRegister;
    @BindView(R.id.tv_login_time)
    TextView tv_login_time;
    @BindView(R.id.iv_login_wechat)
    ImageView iv_login_wechat;
    @BindView(R.id.chk_login_clause)
    CheckBox chk_login_clause;
    /**
     * Set to this activity in init, so Toasts, dialogs and HttpHelper all use the activity
     * context.
     */
    private Context mContext;
    /**
     * Resend countdown for the SMS code, created in initView, started only after a code request
     * succeeds, and cancelled in onDestroy.
     */
    private TimeCount time;

    private LoadView loadView;

    /**
     * Dialog shown when a phone login returns no token and the user must still link WeChat; it
     * reports back to this activity through setWxLoginStatus.
     */
    private LoginView loginView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_before;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();

    }

    private void initView() {
        // The null check keeps the dialog created only once, even if initView runs again.
        if (loginView == null) {
            loginView = new LoginView();
        }
        tv_title.setText("登录");
        // The progress dialog is shown before each request and dismissed in every callback,
        // whether the call succeeded or failed.
        loadView=new LoadView(mContext);
        etUser.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        // The fields start empty, so both clear buttons begin hidden; afterTextChanged keeps them
        // in step with the text after that.
        hidePassClear();
        hideUserClear();
        // 60 s in total, ticking each second, so the button shows 59, 58, … seconds left.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    @OnClick(R.id.login_submit)
    public void login() {
        // The request is sent only when the phone number, the code and the terms checkbox all
        // pass; otherwise a Toast explains the first failure.
        if (verFicationCommit()) {
            loadView.show();
            getDataForLogin();
        }

    }

    public boolean verFicationPhone() {//判断手机号是否符合要求
        boolean flag = false;

        // The number must be 11 digits with one of the listed mobile prefixes. For example,
        // 13812345678 matches "13[0-9]" followed by 8 digits, while 12012345678 fails.
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(17[0-8])|(18[0-9])|(19[0-35-9])|(16[2567]))\\d{8}$");
        Matcher matcher = pattern.matcher(etUser.getText().toString());

        if (etUser.getText().toString().trim().length() == 11 && matcher.matches()) {
            flag = true;
        } else {
            Toast.makeText(mContext, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    public boolean verFicationCommit() {//判断手机号、验证码和同意协议
        boolean flag = false;
        // Checks run in order: phone, then code length, then the checkbox. Only the first failing
        // check shows its Toast.
        if (verFicationPhone()) {
            // The code must have exactly 6 characters after trimming; its content is not checked
            // for digits here.
            if (etCode.getText().toString().trim().length() == 6) {
                if (chk_login_clause.isChecked()) {
                    flag = true;
                } else {
                    Toast.makeText(mContext, "必须同意服务和隐私协议", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "验证码格式不正确", Toast.LENGTH_SHORT).show();
            }

        }
        return flag;
    }

    @OnClick(R.id.tv_login_clause)
    public void tv_login_clause() {
        startActivity(new Intent(mContext, PrivacyAgreeActivity.class));
    }

    @OnClick(R.id.iv_login_wechat)
    public void wechatLogin() {
        if (CommonUtil.isWeChatAppInstalled(mContext)) {
            // Registers this activity to receive the WeChat authorisation result. The code then
            // arrives in wxLoginSuccess, which sends request 6.
            WXEntryActivity.setAuthListener(this);//设置微信登录结果
            MyApplication.wxLogin();
        } else {
            Toast.makeText(mContext, "您还未安装微信", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.login_register_textview)
    public void register() {
    }

    @OnClick(R.id.login_clear_username)
    public void clearuser() {
        etUser.setText("");
    }

    @OnClick(R.id.login_clear_code)
    public void clearpass() {
        etCode.setText("");

    }

    @OnClick(R.id.tv_login_time)
    public void getCode() {
        // Asking for a code needs only a valid phone number; the terms checkbox is not checked.
        if (verFicationPhone()) {
            loadView.show();
            getDataForCode();
        }

    }

    public void getDataForCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etUser.getText().toString());
        // Request code 4 is what onSuccess uses to recognise the reply to the SMS-code request.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(4), Apis.LOGIN_GET_CODE, params, this);
    }

    public void getDataForLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etUser.getText().toString());
        params.put("verificationCode", etCode.getText().toString());
        // If Constant.invite_code is empty, the invite code saved in AppSpUtils under INVITED_CODE
        // is sent instead.
        params.put("inviteCode", Constant.invite_code.equals("") ? AppSpUtils.getStringValue(Constant.INVITED_CODE) : Constant.invite_code);
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(5), Apis.LOGIN_LOGIN_REGISTER, params, this);
    }

    public void getDataForWxCode(String code) {
        HashMap<String, String> params = new HashMap<>();
        // Sends whatever the phone field holds, even when the user only tapped the WeChat button.
        params.put("mobile", etUser.getText().toString());
        params.put("wxCode", code);
        params.put("inviteCode", Constant.invite_code.equals("") ? AppSpUtils.getStringValue(Constant.INVITED_CODE) : Constant.invite_code);

        params.put("channel", Constant.channel);
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(6), Apis.LOGIN_WECHAT, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object object) {
        // Dismissed first, so the dialog closes on every success branch, including those that call
        // finish().
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) object;
        if (requestInfo.getRequestCode() == 4) {

            // The countdown starts only once the server has accepted the code request, which
            // blocks the resend button until it ends.
            time.start();
            Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (requestInfo.getRequestCode() == 5) {//手机登录
            // A token in the data means the account is ready: it is saved and the screen closes.
            // Without a token, the "user" object decides whether WeChat binding is needed.
            if (baseResponse.getData().has("token")) {
                AppSpUtils.setValue(Constant.TOKEN, baseResponse.getData().get("token").getAsString());
                EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS", "phone"));
                finish();
            } else {//手机号未注册或者未关联微信需去绑定
                User user = JsonTools.parseModel(baseResponse.getData().get("user").toString(), User.class);
                if (user.isNeedBindWechat()) {//需要绑定
                    loginView.setWxLoginStatus(this);//设置微信登录状态回调
                    loginView.setMobile(etUser.getText().toString());//设置本次登录手机号
                    loginView.setTitle("还差一步就可注册成功了！");
                    // The dialog is told which phone number to bind and calls back into this
                    // activity when its WeChat step finishes.
                    loginView.show(getSupportFragmentManager(), TAG);
                }
            }


        }
        if (requestInfo.getRequestCode() == 6) {//微信登录
            Toast.makeText(mContext, "登录成功!", Toast.LENGTH_SHORT).show();
            // Sets the result before finish(), so a caller that used startActivityForResult gets
            // FROMLOGIN_RESULT.
            setResult(Constant.FROMLOGIN_RESULT);
            // OpenInstall records a registration only when the server reports that this login
            // created a new account.
            if (baseResponse.getData().get("isReg").getAsBoolean()) {//判断是否是注册，注册则进行上报
                OpenInstall.reportRegister();
            }
            AppSpUtils.setValue(Constant.TOKEN, baseResponse.getData().get("token").getAsString());
            EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS", "weixin"));
            finish();


        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object object) {
        // Assumes the failure object is a BaseResponse so that the server's message can be shown.
        BaseResponse baseResponse = (BaseResponse) object;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onError(RequestInfo requestInfo, String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Both fields share this watcher, so any edit re-evaluates both clear buttons.
     */
    @Override
    public void afterTextChanged(Editable s) {
        hideUserClear();
        hidePassClear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The clear icon shows only while the field has text.
     */
    public void hideUserClear() {
        if (etUser.getText().length() > 0) {
            tv_clearUser.setVisibility(View.VISIBLE);
        } else {
            tv_clearUser.setVisibility(View.GONE);
        }
    }

    public void hidePassClear() {
        if (etCode.getText().length() > 0) {
            tv_clearcode.setVisibility(View.VISIBLE);
        } else {
            tv_clearcode.setVisibility(View.GONE);
        }
    }


    @Override
    public void wxLoginSuccess(String code) {
        // Called with the WeChat auth code after a successful authorisation; the code is forwarded
        // to the server as request 6.
        loadView.show();
        getDataForWxCode(code);//微信登录
    }

    @Override
    public void send() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps onTick and onFinish from touching the views after the activity
        // is gone.
        time.cancel();
    }

    /*计时器*/
    class TimeCount extends CountDownTimer {
        /**
         * An inner, non-static class, so its callbacks can reach tv_login_time and getResources()
         * on the activity.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Makes the button clickable again, with the darker colour and a resend label.
            tv_login_time.setText("重新获取验证码");
            tv_login_time.setClickable(true);
            tv_login_time.setTextColor(getResources().getColor(R.color.color_text_gray_shen));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_login_time.setTextColor(getResources().getColor(R.color.color_text_gray_qian));
            // Kept unclickable on every tick, so getCode cannot send a second request during the
            // countdown.
            tv_login_time.setClickable(false);
            // Integer division floors the seconds: 59,400 ms left shows 59.
            tv_login_time.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }
}

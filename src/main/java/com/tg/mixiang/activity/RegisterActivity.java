/*
 * Runs phone-number registration: the user fills in the phone, SMS code and two password fields,
 * asks for a code, then submits. Input is checked locally in the order phone, code, password
 * before any request is sent. A successful code request (code 4) starts a 60-second countdown. A
 * successful register request (code 30) calls OpenInstall.reportRegister and closes the screen.
 * The four fields share one TextWatcher, so any edit refreshes all four clear buttons.
 */
package com.tg.mixiang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.tg.mixiang.R;
import com.tg.mixiang.activity.base.BaseActivity;
import com.tg.mixiang.customview.dialog.LoadView;
import com.tg.mixiang.customview.dialog.LoginView;
import com.tg.mixiang.http.HttpHelper;
import com.tg.mixiang.http.api.Apis;
import com.tg.mixiang.http.core.HttpCallbackListener;
import com.tg.mixiang.http.core.RequestInfo;
import com.tg.mixiang.model.base.BaseResponse;
import com.tg.mixiang.util.AppSpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements HttpCallbackListener,TextWatcher {

    @BindView(R.id.register_et_username)
    EditText  etUser;
    @BindView(R.id.register_et_code)
    EditText  etCode;
    @BindView(R.id.register_et_password)
    EditText  etPass;
    @BindView(R.id.register_et_password_again)
    EditText  etPassAgain;
    @BindView(R.id.register_clear_username)
    ImageView tv_clearUser;
    @BindView(R.id.register_clear_code)
    ImageView tv_clearcode;
    @BindView(R.id.register_clear_password)
    ImageView tv_clearpassword;
    @BindView(R.id.register_clear_password_again)
    ImageView tv_clearpasswordAgain;
    @BindView(R.id.tv_register_time)
    TextView  tv_register_time;
    @BindView(R.id.tv_submit_register)
    TextView  tvRegister;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.common_head_title)
    TextView     tv_title;

    private Context mContext;
    /**
     * Countdown for the resend button; created in initView and cancelled in onDestroy.
     */
    private TimeCount      time;
    private LoadView       loadView;
    private LoginView      loginView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
    }

    private void initView() {
        if (loginView == null) {
            loginView = new LoginView();
        }
        tv_title.setText("注册");

        loadView = new LoadView(mContext);
        etUser.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etPass.addTextChangedListener(this);
        etPassAgain.addTextChangedListener(this);
        // Sets the clear buttons from the current text before any edit fires the watcher.
        hidePassClear();
        hideUserClear();
        hideCodeClear();
        hidePassAgainClear();
        //计时器实例化
        time = new TimeCount(60000, 1000);
    }

    @OnClick(R.id.tv_submit_register)
    public void register() {

    }

    //提交数据
    @OnClick(R.id.tv_submit_register)
    public void login() {
        // && short-circuits, so only the first failing check shows its toast; a bad phone number
        // never reaches the code or password checks.
        if (verFicationPhone() && verFicationYanzhengma() && verFicationPass()) {
            loadView.show();
            getDataForRegister();
        }
    }

    //验证手机号
    public boolean verFicationPhone() {
        boolean verPhone = false;
        // Accepts 11 digits that start with one of the listed prefixes: 13x, 145/147/149, 150–153,
        // 155–159, 170–178, 18x, 190–193, 195–199, 162/165/166/167, then 8 more digits. For
        // example, a number starting 146 fails because 14 must be followed by 5, 7 or 9.
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(17[0-8])|(18[0-9])|(19[0-35-9])|(16[2567]))\\d{8}$");
        Matcher matcher = pattern.matcher(etUser.getText().toString());
        verPhone = matcher.matches();
        // The regex runs on the untrimmed text while the length test trims it. A number with
        // spaces around it passes the length test but fails the match, so it is rejected.
        if (etUser.getText().toString().trim().length() != 11 || !verPhone) {
            Toast.makeText(mContext, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    //验证验证码
    public boolean verFicationYanzhengma() {
        // Only the trimmed length is checked: any six characters pass, digits or not.
        if (etCode.getText().toString().trim().length() != 6) {
            Toast.makeText(mContext, "验证码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            return true;
        }
    }

    //验证密码
    public boolean verFicationPass() {
        // Length uses the trimmed text: 'abc12' (5) fails and 'abc123' (6) passes. The equality
        // test compares the raw text, so trailing spaces in just one field fail as a mismatch.
        if (etPass.getText().toString().trim().length() < 6 || etPass.getText().toString().trim().length() > 12) {
            Toast.makeText(mContext, "密码必须6至12位", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!etPass.getText().toString().equals(etPassAgain.getText().toString())) {
            Toast.makeText(mContext, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            return true;
        }
    }

    //返回键
    @Override
    @OnClick({R.id.common_head_left})
    public void back() {
        finish();
    }

    //清空输入框

    @OnClick(R.id.register_clear_username)
    public void clearuser() {
        etUser.setText("");
    }

    @OnClick(R.id.register_clear_code)
    public void clearcode() {
        etCode.setText("");
    }

    @OnClick(R.id.register_clear_password)
    public void clearpass() {
        etPass.setText("");
    }

    @OnClick(R.id.register_clear_password_again)
    public void clearpassagagin() {
        etPassAgain.setText("");
    }

    //获取验证码
    @OnClick(R.id.tv_register_time)
    public void getCode() {
        // The code request needs only a valid phone number. The countdown starts on its success,
        // not here, so a failed request leaves the button clickable.
        if (verFicationPhone()) {
            loadView.show();
            getDataForCode();
        }
    }

    //获取验证码数据
    public void getDataForCode() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("mobile", etUser.getText().toString());
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(4), Apis.LOGIN_GET_CODE, maps, this);
    }

    public void getDataForRegister() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("mobile", etUser.getText().toString());
        maps.put("verificationCode", etCode.getText().toString());
        maps.put("password", etPass.getText().toString());
        // Uses Constant.invite_code and falls back to the value stored under Constant.INVITED_CODE
        // when that constant is empty.
        maps.put("inviteCode", Constant.invite_code.equals("") ? AppSpUtils.getStringValue(Constant.INVITED_CODE) : Constant.invite_code);
        maps.put("channel", !Constant.channel.equals("") ? Constant.channel : "");
        // Sends the phone, code, password, inviteCode and channel; the reply arrives with request
        // code 30.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(30), Apis.REGISTER, maps, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) data;
        //获取验证码
        if (requestInfo.getRequestCode() == 4) {
            // The countdown starts only after the server accepts the code request, and the
            // server's message is shown as is.
            time.start();
            Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
        }
        //注册
        if (requestInfo.getRequestCode() == 30) {
            Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
            //上报注册量
            OpenInstall.reportRegister();
            // Closes the screen after reporting; this screen does not log in.
            finish();
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        // Casts data to BaseResponse to show its message, so onFailure expects that type; the
        // other three error callbacks show the error string instead.
        BaseResponse baseResponse = (BaseResponse) data;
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

    /**
     * Inner class, so its callbacks can reach tv_register_time and the activity's resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys out and disables the button, so it cannot be tapped during the
            // countdown.
            tv_register_time.setTextColor(getResources().getColor(R.color.color_text_gray_qian));
            tv_register_time.setClickable(false);
            // Integer division drops the fraction: 59999 ms left shows (59).
            tv_register_time.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label, clickability and darker colour when the 60 seconds are up.
            tv_register_time.setText("重新获取验证码");
            tv_register_time.setClickable(true);
            tv_register_time.setTextColor(getResources().getColor(R.color.color_text_gray_shen));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs for any of the four fields since they share this watcher, and refreshes every clear
        // button rather than only the edited one.
        hideUserClear();
        hideCodeClear();
        hidePassClear();
        hidePassAgainClear();
    }

    public void hideUserClear() {
        // The clear button is visible only when the field has text; GONE also removes it from the
        // layout.
        if (etUser.getText().length() > 0) {
            tv_clearUser.setVisibility(View.VISIBLE);
        } else {
            tv_clearUser.setVisibility(View.GONE);
        }
    }

    public void hideCodeClear() {
        if (etCode.getText().length() > 0) {
            tv_clearcode.setVisibility(View.VISIBLE);
        } else {
            tv_clearcode.setVisibility(View.GONE);
        }
    }

    public void hidePassClear() {
        if (etPass.getText().length() > 0) {
            tv_clearpassword.setVisibility(View.VISIBLE);
        } else {
            tv_clearpassword.setVisibility(View.GONE);
        }
    }

    public void hidePassAgainClear() {
        if (etPassAgain.getText().length() > 0) {
            tv_clearpasswordAgain.setVisibility(View.VISIBLE);
        } else {
            tv_clearpasswordAgain.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not update a destroyed view.
        time.cancel();
    }
}

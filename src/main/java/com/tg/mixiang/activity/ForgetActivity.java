/*
 * Runs a two-step password reset for a phone number. The first step shows the phone and code
 * fields, and the second shows the two password fields. The submit button's label doubles as the
 * step marker: login() compares it with the label that showYanzheng() sets, and runs the reset
 * branch for any other label. Each network call first shows loadView and tags its RequestInfo with
 * a code. onSuccess() then branches on that code to start the resend countdown, switch to the
 * password step, or close the screen. A single TextWatcher on all four inputs keeps each clear
 * icon visible only while its field has text.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tg.mixiang.R;
import com.tg.mixiang.activity.base.BaseActivity;
import com.tg.mixiang.customview.dialog.LoadView;
import com.tg.mixiang.customview.dialog.LoginView;
import com.tg.mixiang.http.HttpHelper;
import com.tg.mixiang.http.api.Apis;
import com.tg.mixiang.http.core.HttpCallbackListener;
import com.tg.mixiang.http.core.RequestInfo;
import com.tg.mixiang.model.base.BaseResponse;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetActivity extends BaseActivity implements TextWatcher, HttpCallbackListener {
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;//返回
    @BindView(R.id.common_head_title)
    TextView tv_title;//标题 密码
    @BindView(R.id.forget_clear_username)
    ImageView tv_clearUser;
    @BindView(R.id.forget_clear_code)
    ImageView tv_clearcode;
    @BindView(R.id.forget_clear_password)
    ImageView tv_clearpassword;
    @BindView(R.id.forget_clear_password_again)
    ImageView tv_clearpasswordAgain;
    @BindView(R.id.forget_et_username)
    EditText etUser;//手机号
    @BindView(R.id.forget_et_code)
    EditText etCode;//验证码
    @BindView(R.id.forget_et_password)
    EditText etPass;//密码
    @BindView(R.id.forget_et_password_again)
    EditText etPassAgain;//再次确认密码
    @BindView(R.id.tv_forget_time)
    TextView tv_forget_time;//获取验证码

    @BindView(R.id.rlyt_forget_password)//密码体
    RelativeLayout rlytPass;
    @BindView(R.id.rlyt_forget_passwordagain)//再次确认密码体
            RelativeLayout rlytPassAgain;
    @BindView(R.id.llyt_forget_code)//验证码体
            LinearLayout llytCode;
    @BindView(R.id.llyt_forget_phone)//手机号体
    RelativeLayout rlytPhone;


    @BindView(R.id.tv_submit_forget)
    TextView tvCommit;//底部 验证 提交 重置
    private Context mContext;
    private LoginView loginView;//登录布局
    private LoadView loadView;//加载布局


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
    }

    private void initView() {
        loginView = new LoginView();
        loadView = new LoadView(mContext);
        tv_title.setText("忘记密码");
        showYanzheng();
        etUser.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etPass.addTextChangedListener(this);
        etPassAgain.addTextChangedListener(this);
        // Sixty seconds in total, ticking once per second. It is started only after a successful
        // code request and is cancelled in onDestroy, so it must exist before either of those can
        // run.
        time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        // Applies the clear-icon rule once at start, because the watcher fires only on later
        // edits; with empty fields all four icons start hidden.
        hidePassClear();
        hideUserClear();
        hideCodeClear();
        hidePassAgainClear();
    }

    /**
     * Verify step: phone and code rows are shown, password rows are removed, and the button gets
     * the label that login() treats as the verify branch.
     */
    private void showYanzheng() {
        rlytPhone.setVisibility(View.VISIBLE);
        llytCode.setVisibility(View.VISIBLE);
        rlytPass.setVisibility(View.GONE);
        rlytPassAgain.setVisibility(View.GONE);
        tvCommit.setText("验证");
    }

    /**
     * Reset step, reached only from onSuccess for request code 0. From here on login() takes the
     * reset branch, because the label no longer matches the verify label.
     */
    private void showPass() {
        rlytPhone.setVisibility(View.GONE);
        llytCode.setVisibility(View.GONE);
        rlytPass.setVisibility(View.VISIBLE);
        rlytPassAgain.setVisibility(View.VISIBLE);
        tvCommit.setText("重置");
    }

    @OnClick(R.id.tv_submit_forget)
    public void login() {

        if (tvCommit.getText().equals("验证")) {
            // The && short-circuits, so only the first failing check shows its toast, and no
            // request is sent unless both pass.
            if (verFicationPhone() && verFicationYanzhengma()) {
                loadView.show();
                getDataForCodeVerification();
            }


        } else {
            if (verFicationPass()) {
                loadView.show();
                getDataForReset();
            }
        }
    }

    public boolean verFicationPhone() {
        Pattern p;
        Matcher m;
        // Accepts 11 digits starting with 1 and one of the listed second and third digits. For
        // example, 13812345678 matches as 138 plus eight digits, while 12012345678 fails because
        // no alternative starts with 12.
        String regx = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(17[0-8])|(18[0-9])|(19[0-35-9])|(16[2567]))\\d{8}$";
        p = Pattern.compile(regx);
        m = p.matcher(etUser.getText().toString());
        // The length test uses the trimmed text but the matcher uses the raw text, so a number
        // with surrounding spaces passes the length test and still fails the pattern. Either
        // failure gives the same toast.
        if (etUser.getText().toString().trim().length() != 11 || !m.matches()) {
            Toast.makeText(mContext, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public boolean verFicationYanzhengma() {
        // Only the length is checked here, so any six characters after trimming pass, such as
        // 123456 or abcdef. The value itself is sent with the code verification request.
        if (etCode.getText().toString().trim().length() != 6) {
            Toast.makeText(mContext, "验证码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public boolean verFicationPass() {
        // The trimmed length must be between 6 and 12 inclusive: 5 characters fail and 12 pass.
        if (etPass.getText().toString().trim().length() < 6 || etPass.getText().toString().trim().length() > 12) {
            Toast.makeText(mContext, "密码必须6至12位", Toast.LENGTH_SHORT).show();
            return false;
        }
        // This compares the untrimmed texts, so two entries that differ only by a trailing space
        // are rejected here, even though the length check trimmed them.
        if (!etPass.getText().toString().equals(etPassAgain.getText().toString())) {
            Toast.makeText(mContext, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.forget_clear_username)
    public void clearuser() {
        etUser.setText("");
    }

    @OnClick(R.id.forget_clear_code)
    public void clearcode() {
        etCode.setText("");
    }

    @OnClick(R.id.forget_clear_password)
    public void clearpass() {
        etPass.setText("");
    }

    /**
     * A click on this icon runs both this method and clearpassagagin, because both are bound to
     * the same view.
     */
    @OnClick(R.id.forget_clear_password_again)
    public void clearpassagain() {
        etPassAgain.setText("");
    }

    @OnClick(R.id.forget_clear_password_again)
    public void clearpassagagin() {
        etPassAgain.setText("");
    }

    /**
     * 获取数据 用来获取验证码 手机号
     */

    @OnClick(R.id.tv_forget_time)
    public void getCode() {
        // Only a valid phone is needed to request a code. The countdown starts in onSuccess, not
        // here, so a failed send leaves the resend link clickable.
        if (verFicationPhone()) {
            loadView.show();
            getDataForCode();
        }
    }

    public void getDataForCode() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", etUser.getText().toString());
        // onSuccess matches request code 4 to start the countdown.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(4), Apis.LOGIN_GET_CODE, params, this);
    }

    /**
     * 获取数据 重置密码
     */
    public void getDataForReset() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", etUser.getText().toString());
        params.put("password", etPass.getText().toString());
        // onSuccess matches code 29 to close the screen after the reset. Only the phone and the
        // new password are sent, because the code was checked in the verify step.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(29), Apis.RESET_PASS, params, this);
    }

    /**
     * 获取数据 验证码验证
     */
    public void getDataForCodeVerification() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", etUser.getText().toString());
        params.put("verificationCode", etCode.getText().toString());
        // onSuccess matches code 0 to switch to the password step.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(0), Apis.CODE_VERIFICATION_NOTOKEN, params, this);
    }


    @Override
    public void onSuccess(RequestInfo info, Object core) {
        loadView.dismiss();
        BaseResponse response = (BaseResponse) core;
        // Every success shows the server message, and then at most one of the request-code
        // branches below runs.
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        if (info.getRequestCode() == 4) {
            time.start();
        }
        if (info.getRequestCode() == 29) {
            finish();
        }
        if (info.getRequestCode() == 0) {
            showPass();
        }
    }

    @Override
    public void onFailure(RequestInfo info, Object core) {
        // Failure keeps the current step and timer state, so the user can edit the input and
        // submit again.
        BaseResponse response = (BaseResponse) core;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onError(RequestInfo info, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onTimeOut(RequestInfo info, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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
        // The same watcher is on all four inputs and the Editable argument is ignored, so every
        // edit refreshes all four icons.
        hideUserClear();
        hideCodeClear();
        hidePassClear();
        hidePassAgainClear();
    }

    public void hideUserClear() {
        // The icon shows for one or more characters. Clearing the field through the icon goes
        // through setText, which fires the watcher and hides the icon again.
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
        // Stops the countdown so that onTick no longer updates the resend link once the screen is
        // destroyed.
        time.cancel();

    }


    /*
     * 定义一个倒计时的内部类
     */
    private TimeCount time;

    /**
     * Drives the resend link. While it runs, the link is greyed out and disabled and shows the
     * remaining seconds; when it finishes, the label, colour and clickability are restored.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            tv_forget_time.setText("重新获取验证码");
            tv_forget_time.setClickable(true);
            tv_forget_time.setTextColor(getResources().getColor(R.color.color_text_gray_shen));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_forget_time.setTextColor(getResources().getColor(R.color.color_text_gray_qian));
            tv_forget_time.setClickable(false);
            // Integer division drops the remainder: 59400 ms left shows as 59.
            tv_forget_time.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }
}

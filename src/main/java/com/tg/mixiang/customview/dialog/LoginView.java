/*
 * A dialog fragment that offers WeChat login or the way to the phone-code login screen. For
 * WeChat, it registers itself with WXEntryActivity and starts the WeChat request. The returned
 * code is sent to the WeChat login API together with the mobile number given by setMobile, the
 * invite code and the channel. On success it stores the token, posts a LOGIN_SUCCESS event, closes
 * and calls the optional WxLoginStatus. Every failure path hides the progress dialog and toasts
 * the message.
 */
package com.tg.mixiang.customview.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fm.openinstall.OpenInstall;
import com.tg.mixiang.Constant;
import com.tg.mixiang.MyApplication;
import com.tg.mixiang.R;
import com.tg.mixiang.activity.LoginActivityBefore;
import com.tg.mixiang.http.HttpHelper;
import com.tg.mixiang.http.api.Apis;
import com.tg.mixiang.http.core.HttpCallbackListener;
import com.tg.mixiang.http.core.RequestInfo;
import com.tg.mixiang.interfaces.AuthListener;
import com.tg.mixiang.interfaces.WxLoginStatus;
import com.tg.mixiang.model.base.BaseResponse;
import com.tg.mixiang.util.AppSpUtils;
import com.tg.mixiang.util.CommonUtil;
import com.tg.mixiang.util.handler.MessageEvent;
import com.tg.mixiang.wxapi.WXEntryActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The login dialog: WeChat login (also the WeChat-bind step of the phone-code login, with the
 * phone number it was given) and the way to the phone-code login. When a login completes it
 * stores the token, posts LOGIN_SUCCESS, closes and tells its WxLoginStatus.
 */
public class LoginView extends DialogFragment implements AuthListener, HttpCallbackListener {
    /**
     * Used as the request tag passed to HttpHelper.
     */
    private final String TAG = "LoginView";
    private String title;
    /**
     * Empty by default, so a plain WeChat login sends an empty mobile; setMobile supplies the
     * number for the binding step.
     */
    private String mobile = "";
    /**
     * Optional; when it is null, a successful login only closes the dialog.
     */
    private WxLoginStatus wxLoginStatus;
    private LoadView loadView;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWxLoginStatus(WxLoginStatus wxLoginStatus) {
        this.wxLoginStatus = wxLoginStatus;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        // The progress dialog belongs to this view's context; the callbacks below show and hide
        // it.
        loadView = new LoadView(requireContext());
        // Without setTitle, the layout's own title text stays.
        if (title != null) {
            ((TextView) view.findViewById(R.id.tv_loginview_title)).setText(title);
        }
        view.findViewById(R.id.tv_loginview_wechat).setOnClickListener(v -> wechatLogin());
        view.findViewById(R.id.tv_loginview_phone).setOnClickListener(v -> {
            // Hands over to the phone-code login screen and closes this dialog.
            startActivity(new Intent(getActivity(), LoginActivityBefore.class));
            dismiss();
        });
        view.findViewById(R.id.tv_loginview_close).setOnClickListener(v -> dismiss());
        return view;
    }

    private void wechatLogin() {
        // The request is sent only when WeChat is installed; otherwise the user gets a toast and
        // nothing is sent.
        if (CommonUtil.isWeChatAppInstalled(requireContext())) {
            // Registering before sending lets WXEntryActivity deliver the code to wxLoginSuccess.
            WXEntryActivity.setAuthListener(this);
            MyApplication.wxLogin();
        } else {
            Toast.makeText(getActivity(), "您还未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void wxLoginSuccess(String code) {
        loadView.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("wxCode", code);
        params.put("mobile", mobile);
        // The in-memory invite code wins; only when it is empty is the code stored under
        // INVITED_CODE used. Example: "" with "ABC" stored sends "ABC".
        params.put("inviteCode", Constant.invite_code.equals("") ? AppSpUtils.getStringValue(Constant.INVITED_CODE) : Constant.invite_code);
        params.put("channel", Constant.channel);
        // This object is the listener, so exactly one of the callbacks below receives the outcome.
        HttpHelper.getInstance(MyApplication.getContext()).request(TAG, new RequestInfo(6), Apis.LOGIN_WECHAT, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) response;
        // isReg and token are read without checks, so the data object must carry both.
        if (baseResponse.getData().get("isReg").getAsBoolean()) {
            // Registration is reported only for a new account.
            OpenInstall.reportRegister();
        }
        // The token is saved before the event is posted, so subscribers reacting to LOGIN_SUCCESS
        // can read it.
        AppSpUtils.setValue(Constant.TOKEN, baseResponse.getData().get("token").getAsString());
        EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS", "weixin"));
        // The dialog closes first, then the caller is told through wxLoginStatus.
        dismiss();
        if (wxLoginStatus != null) {
            wxLoginStatus.send();
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        // The failure response is expected to be a BaseResponse carrying the server message.
        showError(((BaseResponse) response).getMessage());
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {
        showError(message);
    }

    @Override
    public void onError(RequestInfo requestInfo, String message) {
        showError(message);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String message) {
        showError(message);
    }

    /**
     * Each failure path ends here; the toast uses the application context, so it still works after
     * the dialog is gone.
     */
    private void showError(String message) {
        loadView.dismiss();
        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}

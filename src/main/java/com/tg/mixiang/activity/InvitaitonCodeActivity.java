/*
 * Screen where the user enters an invitation code and submits it to the server. commit checks that
 * the code has at least six characters, shows a loading dialog and sends the code under
 * "inviteCode". Every callback dismisses that dialog. On success the field is cleared, the screen
 * finishes, an "UPDATE_USER_INFO" event is posted on EventBus and the server message is shown. All
 * other outcomes show a toast and leave the screen open.
 */
package com.tg.mixiang.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tg.mixiang.R;
import com.tg.mixiang.activity.base.BaseActivity;
import com.tg.mixiang.customview.dialog.LoadView;
import com.tg.mixiang.http.HttpHelper;
import com.tg.mixiang.http.api.Apis;
import com.tg.mixiang.http.core.HttpCallbackListener;
import com.tg.mixiang.http.core.RequestInfo;
import com.tg.mixiang.model.base.BaseResponse;
import com.tg.mixiang.util.handler.MessageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class InvitaitonCodeActivity extends BaseActivity implements HttpCallbackListener {
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    private Context mContext;
    @BindView(R.id.tv_feedback_commit)
    TextView tvCommit;
    @BindView(R.id.et_invitationcode_input)
    EditText etInvitationCode;
    private LoadView loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitaitoncode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_invitationcode));
        // The loading dialog is created once here, and commit and every callback rely on it being
        // non-null.
        if (loadView == null) {
            loadView = new LoadView(mContext);
        }
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.tv_feedback_commit)
    public void commit() {
        if (textVerification()) {
            loadView.show();
            getData();
        }
    }

    private boolean textVerification() {
        // Only the length is checked, and the text is not trimmed. Example: "12345" (5 characters)
        // shows the length toast and sends nothing, while "12345 " (6 characters) passes.
        if (etInvitationCode.getText().toString().length() < 6) {
            Toast.makeText(mContext, getString(R.string.str_invitationcode_codelength), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("inviteCode", etInvitationCode.getText().toString());
        // Request code 0 is not inspected by the callbacks, because this is the only request the
        // screen makes.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(0), Apis.USER_INVITECODE, map, InvitaitonCodeActivity.this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object result) {
        loadView.dismiss();
        etInvitationCode.setText("");
        // The cast assumes the result is a BaseResponse; any other type throws ClassCastException.
        BaseResponse baseResponse = (BaseResponse) result;
        // finish only schedules the close, so the event post and toast below still run.
        finish();
        EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object result) {
        loadView.dismiss();
        // Same cast assumption as in onSuccess; the server message is shown and the typed code is
        // kept for a retry.
        BaseResponse baseResponse = (BaseResponse) result;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errorMessage) {
        loadView.dismiss();
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String errorMessage) {
        loadView.dismiss();
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String errorMessage) {
        loadView.dismiss();
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows the recruit screen: a rule text, six share rows and a reset button, all built on one
 * promotion link fetched from the server. The link and the two images made from it (bitmapQr and
 * image) are the shared state. They stay null until onSuccess fills them. Each share tap first
 * checks login, then either uses that state or starts a fetch with a toast. The share itself runs
 * only when the user taps again after the reply. Row clicks pass a repeat-click guard before the
 * switch in onClickBody runs.
 */
package com.tg.mixiang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.tg.mixiang.R;
import com.tg.mixiang.activity.base.BaseActivity;
import com.tg.mixiang.customview.dialog.DialogView;
import com.tg.mixiang.customview.dialog.LoadView;
import com.tg.mixiang.customview.dialog.LoginView;
import com.tg.mixiang.domain.RULESTR;
import com.tg.mixiang.http.HttpHelper;
import com.tg.mixiang.http.api.Apis;
import com.tg.mixiang.http.core.HttpCallbackListener;
import com.tg.mixiang.http.core.RequestInfo;
import com.tg.mixiang.interfaces.DialogSureClick;
import com.tg.mixiang.interfaces.WxLoginStatus;
import com.tg.mixiang.model.base.BaseResponse;
import com.tg.mixiang.util.AppSpUtils;
import com.tg.mixiang.util.ShareUtils;
import com.tg.mixiang.util.StringUtils;
import com.tg.mixiang.util.fastclick.AspectTest;
import com.tg.mixiang.util.fastclick.NoDoubleClickUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecruitActivity extends BaseActivity implements View.OnClickListener, UMShareListener, HttpCallbackListener, WxLoginStatus {

    @BindView(R.id.common_head_title)
    TextView         tvTitle;
    @BindView(R.id.view_recruit_share)
    View             viewShare;
    @BindView(R.id.common_head_right_tv)
    TextView         tvRight;
    @BindView(R.id.tv_recruit_rule)
    TextView         tvRule;
    @BindView(R.id.common_head_left)
    RelativeLayout   rlyt_left;
    private Context    mContext;
    private Activity   activity;
    private String     subordCount;
    private String     totalIncome;
    /**
     * Null until the first successful fetch; the copy-link row tests this field rather than the
     * images.
     */
    private String     sharelink;     //分享链接
    /**
     * Umeng image built from bitmapQr; the WeChat, Moments, QQ and Qzone rows test this field to
     * choose between sharing and fetching.
     */
    private UMImage    image;
    /**
     * Bitmap made from the link, shown in the QR dialog and recycled in onDestroy; each successful
     * fetch replaces it.
     */
    private Bitmap     bitmapQr;
    /**
     * Loading dialog shown before a request; each of the five HttpCallbackListener methods
     * dismisses it, whatever the outcome.
     */
    private LoadView   loadView;
    private DialogView dialogView;
    /**
     * Created only if null and passed to isLogin on share taps; initView registers this activity
     * on it as WxLoginStatus.
     */
    private LoginView  loginView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        activity = this;
        // View setup runs before initData because getData's reply uses loadView, which initView
        // creates.
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_recruit));
        loadView = new LoadView(mContext);
        if (loginView == null) {
            loginView = new LoginView();
        }
        dialogView = new DialogView(mContext);
        // Hands this activity to loginView as its WxLoginStatus; the send() method below then
        // shows the loader and fetches the link.
        loginView.setWxLoginStatus(this);
        // The rule text is HTML from RULESTR.RULETEXT, turned into styled text by Html.fromHtml.
        tvRule.setText(Html.fromHtml(RULESTR.RULETEXT.getText()));
        // All six rows inside the share view route to onClick, which dispatches on the view id.
        viewShare.findViewById(R.id.llyt_share_wechat).setOnClickListener(this);
        viewShare.findViewById(R.id.llyt_share_friend).setOnClickListener(this);
        viewShare.findViewById(R.id.llyt_share_qr).setOnClickListener(this);
        viewShare.findViewById(R.id.llyt_share_link).setOnClickListener(this);
        viewShare.findViewById(R.id.llyt_share_qq).setOnClickListener(this);
        viewShare.findViewById(R.id.llyt_share_qzone).setOnClickListener(this);
    }

    private void initData() {
        // No login view is passed here, so opening the screen fetches only when isLogin returns
        // true; otherwise the fields stay null until a share tap or send().
        if (AppSpUtils.isLogin(null, fragmentManager, TAG)) {
            getData();
        }
    }


    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_recruit_reset)
    public void tv_recruit_reset() {
        // Reset asks for confirmation first. Only the sure button sends the refresh request (code
        // 28). Its reply shows a success toast, then replaces the link and images like a normal
        // fetch.
        dialogView.setTitle("温馨提示");
        dialogView.setContext("此操作将会重置链接，请一定在微信邀请链接被封时使用，确认重置吗？");
        dialogView.setDialogSureClick(new DialogSureClick() {
            @Override
            public void sureClick() {
                loadView.show();
                getDataRefresh();
            }
        });
        dialogView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles only a bitmap not already recycled and nulls the field, so the QR branch, which
        // tests for null, cannot reach a recycled bitmap through it.
        if (bitmapQr != null && !bitmapQr.isRecycled()) {
            bitmapQr.recycle();
            bitmapQr = null;
            System.gc();
        }
    }

    /**
     * Static description of the onClick execution point, built once at class load and reused for
     * every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The factory describes onClick(View v) returning void on this class; the static part it
        // returns feeds makeJP in onClick.
        Factory factory = new Factory("RecruitActivity.java", RecruitActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tg.mixiang.activity.RecruitActivity", "android.view.View", "v", "", "void"), 141);
    }

    @Override
    public void onClick(View v) {
        // Each click wraps this activity and the view in a join point and hands it to
        // onClickAdvice instead of running the switch directly.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        onClickAdvice(this, v, joinPoint, AspectTest.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 防重复点击：连续点击时不执行点击逻辑
    private static final void onClickAdvice(RecruitActivity recruitActivity, View v, JoinPoint joinPoint, AspectTest aspectTest, ProceedingJoinPoint proceedingJoinPoint) {
        // When isDoubleClick returns true the click is dropped; nothing is queued or retried.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            onClickBody(recruitActivity, v, proceedingJoinPoint);
        }
    }

    private static final void onClickBody(RecruitActivity recruitActivity, View v, JoinPoint joinPoint) {
        // Every case follows one pattern: require login, then act on cached data. If the needed
        // field is null, it shows a toast and the loader and calls getData. The fetch does not
        // finish the action; the user must tap again once onSuccess has filled the fields.
        switch (v.getId()) {
            case R.id.llyt_share_wechat:
                if (AppSpUtils.isLogin(recruitActivity.loginView, recruitActivity.fragmentManager, recruitActivity.TAG)) {
                    if (recruitActivity.image != null) {
                        recruitActivity.sharWx();
                    } else {
                        Toast.makeText(recruitActivity.mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
                        recruitActivity.loadView.show();
                        recruitActivity.getData();
                    }
                }
                break;
            case R.id.llyt_share_friend:
                if (AppSpUtils.isLogin(recruitActivity.loginView, recruitActivity.fragmentManager, recruitActivity.TAG)) {
                    if (recruitActivity.image != null) {
                        recruitActivity.sharFriend();
                    } else {
                        Toast.makeText(recruitActivity.mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
                        recruitActivity.loadView.show();
                        recruitActivity.getData();
                    }
                }
                break;
            case R.id.llyt_share_qr:
                if (AppSpUtils.isLogin(recruitActivity.loginView, recruitActivity.fragmentManager, recruitActivity.TAG)) {
                    // The QR row tests bitmapQr rather than image and shows the bitmap in a plain
                    // ImageView inside an AlertDialog.
                    if (recruitActivity.bitmapQr != null) {
                        ImageView imageView = new ImageView(recruitActivity.mContext);
                        imageView.setImageBitmap(recruitActivity.bitmapQr);
                        AlertDialog.Builder builder = new AlertDialog.Builder(recruitActivity);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setView(imageView);
                        // A transparent window background shows only the bitmap, without the
                        // default dialog frame.
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        alertDialog.show();

                    } else {
                        Toast.makeText(recruitActivity.mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
                        recruitActivity.loadView.show();
                        recruitActivity.getData();
                    }
                }
                break;
            case R.id.llyt_share_link:
                if (AppSpUtils.isLogin(recruitActivity.loginView, recruitActivity.fragmentManager, recruitActivity.TAG)) {
                    if (recruitActivity.sharelink != null) {
                        StringUtils.copy(recruitActivity.sharelink, recruitActivity.mContext);
                        Toast.makeText(recruitActivity.mContext, "链接已复制", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(recruitActivity.mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
                        recruitActivity.loadView.show();
                        recruitActivity.getData();
                    }
                }
                break;
            case R.id.llyt_share_qq:
                if (AppSpUtils.isLogin(recruitActivity.loginView, recruitActivity.fragmentManager, recruitActivity.TAG)) {
                    if (recruitActivity.image != null) {
                        recruitActivity.sharQQ();
                    } else {
                        Toast.makeText(recruitActivity.mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
                        recruitActivity.loadView.show();
                        recruitActivity.getData();
                    }
                }
                break;
            case R.id.llyt_share_qzone:
                if (AppSpUtils.isLogin(recruitActivity.loginView, recruitActivity.fragmentManager, recruitActivity.TAG)) {
                    if (recruitActivity.image != null) {
                        recruitActivity.sharQZone();
                    } else {
                        Toast.makeText(recruitActivity.mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
                        recruitActivity.loadView.show();
                        recruitActivity.getData();
                    }
                }
                break;
        }
    }

    //获取分享的内容
    public void getData() {
        // Empty parameter map; the reply comes back to onSuccess with request code 0.
        Map<String, String> maps = new HashMap<>();
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(0), Apis.USER_PROMOTION_CODE, maps, this);
    }

    //重置并获取分享的内容
    public void getDataRefresh() {
        Map<String, String> maps = new HashMap<>();
        // Same empty map but request code 28, which onSuccess uses only to add the reset toast;
        // both codes share the same parsing.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(28), Apis.USER_PROMOTION_CODE_REFRESH, maps, this);
    }

    //分享到微信
    private void sharWx() {
        // Each share method sends only the image to one platform, with no link or text. Each
        // reports back through this activity's UMShareListener methods.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(this).share();
    }

    //分享到微信朋友圈
    private void sharFriend() {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(this).share();
    }

    //分享到QQ
    private void sharQQ() {
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(this).share();
    }

    //分享到QQ空间
    private void sharQZone() {
        new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).withMedia(image).setCallback(this).share();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) data;
        // Code 28 comes only from getDataRefresh; code 0 replies skip the toast.
        if (requestInfo.getRequestCode() == 28) {
            Toast.makeText(mContext, "重置链接成功", Toast.LENGTH_SHORT).show();
        }
        // Expects a promotionCode object holding an androidPromotionCode string. The link, bitmap
        // and image are set in that order because each is made from the one before.
        JsonObject jsonObject = baseResponse.getData().getAsJsonObject("promotionCode");
        sharelink = jsonObject.get("androidPromotionCode").getAsString();

        bitmapQr = ShareUtils.getImg(mContext, sharelink, null);
        // The image is built from the new bitmap, so a non-null image means bitmapQr was set by
        // the same reply.
        image = ShareUtils.thumbImg(this, bitmapQr);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        // Failures only close the loader. The cached fields keep their earlier values, which are
        // null before the first success, so the next share tap fetches again.
        loadView.dismiss();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String error) {
        loadView.dismiss();
    }

    @Override
    public void onError(RequestInfo requestInfo, String error) {
        loadView.dismiss();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String error) {
        loadView.dismiss();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void send() {
        // Repeats the fetch path of a share tap: loader, toast, getData.
        loadView.show();
        Toast.makeText(mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the Umeng SDK can complete share flows that return
        // to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

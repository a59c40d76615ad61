/*
 * Drives the account tab: it shows the signed-in user's profile, balances and binding states,
 * rolls a ticker of recent withdrawals, and routes taps to other screens. Data arrives through
 * HttpHelper requests tagged with request codes (3 user info, 6 binding result, 13 service
 * contact, 18 ticker list, 19 today's income), and onSuccess dispatches each response by that
 * code. Pull-to-refresh, EventBus messages and re-showing the fragment after 30 s all re-issue
 * these requests. A Timer thread posts through a Handler every 5 s to start the slide-up
 * animation; its end callback advances the ticker and starts the slide-down one. init registers
 * EventBus and the unread listener, and onDestroy removes both and stops the timer.
 */
package com.tg.mixiang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.mixiang.Constant;
import com.tg.mixiang.MyApplication;
import com.tg.mixiang.R;
import com.tg.mixiang.activity.BindAlipayActivity;
import com.tg.mixiang.activity.BindPhoneActivity;
import com.tg.mixiang.activity.HelperActivity;
import com.tg.mixiang.activity.InvitaitonCodeActivity;
import com.tg.mixiang.activity.LoginActivity;
import com.tg.mixiang.activity.MyRecordActivity;
import com.tg.mixiang.activity.MyReleaseActivity;
import com.tg.mixiang.activity.MyShareActivity;
import com.tg.mixiang.activity.MyTeamActivity;
import com.tg.mixiang.activity.RecruitActivity;
import com.tg.mixiang.activity.ReviewActivity;
import com.tg.mixiang.activity.SettingActivity;
import com.tg.mixiang.activity.UserUpdateActivity;
import com.tg.mixiang.activity.WithdrawActivity;
import com.tg.mixiang.customview.CircleImageView;
import com.tg.mixiang.customview.dialog.KefuView;
import com.tg.mixiang.customview.dialog.LoadView;
import com.tg.mixiang.customview.dialog.LoginView;
import com.tg.mixiang.domain.TASK;
import com.tg.mixiang.fragment.base.BaseFragment;
import com.tg.mixiang.http.HttpHelper;
import com.tg.mixiang.http.api.Apis;
import com.tg.mixiang.http.core.HttpCallbackListener;
import com.tg.mixiang.http.core.RequestInfo;
import com.tg.mixiang.interfaces.AuthListener;
import com.tg.mixiang.interfaces.WxLoginStatus;
import com.tg.mixiang.model.base.BaseResponse;
import com.tg.mixiang.model.bean.User;
import com.tg.mixiang.model.bean.Withdraw;
import com.tg.mixiang.util.AppSpUtils;
import com.tg.mixiang.util.CommonUtil;
import com.tg.mixiang.util.DisplayImageUtil;
import com.tg.mixiang.util.StringUtils;
import com.tg.mixiang.util.handler.MessageEvent;
import com.tg.mixiang.util.jpush.JpushUtils;
import com.tg.mixiang.util.json.JsonTools;
import com.tg.mixiang.wxapi.WXEntryActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as its own listener for HTTP results, ticker animation ends, pull-to-refresh and the
 * authorization callbacks wxLoginSuccess and send, so every request and animation reports back
 * into this one object.
 */
public class MineFragment extends BaseFragment implements HttpCallbackListener, Animation.AnimationListener, OnRefreshListener, AuthListener, WxLoginStatus {

    @BindView(R.id.iv_mine_ico)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.tv_mine_inviteperson)
    TextView tvInvitePerson;
    @BindView(R.id.tv_mine_review)
    TextView tvReview;
    @BindView(R.id.tv_mine_groupname)
    TextView tvGroupname;
    @BindView(R.id.tv_mine_bindalipay)
    TextView tvBindAlipay;
    @BindView(R.id.tv_mine_bindphone)
    TextView tvBindPhone;
    @BindView(R.id.tv_mine_bindwechat)
    TextView tvBindWx;
    @BindView(R.id.llyt_mine_recruit)
    LinearLayout llytRecruit;
    @BindView(R.id.llyt_mine_chakan)
    LinearLayout llytChakan;
    @BindView(R.id.tv_mine_team)
    TextView tvTeam;
    @BindView(R.id.tv_mine_amount)
    TextView tvAmount;
    @BindView(R.id.tv_mine_taskfreeze)
    TextView tvTaskFreeze;
    @BindView(R.id.tv_mine_tgfreeze)
    TextView tvTgFreeze;
    @BindView(R.id.tv_mine_income_today)
    TextView tvIncomeToday;
    @BindView(R.id.tv_mine_income_total)
    TextView tvIncomeTotal;
    @BindView(R.id.tv_mine_tg_total)
    TextView tvTgTotal;
    @BindView(R.id.tv_autotext)
    TextView tvAuto;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_mine_message_count)
    TextView tvMsgCount;

    private Context mContext;
    private LoadView loadView;
    private KefuView kefuView;
    private LoginView loginView;
    /**
     * Ticker entries; each request-code-18 response replaces the whole list, and onAnimationEnd
     * and onSuccess read it at index position.
     */
    private List<Withdraw> data = new ArrayList<>();
    /**
     * Index of the entry on screen; kept below data.size() by the wrap in onAnimationEnd and by
     * the reset to 0 when a new non-empty list arrives.
     */
    private int position = 0;
    private Animation transupAnimationUp;
    private Animation alphaAnimationUp;
    private AnimationSet animationSetUp;
    private Animation transupAnimationDown;
    private Animation alphaAnimationDown;
    private AnimationSet animationSetDown;
    /**
     * Gates the ticker; it starts false and changes only in onHiddenChanged, so the timer posts
     * nothing until the fragment has been reported as shown.
     */
    private boolean isShow = false;
    /**
     * Created in initRollText on the thread running init, so posts from the Timer thread run
     * updateText there, where the views may be touched.
     */
    private Handler handler;
    /**
     * One ticker step: it only starts the slide-up; onAnimationEnd does the rest of the cycle.
     */
    private Runnable updateText = new Runnable() {
        @Override
        public void run() {
            tvAuto.startAnimation(animationSetUp);
        }
    };
    /**
     * Cancelled in onDestroy; a cancelled Timer cannot be scheduled again, so initRollText must
     * create a new one.
     */
    private Timer tmr;
    QBadgeView qBadgeView;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Down end: the new entry has slid into place, and its text is written again from the
        // current position, which shows the latest list entry if data was swapped during the
        // slide.
        if (animation == animationSetDown) {
            tvAuto.setText(StringUtils.formatString(R.string.str_booktask_withdraw_rank,
                    data.get(position).getUserName(), data.get(position).getAmount()));
        } else {
            // Up end (any animation other than animationSetDown lands here): advance and wrap,
            // e.g. with 3 entries position 2 becomes 0, then write the new text and slide it in
            // from below.
            position = position + 1 < data.size() ? position + 1 : 0;
            tvAuto.setText(StringUtils.formatString(R.string.str_booktask_withdraw_rank,
                    data.get(position).getUserName(), data.get(position).getAmount()));
            tvAuto.startAnimation(animationSetDown);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        // Must be paired with the unregister in onDestroy, or EventBus keeps a reference to this
        // fragment.
        EventBus.getDefault().register(this);
        initView();
        // true adds the listener; onDestroy passes false with the same listener object to remove
        // it.
        addUnreadCountChangeListener(true);
    }

    private void initView() {
        loadView = new LoadView(mContext);
        kefuView = new KefuView(mContext);
        loginView = new LoginView();
        qBadgeView = new QBadgeView(mContext);
        // The badge is drawn on tvMsgCount and updated by the unread-count listener.
        qBadgeView.bindTarget(tvMsgCount);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // The animation sets must exist before the timer can post updateText, which starts
        // animationSetUp.
        initAnimation();
        initRollText();
    }

    private void initData() {
        // The ticker list and service contact are fetched whether or not a user is logged in;
        // profile and today's income only when logged in, otherwise hideUserInfo resets the views.
        getDataQQ();
        getDataForScro();
        if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)) {
            // null status: the RequestInfo is built without a refresh status.
            getData(null);
            getDataTodayAmount();
        } else {
            hideUserInfo();
        }
    }


    /**
     * 获取滚动数据
     */
    private void getDataForScro() {
        HashMap<String, String> params = new HashMap<>();
        // Code 18 routes the response to the branch in onSuccess that replaces data and resets
        // position.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(18), Apis.USER_WITHDRAWSCRO, params, this);
    }

    private void initRollText() {
        tmr = new Timer();
        handler = new Handler();
        // Fires at once, then every 5000 ms on a background thread, until onDestroy cancels it.
        tmr.schedule(new TimerTask() {                //使用定时器的方法
            @Override
            public void run() {
                // The tick does nothing while the fragment is hidden or the list is empty. An
                // empty list would make data.get(position) in onAnimationEnd throw.
                if (isShow && data != null && data.size() > 0) {
                    // Runs updateText on the handler's thread rather than on the Timer thread.
                    handler.post(updateText);
                }
            }
        }, 0, 5000);//启动timer
    }

    private void initAnimation() {
        // The null checks let repeated calls reuse the existing sets instead of rebuilding them.
        if (animationSetUp == null) {
            alphaAnimationUp = new AlphaAnimation(1, 0.3f);//透明度
            alphaAnimationUp.setDuration(500);//动画时间毫秒数
            // Slides up by one text height plus 10 px over 500 ms, e.g. if the dimension resolves
            // to 32 px the text ends at -42 px. Only the translation is added to the set.
            transupAnimationUp = new TranslateAnimation(0, 0, 0, -getResources().getDimension(R.dimen.textsize_sixteen) - 10);
            transupAnimationUp.setDuration(500);
            animationSetUp = new AnimationSet(true);
            animationSetUp.addAnimation(transupAnimationUp);
            // 监听动画
            animationSetUp.setAnimationListener(this);
        }
        if (animationSetDown == null) {
            alphaAnimationDown = new AlphaAnimation(0.3f, 1);
            alphaAnimationDown.setDuration(500);
            // Mirror of the up move: it starts one text height plus 10 px below and ends at rest,
            // so the new entry enters from below while the old one left upward.
            transupAnimationDown = new TranslateAnimation(0, 0, getResources().getDimension(R.dimen.textsize_sixteen)
                    + 10, 0);
            transupAnimationDown.setDuration(500);
            animationSetDown = new AnimationSet(true);
            animationSetDown.addAnimation(transupAnimationDown);
            animationSetDown.setAnimationListener(this);
        }
    }

    private void showUserInfo(User user) {
        // Fills every profile view from the freshly fetched user; the caller is the request-code-3
        // branch of onSuccess.
        DisplayImageUtil.displayImageDefault(ivPhoto, user.getAvatar(), R.mipmap.icon_default_man);
        tvName.setText(user.getUser_name());
        tvInvitePerson.setText("邀请人:" + user.getInvitePerson());
        tvTeam.setText(user.getSubordCountForStr());
        tvAmount.setText(user.getCashAmountForStr());
        tvIncomeTotal.setText(user.getTotalCommissionForStr());
        tvTgTotal.setText(user.getPromotionCountForStr());
        tvReview.setText(user.getCertifyStateTitle());
        tvGroupname.setText(StringUtils.formatString(R.string.str_mine_groupname, user.getGroupName()));
        // Three states for the payment-account label: a bound account shown in colorPrimary;
        // otherwise a positive reward shown in colorAccent, e.g. reward 5 puts 5 between the two
        // text parts; otherwise blank. getAlipay_account() must be non-null, since length() is
        // called on it.
        if (user.getAlipay_account().length() > 0) {
            tvBindAlipay.setText(user.getAlipay_account());
            tvBindAlipay.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else if (user.getBind_alipay_reward() > 0) {
            tvBindAlipay.setText("绑定奖励" + user.getBind_alipay_reward() + "元");
            tvBindAlipay.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            tvBindAlipay.setText("");
        }
        // Same three-state pattern for the chat-app binding; the exact text "已绑定" set here is what
        // toBindwechat compares against to skip re-authorization.
        if (!user.isNeedBindWechat()) {
            tvBindWx.setText("已绑定");
            tvBindWx.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else if (user.getBind_wechat_reward() > 0) {
            tvBindWx.setText("绑定奖励" + user.getBind_wechat_reward() + "元");
            tvBindWx.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            tvBindWx.setText("");
        }
        tvBindPhone.setText(user.getMobile());
        // Reads the stored user before the fresh one overwrites it at the end of this method.
        User localUser = AppSpUtils.getUser();
        // An empty stored id is treated as a first load, so push registration gets the whole fresh
        // user.
        if (localUser.getId().equals("")) {
            JpushUtils.bindJpush(user);
        } else if (!user.getGroupName().equals("") &&
                !localUser.getGroupName().equals("") &&
                !user.getGroupName().equals(localUser.getGroupName())) {
            // The group changed while both names are set: the push tags are replaced with the
            // trimmed new group name.
            Set<String> set = new HashSet<>();
            set.add(user.getGroupName().trim());
            JpushUtils.initTags(MyApplication.getContext(), 23, set);
            localUser.setCertifyState(user.getCertifyState());
            localUser.setCertifyStateTitle(user.getCertifyStateTitle());
            localUser.setGroupName(user.getGroupName());
        }
        // Saved last so the comparisons above still see the previously stored group name.
        AppSpUtils.saveUser(user);
    }

    private void hideUserInfo() {
        // Logged-out state; the certification title still comes from the stored user.
        ivPhoto.setImageResource(R.mipmap.icon_default_face);
        tvName.setText("未登录");
        tvInvitePerson.setText("邀请人:");
        tvReview.setText(AppSpUtils.getUser().getCertifyStateTitle());
        tvGroupname.setText("会员组：");
        tvBindAlipay.setText("");
        tvBindPhone.setText("");
        tvBindWx.setText("");
        // Numeric counters show "0" rather than blank.
        setZero(new TextView[]{tvTeam, tvAmount, tvIncomeToday, tvIncomeTotal, tvTgTotal});
    }


    /**
     * 获取用户信息
     */
    public void getData(String status) {
        // No parameters are sent; the endpoint and request code select the data.
        HashMap<String, String> params = new HashMap<>();
        // A non-null status travels inside RequestInfo and comes back to onSuccess through
        // getStatusRefresh.
        if (status != null) {
            HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(3, status), Apis.USER_USERINFO, params, this);
        } else {
            HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(3), Apis.USER_USERINFO, params, this);
        }
    }

    /**
     * 获取今日收益
     */
    public void getDataTodayAmount() {
        HashMap<String, String> params = new HashMap<>();
        // The code-19 response is formatted to at most two decimals in onSuccess.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(19), Apis.USER_AMOUNT_TODAY, params, this);
    }

    /**
     * 获取QQ
     */
    public void getDataQQ() {
        HashMap<String, String> params = new HashMap<>();
        // onSuccess stores the code-13 response under the "QQ" key.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(13), Apis.USER_SERVER_QQ, params, this);
    }


    private void setZero(TextView[] textViews) {
        // Sets each given view to "0"; an empty array does nothing.
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText("0");
        }
    }

    /**
     * Runs on the main thread whatever thread posted the event, so the view updates below are
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMain(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        Object object = messageEvent.getObject();
        // The switch on a String needs a non-null message; unlisted messages pass through with no
        // effect.
        switch (message) {
            case "JPUSH_NOTIFICATION_RECEIVED":
                getData(null);
                break;
            case "USER_EXIT":
                // Logging out and logging in both rerun initData, which chooses fetching or
                // resetting by login state.
                initData();
                break;
            case "UPDATE_PHONE":
                // These two events carry the new value as the object, which must be non-null, and
                // write it straight to the label without a refetch.
                tvBindPhone.setText(object.toString());
                break;
            case "UPDATE_ALIPAY":
                tvBindAlipay.setText(object.toString());
                break;
            case "UPDATE_USER_INFO":
                getData(null);
                break;
            case "LOGIN_SUCCESS":
                initData();
                break;


        }
    }

    /**
     * 提现排行
     */
    @OnClick(R.id.llyt_mint_withdraw_rank)
    public void withdrawRank() {

    }

    /**
     * 认证
     */
    @OnClick(R.id.llyt_mine_getqualified)
    public void toReview() {
        // The result of isLogin alone decides whether the screen opens; this call passes null
        // where other handlers pass loginView.
        if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)) {
            Intent intent = new Intent(mContext, ReviewActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 绑定微信
     */
    @OnClick(R.id.llyt_bindwechat)
    public void toBindwechat() {
        // The install check comes first, so login state is not checked when the app is absent.
        if (!CommonUtil.isWeChatAppInstalled(mContext)) {
            // 未安装微信
            Toast.makeText(mContext, "您还未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {//已登录
                // Relies on the label text set by showUserInfo; an account already shown as bound
                // never starts authorization.
                if (!tvBindWx.getText().equals("已绑定")) {
                    // The listener is set before wxLogin so the result reaches wxLoginSuccess on
                    // this fragment.
                    WXEntryActivity.setAuthListener(this);
                    MyApplication.wxLogin();//微信授权登陆
                }
            }
        }
    }


    /**
     * 设置
     */
    @OnClick(R.id.llyt_mine_seeting)
    public void toSetting() {
        Intent intent = new Intent(mContext, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * 邀请码
     */
    @OnClick(R.id.llyt_bindcode)
    public void bindcode() {    //绑定邀请码
        if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
            // Uses the stored user, not the labels; a non-empty inviter means a code is already
            // bound.
            if (AppSpUtils.getUser().getInvitePerson().length() > 0) {
                Toast.makeText(mContext, "您已经绑定过邀请码了", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(mContext, InvitaitonCodeActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 编辑
     */
    @OnClick({R.id.llyt_mine_editdata, R.id.iv_mine_ico, R.id.tv_mine_name})
    public void toUserUpdate() {
        // Unlike the other guarded handlers, a logged-out tap here opens LoginActivity directly.
        if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)) {
            Intent intent = new Intent(mContext, UserUpdateActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * 提现
     */
    @OnClick(R.id.llyt_mine_doWithdraw)
    public void toWithdraw() {
        if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
            Intent intent = new Intent(mContext, WithdrawActivity.class);
            startActivity(intent);
        }
    }


    /**
     * 赚钱帮手
     */
    @OnClick(R.id.llyt_mine_homemakemoney)
    public void hommakemoney() {
        Intent intent = new Intent(mContext, HelperActivity.class);
        startActivity(intent);
    }

    /**
     * 绑定手机号
     */
    @OnClick(R.id.llyt_bindphone)
    public void bindphone() {
        if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
            // Reads the binding flag from the stored user saved by showUserInfo.
            if (!AppSpUtils.getUser().isBindMobile()) {
                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(mContext, "您已经绑定过手机号了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 绑定支付宝
     */
    @OnClick(R.id.llyt_mywallet)
    public void mywallet() {    //编辑我的钱包
        if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
            Intent intent = new Intent(mContext, BindAlipayActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 客服
     */
    @OnClick(R.id.llyt_mine_kefu)
    public void toKefu() {
        toKefuChat();
    }

    /**
     * 客服QQ
     */
    @OnClick(R.id.llyt_mine_serviceqq)
    public void toQQ() {
        // kefuView was built once in initView and is reused for each tap.
        kefuView.show();
    }


    /**
     * 跳转到客服聊天界面
     */
    private void toKefuChat() {
        // 启动聊天窗口
        ConsultSource source = new ConsultSource(Constant.WEB_URL, "兼职乐", null);
        // When the service reports unavailable, the tap does nothing and shows no message.
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(getActivity(), getResources().getString(R.string.str_mine_kefu_title), source);
        }
    }

    /**
     * 添加未读消息监听者
     */
    private void addUnreadCountChangeListener(boolean add) {
        // The same listener instance is used for add and remove, so the false call in onDestroy
        // detaches exactly what init attached.
        Unicorn.addUnreadCountChangeListener(listener, add);
    }

    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            // A positive count sets the badge number; zero or less hides the badge.
            if (count > 0) {
                qBadgeView.hide(false);
                qBadgeView.setBadgeNumber(count);
            } else {
                qBadgeView.hide(true);
            }
        }
    };


    @OnClick(R.id.llyt_mine_recruit)
    public void recruit() {
        Intent intent = new Intent(mContext, RecruitActivity.class);
        startActivity(intent);
    }


    /**
     * 记录
     */
    @OnClick({R.id.llyt_mint_myrelease, R.id.llyt_mint_myshare, R.id.llyt_mine_myjilu, R.id.llyt_mint_myteam})
    public void toMyTeam(LinearLayout llyt) {
        if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
            // One handler for four rows; the clicked row's id picks the screen, and the two list
            // screens get a TASK value under "data".
            switch (llyt.getId()) {
                case R.id.llyt_mint_myteam:
                    Intent tem = new Intent(mContext, MyTeamActivity.class);
                    startActivity(tem);
                    break;
                case R.id.llyt_mine_myjilu:
                    startActivity(new Intent(mContext, MyRecordActivity.class));
                    break;
                case R.id.llyt_mint_myrelease:
                    Intent intent1 = new Intent(mContext, MyReleaseActivity.class);
                    intent1.putExtra("data", TASK.release);
                    startActivity(intent1);
                    break;
                case R.id.llyt_mint_myshare:
                    Intent intent = new Intent(mContext, MyShareActivity.class);
                    intent.putExtra("data", TASK.share);
                    startActivity(intent);
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors init: unsubscribe, detach the unread listener, stop the timer, then
        // drop any updateText already posted so it cannot start an animation after destruction.
        EventBus.getDefault().unregister(this);
        addUnreadCountChangeListener(false);
        tmr.cancel();
        handler.removeCallbacks(updateText);
    }


    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        // Every response path dismisses the dialog and ends the refresh, whichever of the parallel
        // requests finishes first.
        loadView.dismiss();
        refreshLayout.finishRefresh();
        BaseResponse baseResponse = (BaseResponse) response;
        //获取用户信息
        if (requestInfo.getRequestCode() == 3) {
            // Marks the last profile load for the 30-second check in onHiddenChanged.
            lastPost = System.currentTimeMillis();
            if (requestInfo.getStatusRefresh().equals("REFRESH")) {
            }
            // Expects the response data to hold a "user" object.
            User user = JsonTools.parseModel(baseResponse.getData().get("user").toString(), User.class);
            showUserInfo(user);
        }
        //获取绑定微信结果
        if (requestInfo.getRequestCode() == 6) {
            // Binding result: the profile is refetched so the binding label reflects the new
            // state, and the server message is shown.
            getData("REFRESH");
            Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (requestInfo.getRequestCode() == 13) {
            // The value is nested two levels deep: data.serviceQQ.serviceQQ.
            JsonElement qq = baseResponse.getData().get("serviceQQ");
            JsonObject jsonObjectQq = qq.getAsJsonObject();
            String serviceQQ = jsonObjectQq.get("serviceQQ").getAsString();
            serviceQQ = serviceQQ == null ? "" : serviceQQ;
            AppSpUtils.setValue("QQ", serviceQQ);
        }
        if (requestInfo.getRequestCode() == 19) {
            // "#.##" keeps up to two decimals and drops trailing zeros: 12.5 shows "12.5", 3.456
            // shows "3.46", 8.0 shows "8".
            DecimalFormat fnum = new DecimalFormat("#.##");
            tvIncomeToday.setText(fnum.format(baseResponse.getData().get("todayIncome").getAsFloat()));
        }
        if (requestInfo.getRequestCode() == 18) {
            // The new list replaces the old one; position is reset and the first entry shown at
            // once only when the list is non-empty, without waiting for the next ticker step.
            data = JsonTools.parseJsonArray(baseResponse.getData().get("userWithdrawScrollList").toString(), Withdraw.class);
            if (data.size() > 0) {
                position = 0;
                tvAuto.setText(StringUtils.formatString(R.string.str_booktask_withdraw_rank,
                        data.get(position).getUserName(), data.get(position).getAmount()));
            }
        }
    }

    @Override
    protected void loadData() {
        // autoRefresh shows the header and triggers onRefresh, which does the actual loading.
        refreshLayout.autoRefresh();
    }

    /**
     * Zero until the first profile load succeeds; onHiddenChanged reads zero as never loaded.
     */
    long lastPost = 0;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isShow = false;
        } else {
            isShow = true;
            // Reload only when shown more than 30000 ms after the last profile load, e.g. loaded
            // at t and shown at t+45 s refetches, shown at t+20 s does not; a never-loaded profile
            // is left to the other paths.
            if (System.currentTimeMillis() - lastPost > 1000 * 30 && lastPost != 0) {
                getData(null);
            }
        }
    }

    @Override
    public void onReload(View v) {

    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        loadView.dismiss();
        refreshLayout.finishRefresh();
        BaseResponse baseResponse = (BaseResponse) response;
        // Assumes the failure payload is a BaseResponse carrying a message.
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String response) {
        loadView.dismiss();
        refreshLayout.finishRefresh();
        Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(RequestInfo requestInfo, String response) {
        loadView.dismiss();
        refreshLayout.finishRefresh();
        Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String response) {
        loadView.dismiss();
        refreshLayout.finishRefresh();
        Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Same fetches as initData, but user info carries "REFRESH", and a logged-out user keeps
        // the current views.
        getDataForScro();
        getDataQQ();
        if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)) {
            getDataTodayAmount();
            getData("REFRESH");
        }
    }

    /**
     * Maps what codes 1, 2 and 3 to short toasts; returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(mContext, "退出", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    @Override
    public void send() {

    }


    @Override
    public void wxLoginSuccess(String code) {
        // The dialog stays until a code-6 response or a failure callback dismisses it.
        loadView.show();
        getDataForWxCode(code);
    }

    /**
     * 获取微信Code绑定微信
     */
    public void getDataForWxCode(String code) {
        HashMap<String, String> params = new HashMap<>();
        // The authorization code is sent as "wxCode"; the reply comes back as request code 6.
        params.put("wxCode", code);
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(6), Apis.BIND_WECHAT, params, this);
    }
}

/*
 * Tests the mine tab of the main activity: the user card built from the server's account JSON, the
 * withdrawal ticker, rows that start other screens, the bind rows and the service chat badge.
 * Tests edit the JSON returned by server.account(PHONE), then trigger a refetch. The trigger can
 * be an event, a pull-down, or showing the fragment again after its last fetch is old enough.
 * open() waits for the ticker so the first load has landed. openLoggedIn() also waits for the
 * default name the tests expect for this phone.
 */
package com.tg.mixiang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.Unicorn;
import com.tg.mixiang.Constant;
import com.tg.mixiang.Harness;
import com.tg.mixiang.R;
import com.tg.mixiang.activity.BindAlipayActivity;
import com.tg.mixiang.activity.BindPhoneActivity;
import com.tg.mixiang.activity.HelperActivity;
import com.tg.mixiang.activity.InvitaitonCodeActivity;
import com.tg.mixiang.activity.LoginActivity;
import com.tg.mixiang.activity.LoginActivityBefore;
import com.tg.mixiang.activity.MainActivity;
import com.tg.mixiang.activity.MyRecordActivity;
import com.tg.mixiang.activity.MyReleaseActivity;
import com.tg.mixiang.activity.MyShareActivity;
import com.tg.mixiang.activity.MyTeamActivity;
import com.tg.mixiang.activity.RecruitActivity;
import com.tg.mixiang.activity.ReviewActivity;
import com.tg.mixiang.activity.SettingActivity;
import com.tg.mixiang.activity.UserUpdateActivity;
import com.tg.mixiang.activity.WithdrawActivity;
import com.tg.mixiang.domain.TASK;
import com.tg.mixiang.util.AppSpUtils;
import com.tg.mixiang.util.handler.MessageEvent;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends Harness {
    /**
     * The tests expect this account's default name to end in the phone's last four digits.
     */
    private static final String PHONE = "13900139000";
    private MainActivity activity;

    private MainActivity open() throws InterruptedException {
        activity = start(MainActivity.class);
        await(() -> text(activity, R.id.tv_autotext).length() > 0);
        return activity;
    }

    private MainActivity openLoggedIn() throws Exception {
        logIn(PHONE);
        open();
        await(() -> text(activity, R.id.tv_mine_name).equals("用户9000"));
        return activity;
    }

    /**
     * The live account object the server answers from; edits show up on the next fetch, not on
     * screen at once.
     */
    private JsonObject user() {
        return server.account(PHONE).user;
    }

    private MineFragment fragment() {
        return (MineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
    }

    /**
     * The new name acts as a marker that the whole refetch was applied, so fields edited before
     * calling this can be asserted afterwards without waiting.
     */
    private void refetch(String expectedName) throws InterruptedException {
        user().addProperty("user_name", expectedName);
        EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
        await(() -> text(activity, R.id.tv_mine_name).equals(expectedName));
    }

    /**
     * Returns null when the click started no activity, which the tests use to detect refusals.
     */
    private Intent clickRow(int id) {
        click(activity, id);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loggedInCardShowsTheUser() throws Exception {
        logIn(PHONE);
        // Values are set before open so the first fetch already carries them.
        user().addProperty("cashAmount", 8.5);
        user().addProperty("subordCount", 2);
        server.account(PHONE).todayIncome = 12.5;
        open();
        await(() -> text(activity, R.id.tv_mine_income_today).equals("12.5"));
        assertEquals("用户9000", text(activity, R.id.tv_mine_name));
        // The cash amount 8.5 is shown with two decimals, as 8.50, while today's income 12.5 is
        // shown as is.
        assertEquals("8.50", text(activity, R.id.tv_mine_amount));
        assertEquals("2", text(activity, R.id.tv_mine_team));
        assertEquals("会员组：普通会员", text(activity, R.id.tv_mine_groupname));
        assertEquals("未认证", text(activity, R.id.tv_mine_review));
        assertEquals(PHONE, text(activity, R.id.tv_mine_bindphone));
        // Unbound rows show the reward amounts from the account data.
        assertEquals("绑定奖励2.0元", text(activity, R.id.tv_mine_bindalipay));
        assertEquals("绑定奖励1.0元", text(activity, R.id.tv_mine_bindwechat));
        assertEquals("张** 成功提现 50.00 元", text(activity, R.id.tv_autotext));
        assertEquals("800012345", AppSpUtils.getStringValue("QQ"));
        // The push alias is the user id and the single tag is the group name.
        assertEquals(user().get("id").getAsString(), JPushInterface.getAlias());
        assertEquals(Collections.singleton("普通会员"), JPushInterface.getTags());
    }

    @Test
    public void bindRowsAndPushTagFollowTheUser() throws Exception {
        openLoggedIn();
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        user().addProperty("alipay_account", "pay@example.com");
        user().addProperty("needBindWechat", false);
        user().addProperty("groupName", "黄金会员");
        refetch("甲");
        assertEquals("pay@example.com", text(activity, R.id.tv_mine_bindalipay));
        assertEquals(primary, ((TextView) activity.findViewById(R.id.tv_mine_bindalipay)).getCurrentTextColor());
        assertEquals("已绑定", text(activity, R.id.tv_mine_bindwechat));
        assertEquals(Collections.singleton("黄金会员"), JPushInterface.getTags());
        // An empty account together with a zero reward is expected to leave the row text empty,
        // for both payment and WeChat.
        user().addProperty("alipay_account", "");
        user().addProperty("bind_alipay_reward", 0);
        user().addProperty("needBindWechat", true);
        user().addProperty("bind_wechat_reward", 0);
        refetch("乙");
        assertEquals("", text(activity, R.id.tv_mine_bindalipay));
        assertEquals("", text(activity, R.id.tv_mine_bindwechat));
    }

    @Test
    public void tickerRollsOnceShownWrapsAndStopsWithTheFragment() throws Exception {
        open();
        await(() -> text(activity, R.id.tv_autotext).equals("李** 成功提现 120.00 元"));
        await(() -> text(activity, R.id.tv_autotext).equals("王** 成功提现 30.50 元"));
        await(() -> text(activity, R.id.tv_autotext).equals("张** 成功提现 50.00 元"));
        close(activity);
        // Sleeping past the ticker's delay and then idling runs any tick still queued after the
        // fragment closed; the test passes only if nothing throws.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedOutShowsDefaultsAndAsksForLogin() throws Exception {
        openLoggedIn();
        AppSpUtils.setValue(Constant.TOKEN, "");
        // The card resets on the event without a server call, so it is asserted without waiting.
        EventBus.getDefault().post(new MessageEvent("USER_EXIT"));
        assertEquals("未登录", text(activity, R.id.tv_mine_name));
        assertEquals("0", text(activity, R.id.tv_mine_amount));
        assertEquals("0", text(activity, R.id.tv_mine_income_today));
        assertEquals("邀请人:", text(activity, R.id.tv_mine_inviteperson));
        click(activity, R.id.llyt_mine_doWithdraw);
        // Logged out, the withdraw row shows a login dialog tagged "MineFragment" instead of
        // starting an activity.
        Fragment loginView = activity.getSupportFragmentManager().findFragmentByTag("MineFragment");
        assertNotNull(loginView);
        loginView.requireView().findViewById(R.id.tv_loginview_phone).performClick();
        assertEquals(LoginActivityBefore.class.getName(), nextStarted());
        // Logged out, the edit-data row starts the password login, while help, settings and
        // recruit open regardless.
        assertEquals(LoginActivity.class.getName(), clickRow(R.id.llyt_mine_editdata).getComponent().getClassName());
        assertEquals(HelperActivity.class.getName(), clickRow(R.id.llyt_mine_homemakemoney).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), clickRow(R.id.llyt_mine_seeting).getComponent().getClassName());
        assertEquals(RecruitActivity.class.getName(), clickRow(R.id.llyt_mine_recruit).getComponent().getClassName());
    }

    @Test
    public void eventsUpdateTheCard() throws Exception {
        open();
        assertEquals("未登录", text(activity, R.id.tv_mine_name));
        logIn(PHONE);
        EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS", "phone"));
        await(() -> text(activity, R.id.tv_mine_name).equals("用户9000"));
        // Phone and payment updates take their value from the event payload directly, so no wait
        // is needed.
        EventBus.getDefault().post(new MessageEvent("UPDATE_PHONE", "13700137000"));
        assertEquals("13700137000", text(activity, R.id.tv_mine_bindphone));
        EventBus.getDefault().post(new MessageEvent("UPDATE_ALIPAY", "pay@example.com"));
        assertEquals("pay@example.com", text(activity, R.id.tv_mine_bindalipay));
        user().addProperty("user_name", "推送后");
        EventBus.getDefault().post(new MessageEvent("JPUSH_NOTIFICATION_RECEIVED"));
        await(() -> text(activity, R.id.tv_mine_name).equals("推送后"));
        user().addProperty("user_name", "回来后");
        activity.getSupportFragmentManager().beginTransaction().hide(fragment()).commitNow();
        // Backdating the last fetch by 31 seconds makes showing the fragment again treat its data
        // as stale and refetch.
        fragment().lastPost = System.currentTimeMillis() - 31_000;
        activity.getSupportFragmentManager().beginTransaction().show(fragment()).commitNow();
        await(() -> text(activity, R.id.tv_mine_name).equals("回来后"));
    }

    @Test
    public void pullingDownRefreshes() throws Exception {
        openLoggedIn();
        user().addProperty("user_name", "下拉后");
        View refresh = activity.findViewById(R.id.refreshLayout);
        // A synthetic drag from y=10 to y=600 on the refresh layout, all stamped with the same
        // time.
        long now = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 600, 0));
        await(() -> text(activity, R.id.tv_mine_name).equals("下拉后"));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        openLoggedIn();
        assertEquals(MyTeamActivity.class.getName(), clickRow(R.id.llyt_mint_myteam).getComponent().getClassName());
        assertEquals(MyRecordActivity.class.getName(), clickRow(R.id.llyt_mine_myjilu).getComponent().getClassName());
        Intent release = clickRow(R.id.llyt_mint_myrelease);
        assertEquals(MyReleaseActivity.class.getName(), release.getComponent().getClassName());
        assertEquals(TASK.release, release.getSerializableExtra("data"));
        Intent share = clickRow(R.id.llyt_mint_myshare);
        assertEquals(MyShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(TASK.share, share.getSerializableExtra("data"));
        assertEquals(WithdrawActivity.class.getName(), clickRow(R.id.llyt_mine_doWithdraw).getComponent().getClassName());
        assertEquals(BindAlipayActivity.class.getName(), clickRow(R.id.llyt_mywallet).getComponent().getClassName());
        assertEquals(ReviewActivity.class.getName(), clickRow(R.id.llyt_mine_getqualified).getComponent().getClassName());
        assertEquals(UserUpdateActivity.class.getName(), clickRow(R.id.iv_mine_ico).getComponent().getClassName());
        assertEquals(InvitaitonCodeActivity.class.getName(), clickRow(R.id.llyt_bindcode).getComponent().getClassName());
        // The bound phone is refused with a toast, so no activity starts.
        assertNull(clickRow(R.id.llyt_bindphone));
        assertEquals("您已经绑定过手机号了", ShadowToast.getTextOfLatestToast());
        user().addProperty("invitePerson", "邀请人甲");
        // Setting an inviter and clearing the phone binding flips both rows: the invite code row
        // refuses and the phone row opens.
        user().addProperty("bindMobile", false);
        refetch("丙");
        assertNull(clickRow(R.id.llyt_bindcode));
        assertEquals("您已经绑定过邀请码了", ShadowToast.getTextOfLatestToast());
        assertEquals(BindPhoneActivity.class.getName(), clickRow(R.id.llyt_bindphone).getComponent().getClassName());
    }

    @Test
    public void bindWeChatMarksTheRowBound() throws Exception {
        openLoggedIn();
        click(activity, R.id.llyt_bindwechat);
        // Without WeChat installed the row only toasts; the bind flow runs after installWeChat.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        installWeChat();
        click(activity, R.id.llyt_bindwechat);
        answerFromWeChat("wx-dan");
        await(() -> text(activity, R.id.tv_mine_bindwechat).equals("已绑定"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceChatBadgeAndQq() throws Exception {
        open();
        click(activity, R.id.llyt_mine_kefu);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("在线客服"));
        // The unread badge is the second child of the message count's parent.
        View badge = ((android.view.ViewGroup) activity.findViewById(R.id.tv_mine_message_count).getParent()).getChildAt(1);
        // Changing the unread count updates the badge right away; zero hides it.
        Unicorn.setUnreadCount(3);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", ((TextView) badge).getText().toString());
        Unicorn.setUnreadCount(0);
        assertEquals(View.GONE, badge.getVisibility());
        click(activity, R.id.llyt_mine_serviceqq);
        // The QQ dialog shows the number saved in preferences when the account was loaded.
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "800012345"));
    }
}

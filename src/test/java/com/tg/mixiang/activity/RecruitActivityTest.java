/*
 * Tests the recruit screen, which fetches a share link for the logged-in user. It offers the link
 * as a QR dialog, a clipboard copy and share actions for four platforms. A click guard ignores
 * taps that come too soon after the last one, so a @Before step zeroes its static timestamp and
 * tap() advances the main looper a second before each click. The link is read from the private
 * sharelink field by reflection. The QR bitmap is decoded with ZXing and compared with it.
 */
package com.tg.mixiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tg.mixiang.Constant;
import com.tg.mixiang.Harness;
import com.tg.mixiang.R;
import com.tg.mixiang.util.AppSpUtils;
import com.tg.mixiang.util.fastclick.NoDoubleClickUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecruitActivityTest extends Harness {
    private RecruitActivity activity;

    @Before
    public void forgetLastClick() throws Exception {
        // The guard's timestamp is static and survives between tests, so it is reset before each
        // one.
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** A tap a second after the last one, past the double-click interval. */
    private void tap(int id) {
        // Advancing the looper clock moves past the double-click interval and also runs pending
        // main-thread work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(activity, id);
    }

    private String link() {
        try {
            // Null until the screen has fetched a link; tests wait on this instead of on a view.
            Field link = RecruitActivity.class.getDeclaredField("sharelink");
            link.setAccessible(true);
            return (String) link.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String copied() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails if nothing was copied, since getPrimaryClip would then return no clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static ImageView imageIn(View view) {
        // Depth-first search for the first ImageView showing a bitmap; it returns null when the
        // tree has none.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return (ImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = imageIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String decode(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills ARGB ints row by row with stride equal to the width, the layout
        // RGBLuminanceSource expects; QRCodeReader throws if no code is found.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    @Test
    public void sharesTheFetchedLink() throws Exception {
        logIn("13300133000");
        activity = start(RecruitActivity.class);
        assertTrue(text(activity, R.id.tv_recruit_rule).contains("招募规则"));
        await(() -> link() != null);
        // The link carries the user's invite code and a version parameter that starts at 1.
        assertTrue(link().endsWith("/r/" + server.inviteCode("13300133000") + "?v=1"));
        tap(R.id.llyt_share_qr);
        Bitmap qr = ((BitmapDrawable) imageIn(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).getDrawable()).getBitmap();
        assertEquals(link(), decode(qr));
        tap(R.id.llyt_share_link);
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        assertEquals(link(), copied());
        int before = ShareAction.getShared().size();
        tap(R.id.llyt_share_wechat);
        tap(R.id.llyt_share_friend);
        tap(R.id.llyt_share_qq);
        tap(R.id.llyt_share_qzone);
        // Taking the sublist from the earlier size ignores shares recorded before this test, and
        // the tap order matches the platforms array.
        List<ShareAction> shared = ShareAction.getShared().subList(before, ShareAction.getShared().size());
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        for (int i = 0; i < platforms.length; i++) {
            assertEquals(platforms[i], shared.get(i).getPlatform());
            // Every share is expected to carry the same bitmap the QR dialog showed.
            assertEquals(qr, shared.get(i).getMedia().asBitmap());
        }
        close(activity);
        // Closing the activity is expected to recycle that bitmap.
        assertTrue(qr.isRecycled());
    }

    @Test
    public void resetAsksFirstThenGivesANewLink() throws Exception {
        logIn("13300133000");
        activity = start(RecruitActivity.class);
        await(() -> link() != null);
        String first = link();
        tap(R.id.tv_recruit_reset);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dialog_cancel).performClick();
        // Runs any queued work from the cancel before checking that the link did not change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, link());
        tap(R.id.tv_recruit_reset);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        awaitToast("重置链接成功");
        // Confirming the reset fetches a new link whose version goes up by one.
        assertTrue(link().endsWith("?v=2"));
        tap(R.id.llyt_share_link);
        assertEquals(link(), copied());
    }

    @Test
    public void loggedOutNoLinkYetAndDoubleClick() throws Exception {
        activity = start(RecruitActivity.class);
        // Logged out, a share tap opens the login dialog tagged "RecruitActivity" and fetches
        // nothing.
        tap(R.id.llyt_share_qq);
        assertNull(link());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RecruitActivity"));
        // Stores the token returned by logIn so the screen now sees a logged-in user while its
        // link is still null.
        AppSpUtils.setValue(Constant.TOKEN, logIn("13300133001"));
        tap(R.id.llyt_share_wechat);
        // Tapping share before a link exists shows a fetching toast and starts the request.
        assertEquals("正在获取分享链接", ShadowToast.getTextOfLatestToast());
        await(() -> link() != null);
        int shown = ShadowToast.shownToastCount();
        tap(R.id.llyt_share_link);
        // This second click skips the one-second idle, so it falls inside the guard interval and
        // adds no toast.
        activity.findViewById(R.id.llyt_share_link).performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void loggingInThroughTheDialogFetchesTheLink() throws Exception {
        installWeChat();
        activity = start(RecruitActivity.class);
        tap(R.id.llyt_share_link);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("RecruitActivity").requireView();
        // Logging in from the dialog should lead straight into fetching the link.
        dialog.findViewById(R.id.tv_loginview_wechat).performClick();
        answerFromWeChat("wx-erin");
        await(() -> link() != null);
        assertEquals("正在获取分享链接", ShadowToast.getTextOfLatestToast());
    }
}

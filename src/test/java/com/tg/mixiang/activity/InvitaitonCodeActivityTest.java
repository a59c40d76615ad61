/*
 * Covers binding an inviter's code. One account signs up and a second logs in. Submitting the
 * first account's code finishes the screen, posts UPDATE_USER_INFO and updates the main screen
 * that is still open. The second test checks the six-character minimum and the server's refusal of
 * a code it does not know.
 */
package com.tg.mixiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tg.mixiang.Harness;
import com.tg.mixiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvitaitonCodeActivityTest extends Harness {
    @Test
    public void anotherUsersCodeBindsTheInviterShownOnTheMineCard() throws Exception {
        signUp("13500135000", "secret1");
        logIn("13500135001");
        // The main screen is started first so it is alive to receive the update event and refetch.
        MainActivity main = start(MainActivity.class);
        await(() -> text(main, R.id.tv_mine_name).equals("用户5001"));
        InvitaitonCodeActivity activity = start(InvitaitonCodeActivity.class);
        type(activity, R.id.et_invitationcode_input, server.inviteCode("13500135000"));
        click(activity, R.id.tv_feedback_commit);
        await(activity::isFinishing);
        assertTrue(events.contains("UPDATE_USER_INFO"));
        await(() -> text(main, R.id.tv_mine_inviteperson).equals("邀请人:用户5000"));
    }

    @Test
    public void shortAndUnknownCodesAreRefused() throws Exception {
        logIn("13500135001");
        InvitaitonCodeActivity activity = start(InvitaitonCodeActivity.class);
        type(activity, R.id.et_invitationcode_input, "12345");
        click(activity, R.id.tv_feedback_commit);
        assertEquals("邀请码不能少于6位", ShadowToast.getTextOfLatestToast());
        // Only this account exists in the test, so any six digits other than its own code name no
        // inviter; this picks whichever of two fixed codes is not its own.
        type(activity, R.id.et_invitationcode_input, server.inviteCode("13500135001").equals("000000") ? "000001" : "000000");
        click(activity, R.id.tv_feedback_commit);
        awaitToast("邀请码不存在");
        assertFalse(activity.isFinishing());
    }
}

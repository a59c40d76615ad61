/*
 * Exercises the help screen's expandable list and its empty, error and timeout states. Between
 * taps, the seed JSON under helpList.RHZY is edited, the server is stopped, or its port is held by
 * a socket that never replies. tapState clicks whichever state view is showing, which makes the
 * screen request the list again.
 */
package com.tg.mixiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.google.gson.JsonArray;
import com.tg.mixiang.Harness;
import com.tg.mixiang.R;
import com.tg.mixiang.backend.StubServer;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperActivityTest extends Harness {
    /**
     * Each test assigns this before calling frame, awaitState or tapState, since they all read it.
     */
    private HelperActivity activity;

    private View frame() {
        // The list's parent holds the list together with the state views, so state text is
        // searched there.
        return (View) activity.findViewById(R.id.exlv_helper).getParent();
    }

    private void awaitState(int text) throws InterruptedException {
        await(() -> showsText(frame(), activity.getString(text)));
    }

    /** Taps the state shown (the frame's visible child that is not the list). */
    private void tapState() {
        ViewGroup frame = (ViewGroup) frame();
        // Index 0 is taken to be the list itself. If no later child is visible, nothing is
        // clicked.
        for (int i = 1; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                frame.getChildAt(i).performClick();
                return;
            }
        }
    }

    private void restartServer() throws Exception {
        // Reuses the port parsed from root, so the activity's base URL reaches the new server.
        server = new StubServer(Uri.parse(root).getPort());
        server.start();
    }

    @Test
    public void helpEntriesShowAsGroupsOneOpenAtATime() throws Exception {
        activity = start(HelperActivity.class);
        ExpandableListView list = activity.findViewById(R.id.exlv_helper);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("如何领取任务？", ((com.tg.mixiang.model.bean.HelpContentDTO) list.getExpandableListAdapter().getGroup(0)).getTitle());
        // Opening group 2 collapses group 0, so only one group is expanded at a time.
        list.expandGroup(0);
        list.expandGroup(2);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(2));
    }

    @Test
    public void emptyAndRefusedListsShowTheirStatesAndATapReloads() throws Exception {
        // The original entries are kept so they can be restored for the final reload.
        JsonArray entries = server.seed.getAsJsonObject("helpList").getAsJsonArray("RHZY");
        server.seed.getAsJsonObject("helpList").add("RHZY", new JsonArray());
        activity = start(HelperActivity.class);
        awaitState(R.string.str_state_empty);
        // With the key removed, the next reload is expected to show the error state rather than
        // the empty one.
        server.seed.getAsJsonObject("helpList").remove("RHZY");
        tapState();
        awaitState(R.string.str_state_error);
        server.seed.getAsJsonObject("helpList").add("RHZY", entries);
        tapState();
        await(() -> activity.findViewById(R.id.exlv_helper).getVisibility() == View.VISIBLE
                && ((ExpandableListView) activity.findViewById(R.id.exlv_helper)).getExpandableListAdapter().getGroupCount() == 3);
    }

    @Test
    public void deadAndSilentServersShowErrorAndTimeOut() throws Exception {
        server.stop();
        activity = start(HelperActivity.class);
        awaitState(R.string.str_state_error);
        // A socket bound to the same port accepts connections but never answers, so the request
        // times out instead of failing. try-with-resources closes it before the server is
        // restarted on that port.
        try (ServerSocket silent = new ServerSocket(Uri.parse(root).getPort(), 50, InetAddress.getByName("127.0.0.1"))) {
            tapState();
            awaitState(R.string.str_state_timeout);
        }
        restartServer();
        tapState();
        await(() -> activity.findViewById(R.id.exlv_helper).getVisibility() == View.VISIBLE);
    }
}

package com.qiyukf.unicorn.api;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Qiyu customer-service SDK (not served; the chat service is not rebuilt). The
 * service is always available; opening it shows the consult source under the given title and
 * reads its messages; the unread count reaches every listener added.
 */
public class Unicorn {
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();
    private static int unreadCount;

    public static boolean isServiceAvailable() {
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(source.sourceTitle + "\n" + source.sourceUrl)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        setUnreadCount(0);
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

    /** The service side: messages that arrived and were not read yet. */
    public static void setUnreadCount(int count) {
        unreadCount = count;
        for (UnreadCountChangeListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadCountChange(unreadCount);
        }
    }
}

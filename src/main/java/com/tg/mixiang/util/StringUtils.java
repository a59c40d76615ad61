/*
 * formatString fills a string resource's placeholders through the application context, so it needs
 * no activity. copy replaces the clipboard's primary clip with plain text.
 */
package com.tg.mixiang.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.tg.mixiang.MyApplication;

public class StringUtils {
    public static String formatString(int resId, Object... args) {
        return MyApplication.getContext().getString(resId, args);
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}

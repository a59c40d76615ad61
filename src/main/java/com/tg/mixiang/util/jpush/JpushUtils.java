/*
 * Registers the user with JPush. The alias call sends the user id. The tag call sends a set
 * holding the trimmed group name, or an empty set when the name is blank.
 */
package com.tg.mixiang.util.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.tg.mixiang.MyApplication;
import com.tg.mixiang.model.bean.User;

import java.util.HashSet;
import java.util.Set;

/**
 * Push targeting: the user's id as alias, the user's member group as tag.
 */
public class JpushUtils {
    /**
     * The sequence numbers mark each call, so JPush's asynchronous results can be told apart.
     */
    private static final int SEQUENCE_ALIAS = 21;
    private static final int SEQUENCE_TAGS = 22;

    public static void bindJpush(User user) {
        Context context = MyApplication.getContext();
        JPushInterface.setAlias(context, SEQUENCE_ALIAS, user.getId());
        Set<String> tags = new HashSet<>();
        if (!user.getGroupName().trim().equals("")) {
            tags.add(user.getGroupName().trim());
        }
        initTags(context, SEQUENCE_TAGS, tags);
    }

    public static void initTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.setTags(context, sequence, tags);
    }
}

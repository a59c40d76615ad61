/*
 * A screen with the common titled head, showing 我的发布; back closes it.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.activity.base.TitleActivity;

public class MyReleaseActivity extends TitleActivity {
    public MyReleaseActivity() {
        super("我的发布");
    }
}

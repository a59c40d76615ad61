/*
 * A screen with the common titled head, showing 我的分享; back closes it.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.activity.base.TitleActivity;

public class MyShareActivity extends TitleActivity {
    public MyShareActivity() {
        super("我的分享");
    }
}

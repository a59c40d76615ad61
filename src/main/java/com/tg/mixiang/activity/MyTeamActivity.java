/*
 * A screen with the common titled head, showing 我的团队; back closes it.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.activity.base.TitleActivity;

public class MyTeamActivity extends TitleActivity {
    public MyTeamActivity() {
        super("我的团队");
    }
}

/*
 * A screen with the common titled head, showing 设置; back closes it.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.activity.base.TitleActivity;

public class SettingActivity extends TitleActivity {
    public SettingActivity() {
        super("设置");
    }
}

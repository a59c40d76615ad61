/*
 * A screen with the common titled head, showing 绑定手机; back closes it.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.activity.base.TitleActivity;

public class BindPhoneActivity extends TitleActivity {
    public BindPhoneActivity() {
        super("绑定手机");
    }
}

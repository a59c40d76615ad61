/*
 * A screen with the common titled head, showing 我的钱包; back closes it.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.activity.base.TitleActivity;

public class BindAlipayActivity extends TitleActivity {
    public BindAlipayActivity() {
        super("我的钱包");
    }
}

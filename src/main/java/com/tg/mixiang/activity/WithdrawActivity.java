/*
 * A screen with the common titled head, showing 提现; back closes it.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.activity.base.TitleActivity;

public class WithdrawActivity extends TitleActivity {
    public WithdrawActivity() {
        super("提现");
    }
}
